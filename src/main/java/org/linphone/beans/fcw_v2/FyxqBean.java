package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.fyxq (estates matching a name). No caller reads its fields yet. */
public class FyxqBean {
}
