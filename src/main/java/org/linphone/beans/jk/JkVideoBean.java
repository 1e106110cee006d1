package org.linphone.beans.jk;

/** A camera in the camera list; name is shown. */
public class JkVideoBean {
    private String name;

    public String getName() {
        return name;
    }
}
