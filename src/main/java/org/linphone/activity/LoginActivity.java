/*
 * Shows a login screen with two tabs on a ViewPager, with PhoneLoginFragment at position 0 and
 * VipLoginFragment at position 1, labelling the tabs after TabLayout is linked to the pager. The
 * back button and the hardware back key both finish the activity. onPause reports to MobclickAgent
 * and hides the soft keyboard.
 */
package org.linphone.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.example.ltlinphone.R;
import com.umeng.analytics.MobclickAgent;

import org.linphone.base.BaseActivity;
import org.linphone.fragment.PhoneLoginFragment;
import org.linphone.fragment.VipLoginFragment;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private TabLayout tablayout;
    private ViewPager viewPager;
    private ImageView mBtnBack;
    private  PhoneLoginFragment phoneLoginFragment;
    private  VipLoginFragment vipLoginFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 关闭Activity自动采集
        MobclickAgent.openActivityDurationTrack(false);
        // 设置标题栏内容
        getToolBar().setTitle(R.string.denglu).hide();
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        mBtnBack = (ImageView) findViewById(R.id.activity_login_btn_back);
        mBtnBack.setOnClickListener(this);
        tablayout = (TabLayout) findViewById(R.id.activity_login_loginfangshi);
        viewPager = (ViewPager) findViewById(R.id.activity_login_viewpager);
        // Both fragments are created once here and returned by getItem; FragmentPagerAdapter only
        // calls getItem when the FragmentManager has no fragment for that position.
        vipLoginFragment = new VipLoginFragment();
        phoneLoginFragment = new PhoneLoginFragment();
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment;
                // Any position other than 0 returns the VIP fragment; getCount limits positions to
                // 0 and 1.
                if (position == 0) {
                    fragment = phoneLoginFragment;
                } else {
                    fragment = vipLoginFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return 2;
            }
        } );
        // setupWithViewPager rebuilds the tabs from the adapter, so the texts must be set after
        // it; getTabAt returns null for a missing index, hence the checks.
        tablayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tablayout.getTabAt(0);
        if (null != tab) {
            tab.setText(R.string.phone_login);
        }
        tab = tablayout.getTabAt(1);
        if (null != tab) {
            tab.setText(R.string.vip_login);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_login_btn_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Hides a keyboard left open by a login field; any view token in the window works, and the
        // tab layout's is used here.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(tablayout.getWindowToken(), 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here and only finishes, the same as mBtnBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
