package org.linphone.base;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hosts Fresco under Robolectric (registered in robolectric.properties): the host gives the app
 * no native library folder, so SoLoader, which Fresco.initialize starts, runs in its test mode.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {

    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
