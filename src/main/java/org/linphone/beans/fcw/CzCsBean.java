package org.linphone.beans.fcw;

/** Gson item of Globle_Fcw.CaiNiXh / AqfyList (rental and sale listings). No caller reads its fields yet. */
public class CzCsBean {
}
