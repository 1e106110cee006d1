/*
 * Editable picture record for forms that mix server pictures and local ones. Setters let the form
 * fill it in, and Parcelable lets it move between screens. thumb and del have setters but no
 * getters, so they can be read back only through the parcel.
 */
package org.linphone.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** A picture in an edit form: id, image URL or local path, thumbnail, flag (1 server, 0 local), del mark. */
public class PicsBean implements Parcelable {
    private int id;
    private String pic;
    private String thumb;
    private int flag;
    private String del;

    /**
     * The empty constructor leaves id and flag at 0, so a new record counts as local until
     * setFlag(1) is called.
     */
    public PicsBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setDel(String del) {
        this.del = del;
    }

    /**
     * Reads the fields in writeToParcel's order: int id, pic, thumb, int flag, del. A readInt
     * placed where a string was written corrupts every field after it.
     */
    protected PicsBean(Parcel in) {
        id = in.readInt();
        pic = in.readString();
        thumb = in.readString();
        flag = in.readInt();
        del = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(pic);
        dest.writeString(thumb);
        dest.writeInt(flag);
        dest.writeString(del);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PicsBean> CREATOR = new Creator<PicsBean>() {
        @Override
        public PicsBean createFromParcel(Parcel in) {
            return new PicsBean(in);
        }

        @Override
        public PicsBean[] newArray(int size) {
            return new PicsBean[size];
        }
    };
}
