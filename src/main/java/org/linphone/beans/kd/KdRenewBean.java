package org.linphone.beans.kd;

/** Element of the data list of Globle_Kd.kd_month. No caller reads its fields yet. */
public class KdRenewBean {
}
