package org.linphone.inteface;

import org.linphone.beans.UserBean;

/** Result of a login: whether it succeeded, the user it returned and the server's message. */
public interface LoginCallBackListener {
    void networkError();

    void networkConttionTimeOut();

    void isLogin(boolean isOk, UserBean userbean, String msg);
}
