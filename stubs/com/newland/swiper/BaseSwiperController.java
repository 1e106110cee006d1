// Stand-in for the Newland swiper SDK's BaseSwiperController: the operations a headset card-reader
// controller offers; com.newland.swiper.headset.SwiperController implements them.
package com.newland.swiper;

import com.sunrise.swiper.CSwiperControllerState;
import com.sunrise.swiper.SwiperStateListener;

public abstract class BaseSwiperController {
    public abstract void reset();

    public abstract void swipe();

    public abstract boolean checkHeadset();

    /** Ends the controller for good; subclasses release their own resources first. */
    public void stop() {
    }

    public abstract boolean sendData(byte[] data);

    public abstract void setReady(boolean ready);

    public abstract boolean isReady();

    public abstract CSwiperControllerState getState();

    protected abstract void setListener(SwiperStateListener listener);

    protected abstract SwiperStateListener getListener();

    public abstract void setPacketSize(int packetSize);
}
