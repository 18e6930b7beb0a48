/*
 * Holds six text slots, topOne through topSix, each with a plain getter and setter and no checks,
 * so any unset slot stays null.
 */
package com.lanrilia.chess.apisdk.bean;

public class VoiceBean {

    /**
     * Fields are declared in alphabetical order rather than by rank, so topFive comes first, and
     * the accessors follow the same order.
     */
    private String topFiveData;
    private String topFourData;
    private String topOneData;
    private String topSixData;
    private String topThreeData;
    private String topTwoData;

    public void setTopFiveData(String topFiveData) {
        this.topFiveData = topFiveData;
    }

    public String getTopFiveData() {
        return topFiveData;
    }

    public void setTopFourData(String topFourData) {
        this.topFourData = topFourData;
    }

    public String getTopFourData() {
        return topFourData;
    }

    /**
     * There is no indexed access, so a caller who wants the slots in rank order must call
     * getTopOneData through getTopSixData one by one.
     */
    public void setTopOneData(String topOneData) {
        this.topOneData = topOneData;
    }

    public String getTopOneData() {
        return topOneData;
    }

    public void setTopSixData(String topSixData) {
        this.topSixData = topSixData;
    }

    public String getTopSixData() {
        return topSixData;
    }

    public void setTopThreeData(String topThreeData) {
        this.topThreeData = topThreeData;
    }

    public String getTopThreeData() {
        return topThreeData;
    }

    public void setTopTwoData(String topTwoData) {
        this.topTwoData = topTwoData;
    }

    public String getTopTwoData() {
        return topTwoData;
    }

}
