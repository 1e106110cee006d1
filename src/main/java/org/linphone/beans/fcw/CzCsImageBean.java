package org.linphone.beans.fcw;

/** Gson item of Globle_Fcw.AqfyImg / NewpanImg (listing pictures). No caller reads its fields yet. */
public class CzCsImageBean {
}
