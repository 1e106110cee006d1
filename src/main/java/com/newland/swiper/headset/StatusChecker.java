package com.newland.swiper.headset;

import android.content.Intent;

import com.sunrise.swiper.SwiperStateListener;

/**
 * Follows the headset plug: a change reaches the listener, and pulling the plug during a swipe
 * (between start and stop) resets the controller. The reader needs the microphone line, so only a
 * headset with a microphone counts.
 */
final class StatusChecker {
    private final Session session;
    private boolean running;
    private Boolean plugged;

    StatusChecker(Session session) {
        this.session = session;
    }

    void start() {
        running = true;
    }

    void stop() {
        running = false;
    }

    static boolean isHeadsetPlugged(Intent intent) {
        return intent != null && intent.getIntExtra("state", 0) == 1 && intent.getIntExtra("microphone", 0) == 1;
    }

    /** Takes an android.intent.action.HEADSET_PLUG broadcast. */
    void onHeadsetIntent(Intent intent) {
        boolean now = isHeadsetPlugged(intent);
        if (plugged != null && plugged == now) {
            return;
        }
        plugged = now;
        if (!now && running) {
            session.controller.reset();
        }
        SwiperStateListener listener = session.controller.listener;
        if (listener != null) {
            if (now) {
                listener.onDevicePlugged();
            } else {
                listener.onDeviceUnplugged();
            }
        }
    }
}
