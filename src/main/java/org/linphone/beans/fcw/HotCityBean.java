package org.linphone.beans.fcw;

/** Gson item of Globle_Fcw.HotCity. No caller reads its fields yet. */
public class HotCityBean {
}
