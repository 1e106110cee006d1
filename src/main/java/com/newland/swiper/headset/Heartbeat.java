package com.newland.swiper.headset;

import android.os.SystemClock;

/**
 * Keeps the line to a found reader alive: a heartbeat frame every {@link #INTERVAL} ms while no
 * exchange is running. When nothing has come from the reader for three intervals it counts as lost:
 * the listener gets the error and the controller is reset.
 */
final class Heartbeat implements Runnable {
    static final long INTERVAL = 2000;

    private final Session session;
    private final Protocol protocol;
    private boolean running;

    Heartbeat(Session session, Protocol protocol) {
        this.session = session;
        this.protocol = protocol;
    }

    void start() {
        running = true;
        session.handler.postDelayed(this, INTERVAL);
    }

    void stop() {
        running = false;
        session.handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        if (session.deviceDetected && !session.awaitingResponse) {
            if (SystemClock.uptimeMillis() - protocol.lastFrameAt > 3 * INTERVAL) {
                session.controller.reset();
                session.fail(Session.ERR_DEVICE_LOST, "the reader stopped answering");
                return;
            }
            session.send(SwiperController.buildFrame(new byte[0], (byte) Protocol.HEARTBEAT));
        }
        session.handler.postDelayed(this, INTERVAL);
    }
}
