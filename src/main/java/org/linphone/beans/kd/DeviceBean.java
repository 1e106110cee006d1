package org.linphone.beans.kd;

/** One modem of kd_sb_lst; an item of the device picker, which shows toString(). */
public class DeviceBean {
    private String ontsn1;

    public String getOntsn1() {
        return ontsn1;
    }

    @Override
    public String toString() {
        return ontsn1;
    }
}
