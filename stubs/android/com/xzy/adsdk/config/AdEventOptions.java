// Stand-in for the xzy ad SDK (AdEventOptions): carries the result callback of one ad event.
package com.xzy.adsdk.config;

public class AdEventOptions {

    public interface AdEventCallBack {
        void onAdEvent(boolean success);
    }

    private AdEventCallBack adEventCallBack;

    public void setAdEventCallBack(AdEventCallBack adEventCallBack) {
        this.adEventCallBack = adEventCallBack;
    }

    public AdEventCallBack getAdEventCallBack() {
        return adEventCallBack;
    }
}
