package org.linphone.beans.kd;

/** Element of the data list of Globle_Kd.tv_sb_lst. No caller reads its fields yet. */
public class StbBean {
}
