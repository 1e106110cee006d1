package org.linphone.beans.kd;

/** "data" of Globle_Kd.kd_d_img. No caller reads its fields yet. */
public class KdPointImgsBean {
}
