package org.linphone.event;

/** Result of a WeChat (or balance) payment: result code 0 means paid, as WeChat's errCode. */
public class UpdateWxpayCallbackEvent {
    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
