/*
 * Plain data holder whose fields cover media materials, payment plans, scenes, ranking rows and ad
 * flags. No method does more than read or write its own field, and nothing validates values, so
 * any mix of fields may be null or zero depending on what filled it. Only adTag and isLoadAd have
 * explicit initial values, an empty string and false; every other field keeps the Java default.
 */
package com.lanrilia.chess.apisdk.bean;

public class OfficeDataBean {

    /**
     * appId, id, videoType and the other int fields read 0 when never set, so 0 cannot be told
     * apart from an explicit zero.
     */
    private int appId;
    private String addTime;
    /**
     * filesAddress and fileAddress further down are separate fields with their own accessors;
     * setting one leaves the other unchanged.
     */
    private String filesAddress;
    private int id;
    private int videoType;
    private String planName;
    /**
     * Prices are kept as text exactly as set, so any comparison or arithmetic needs parsing first;
     * for example, "19.90" must become a number before subtracting.
     */
    private String proposedPrice;
    private String actualPrice;
    private String planDescription;
    private String materialCover;
    private String materialDescription;
    private int materialId;
    private String materialName;
    private String materialType;

    /**
     * Counts and durations such as totalUser and playTime are also strings, and no format is
     * enforced here.
     */
    private String totalUser;
    private String playTime;

    private String loveUser;
    /**
     * imageFile, imageFilePath, filePath and uri are four independent string fields; nothing here
     * derives one from another.
     */
    private String imageFile;
    private String videoTime;
    private String uri;
    private String filePath;
    private String imageFilePath;
    private String fileAddress;
    private String content;

    private String appCode;
    private int scenesId;
    private String scenesName;
    private String scenesAbbreviation;

    private String materialMd5;
    /**
     * materialSize is the only long field, so a size above Integer.MAX_VALUE fits; it reads 0 when
     * unset.
     */
    private long materialSize;
    private String materialContent;
    private String materialClickVolume;

    private String payBody;

    /**
     * Ranking rows keep rank and score as strings, so sorting them as text would put "10" before
     * "9"; parse them before ordering.
     */
    private String rank;
    private String score;
    private String userName;
    private String title;


    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Reads planId, whose field is declared further down; a method may use a field declared later
     * in the class, and the value starts at 0.
     */
    public int getPlanId() {
        return planId;
    }

    public void setPlanId(int planId) {
        this.planId = planId;
    }

    /**
     * Declared apart from the other fields but behaves like them: an int defaulting to 0.
     */
    private int planId;
    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public String getMaterialName() {
        return materialName;
    }

    public void setMaterialName(String materialName) {
        this.materialName = materialName;
    }

    public int getScenesId() {
        return scenesId;
    }

    public void setScenesId(int scenesId) {
        this.scenesId = scenesId;
    }

    public String getScenesName() {
        return scenesName;
    }

    public void setScenesName(String scenesName) {
        this.scenesName = scenesName;
    }

    public String getScenesAbbreviation() {
        return scenesAbbreviation;
    }

    public void setScenesAbbreviation(String scenesAbbreviation) {
        this.scenesAbbreviation = scenesAbbreviation;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getMaterialType() {
        return materialType;
    }

    public void setMaterialType(String materialType) {
        this.materialType = materialType;
    }

    /**
     * Returns 0 when no size was set.
     */
    public long getMaterialSize() {
        return materialSize;
    }

    public void setMaterialSize(long materialSize) {
        this.materialSize = materialSize;
    }

    public String getMaterialMd5() {
        return materialMd5;
    }

    public void setMaterialMd5(String materialMd5) {
        this.materialMd5 = materialMd5;
    }

    public String getMaterialDescription() {
        return materialDescription;
    }

    public void setMaterialDescription(String materialDescription) {
        this.materialDescription = materialDescription;
    }

    public String getMaterialContent() {
        return materialContent;
    }

    public void setMaterialContent(String materialContent) {
        this.materialContent = materialContent;
    }

    public String getMaterialCover() {
        return materialCover;
    }

    public void setMaterialCover(String materialCover) {
        this.materialCover = materialCover;
    }

    public String getMaterialClickVolume() {
        return materialClickVolume;
    }

    public void setMaterialClickVolume(String materialClickVolume) {
        this.materialClickVolume = materialClickVolume;
    }

    public String getPayBody() {
        return payBody;
    }

    public void setPayBody(String payBody) {
        this.payBody = payBody;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFileAddress() {
        return fileAddress;
    }

    public void setFileAddress(String fileAddress) {
        this.fileAddress = fileAddress;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    public String getLoveUser() {
        return loveUser;
    }

    public void setLoveUser(String loveUser) {
        this.loveUser = loveUser;
    }

    public String getImageFile() {
        return imageFile;
    }

    public void setImageFile(String imageFile) {
        this.imageFile = imageFile;
    }

    public String getTotalUser() {
        return totalUser;
    }

    public void setTotalUser(String totalUser) {
        this.totalUser = totalUser;
    }

    public String getPlayTime() {
        return playTime;
    }

    public void setPlayTime(String playTime) {
        this.playTime = playTime;
    }

    /**
     * For addTime, appId, filesAddress, id and videoType the setter comes before its getter;
     * behavior matches the other pairs.
     */
    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }

    public void setFilesAddress(String filesAddress) {
        this.filesAddress = filesAddress;
    }

    public String getFilesAddress() {
        return filesAddress;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public int getVideoType() {
        return videoType;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getProposedPrice() {
        return proposedPrice;
    }

    public void setProposedPrice(String proposedPrice) {
        this.proposedPrice = proposedPrice;
    }

    public String getActualPrice() {
        return actualPrice;
    }

    public void setActualPrice(String actualPrice) {
        this.actualPrice = actualPrice;
    }

    public String getPlanDescription() {
        return planDescription;
    }

    public void setPlanDescription(String planDescription) {
        this.planDescription = planDescription;
    }

    //广告标识
    private String adTag = "";
    /**
     * Returns an empty string until setAdTag is called, so callers can skip a null check unless
     * they pass null in themselves.
     */
    public String getAdTag() {
        return adTag;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    /**
     * Starts false; the getter below shares this field's name, which Java allows because fields
     * and methods live in separate namespaces.
     */
    private boolean isLoadAd = false;
    public boolean isLoadAd() {
        return isLoadAd;
    }

    /**
     * Writes the same flag that isLoadAd() reads.
     */
    public void setLoadAd(boolean loadAd) {
        isLoadAd = loadAd;
    }
}
