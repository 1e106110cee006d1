/*
 * Carries one delivery address, filled by field name from the list reply, and as a Parcelable lets
 * the list hand an address to the editor. writeToParcel and the Parcel constructor move id and
 * then five Strings in the same order, and CREATOR rebuilds the object on the receiving side.
 */
package org.linphone.beans.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One delivery address of sjrdz_Lst / sjrdz_Edit; keys as the requests name them (sjrxm, sjhm,
 * cityid, xxdz, mrz). Passed to the address editor as the "data" extra.
 */
public class DeliveryAddressBean implements Parcelable {
    private int id;
    private String sjrxm;
    private String sjhm;
    private String cityid;
    private String xxdz;
    /**
     * mrz is kept as the server's text; nothing here interprets it.
     */
    private String mrz;

    public int getId() {
        return id;
    }

    public String getSjrxm() {
        return sjrxm;
    }

    public String getSjhm() {
        return sjhm;
    }

    public String getCityid() {
        return cityid;
    }

    public String getXxdz() {
        return xxdz;
    }

    public String getMrz() {
        return mrz;
    }

    /**
     * Must mirror writeToParcel field for field; a String written as null is read back as null.
     */
    protected DeliveryAddressBean(Parcel in) {
        id = in.readInt();
        sjrxm = in.readString();
        sjhm = in.readString();
        cityid = in.readString();
        xxdz = in.readString();
        mrz = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(sjrxm);
        dest.writeString(sjhm);
        dest.writeString(cityid);
        dest.writeString(xxdz);
        dest.writeString(mrz);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Looked up by name when the extra is read.
     */
    public static final Creator<DeliveryAddressBean> CREATOR = new Creator<DeliveryAddressBean>() {
        @Override
        public DeliveryAddressBean createFromParcel(Parcel in) {
            return new DeliveryAddressBean(in);
        }

        @Override
        public DeliveryAddressBean[] newArray(int size) {
            return new DeliveryAddressBean[size];
        }
    };
}
