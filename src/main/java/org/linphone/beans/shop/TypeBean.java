package org.linphone.beans.shop;

/** One goods entry of spxx_Lst (goods of one type). */
public class TypeBean {
    private int id;
    private String mc;
    private String jg;
    private String sl3;

    public int getId() {
        return id;
    }

    public String getMc() {
        return mc;
    }

    public String getJg() {
        return jg;
    }

    public String getSl3() {
        return sl3;
    }
}
