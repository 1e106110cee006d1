package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.jfjg: a points package with its price; checked is the screen's selection. */
public class JfjgBean {
    private int id;
    private double jg;
    private transient boolean checked;

    public int getId() { return id; }
    public double getJg() { return jg; }
    public boolean isChecked() { return checked; }
    public void setChecked(boolean checked) { this.checked = checked; }
}
