package org.linphone.beans.kd;

/** One broadband plan type of kdcplx_lst; an item of the plan picker, which shows toString(). */
public class NetTypeBean {
    private int id;
    private String mc;

    public int getId() {
        return id;
    }

    public String getMc() {
        return mc;
    }

    @Override
    public String toString() {
        return mc;
    }
}
