package org.linphone.beans;

/** The "update" reply: isUpdate "0" none, "1" optional, "2" forced; androidApk is the APK's URL. */
public class UpdateBean {
    private String isUpdate;
    private String androidApk;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getAndroidApk() {
        return androidApk;
    }
}
