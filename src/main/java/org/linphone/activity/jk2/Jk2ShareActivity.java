/*
 * Shows the shares recorded for one item, which is identified by the "jkid" intent extra, and lets
 * the user open an add screen or delete entries. The id is read once in onCreate and kept in
 * mJkid, and every list request reuses it. jk_fx_list fetches the entries through Globle_Jk and
 * refills mList, the list the adapter was built on, on the UI thread. A successful delete from a
 * row's popup menu and any UpdateJkAddShareEvent both lead back to jk_fx_list. EventBus
 * registration in onCreate is paired with unregistration in onDestroy.
 */
package org.linphone.activity.jk2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import com.example.ltlinphone.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.adapter.jk2.Jk2ShareAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.jk2.JkFxBean;
import org.linphone.event.UpdateJkAddShareEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Jk;
import org.linphone.ui.pop.StatusPopupWindow;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class Jk2ShareActivity extends BaseActivity implements View.OnClickListener {

    private AVLoadingIndicatorView mProbar;
    private RecyclerView mRecyclerView;
    private Jk2ShareAdapter mAdapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same instance.
     */
    private List<JkFxBean> mList = new ArrayList<>();

    /**
     * Holds -1 when the extra is missing; onCreate finishes the activity in that case.
     */
    private int mJkid;
    private TextView mBtnAdd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jk2_share;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("分享列表");

        // Registration comes before the id check, so the early finish() path still reaches
        // onDestroy's unregister with a matching registration.
        EventBus.getDefault().register(this);

        mJkid = getIntent().getIntExtra("jkid", -1);
        if(mJkid == -1){
            ToastUtils.showToast(getApplicationContext(), "数据异常");
            finish();
            // The return skips initView and initEvent, so no views are bound and no request is
            // sent.
            return;
        }


        initView();
        initEvent();

    }

    @Override
    public void initView() {

        mProbar = (AVLoadingIndicatorView) findViewById(R.id.activity_jk2_share_probar);
        mBtnAdd = (TextView) findViewById(R.id.activity_jk2_share_btn_add);
        mBtnAdd.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.activity_jk2_share_rv);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
        );
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.line_decoration_thin));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        mAdapter = new Jk2ShareAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);

        // Only the more button inside a row reacts; it opens a popup menu whose delete entry
        // passes the id of the entry at the clicked position to jk_fx_del.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if(view.getId() == R.id.jk2_share_item_btn_more){
                PopupMenu popupMenu = new PopupMenu(this, view);

                MenuInflater menuInflater = popupMenu.getMenuInflater();
                menuInflater.inflate(R.menu.jk2_share_menu, popupMenu.getMenu());

                popupMenu.setOnMenuItemClickListener((item) -> {
                    if(item.getItemId() == R.id.jk2_share_menu_del){
                        jk_fx_del(mList.get(position).getId());
                    }
                    // Returning false reports the item as not consumed; the delete request has
                    // already been started by then.
                    return false;
                });

                popupMenu.show();
            }
        });

    }

    @Override
    public void initEvent() {
        // Initial load; later reloads come from a completed delete or from an
        // UpdateJkAddShareEvent.
        jk_fx_list(mJkid);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_jk2_share_btn_add:
                Intent intent = new Intent(this, Jk2AddShareActivity.class);
                // The add screen receives the same id; this list is refreshed when an
                // UpdateJkAddShareEvent arrives, not when this screen resumes.
                intent.putExtra("jkid", mJkid);
                startActivity(intent);
                break;
        }

    }

    private void jk_fx_list(int id){
        // Without a connection only a toast is shown and the progress bar is never shown.
        if(NetUtils.isConnected(getApplicationContext())){
            mProbar.show();
            Globle_Jk.jk_fx_list(getApplicationContext(), String.valueOf(id), new NormalDataCallbackListener<List<JkFxBean>>() {

                @Override
                public void onSuccess(String msg, List<JkFxBean> data) {
                    // The list and views are only touched inside runOnUiThread, because the
                    // callback's thread is not assumed to be the main one.
                    runOnUiThread(()->{
                        mList.clear();
                        mList.addAll(data);
                        mProbar.hide();
                        mAdapter.notifyDataSetChanged();
                        // An empty result installs the empty layout; a non-empty result leaves the
                        // adapter to show rows.
                        if(mList.size() == 0){
                            mAdapter.setEmptyView(R.layout.empty_view_3, mRecyclerView);
                        }
                    });
                }

                @Override
                public void onError(String msg) {
                    runOnUiThread(()->{
                        mProbar.hide();
                        ToastUtils.showToast(getApplicationContext(), msg);
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    private void jk_fx_del(int id){
        if(NetUtils.isConnected(getApplicationContext())){
            // The id sent is the share entry's own id, not mJkid.
            Globle_Jk.jk_fx_del(getApplicationContext(), String.valueOf(id), new NormalDataCallbackListener<Object>() {

                @Override
                public void onSuccess(String msg, Object data) {
                    runOnUiThread(()->{
                        new StatusPopupWindow(Jk2ShareActivity.this)
                                .setType(StatusPopupWindow.Type.POP_TYPE_SUCCESS)
                                .setContentText(msg)
                                .setCallback(()->{
                                    // The list is reloaded only when the success popup's callback
                                    // runs, so the deleted row stays visible until then.
                                    Jk2ShareActivity.this.jk_fx_list(mJkid);
                                })
                                .showPopupWindow();
                    });
                }

                @Override
                public void onError(String msg) {
                    runOnUiThread(()->{
                        ToastUtils.showToast(getApplicationContext(), msg);
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateJkAddShareEvent event){
        jk_fx_list(mJkid);
    }

}
