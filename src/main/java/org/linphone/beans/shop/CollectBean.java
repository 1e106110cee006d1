/*
 * Favourite goods entry filled by field name. select has no transient modifier, so a reply key of
 * that name would set it; otherwise it starts false until setSelect changes it.
 */
package org.linphone.beans.shop;

/** One favourite goods entry of spsc_Lst; select is local list state. */
public class CollectBean {
    private int spid;
    private String mc;
    private String jg;
    private String sl3;
    private String username;
    private boolean select;

    public int getSpid() {
        return spid;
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

    public String getUsername() {
        return username;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
