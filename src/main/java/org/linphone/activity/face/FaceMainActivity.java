/*
 * Shows the face records for the "facesb" value passed in the Intent in a RecyclerView, and lets
 * the user add, edit or delete them. FaceList fetches the records through Globle_Face and refills
 * mList, the same list the adapter displays, on the UI thread. A long press opens an edit/delete
 * menu. Edit opens FaceEditActivity with the record, and delete calls FaceDel, which reloads the
 * list when it succeeds. The list loads once in initEvent and again in onRestart, and each request
 * first checks the network and only shows a toast when offline.
 */
package org.linphone.activity.face;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.adapter.face.FaceInfoAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.face.FaceInfoBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Face;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.pop.StatusPopupWindow;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class FaceMainActivity extends BaseActivity implements View.OnClickListener{
    private TextView mBtnAdd;
    private ProbarDialog mProbarDialog;
    private RecyclerView mRecyclerView;
    private ProgressBar mProbar;
    /**
     * The adapter holds this same instance, so it is cleared and refilled in place and never
     * reassigned; a new list object would not reach the adapter.
     */
    private List<FaceInfoBean> mList = new ArrayList<>();
    private FaceInfoAdapter mAdapter;
    /**
     * Null when the Intent has no "facesb" extra; it is sent with every list request and forwarded
     * to FaceAddActivity.
     */
    private String mFacesb;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("人脸管理");
        // Must be read before initEvent, which passes it to the first FaceList call.
        mFacesb = getIntent().getStringExtra("facesb");
        // initView must run first because FaceList uses mProbar and mAdapter, which are created
        // there.
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);
        mProbar = (ProgressBar) findViewById(R.id.activity_face_main_probar);
        mBtnAdd = (TextView) findViewById(R.id.activity_face_main_btn_add);
        mBtnAdd.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_face_main_recycler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new FaceInfoAdapter(mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                showMenuDialog(position);
                return false;
            }
        });

    }

    @Override
    public void initEvent() {
        FaceList(mFacesb);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_main;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from adding or editing a face: show the list as it is now.
        FaceList(mFacesb);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_face_main_btn_add:
                next();
                break;
        }
    }

    /**
     * The inline progress bar shows while loading. On success mList is replaced and the adapter
     * refreshed; on error the bar hides and the server's text is toasted, leaving the previous
     * rows on screen.
     */
    private void FaceList(String facesb) {
        if(NetUtils.isConnected(getApplicationContext())) {
            mProbar.setVisibility(View.VISIBLE);
            Globle_Face.FaceList(getApplicationContext(), facesb, new NormalDataCallbackListener<List<FaceInfoBean>>() {
                @Override
                public void onSuccess(String tag, final List<FaceInfoBean> data) {
                    // Views and the adapter's list are touched only inside runOnUiThread, since
                    // the callback thread is not guaranteed.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mList.clear();
                            mList.addAll(data);
                            mProbar.setVisibility(View.GONE);
                            mAdapter.notifyDataSetChanged();
                            // The placeholder is set only when the result is empty; for example,
                            // zero faces shows empty_view_2 inside the recycler instead of a blank
                            // area.
                            if(mList.size() == 0){
                                mAdapter.setEmptyView(R.layout.empty_view_2,mRecyclerView);
                            }
                        }
                    });
                }

                @Override
                public void onError(final String errorText) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.setVisibility(View.GONE);
                            ToastUtils.showToast(getApplicationContext(), errorText);
                        }
                    });

                }
            });
        }else{
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * On success the list is loaded again, so the deleted face leaves it.
     */
    private void FaceDel(String currentId) {
        if(NetUtils.isConnected(getApplicationContext())) {
            // The modal dialog blocks the screen during the delete; both callbacks dismiss it.
            mProbarDialog.show();
            Globle_Face.FaceDel(getApplicationContext(), currentId, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String tag, Object t) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            // The dialog is dismissed before reloading, because FaceList shows its
                            // own inline progress bar rather than the dialog.
                            FaceList(mFacesb);
                        }
                    });
                }

                @Override
                public void onError(final String errorText) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            new StatusPopupWindow(FaceMainActivity.this).setContentText(errorText)
                                    .setType(StatusPopupWindow.Type.POP_TYPE_FAIL).showPopupWindow();
                        }
                    });
                }
            });
        }else{
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    private void next() {
        Intent intent = new Intent(this, FaceAddActivity.class);
        // The new face is created under the same facesb value as the list that onRestart reloads
        // afterwards.
        intent.putExtra("facesb",mFacesb);
        startActivity(intent);
    }

    /**
     * The menu items are matched by their text in the callback, so the strings in items(...) and
     * the case labels must stay identical.
     */
    private void showMenuDialog(final int position) {
        new MaterialDialog.Builder(this)
                .items("编辑", "删除")
                .itemsColorRes(R.color.black_2)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int positons, CharSequence config) {
                        switch (config.toString()) {
                            case "删除":
                                // position indexes mList as it is when the item is chosen, which
                                // is the list the long press was made on unless a reload finished
                                // in between.
                                FaceDel(mList.get(position).getId());
                                break;
                            case "编辑":
                                Intent intent = new Intent(FaceMainActivity.this, FaceEditActivity.class);
                                // The cast only works if FaceInfoBean implements Parcelable;
                                // otherwise it throws ClassCastException at runtime.
                                intent.putExtra("bean", (Parcelable) mList.get(position));
                                startActivity(intent);
                                break;
                        }
                    }
                })
                .build().show();
    }
}
