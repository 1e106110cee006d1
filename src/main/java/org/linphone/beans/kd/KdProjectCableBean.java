/*
 * Parcelable wrapper for a single String, so lists of these options can be passed between
 * components. The Parcel constructor reads back exactly the one String that writeToParcel writes.
 */
package org.linphone.beans.kd;

import android.os.Parcel;
import android.os.Parcelable;

/** One entry of the lx (cable type), dq (area) and zt (state) lists of kd_dw_com. */
public class KdProjectCableBean implements Parcelable {
    private String item;

    public String getItem() {
        return item;
    }

    protected KdProjectCableBean(Parcel in) {
        item = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(item);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required under this exact name for unmarshalling; each call builds a new instance from the
     * Parcel.
     */
    public static final Creator<KdProjectCableBean> CREATOR = new Creator<KdProjectCableBean>() {
        @Override
        public KdProjectCableBean createFromParcel(Parcel in) {
            return new KdProjectCableBean(in);
        }

        @Override
        public KdProjectCableBean[] newArray(int size) {
            return new KdProjectCableBean[size];
        }
    };
}
