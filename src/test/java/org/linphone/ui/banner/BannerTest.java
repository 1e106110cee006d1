/*
 * Drives a Banner inside a Robolectric activity with an ImageLoader that records the path bound to
 * each ImageView and a listener that records each clicked position. It then jumps the pager to
 * every page, finds the page on screen and checks both its image and its click index.
 */
package org.linphone.ui.banner;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.linphone.ui.banner.loader.ImageLoader;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The home and key tabs open the ad at the clicked index: every page, the wrap pages too, must show and report the same list index. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    @Test
    public void eachPageShowsAndReportsItsListIndex() {
        // The pager makes its pages only once attached to a window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Banner banner = new Banner(activity);
        activity.setContentView(banner);
        final Map<View, Object> shown = new HashMap<>();
        // Keyed by view, so the page found on screen later can be mapped back to the path it
        // shows.
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(android.content.Context context, Object path, ImageView imageView) {
                shown.put(imageView, path);
            }
        });
        final List<Integer> clicks = new ArrayList<>();
        banner.setOnBannerListener(clicks::add);
        List<String> ads = Arrays.asList("a", "b", "c");
        banner.setImages(ads);
        banner.start();
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        layout(banner);
        // With three ads the pager holds five pages, and start rests on page 1, the first real ad.
        assertEquals(1, pager.getCurrentItem());

        // Pages 0..4 show c, a, b, c, a.
        String[] expected = {"c", "a", "b", "c", "a"};
        for (int page = 0; page < 5; page++) {
            pager.setCurrentItem(page, false);
            layout(banner);
            View current = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The visible page is found by position, not by child order: its left edge equals
                // the scroll offset, e.g. page 2 at x 600 with a width of 300.
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    current = pager.getChildAt(i);
                }
            }
            assertEquals(expected[page], shown.get(current));
            clicks.clear();
            current.performClick();
            // indexOf maps the shown path back to the list, so the wrap page 0, which shows c,
            // must report 2.
            assertEquals(ads.indexOf(expected[page]), (int) clicks.get(0));
        }
    }

    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 100);
    }
}
