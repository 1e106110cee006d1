package org.linphone.beans.kd;

/** "data" of Globle_Kd.kd_user_lst. No caller reads its fields yet. */
public class KdUserInfoBean {
}
