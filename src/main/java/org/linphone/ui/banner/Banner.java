/*
 * setImages stages a list, and start() copies it into the list the pager actually shows. start()
 * then rebuilds the dot or number indicator, installs a fresh adapter and starts the timer. The
 * timer is a Runnable posted on this view's message queue; it advances the pager one page per
 * delay while mAutoPlay is set. A page-change listener keeps the indicator on the real list index
 * and wraps the edge pages back into range when scrolling stops. It also cancels the timer during
 * a user drag and restarts it after each settle.
 */
package org.linphone.ui.banner;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.ui.banner.listener.OnBannerListener;
import org.linphone.ui.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An endless, auto-playing image banner on a ViewPager. With n > 1 images the pager holds n + 2
 * pages: page 0 repeats the last image and page n + 1 the first, and the pager jumps back into
 * 1..n when it settles on either end, so paging never stops. Clicks and the indicator use the
 * index into the list given to setImages.
 */
public class Banner extends FrameLayout {

    /** setBannerStyle: no indicator, dots, or an "index/count" label. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    public static final int NUM_INDICATOR = 2;
    /** setIndicatorGravity: where the indicator sits along the bottom edge. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    private final ViewPager mPager;
    private final LinearLayout mDots;
    private final TextView mNum;
    /**
     * A staging copy: changes to it do not reach the pager until start().
     */
    private final List<Object> mImages = new ArrayList<>();
    /** What the pager shows: the images as they were at the last start(). */
    private final List<Object> mShown = new ArrayList<>();
    private int mStyle = CIRCLE_INDICATOR;
    private int mGravity = CENTER;
    /**
     * Delay between automatic page turns, in milliseconds.
     */
    private int mDelayTime = 2000;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    /**
     * Checked inside the task, so clearing it also stops a run that was already posted.
     */
    private boolean mAutoPlay;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two images the task returns without re-posting, so the loop ends.
            if (mAutoPlay && getCount() > 1) {
                // Moving onto page n + 1 is followed by the idle handler's jump back to page 1.
                mPager.setCurrentItem(mPager.getCurrentItem() + 1, true);
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mDots = new LinearLayout(context);
        mDots.setPadding(pad, pad, pad, pad);
        addView(mDots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mNum = new TextView(context);
        mNum.setTextColor(getResources().getColor(R.color.widget_text_light));
        mNum.setBackgroundResource(R.drawable.widget_probar_bg);
        mNum.setPadding(pad, pad / 4, pad, pad / 4);
        LayoutParams numParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        numParams.setMargins(pad, pad, pad, pad);
        addView(mNum, numParams);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                // The edge pages already map to their real images, so the indicator is right
                // before the jump back. With 3 images, page 4 gives index 0.
                showIndicator(toRealPosition(page, getCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                int count = getCount();
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Stops automatic turning while the user drags, so a swipe is not overridden
                    // mid-gesture.
                    removeCallbacks(mTask);
                } else if (state == ViewPager.SCROLL_STATE_IDLE && count > 1) {
                    int page = mPager.getCurrentItem();
                    // Example with 3 images: settling on page 0 (the last image) jumps to page 3,
                    // and page 4 (the first image) jumps to page 1. The jump has no animation, so
                    // the same picture stays on screen.
                    if (page == 0) {
                        mPager.setCurrentItem(count, false);
                    } else if (page == count + 1) {
                        mPager.setCurrentItem(1, false);
                    }
                    // Restarts the full delay after every settle, whether the scroll came from a
                    // swipe or from the timer.
                    if (mAutoPlay) {
                        removeCallbacks(mTask);
                        postDelayed(mTask, mDelayTime);
                    }
                }
            }
        });
    }

    /** The list index that pager page shows, for count images (see the class comment). */
    static int toRealPosition(int page, int count) {
        // With zero or one image there are no extra edge pages, so page and index are both 0.
        if (count <= 1) {
            return 0;
        }
        // For count 3: page 0 gives (−1 + 3) % 3 = 2, page 1 gives 0, and page 4 gives 6 % 3 = 0.
        // Adding count keeps the operand non-negative, because Java's % of a negative number is
        // negative.
        return (page - 1 + count) % count;
    }

    /**
     * The count comes from the shown list, not the staged one, so pages and indicator agree until
     * the next start().
     */
    private int getCount() {
        return mShown.size();
    }

    public void setBannerStyle(int style) {
        mStyle = style;
    }

    public void setIndicatorGravity(int gravity) {
        mGravity = gravity;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
    }

    /**
     * A null list leaves the banner empty. The elements are copied into this list, so later
     * changes to the caller's list are not seen.
     */
    public void setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
    }

    /** Shows the images last given to setImages from the first one and starts playing. */
    public void start() {
        mShown.clear();
        mShown.addAll(mImages);
        int count = getCount();
        // Any gravity other than LEFT or RIGHT places the indicator centred.
        int side = mGravity == LEFT ? Gravity.START : mGravity == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) mDots.getLayoutParams()).gravity = Gravity.BOTTOM | side;
        ((LayoutParams) mNum.getLayoutParams()).gravity = Gravity.BOTTOM | side;
        // One dot per image; the dots are rebuilt on each start(), so a new image count gets the
        // right number of dots.
        mDots.removeAllViews();
        for (int i = 0; i < count; i++) {
            ImageView dot = new ImageView(getContext());
            int pad = (int) (3 * getResources().getDisplayMetrics().density);
            dot.setPadding(pad, 0, pad, 0);
            mDots.addView(dot);
        }
        // A single image gets no dots, but the number label still shows "1/1".
        mDots.setVisibility(mStyle == CIRCLE_INDICATOR && count > 1 ? VISIBLE : GONE);
        mNum.setVisibility(mStyle == NUM_INDICATOR && count > 0 ? VISIBLE : GONE);
        // A new adapter discards any pages built for the previous list.
        mPager.setAdapter(new BannerAdapter());
        // Page 1 is the first real image when the edge pages exist.
        mPager.setCurrentItem(count > 1 ? 1 : 0, false);
        showIndicator(0);
        // The timer is started even for a single image, but the task then does nothing and is not
        // re-posted.
        startAutoPlay();
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        // Removing first keeps repeated calls from stacking several timers.
        removeCallbacks(mTask);
        postDelayed(mTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        removeCallbacks(mTask);
    }

    /**
     * Highlights dot index and writes index + 1 over the count, so index 0 of 5 shows "1/5".
     */
    private void showIndicator(int index) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((ImageView) mDots.getChildAt(i)).setImageResource(i == index ? R.drawable.widget_dot_on : R.drawable.widget_dot_off);
        }
        mNum.setText((index + 1) + "/" + getCount());
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count = mShown.size();
            // For n > 1, two edge pages are added around the n real ones, so 3 images give 5
            // pages.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int page) {
            // Duplicate edge pages map to the same list index as the image they repeat.
            final int position = toRealPosition(page, mShown.size());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (mImageLoader != null) {
                // Without an ImageLoader the page stays an empty view.
                mImageLoader.displayImage(getContext(), mShown.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (mListener != null) {
                    // Reports the list index, so a tap on an edge copy reports the same index as
                    // its original.
                    mListener.OnBannerClick(position);
                }
            });
            // The page has to be added to the container here; the pager does not add the returned
            // view itself.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int page, @NonNull Object object) {
            // The key is the view itself, so removing it frees the page.
            container.removeView((View) object);
        }
    }
}
