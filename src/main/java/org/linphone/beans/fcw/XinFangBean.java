package org.linphone.beans.fcw;

/** Gson target of Globle_Fcw.NewpanList / NewpanDetail (new-build listings). No caller reads its fields yet. */
public class XinFangBean {
}
