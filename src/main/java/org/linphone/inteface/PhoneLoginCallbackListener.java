package org.linphone.inteface;

/** Result of a phone (SMS code) login: the account name and password it yields, and the message. */
public interface PhoneLoginCallbackListener {
    void networkError();

    void networkConttionTimeOut();

    void callBack(boolean success, String username, String password, String msg);
}
