package org.linphone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * Phone helpers. The device id (the AES key of the server calls) is the Android ID; where a device
 * has none, an id made once and kept in the app's preferences.
 */
public class PhoneUtils {
    /** Cached device id; cleared on logout (Globle_Mode.clearLogin). */
    public static String deviceId;

    public static String getDeviceId(Context context) {
        if (TextUtils.isEmpty(deviceId)) {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(id)) {
                SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
                id = sp.getString("id", null);
                if (id == null) {
                    id = UUID.randomUUID().toString().replace("-", "");
                    sp.edit().putString("id", id).apply();
                }
            }
            deviceId = id;
        }
        return deviceId;
    }

    /** Opens the dialer with the number filled in. */
    public static void call(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }
}
