package org.linphone.beans.rcw;

/** Gson target of Globle_Rcw.config_qyxx (company form options). No caller reads its fields yet. */
public class RcwQyxxConfigBean {
}
