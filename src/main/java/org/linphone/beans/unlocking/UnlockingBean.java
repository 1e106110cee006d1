package org.linphone.beans.unlocking;

/**
 * A door key of "wy_sq_lst": the device ID, its door (mdid), title and address, whether it is
 * usable (sfky 0 = not), device kind (serlx 0 = door lock, else a switch with state zt 1 = on),
 * video stream URL (av) and face device (facesb), both empty when absent.
 */
public class UnlockingBean {
    private int ID;
    private int mdid;
    private String title;
    private String content;
    private int sfky;
    private int serlx;
    private int zt;
    private String av;
    private String facesb;

    public int getID() {
        return ID;
    }

    public int getMdid() {
        return mdid;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getSfky() {
        return sfky;
    }

    public int getSerlx() {
        return serlx;
    }

    public int getZt() {
        return zt;
    }

    public String getAv() {
        return av;
    }

    public String getFacesb() {
        return facesb;
    }
}
