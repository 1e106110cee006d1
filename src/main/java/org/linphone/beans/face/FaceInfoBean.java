/*
 * Parcelable record of one enrolled face, so a face chosen from the list can be passed to another
 * screen. The four string fields are written and read in the same order. With only the protected
 * Parcel constructor, instances come from CREATOR or from reflection-based parsing.
 */
package org.linphone.beans.face;

import android.os.Parcel;
import android.os.Parcelable;

/** An enrolled face of "FaceList": its id, photo URL, the person's real name and phone. */
public class FaceInfoBean implements Parcelable {
    private String id;
    private String url;
    private String realname;
    private String phone;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getRealname() {
        return realname;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Must read the fields in writeToParcel's order: id, url, realname, phone. Otherwise the
     * values land in the wrong fields.
     */
    protected FaceInfoBean(Parcel in) {
        id = in.readString();
        url = in.readString();
        realname = in.readString();
        phone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(url);
        dest.writeString(realname);
        dest.writeString(phone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FaceInfoBean> CREATOR = new Creator<FaceInfoBean>() {
        @Override
        public FaceInfoBean createFromParcel(Parcel in) {
            return new FaceInfoBean(in);
        }

        @Override
        public FaceInfoBean[] newArray(int size) {
            return new FaceInfoBean[size];
        }
    };
}
