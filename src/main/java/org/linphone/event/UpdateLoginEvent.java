package org.linphone.event;

import org.linphone.beans.LoginState;

/** Announces a change of login state to the main screen and its tabs. */
public class UpdateLoginEvent {
    private final LoginState state;

    public UpdateLoginEvent(LoginState state) {
        this.state = state;
    }

    public LoginState getState() {
        return state;
    }
}
