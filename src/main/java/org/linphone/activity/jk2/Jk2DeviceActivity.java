/*
 * Loads the current user's cameras once in initEvent and shows them in a RecyclerView backed by
 * mList. A row tap passes the camera's id, its sxtbh and an ownership flag to the history screen.
 * A tap on a row child opens a one-item popup menu leading to the test screen. Without network
 * only a toast is shown and the list stays empty.
 */
package org.linphone.activity.jk2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.adapter.jk.JkListAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.jk.JkMainBean;
import org.linphone.beans.jk.JkVideoBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Jk;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * The user's cameras (home menu "视频监控", gbjk_lst). A row opens its live view and recordings
 * (Jk2HistoryActivity; isMind when the user owns it, which allows sharing); "more" offers the
 * live test player (JkTestActivity).
 */
public class Jk2DeviceActivity extends BaseActivity {

    private ProgressBar mProbar;
    private JkListAdapter mAdapter;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, then notified;
     * assigning a new list to the field would leave the adapter showing the old one.
     */
    private List<JkVideoBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("视频监控");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jk2_device;
    }

    @Override
    public void initView() {
        mProbar = findViewById(R.id.activity_jk2_device_probar);
        RecyclerView recyclerView = findViewById(R.id.activity_jk2_device_rv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new JkListAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            JkVideoBean bean = mList.get(position);
            Intent intent = new Intent(this, Jk2HistoryActivity.class);
            intent.putExtra("id", bean.getId());
            intent.putExtra("sxtbh", bean.getSxtbh());
            // Ownership is an exact, case-sensitive match between the logged-in username and the
            // camera's username.
            intent.putExtra("isMind", getUsername().equals(bean.getUsername()));
            startActivity(intent);
        });
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            PopupMenu menu = new PopupMenu(this, view);
            menu.getMenu().add("监控测试");
            menu.setOnMenuItemClickListener(item -> {
                // The list entry is read when the menu item is chosen, using the row position
                // captured when the popup was built.
                startActivity(new Intent(this, JkTestActivity.class).putExtra("id", mList.get(position).getId()));
                return true;
            });
            menu.show();
        });
    }

    @Override
    public void initEvent() {
        // No request is made offline, and the progress bar is never shown.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        mProbar.setVisibility(View.VISIBLE);
        Globle_Jk.gbjk_lst(getApplicationContext(), getUsername(), new NormalDataCallbackListener<JkMainBean>() {
            @Override
            public void onSuccess(String msg, JkMainBean data) {
                runOnUiThread(() -> {
                    mProbar.setVisibility(View.GONE);
                    mList.clear();
                    // A null response or a null lst yields an empty list and the "暂无监控" toast
                    // instead of a crash.
                    if (data != null && data.getLst() != null) {
                        mList.addAll(data.getLst());
                    }
                    mAdapter.notifyDataSetChanged();
                    if (mList.isEmpty()) {
                        ToastUtils.showToast(getApplicationContext(), "暂无监控");
                    }
                });
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(() -> {
                    mProbar.setVisibility(View.GONE);
                    ToastUtils.showToast(getApplicationContext(), msg);
                });
            }
        });
    }
}
