package org.linphone.beans.kd;

/** Element of the data list of Globle_Mode.ltcw / qyinfo_info / qyinfo_upd / yjfk_add. No caller reads its fields yet. */
public class CwBean {
}
