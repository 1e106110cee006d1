package com.newland.swiper.headset;

/** The frame checksum: XOR of the bytes from {@code from} up to, not including, {@code to}. */
final class Checksum {
    private Checksum() {
    }

    static byte calculate(byte[] data, int from, int to) {
        byte sum = 0;
        for (int i = from; i < to; i++) {
            sum ^= data[i];
        }
        return sum;
    }
}
