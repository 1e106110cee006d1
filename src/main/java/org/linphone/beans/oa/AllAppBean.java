package org.linphone.beans.oa;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The app menu tree: menus hold items, items hold sub-functions. A sub-function's text names a
 * right within its screen (for example "添加通知" lets the user add notices); screens receive the
 * sub-function list as the "sub" extra.
 */
public class AllAppBean {

    public static class MenuBean {

        public static class ItemBean {

            public static class SubBean implements Parcelable {
                private String text;

                public SubBean() {
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }

                protected SubBean(Parcel in) {
                    text = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(text);
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                public static final Creator<SubBean> CREATOR = new Creator<SubBean>() {
                    @Override
                    public SubBean createFromParcel(Parcel in) {
                        return new SubBean(in);
                    }

                    @Override
                    public SubBean[] newArray(int size) {
                        return new SubBean[size];
                    }
                };
            }
        }
    }
}
