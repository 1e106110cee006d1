package com.example.litiangpsw_android.myview;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.linphone.ui.banner.Banner;
import org.linphone.ui.banner.loader.ImageLoader;

import java.util.ArrayList;

/**
 * The GPS home page's ad carousel: the app's Banner showing each ad's picture; a tap opens the
 * ad's link in the browser.
 */
public class LunBoView extends Banner {

    /** One ad: the picture's address and the link it leads to. */
    public static class ImageBean {
        private String imageUrl;
        private String imageHref;

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImageHref(String imageHref) {
            this.imageHref = imageHref;
        }
    }

    public LunBoView(Context context) {
        super(context);
    }

    public LunBoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(final ArrayList<ImageBean> data) {
        setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(((ImageBean) path).imageUrl).into(imageView);
            }
        });
        setOnBannerListener(position -> {
            String href = data.get(position).imageHref;
            if (!TextUtils.isEmpty(href)) {
                try {
                    getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(href))
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } catch (ActivityNotFoundException e) {
                    // No browser: the tap does nothing.
                }
            }
        });
        setImages(data);
        start();
    }

    /** Plays on, one picture every ms milliseconds. */
    public void startAutoLunbo(int ms) {
        setDelayTime(ms);
        startAutoPlay();
    }
}
