package org.linphone.beans.fcw;

/** Gson target of Globle_Fcw.AqfyDetail (one listing). No caller reads its fields yet. */
public class CzCsDetailsBean {
}
