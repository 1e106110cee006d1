/*
 * Exercises three utilities under Robolectric, using the application context for files and
 * preferences. DateUtils must turn a timestamp string into an hour of its day, and Luban must
 * compress a batch of images into a target folder. SPUtils must store the home menu bean and then
 * clear it.
 */
package org.linphone.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.beans.HomeMenuBean2;
import org.linphone.ui.lt.timeview.utils.DateUtils;
import org.linphone.utils.luban.Luban;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.text.ParseException;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class ModelUtilsTest {

    /** Jk2HistoryActivity files a recording under the hour since its day's midnight. */
    @Test
    public void recordingTimeGivesItsHourAndBadTimeThrows() throws Exception {
        long t = DateUtils.getTimestamp("2026-12-17 13:45:10");
        // Subtracting that day's midnight leaves 13h45m10s, and integer division by ONE_HOUR drops
        // the rest to give 13.
        assertEquals(13, (t - DateUtils.getTodayZero(t)) / DateUtils.ONE_HOUR);
        try {
            // A time without a date must raise ParseException; reaching fail means it parsed.
            DateUtils.getTimestamp("13:45");
            fail();
        } catch (ParseException expected) {
        }
    }

    /** Uploads (Globle_Mode.getImgString) send large photos compressed and small ones unchanged. */
    @Test
    public void lubanCompressesLargePhotosOnly() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Bitmap big = Bitmap.createBitmap(2600, 1000, Bitmap.Config.ARGB_8888);
        Random r = new Random(1);
        // Random colours on every other pixel keep PNG from shrinking the image, so the source
        // file stays large.
        for (int y = 0; y < 1000; y += 2) {
            for (int x = 0; x < 2600; x += 2) {
                big.setPixel(x, y, r.nextInt());
            }
        }
        File large = new File(ctx.getCacheDir(), "large.png");
        File small = new File(ctx.getCacheDir(), "small.png");
        try (FileOutputStream out = new FileOutputStream(large)) {
            big.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        try (FileOutputStream out = new FileOutputStream(small)) {
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File dir = new File(ctx.getCacheDir(), "luban");
        List<File> files = Luban.with(ctx).load(Arrays.asList(large.getPath(), small.getPath()))
                .ignoreBy(100).setTargetDir(dir.getPath()).get();
        assertEquals(dir, files.get(0).getParentFile());
        assertTrue(files.get(0).length() < large.length());
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files.get(0).getPath(), o);
        // The compressed copy is expected at half the source width, 1300 of 2600 pixels.
        assertEquals(1300, o.outWidth);
        // An untouched file comes back as its own path, not as a copy in the target folder.
        assertEquals(small, files.get(1));
    }

    /** HomeFragment's offline menu survives a restart; logout (Globle_Mode.clearLogin) forgets it. */
    @Test
    public void homeMenuCacheRoundTripsAndLogoutClearsIt() {
        Context ctx = RuntimeEnvironment.getApplication();
        String json = "{\"retun_code\":500,\"menu\":[{\"text\":\"办公\",\"data\":[{\"text\":\"考勤\",\"sub\":[{\"text\":\"添加\"}]}]}],\"adv\":[]}";
        // Gson parses the JSON into the bean, which putMenuList stores under the home_menu key.
        SPUtils.putMenuList(ctx, "home_menu", new com.google.gson.Gson().fromJson(json, HomeMenuBean2.class));
        HomeMenuBean2 cached = SPUtils.getMenusList(ctx, "home_menu");
        assertNotNull(cached);
        assertEquals("考勤", cached.getMenu().get(0).getData().get(0).getText());
        assertEquals("添加", cached.getMenu().get(0).getData().get(0).getSub().get(0).getText());
        SPUtils.clearHomeMenu(ctx);
        // After clearHomeMenu, the same key reads back as null rather than as an empty bean.
        assertNull(SPUtils.getMenusList(ctx, "home_menu"));
    }
}
