package org.linphone.utils;

/**
 * Settings of the Baidu navigation SDK's voice guidance (BNTTsInitConfig). The app id, key and
 * secret are credentials issued to the app's owner by Baidu's console; none is held in this source,
 * so they are empty until set here. The folder under the storage root keeps the voice data.
 */
public class TTSUtils {
    private static final String APP_ID = "";
    private static final String APP_KEY = "";
    private static final String SECRET_KEY = "";
    private static final String FOLDER_NAME = "ltlinphone_tts";

    public static String getTTSAppID() {
        return APP_ID;
    }

    public static String getTTSAppKey() {
        return APP_KEY;
    }

    public static String getTTSsecretKey() {
        return SECRET_KEY;
    }

    public static String getTTSFolderName() {
        return FOLDER_NAME;
    }
}
