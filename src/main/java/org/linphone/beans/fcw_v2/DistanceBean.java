package org.linphone.beans.fcw_v2;

/** Gson item of Globle_Fcw.fjjl (distance options). No caller reads its fields yet. */
public class DistanceBean {
}
