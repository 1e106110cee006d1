package org.linphone.beans.fcw;

/** Gson item of Globle_Fcw.PortList (port numbers). No caller reads its fields yet. */
public class DuanKouNumberBean {
}
