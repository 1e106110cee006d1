package com.newland.swiper.headset;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands headset plug broadcasts to the controller's StatusChecker. While a swipe runs, the reader's
 * signal on the line can read as a headset button press, so those broadcasts are swallowed.
 */
final class HeadsetReceiver extends BroadcastReceiver {
    private final SwiperController controller;

    HeadsetReceiver(SwiperController controller) {
        this.controller = controller;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
            controller.statusChecker.onHeadsetIntent(intent);
        } else if (Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction()) && controller.runStatus != 0 && isOrderedBroadcast()) {
            abortBroadcast();
        }
    }
}
