package org.linphone.beans;

/** What an UpdateLoginEvent announces: show the login page, the user logged out, or logged in. */
public enum LoginState {
    LOGIN_PAGE, LOGOUT, LOGGED
}
