package org.linphone.ui.banner.listener;

/** Tap on a banner image; position indexes the list given to Banner.setImages. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
