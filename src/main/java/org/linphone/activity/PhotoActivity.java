/*
 * Shows the pictures from the intent in a ViewPager, one Glide-loaded ImageView per page, with the
 * toolbar title reading "current/total". The screen closes at once if the list is missing or
 * empty, and closes again when deletions empty it. In delete mode the current entry is removed
 * from mImgs, and an UpdateGoodsPicsEvent carrying the "type" extra and the removed position is
 * posted on the EventBus before the pager refreshes.
 */
package org.linphone.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ltlinphone.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.linphone.base.BaseActivity;
import org.linphone.beans.ImgsBean;
import org.linphone.event.UpdateGoodsPicsEvent;

/**
 * Full-screen pictures "imgs" (each ImgsBean's img), starting at "page". With "flag" 1 the toolbar
 * offers 删除: the shown picture leaves the pager and UpdateGoodsPicsEvent("type", its position)
 * tells the opener to drop it from its own list.
 */
public class PhotoActivity extends BaseActivity {

    /**
     * The adapter reads this list directly; a removal changes getCount() and appears after
     * notifyDataSetChanged().
     */
    private ArrayList<ImgsBean> mImgs;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImgs = getIntent().getParcelableArrayListExtra("imgs");
        // Returning early skips initView and initEvent, so no pager or delete button is built for
        // an absent or empty list.
        if (mImgs == null || mImgs.isEmpty()) {
            finish();
            return;
        }
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    public void initView() {
        mViewPager = findViewById(R.id.activity_photo_vp);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mImgs.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(PhotoActivity.this);
                Glide.with(PhotoActivity.this).load(mImgs.get(position).getImg()).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            // POSITION_NONE makes notifyDataSetChanged() rebuild every page, so after a removal
            // the pages show the shifted list rather than stale images.
            @Override
            public int getItemPosition(@NonNull Object object) {
                return POSITION_NONE;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        // Without a "page" extra, the pager starts at the first picture.
        mViewPager.setCurrentItem(getIntent().getIntExtra("page", 0));
        // Also set directly, so the title appears even if no page-selected callback fires for the
        // starting item.
        showTitle();
    }

    @Override
    public void initEvent() {
        // Any flag other than 1, including none, leaves the toolbar without a delete button.
        if (getIntent().getIntExtra("flag", 0) != 1) {
            return;
        }
        TextView delete = new TextView(this);
        delete.setText("删除");
        delete.setPadding(24, 12, 24, 12);
        delete.setBackgroundResource(R.drawable.btn_trans_selector);
        delete.setOnClickListener(v -> {
            // Example: with 3 pictures on the second page (index 1), index 1 is removed and the
            // event carries 1. The pager then shows the former third picture, titled 2/2.
            int position = mViewPager.getCurrentItem();
            mImgs.remove(position);
            EventBus.getDefault().post(new UpdateGoodsPicsEvent(getIntent().getIntExtra("type", 0), position));
            if (mImgs.isEmpty()) {
                finish();
            } else {
                mViewPager.getAdapter().notifyDataSetChanged();
                showTitle();
            }
        });
        getToolBar().setCustomView(delete);
    }

    private void showTitle() {
        // Counted from 1 for the reader; for example, index 0 of 4 shows 1/4.
        getToolBar().setTitle((mViewPager.getCurrentItem() + 1) + "/" + mImgs.size());
    }
}
