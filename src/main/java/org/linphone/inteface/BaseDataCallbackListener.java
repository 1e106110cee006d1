package org.linphone.inteface;

/** Result of a server call: success flag with the reply data or message, or a transport failure. */
public interface BaseDataCallbackListener {
    void callBack(boolean success, String data);

    void networkError();

    void networkConttionTimeOut();
}
