package org.linphone.beans.fcw;

/** Gson item of Globle_Fcw.FcwYysxList (refresh interval options). No caller reads its fields yet. */
public class ShuaXinJianGeParameterBean {
}
