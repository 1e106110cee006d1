package org.linphone.beans.rcw;

/** Gson target of Globle_Rcw.config_qzz (job seeker form options). No caller reads its fields yet. */
public class RcwQzzConfigBean {
}
