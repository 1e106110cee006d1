package org.linphone.beans.fcw_v2;

/** Gson target of Globle_Fcw.dhjf / txsq (exchange and withdrawal replies). No caller reads its fields yet. */
public class ScbCallbackBean {
}
