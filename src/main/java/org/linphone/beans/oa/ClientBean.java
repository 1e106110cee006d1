/*
 * Carries one client record, filled by field name from a reply, and implements Parcelable so a
 * record can be passed between components. writeToParcel writes the int id, five Strings and the
 * two coordinates in a fixed order, which the Parcel constructor must read back identically;
 * CREATOR ties the two together for Android.
 */
package org.linphone.beans.oa;

import android.os.Parcel;
import android.os.Parcelable;

/** A client: name, phone, company, address and position, and the manager's real name. */
public class ClientBean implements Parcelable {
    private int id;
    private String xm;
    private String lxdh;
    private String dwmc;
    private String lxdz;
    private String realname;
    /**
     * la and lo default to 0.0 when the reply omits them, which callers cannot tell apart from a
     * real zero coordinate.
     */
    private double la;
    private double lo;

    public int getId() {
        return id;
    }

    public String getXm() {
        return xm;
    }

    public String getLxdh() {
        return lxdh;
    }

    public String getDwmc() {
        return dwmc;
    }

    public String getLxdz() {
        return lxdz;
    }

    public String getRealname() {
        return realname;
    }

    public double getLa() {
        return la;
    }

    public double getLo() {
        return lo;
    }

    /**
     * Order matters: reading realname before dwmc, for example, would silently swap their values,
     * since both are Strings.
     */
    protected ClientBean(Parcel in) {
        id = in.readInt();
        xm = in.readString();
        lxdh = in.readString();
        dwmc = in.readString();
        lxdz = in.readString();
        realname = in.readString();
        la = in.readDouble();
        lo = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(xm);
        dest.writeString(lxdh);
        dest.writeString(dwmc);
        dest.writeString(lxdz);
        dest.writeString(realname);
        dest.writeDouble(la);
        dest.writeDouble(lo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClientBean> CREATOR = new Creator<ClientBean>() {
        @Override
        public ClientBean createFromParcel(Parcel in) {
            return new ClientBean(in);
        }

        @Override
        public ClientBean[] newArray(int size) {
            return new ClientBean[size];
        }
    };
}
