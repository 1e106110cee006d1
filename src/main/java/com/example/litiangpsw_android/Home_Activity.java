/*
 * Hosts two fragments in one container and switches between them with show and hide rather than
 * replace, so each keeps its state. The message fragment is created only the first time its tab is
 * pressed. Both tab labels are recoloured on every switch to mark the active one.
 */
package com.example.litiangpsw_android;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.example.litiangpsw_android.base.BaseActivity;
import com.example.litiangpsw_android.ui.HomeFragment_Home;
import com.example.litiangpsw_android.ui.HomeFragment_Msg;
import com.example.litianlibray.LiTianUtil;
import com.example.ltlinphone.R;

/**
 * The GPS part's home after login: the home page and the message list, one shown at a time
 * (HomeFragment_Msg reloads when it is shown again).
 */
public class Home_Activity extends BaseActivity implements HomeFragment_Home.OnFragmentInteractionListener,
        HomeFragment_Msg.OnFragmentInteractionListener {

    private Fragment homeFragment;
    private Fragment msgFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gps_home);
        // Only a fresh start adds the home fragment. After recreation the fragment manager has
        // restored the fragments, so they are found again by the tags used when adding them;
        // adding again would stack duplicates. msgFragment stays null if that tab was never
        // opened.
        if (savedInstanceState == null) {
            homeFragment = new HomeFragment_Home();
            getSupportFragmentManager().beginTransaction().add(R.id.activity_gps_home_content, homeFragment, "home").commit();
        } else {
            homeFragment = getSupportFragmentManager().findFragmentByTag("home");
            msgFragment = getSupportFragmentManager().findFragmentByTag("msg");
        }
        findViewById(R.id.activity_gps_home_tab_home).setOnClickListener(v -> showTab(true));
        findViewById(R.id.activity_gps_home_tab_msg).setOnClickListener(v -> showTab(false));
    }

    private void showTab(boolean home) {
        // On the first visit to the message tab, it is added and home is hidden in one
        // transaction. Pressing home before the message fragment exists changes no fragment,
        // because home is the only one shown.
        if (!home && msgFragment == null) {
            msgFragment = new HomeFragment_Msg();
            getSupportFragmentManager().beginTransaction().add(R.id.activity_gps_home_content, msgFragment, "msg").hide(homeFragment).commit();
        } else if (msgFragment != null) {
            getSupportFragmentManager().beginTransaction().show(home ? homeFragment : msgFragment)
                    .hide(home ? msgFragment : homeFragment).commit();
        }
        ((TextView) findViewById(R.id.activity_gps_home_tab_home)).setTextColor(LiTianUtil.getContentColor(this, home ? R.color.zhu : R.color.font_2));
        ((TextView) findViewById(R.id.activity_gps_home_tab_msg)).setTextColor(LiTianUtil.getContentColor(this, home ? R.color.font_2 : R.color.zhu));
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    /** Leaves the GPS part (the home page's back button). */
    public void exitApp() {
        finish();
    }
}
