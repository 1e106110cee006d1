package org.linphone.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/** Decodes images that the server sends as Base64 text. */
public class HttpUtils {

    /** The decoded image, or null if the text is empty or not a Base64 image. */
    public static Bitmap base64ToBitmap(String base64Data) {
        if (base64Data == null || base64Data.isEmpty()) {
            return null;
        }
        // A data URI prefix ("data:image/png;base64,") may precede the Base64 text.
        int comma = base64Data.indexOf(',');
        if (base64Data.startsWith("data:") && comma > 0) {
            base64Data = base64Data.substring(comma + 1);
        }
        try {
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
