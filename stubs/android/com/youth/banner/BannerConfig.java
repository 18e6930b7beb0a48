// Stand-in for youth5201314 banner 1.4.x: banner constants (only the indicator gravity the code uses).
package com.youth.banner;

public class BannerConfig {
    public static final int CENTER = 6;
}
