/*
 * Shows work orders by status in a tab row. Each tab selection replaces the container with a new
 * KdTaskFragment built from STATUS at that tab's position. initEvent shows the first status
 * itself, and a successful add result rebuilds the current tab.
 */
package org.linphone.activity.kd;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.ltlinphone.R;

import org.linphone.activity.kd.fragment.KdTaskFragment;
import org.linphone.base.BaseActivity;

/**
 * 工单管理: one tab per order status (the statuses KdTaskAdapter tells apart, "" = all), each showing
 * a KdTaskFragment. The toolbar's "添加" opens KdAddOrderActivity; a saved order reloads the tab.
 */
public class KdManageActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to tell the add-order result apart.
     */
    private static final int REQUEST_ADD = 1040;
    /**
     * TITLES and STATUS are parallel: the tab at index i shows TITLES[i] and filters by STATUS[i],
     * so both arrays must keep the same length and order.
     */
    private static final String[] TITLES = {"全部", "提交中", "受理中", "派单中", "已完成"};
    private static final String[] STATUS = {"", "提交中", "受理中", "派单中", "已完成"};

    private TabLayout mTabs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("工单管理");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_manage;
    }

    @Override
    public void initView() {
        TextView add = new TextView(this);
        add.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        add.setGravity(Gravity.CENTER);
        // Padding values are raw pixels, not dp.
        add.setPadding(16, 8, 16, 8);
        add.setText("添加");
        add.setTextColor(getResources().getColor(R.color.colorA));
        add.setBackgroundResource(R.drawable.btn_trans_selector);
        add.setOnClickListener(v -> startActivityForResult(new Intent(this, KdAddOrderActivity.class), REQUEST_ADD));
        getToolBar().setCustomView(add);

        mTabs = findViewById(R.id.activity_kd_manage_tabs);
        for (String title : TITLES) {
            mTabs.addTab(mTabs.newTab().setText(title));
        }
        // The listener is added after the tabs, so the automatic selection of the first added tab
        // does not reach it; initEvent covers that first tab instead.
        mTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showStatus(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void initEvent() {
        // Loads the "全部" tab (STATUS "" at index 0) on first display.
        showStatus(0);
    }

    /** Puts a fresh KdTaskFragment for the status at this tab position (it loads page 1). */
    private void showStatus(int position) {
        // commitAllowingStateLoss keeps a replace that happens after state is saved, such as one
        // from onActivityResult, from throwing.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.activity_kd_manage_container, KdTaskFragment.newInstance(STATUS[position], ""))
                .commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADD && resultCode == RESULT_OK) {
            // Rebuilding the fragment of the selected tab makes it fetch again, so the new order
            // appears.
            showStatus(mTabs.getSelectedTabPosition());
        }
    }
}
