package org.linphone.beans.rcw;

/** An option of a recruitment drop-down (Globle_Fcw.getSpinnerAdapter2); ArrayAdapter shows toString(). */
public class RcwValueBean {
    private String value;

    @Override
    public String toString() { return value; }
}
