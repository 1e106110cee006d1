package org.linphone.beans.kd;

/** Element of the data list of Globle_Kd.kd_gl_menu. No caller reads its fields yet. */
public class KdMenuBean {
}
