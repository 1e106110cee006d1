package com.newland.swiper.headset;

import android.os.SystemClock;

import java.util.Arrays;

/**
 * Receiving side of the frame format that {@link SwiperController#buildFrame} writes: 0xA5, control
 * nibble with the top 4 bits of the length, the low length byte, payload, checksum, 0x5A. Bytes from
 * the line go through {@link #feed}, which hands back each whole frame whose end byte and checksum
 * check out.
 */
final class Protocol {
    /** Control nibbles. Phone to reader: poll, heartbeat, ack, data; the reader answers in kind. */
    static final int POLL = 0x10, HEARTBEAT = 0x20, ACK = 0x40, DATA = 0x60;
    /** Flags on DATA: the alternating packet bit, and "more packets follow". */
    static final int TOGGLE = 0x10, MORE = 0x80;
    /** First payload byte of a data packet sent to the reader. */
    static final byte CMD_DATA = 0x11;

    private final byte[] buffer = new byte[0xFFF + 5];
    private int count;
    private int expected;
    long lastFrameAt;
    int badFrames;

    void reset() {
        count = 0;
        expected = 0;
    }

    /** True while no frame is half received. */
    boolean isIdle() {
        return count == 0;
    }

    byte[] feed(byte b) {
        if (count == 0 && b != (byte) 0xA5) {
            return null;
        }
        buffer[count++] = b;
        if (count == 3) {
            expected = ((buffer[1] & 0x0F) << 8 | buffer[2] & 0xFF) + 5;
        }
        if (count < 3 || count < expected) {
            return null;
        }
        byte[] frame = Arrays.copyOf(buffer, count);
        reset();
        if (frame[frame.length - 1] != 0x5A || Checksum.calculate(frame, 1, frame.length - 2) != frame[frame.length - 2]) {
            badFrames++;
            return null;
        }
        lastFrameAt = SystemClock.uptimeMillis();
        return frame;
    }

    static int control(byte[] frame) {
        return frame[1] & 0xF0;
    }

    static byte[] payload(byte[] frame) {
        return Arrays.copyOfRange(frame, 3, frame.length - 2);
    }
}
