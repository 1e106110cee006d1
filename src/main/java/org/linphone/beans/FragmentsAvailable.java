package org.linphone.beans;

/** The five bottom tabs of the main screen, and the login page shown in the content area. */
public enum FragmentsAvailable {
    HOME, RCW, FCW, KEY, MINE, LOGIN
}
