package org.linphone.inteface;

/** Result of creating a chat group: success, the group data, the new group id and the message. */
public interface AddQunCallbackLictener {
    void chatgroup(boolean success, String data, String qid, String msg);

    void networkError();

    void networkConttionTimeOut();
}
