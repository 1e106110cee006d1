/*
 * The search phase of the headset reader link. start arms two loops: run posts itself on the
 * session handler and sends a poll frame every half second until session.deviceDetected is set,
 * and listen reads the microphone on its own thread, demodulates the samples and posts the bytes
 * back to the handler. stop clears running, which ends both loops.
 */
package com.newland.swiper.headset;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import com.sunrise.swiper.CSwiperControllerState;

import java.io.ByteArrayOutputStream;

/**
 * Looks for the reader: sends a poll frame every {@link #INTERVAL} ms until it answers, and listens to
 * the headset microphone line (when the app may record audio), handing the demodulated bytes to the
 * session on the main thread.
 */
final class PollSender implements Runnable {
    static final long INTERVAL = 500;

    private final Session session;
    private final Protocol protocol;
    /**
     * Volatile because the listening thread reads it while start and stop write it on another
     * thread.
     */
    private volatile boolean running;

    PollSender(Session session, Protocol protocol) {
        this.session = session;
        this.protocol = protocol;
    }

    void start() {
        running = true;
        session.controller.state = CSwiperControllerState.STATE_WAITING_FOR_DEVICE;
        session.handler.post(this);
        // Without the record permission only polls go out; this class then hears nothing back.
        if (session.context.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            new Thread(this::listen, "swiper-line-in").start();
        }
    }

    void stop() {
        running = false;
        session.handler.removeCallbacks(this);
    }

    boolean isRunning() {
        return running;
    }

    @Override
    public void run() {
        // Returning without reposting ends the loop once the reader is found.
        if (!running || session.deviceDetected) {
            return;
        }
        // No poll while a frame from the reader is coming in.
        if (protocol.isIdle()) {
            session.send(SwiperController.buildFrame(new byte[0], (byte) Protocol.POLL));
        }
        session.handler.postDelayed(this, INTERVAL);
    }

    private void listen() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
        // getMinBufferSize can return a negative error code; the max makes the buffer at least
        // 4096 bytes either way.
        int size = Math.max(AudioRecord.getMinBufferSize(Session.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT), 4096);
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, Session.SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            return;
        }
        Session.Demodulator demodulator = new Session.Demodulator();
        // Half the byte size, because each 16-bit sample takes two bytes.
        short[] samples = new short[size / 2];
        record.startRecording();
        while (running) {
            int n = record.read(samples, 0, samples.length);
            // A read error or an empty read ends listening; the recorder is still released below.
            if (n <= 0) {
                break;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (int i = 0; i < n; i++) {
                int b = demodulator.feed(samples[i]);
                if (b >= 0) {
                    bytes.write(b);
                }
            }
            if (bytes.size() > 0) {
                final byte[] received = bytes.toByteArray();
                // Bytes are handed over on the handler's thread, the same one that runs run().
                session.handler.post(() -> session.receive(received));
            }
        }
        record.stop();
        record.release();
    }
}
