package org.linphone.beans.jk;

/** A camera in the camera list: id, name, device number (sxtbh) and its owner's username. */
public class JkVideoBean {
    private int id;
    private String name;
    private String sxtbh;
    private String username;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSxtbh() {
        return sxtbh;
    }

    public String getUsername() {
        return username;
    }
}
