/*
 * Checks AESUtils in both directions. Text with quotes and Chinese survives a round trip under
 * keys of different lengths, and decrypt gives null rather than throwing for a wrong key, plain
 * text, an empty string or null.
 */
package org.linphone.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AESUtilsTest {

    @Test
    public void roundTripWithKeysOfAnyLength() throws Exception {
        String text = "{\"pwd\":\"密码\",\"timespan\":\"2026121714101234\"}";
        for (String key : new String[]{"11111111111111111111111111111111", "a1b2c3d4", "REPLACE_WITH_ROOT_KEY"}) {
            String cipher = AESUtils.encrypt(text, key);
            // The cipher text must hold no quote or line break, so it can sit inside a JSON string
            // as is.
            assertFalse(cipher.contains("\"") || cipher.contains("\n"));
            assertEquals(text, AESUtils.decrypt(cipher, key));
        }
    }

    @Test
    public void wrongKeyGarbageAndEmptyGiveNull() throws Exception {
        String cipher = AESUtils.encrypt("{\"retun_code\":500}", "device-a");
        assertNull(AESUtils.decrypt(cipher, "device-b"));
        assertNull(AESUtils.decrypt("{\"retun_code\":500}", "device-a"));
        assertNull(AESUtils.decrypt("", "device-a"));
        assertNull(AESUtils.decrypt(null, "device-a"));
    }
}
