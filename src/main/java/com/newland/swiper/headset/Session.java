package com.newland.swiper.headset;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.sunrise.swiper.CSwiperControllerState;
import com.sunrise.swiper.SwiperStateListener;

import java.io.ByteArrayOutputStream;

/**
 * The state of one controller's exchange with the reader, shared by its helpers, and the audio line.
 * Frames go out as 16-bit PCM at 48 kHz on both channels: each byte as a high start symbol, its 8 bits
 * (low bit first, 1 high, 0 low) and a low stop symbol, {@link #SAMPLES_PER_BIT} samples each, after a
 * short silence. Received frames are handled on the main thread: the first one marks the reader as
 * found; ACKs move a multi-packet send on; DATA frames build the reply handed to the listener.
 */
final class Session {
    static final int ERR_NO_RESPONSE = 1, ERR_DEVICE_LOST = 2, ERR_TIMEOUT = 3;
    static final int MAX_RESPONSE_RETRIES = 2;
    static final long DETECT_WINDOW = 3500;
    static final int SAMPLE_RATE = 48000, SAMPLES_PER_BIT = 8;
    static final short LEVEL = 16000;

    final SwiperController controller;
    final Context context;
    final Handler handler = new Handler(Looper.getMainLooper());

    String statusMessage = "";
    int errorCode;
    boolean aborted;
    boolean deviceDetected;
    int detectAttempts;
    int packetCount;
    int packetIndex;
    boolean packetToggle;
    boolean awaitingResponse;
    int responseRetries;
    int responseLength;
    boolean sendAllowed;
    /** 1 while a reply of several packets is coming in. */
    int receiveState;

    private AudioTrack track;
    private final Runnable timer = this::onTimer;

