/*
 * Reads the installed app's version code, version name and target SDK. info() looks up this app's
 * own package, and the two version getters fall back to 0 and "" when that lookup throws
 * NameNotFoundException.
 */
package org.linphone.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The installed app's version and target SDK, as the package manager reports them. */
public class AppUtils {

    /**
     * Returns null instead of throwing when the package is not found; flag 0 asks for no extra
     * package data.
     */
    private static PackageInfo info(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo pi = info(context);
        return pi == null ? 0 : pi.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo pi = info(context);
        return pi == null ? "" : pi.versionName;
    }

    /**
     * Read from ApplicationInfo, so it does not go through info() and its null case.
     */
    public static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }
}
