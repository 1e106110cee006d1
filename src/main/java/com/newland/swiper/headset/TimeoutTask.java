package com.newland.swiper.headset;

import com.sunrise.swiper.SwiperStateListener;

import java.util.TimerTask;

/**
 * The deadline of a swipe (scheduled by the controller 10 s after it starts looking): if no reader has
 * answered by then, the controller is reset and the listener told of the timeout, on the main thread.
 */
final class TimeoutTask extends TimerTask {
    private final SwiperController controller;

    TimeoutTask(SwiperController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        final Session session = controller.session;
        session.handler.post(() -> {
            if (controller.runStatus == 0 || session.deviceDetected) {
                return;
            }
            controller.reset();
            session.errorCode = Session.ERR_TIMEOUT;
            session.statusMessage = "no reader answered";
            SwiperStateListener listener = controller.listener;
            if (listener != null) {
                listener.onTimeout();
            }
        });
    }
}
