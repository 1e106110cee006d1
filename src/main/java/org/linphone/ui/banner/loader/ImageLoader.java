package org.linphone.ui.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Puts one item of the banner's image list (whatever the caller gave) into an ImageView. */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
