// Stand-in for the Sunrise swiper SDK's CSwiperControllerState: where a swipe session stands.
package com.sunrise.swiper;

public enum CSwiperControllerState {
    /** Nothing running. */
    STATE_IDLE,
    /** Polling the headset line for the reader. */
    STATE_WAITING_FOR_DEVICE,
    /** The reader answered; waiting for a card or for data to exchange. */
    STATE_RECORDING
}
