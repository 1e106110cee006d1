package org.linphone.beans.shop;

/** One goods entry of spxx_hot (shop home page and merchant page). */
public class HotGoodsBean {
    private int id;
    private String mc;
    private String jg;
    private String sl2;

    public int getId() {
        return id;
    }

    public String getMc() {
        return mc;
    }

    public String getJg() {
        return jg;
    }

    public String getSl2() {
        return sl2;
    }
}
