/*
 * Turns the received category list into names for a plain ListView. Since names is built in the
 * same order, a list position indexes mLbList directly. A tap forwards every received extra plus
 * the chosen category's lbmc, lb and dx to the list screen.
 */
package org.linphone.activity.kd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.base.BaseActivity;
import org.linphone.beans.kd.KdProjectLbBean;

/**
 * 工程管理 (from KdPointMapActivity): lists the project categories ("lblist"); a tap opens that
 * category's KdProjectListActivity with the permission "action" and the lx/zt/dq lists.
 */
public class KdProjectSelectActivity extends BaseActivity {

    private ArrayList<KdProjectLbBean> mLbList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("工程管理");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_project_select;
    }

    @Override
    public void initView() {
        // "lblist" must be present; the loop below iterates it without a null check.
        mLbList = getIntent().getParcelableArrayListExtra("lblist");
        List<String> names = new ArrayList<>();
        for (KdProjectLbBean bean : mLbList) {
            names.add(bean.getLbmc());
        }
        ListView list = findViewById(R.id.activity_kd_project_select_list);
        list.setAdapter(new ArrayAdapter<>(this, R.layout.myspinner_dropdown, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            KdProjectLbBean bean = mLbList.get(position);
            // Passes on "action" and the lx/zt/dq lists as received.
            Intent intent = new Intent(this, KdProjectListActivity.class).putExtras(getIntent());
            // Put after putExtras, so these keys override any same-named keys from the incoming
            // intent.
            intent.putExtra("lbmc", bean.getLbmc());
            intent.putExtra("lb", bean.getLb());
            intent.putExtra("dx", bean.getDx());
            startActivity(intent);
        });
    }

    @Override
    public void initEvent() {
    }
}
