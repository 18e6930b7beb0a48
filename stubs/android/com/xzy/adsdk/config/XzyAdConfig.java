// Stand-in for the xzy ad SDK (XzyAdConfig): the SDK settings; the stand-in ignores them.
package com.xzy.adsdk.config;

public class XzyAdConfig {

    private XzyAdConfig() {
    }

    public static class XzyAdConfigBuilder {

        public XzyAdConfigBuilder withLogEnabled(boolean enabled) {
            return this;
        }

        public XzyAdConfigBuilder withTagEnabled(boolean enabled) {
            return this;
        }

        public XzyAdConfigBuilder withConfigName(String configName) {
            return this;
        }

        public XzyAdConfigBuilder withSplashBgResId(int resId) {
            return this;
        }

        public XzyAdConfig build() {
            return new XzyAdConfig();
        }
    }
}
