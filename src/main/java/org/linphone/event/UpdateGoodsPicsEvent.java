package org.linphone.event;

/** A picture was removed in the photo viewer: which list (type 11 show, 12 description) and its position. */
public class UpdateGoodsPicsEvent {
    private final int type;
    private final int position;

    public UpdateGoodsPicsEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
