package org.linphone.beans.fcw;

/** Gson target of Globle_Fcw.FcwYysxConfig (scheduled refresh settings). No caller reads its fields yet. */
public class YuYueShuaXinConfigBean {
}
