package org.linphone.beans.fcw;

/** Gson item of Globle_Fcw.Myfy (the user's own listings). No caller reads its fields yet. */
public class UserFangYuanBean {
}
