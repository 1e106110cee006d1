// Stand-in for the Sunrise swiper SDK's SwiperStateListener: what a swiper controller reports. Called on
// the main thread.
package com.sunrise.swiper;

public interface SwiperStateListener {
    void onDevicePlugged();

    void onDeviceUnplugged();

    /** The reader answered the polls. */
    void onDeviceReady();

    /** No reader answered before the swipe timed out. */
    void onTimeout();

    /** A reply to sendData, or data the reader sent on its own (a swiped card). */
    void onDataReceived(byte[] data);

    void onError(int errorCode, String message);
}
