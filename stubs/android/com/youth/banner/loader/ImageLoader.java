// Stand-in for youth5201314 banner 1.4.x: the loader that puts one banner item into an ImageView.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * The library's loader also offers createImageView, but this one only displays.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
