package org.linphone.beans.kd;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One project category of the lblist of kd_dw_com, passed on as the "lblist" extra; lb, lbmc
 * and dx are the extras the project list takes for a chosen category.
 */
public class KdProjectLbBean implements Parcelable {
    private String lb;
    private String lbmc;
    private String dx;

    public String getLb() {
        return lb;
    }

    public String getLbmc() {
        return lbmc;
    }

    public String getDx() {
        return dx;
    }

    protected KdProjectLbBean(Parcel in) {
        lb = in.readString();
        lbmc = in.readString();
        dx = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lb);
        dest.writeString(lbmc);
        dest.writeString(dx);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<KdProjectLbBean> CREATOR = new Creator<KdProjectLbBean>() {
        @Override
        public KdProjectLbBean createFromParcel(Parcel in) {
            return new KdProjectLbBean(in);
        }

        @Override
        public KdProjectLbBean[] newArray(int size) {
            return new KdProjectLbBean[size];
        }
    };
}
