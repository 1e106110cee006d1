package com.newland.swiper.headset;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Plays frames to the reader one after another on its own thread, so callers never wait for audio. */
final class CommandSender {
    private final Session session;
    private ExecutorService worker;

    CommandSender(Session session) {
        this.session = session;
    }

    void start() {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor();
        }
    }

    /** Plays what is queued, then closes the audio output. */
    void stop() {
        if (worker != null) {
            worker.execute(session::closeOutput);
            worker.shutdown();
            worker = null;
        }
    }

    boolean isRunning() {
        return worker != null;
    }

    /** Queues a frame; returns its length in samples (48 kHz, two channels: 96 samples a millisecond). */
    int send(byte[] frame) {
        if (worker == null) {
            return 0;
        }
        final byte[] copy = frame.clone();
        worker.execute(() -> session.transmit(copy));
        return Session.sampleCount(copy.length);
    }
}
