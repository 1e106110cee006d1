package org.linphone.event;

/** Asks the main screen to switch to a bottom tab (0 home, 1 RCW, 2 FCW, 3 key, 4 mine). */
public class UpdateTabEvent {
    private final int position;

    public UpdateTabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
