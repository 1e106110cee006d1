/*
 * Picture record that can move between screens as a Parcelable. writeToParcel writes the five
 * fields, the Parcel constructor reads them back, and CREATOR builds instances for the framework.
 */
package org.linphone.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** A server picture: id, full image URL (or a local path), thumbnails sl1/sl3 and its del mark. */
public class ImgsBean implements Parcelable {
    private int id;
    private String img;
    private String sl1;
    private String sl3;
    private String del;

    public ImgsBean() {
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    /**
     * img is the only field with a setter, so it can be swapped for a local path after the record
     * is built.
     */
    public void setImg(String img) {
        this.img = img;
    }

    public String getSl1() {
        return sl1;
    }

    public String getSl3() {
        return sl3;
    }

    public String getDel() {
        return del;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: id, img, sl1, sl3, del.
     * Adding or moving a field on one side only shifts every later value.
     */
    protected ImgsBean(Parcel in) {
        id = in.readInt();
        img = in.readString();
        sl1 = in.readString();
        sl3 = in.readString();
        del = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(img);
        dest.writeString(sl1);
        dest.writeString(sl3);
        dest.writeString(del);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the content flags are 0.
        return 0;
    }

    public static final Creator<ImgsBean> CREATOR = new Creator<ImgsBean>() {
        @Override
        public ImgsBean createFromParcel(Parcel in) {
            return new ImgsBean(in);
        }

        @Override
        public ImgsBean[] newArray(int size) {
            return new ImgsBean[size];
        }
    };
}