    Session(SwiperController controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    boolean isLogEnabled() {
        return Log.isLoggable("SwiperController", Log.DEBUG);
    }

    /** Opens the audio output ahead of the first poll, so the reader hears it from its start. */
    void prepare() {
        detectAttempts = 0;
        receiveState = 0;
        openOutput();
    }

    /** (Re)starts the one session timer: the detection window, or the wait for the reader's answer. */
    void startTimer(long millis) {
        handler.removeCallbacks(timer);
        handler.postDelayed(timer, millis);
    }

    void send(byte[] frame) {
        if (controller.commandSender.isRunning()) {
            controller.commandSender.send(frame);
        }
    }

    void fail(int code, String message) {
        errorCode = code;
        statusMessage = message;
        SwiperStateListener listener = controller.listener;
        if (listener != null) {
            listener.onError(code, message);
        }
    }

    /** Bytes demodulated from the line, on the main thread. */
    void receive(byte[] bytes) {
        for (byte b : bytes) {
            byte[] frame = controller.protocol.feed(b);
            if (frame != null && controller.runStatus != 0) {
                onFrame(frame);
            }
        }
    }

    private void onFrame(byte[] frame) {
        SwiperController c = controller;
        if (!deviceDetected) {
            deviceDetected = true;
            c.runStatus = 3;
            c.state = CSwiperControllerState.STATE_RECORDING;
            sendAllowed = true;
            handler.removeCallbacks(timer);
            c.cancelTimeout();
            if (c.listener != null) {
                c.listener.onDeviceReady();
            }
        }
        int control = Protocol.control(frame);
        if ((control & Protocol.DATA) == Protocol.ACK) {
            if (awaitingResponse && c.pendingData != null) {
                sendNextPacket();
            }
        } else if ((control & Protocol.DATA) == Protocol.DATA) {
            byte[] payload = Protocol.payload(frame);
            byte[] sofar = c.pendingResponse == null ? new byte[0] : c.pendingResponse;
            byte[] joined = new byte[sofar.length + payload.length];
            System.arraycopy(sofar, 0, joined, 0, sofar.length);
            System.arraycopy(payload, 0, joined, sofar.length, payload.length);
            responseLength = joined.length;
            if ((control & Protocol.MORE) != 0) {
                c.pendingResponse = joined;
                receiveState = 1;
                send(SwiperController.buildFrame(new byte[0], (byte) Protocol.ACK));
                if (awaitingResponse) {
                    startTimer(SwiperController.readTimeout);
                }
                return;
            }
            c.pendingResponse = null;
            receiveState = 0;
            if (awaitingResponse) {
                awaitingResponse = false;
                sendAllowed = true;
                handler.removeCallbacks(timer);
            }
            if (c.listener != null) {
                c.listener.onDataReceived(joined);
            }
        }
    }

    private void sendNextPacket() {
        SwiperController c = controller;
        int size = SwiperController.packetSize;
        packetIndex++;
        packetToggle = !packetToggle;
        int from = packetIndex * size;
        int length = Math.min(size, c.pendingData.length - from);
        boolean last = packetIndex >= packetCount - 1;
        byte[] buffer = new byte[length + 1];
        buffer[0] = Protocol.CMD_DATA;
        System.arraycopy(c.pendingData, from, buffer, 1, length);
        int control = (last ? Protocol.DATA : Protocol.DATA | Protocol.MORE) | (packetToggle ? Protocol.TOGGLE : 0);
        if (last) {
            c.pendingData = null;
        }
        c.lastFrame = SwiperController.buildFrame(buffer, (byte) control);
        responseRetries = 0;
        startTimer(800 + c.commandSender.send(c.lastFrame) / 96);
    }

    private void onTimer() {
        SwiperController c = controller;
        if (c.runStatus == 0) {
            return;
        }
        if (!deviceDetected) {
            // A window without an answer: drop any half frame and keep polling until the deadline.
            detectAttempts++;
            c.protocol.reset();
            startTimer(DETECT_WINDOW);
            return;
        }
        if (!awaitingResponse) {
            return;
        }
        if (responseRetries < MAX_RESPONSE_RETRIES && c.lastFrame != null) {
            responseRetries++;
            c.protocol.reset();
            startTimer(800 + c.commandSender.send(c.lastFrame) / 96);
            return;
        }
        awaitingResponse = false;
        sendAllowed = true;
        c.pendingData = null;
        c.pendingResponse = null;
        fail(ERR_NO_RESPONSE, "the reader did not answer");
    }

    // ---- audio line ----

    static int sampleCount(int frameLength) {
        return (1 + frameLength * 10) * SAMPLES_PER_BIT * 2;
    }

    private synchronized void openOutput() {
        if (track == null) {
            int size = Math.max(AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO, AudioFormat.ENCODING_PCM_16BIT), 4096);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_STEREO,
                    AudioFormat.ENCODING_PCM_16BIT, size, AudioTrack.MODE_STREAM);
            track.play();
        }
    }

    synchronized void closeOutput() {
        if (track != null) {
            track.release();
            track = null;
        }
    }

    /** Plays a frame (on the CommandSender's thread). */
    void transmit(byte[] frame) {
        openOutput();
        byte[] pcm = modulate(frame);
        synchronized (this) {
            if (track != null) {
                track.write(pcm, 0, pcm.length);
            }
        }
    }

    /** A frame as little-endian 16-bit stereo PCM: one symbol of silence, then 10 symbols a byte. */
    static byte[] modulate(byte[] frame) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(sampleCount(frame.length) * 2);
        symbol(out, 0);
        for (byte b : frame) {
            symbol(out, LEVEL);
            for (int bit = 0; bit < 8; bit++) {
                symbol(out, (b >> bit & 1) == 1 ? LEVEL : -LEVEL);
            }
            symbol(out, -LEVEL);
        }
        return out.toByteArray();
    }

    private static void symbol(ByteArrayOutputStream out, int level) {
        for (int i = 0; i < SAMPLES_PER_BIT * 2; i++) {
            out.write(level & 0xFF);
            out.write(level >> 8 & 0xFF);
        }
    }

    /** Turns line samples back into bytes: a rise marks a start symbol; each symbol is read in its middle. */
    static final class Demodulator {
        private static final int THRESHOLD = LEVEL / 2;
        private int position = -1;
        private int value;
        private int previous;

        /** Returns the byte completed by this sample, or -1. */
        int feed(short sample) {
            int last = previous;
            previous = sample;
            if (position < 0) {
                if (last <= THRESHOLD && sample > THRESHOLD) {
                    position = 0;
                    value = 0;
                }
                return -1;
            }
            position++;
            if (position % SAMPLES_PER_BIT != SAMPLES_PER_BIT / 2) {
                return -1;
            }
            int symbol = position / SAMPLES_PER_BIT;
            if (symbol == 0) {
                return -1;
            }
            if (symbol <= 8) {
                value |= (sample > 0 ? 1 : 0) << (symbol - 1);
                return -1;
            }
            position = -1;
            return sample < 0 ? value : -1;
        }
    }
}
