package org.linphone.beans.kd;

/** One point type of kd_dw_com / kd_d_com "data"; the map screen also adds a "默认" entry itself. */
public class KdPointMapTypeLbBean {
    private int id;
    private String lbmc;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLbmc() {
        return lbmc;
    }

    public void setLbmc(String lbmc) {
        this.lbmc = lbmc;
    }
}
