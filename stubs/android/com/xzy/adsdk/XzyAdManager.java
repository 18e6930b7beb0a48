// Stand-in for the xzy ad SDK (XzyAdManager): holds the start callback type.
package com.xzy.adsdk;

public class XzyAdManager {

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
