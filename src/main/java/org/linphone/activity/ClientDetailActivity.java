/*
 * Shows one client record in a mode chosen by the "flag" intent extra: add, edit or read-only
 * view. onCreate registers with EventBus, binds views, sets the toolbar per mode, reads the client
 * bean, then fills the fields. That order matters because handleData needs the views and initEvent
 * needs mClientBean. Submitting validates company name and address, then calls Globle_Mode to add
 * or edit; on success it posts UpdateRecyclerEvent and finishes. View mode also fetches the
 * manager's real name by the "id" extra and adds a toolbar button that opens BdGuideActivity.
 */
package org.linphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.example.ltlinphone.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.base.BaseActivity;
import org.linphone.beans.oa.ClientBean;
import org.linphone.event.UpdateRecyclerEvent;
import org.linphone.inteface.BaseDataCallbackListener;
import org.linphone.mode.Globle_Mode;
import org.linphone.utils.DimenUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class ClientDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Mode values read from the "flag" extra; a missing extra gives 0, which matches no case in
     * the mode switches.
     */
    public static final int EDIT_CLIENT = 1;
    public static final int ADD_CLIENT = 2;
    public static final int LOOK_CLIENT = 3;

    private EditText mEditName;// 客户名称，add 、edit 都用得上
    private EditText mEditPhone;// 客户电话，add 、edit 都用得上
    private EditText mEditCompanyName;// 公司名称，add 、edit 都用得上
    private EditText mEditCompanyAddress;// 公司地址，add 、edit 都用得上
    private TextView mTextManagerName;
    private ProgressBar mProbar;
    private TextView mBtnSubmit;
    private int flag;// 确定状态
    /**
     * First element of the "client" list extra in edit and view modes; stays null in add mode or
     * when the list is missing or empty.
     */
    private ClientBean mClientBean;
    /**
     * Manager row, hidden in add and edit modes and filled by khgl_load in view mode.
     */
    private LinearLayout mLayoutManager;
    private ImageView mBtnShare;

    @Override
    public int getLayoutId() {
        return R.layout.activity_client_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events reach this activity only while
        // it exists.
        EventBus.getDefault().register(this);
        flag = getIntent().getIntExtra("flag", 0);
        initView();
        initBar();
        handleData();
        initEvent();
    }

    /**
     * Edit and view modes read the bean; view mode also makes every field non-focusable, greys the
     * text and hides submit, so the form cannot be edited or sent.
     */
    private void handleData() {
        switch (flag) {
            case ADD_CLIENT:
                break;
            case EDIT_CLIENT:
                // Only the first element of the list is used.
                ArrayList<ClientBean> clientEdit = getIntent().getParcelableArrayListExtra("client");
                if (clientEdit != null && clientEdit.size() > 0) {
                    mClientBean = clientEdit.get(0);
                }
                break;
            case LOOK_CLIENT:
                ArrayList<ClientBean> clientLook = getIntent().getParcelableArrayListExtra("client");
                if (clientLook != null && clientLook.size() > 0) {
                    mClientBean = clientLook.get(0);
                }
                int color = ContextCompat.getColor(getApplicationContext(), R.color.text_color_light_gray);
                mEditName.setFocusable(false);
                mEditName.setTextColor(color);
                mEditPhone.setFocusable(false);
                mEditPhone.setTextColor(color);
                mEditCompanyName.setFocusable(false);
                mEditCompanyName.setTextColor(color);
                mEditCompanyAddress.setFocusable(false);
                mEditCompanyAddress.setTextColor(color);
                mTextManagerName.setTextColor(color);
                mBtnSubmit.setVisibility(View.GONE);

                break;
        }
    }

    /**
     * Sets the title per mode; view mode also adds a custom text button to the toolbar.
     */
    private void initBar() {
        switch (flag) {
            case ADD_CLIENT:
                getToolBar().setTitle("添加客户");
                break;
            case EDIT_CLIENT:
                getToolBar().setTitle("编辑信息");
                break;
            case LOOK_CLIENT:
                getToolBar().setTitle("客户详情");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_VERTICAL;

                TextView btnNavigation = new TextView(this);
                btnNavigation.setLayoutParams(params);
                // Padding is 8dp horizontally and 4dp vertically; at density 2, dp8 is 16 px,
                // giving 16 px sides and 8 px top and bottom.
                int dp8 = DimenUtils.dp2px(this, 8);
                btnNavigation.setPadding(dp8, dp8 / 2, dp8, dp8 / 2);
                btnNavigation.setTextColor(ContextCompat.getColor(this, R.color.colorA));
                btnNavigation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                btnNavigation.setText("导航");
                btnNavigation.setBackgroundResource(R.drawable.btn_trans_selector);
                btnNavigation.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ClientDetailActivity.this, BdGuideActivity.class);
                        // Extra keys match those BdGuideActivity.onCreate reads for its
                        // destination.
                        intent.putExtra("cLa", mClientBean.getLa());
                        intent.putExtra("cLo", mClientBean.getLo());
                        intent.putExtra("cAddr", mClientBean.getLxdz());
                        startActivity(intent);
                    }
                });

                getToolBar().setCustomView(btnNavigation);
                break;
        }
    }

    @Override
    public void initView() {
        mEditName = (EditText) findViewById(R.id.activity_client_detail_edit_name);
        mEditPhone = (EditText) findViewById(R.id.activity_client_detail_edit_phone);
        mEditCompanyName = (EditText) findViewById(R.id.activity_client_detail_edit_company_name);
        mEditCompanyAddress = (EditText) findViewById(R.id.activity_client_detail_edit_company_address);
        mTextManagerName = (TextView) findViewById(R.id.activity_client_detail_text_cus_manager_name);
        mLayoutManager = (LinearLayout) findViewById(R.id.activity_client_detail_layout_manager);

        mProbar = (ProgressBar) findViewById(R.id.activity_client_detail_probar);
        mBtnSubmit = (TextView) findViewById(R.id.activity_client_detail_btn_submit);
        mBtnSubmit.setOnClickListener(this);
        mBtnShare = (ImageView) findViewById(R.id.activity_client_detail_btn_share);
        mBtnShare.setOnClickListener(this);
    }

    /**
     * Edit mode copies the bean's values as they are; view mode puts "未填" in place of any null or
     * empty value, then loads the manager name.
     */
    @Override
    public void initEvent() {
        switch (flag) {
            case ADD_CLIENT:// 添加
                mLayoutManager.setVisibility(View.GONE);
                break;
            case EDIT_CLIENT:
                if (mClientBean != null) {
                    mEditName.setText(mClientBean.getXm());
                    mEditPhone.setText(mClientBean.getLxdh());
                    mEditCompanyName.setText(mClientBean.getDwmc());
                    mEditCompanyAddress.setText(mClientBean.getLxdz());
                }
                mLayoutManager.setVisibility(View.GONE);
                break;
            case LOOK_CLIENT:
                if (mClientBean != null) {
                    if (mClientBean.getXm() != null && !mClientBean.getXm().isEmpty()) {
                        mEditName.setText(mClientBean.getXm());
                    } else {
                        mEditName.setText("未填");
                    }
                    if (mClientBean.getLxdh() != null && !mClientBean.getLxdh().isEmpty()) {
                        mEditPhone.setText(mClientBean.getLxdh());
                    } else {
                        mEditPhone.setText("未填");
                    }
                    if (mClientBean.getDwmc() != null && !mClientBean.getDwmc().isEmpty()) {
                        mEditCompanyName.setText(mClientBean.getDwmc());
                    } else {
                        mEditCompanyName.setText("未填");
                    }
                    if (mClientBean.getLxdz() != null && !mClientBean.getLxdz().isEmpty()) {
                        mEditCompanyAddress.setText(mClientBean.getLxdz());
                    } else {
                        mEditCompanyAddress.setText("未填");
                    }

                }
                // A missing "id" extra loads id 0.
                khgl_load(getIntent().getIntExtra("id", 0));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_client_detail_btn_submit:
                // Submission happens only after validation passes.
                if (isConformLimit()) setKhgl_info();
                break;
        }
    }

    /**
     * Needs a network connection, otherwise only a toast is shown. The progress dialog is closed
     * on every callback path; a failed result closes it without a message and the activity stays
     * open.
     */
    private void setKhgl_info() {
        if (NetUtils.isConnected(getApplicationContext())) {
            final MaterialDialog dialog = new MaterialDialog.Builder(this).title("上传中").content("请稍候").progress(true, 0).build();
            dialog.show();
            switch (flag) {
                case ADD_CLIENT:
                    Globle_Mode.setKhgl_add(getApplicationContext()
                            , getUser_2().getUsername()
                            , getUser_2().getPassword()
                            , mEditName.getText().toString()
                            , mEditPhone.getText().toString()
                            , mEditCompanyName.getText().toString()
                            , mEditCompanyAddress.getText().toString()
                            , new BaseDataCallbackListener() {
                                @Override
                                public void callBack(boolean success, String result) {
                                    // Callbacks may arrive off the UI thread, so each UI change is
                                    // posted; the dismiss is queued before the success runnable,
                                    // so the dialog is gone before the toast and finish.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dialog.isShowing()) dialog.dismiss();
                                        }
                                    });
                                    if (success) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ToastUtils.showToast(ClientDetailActivity.this, "添加成功");
                                                EventBus.getDefault().post(new UpdateRecyclerEvent());
                                                finish();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void networkError() {
                                    // Network errors and timeouts only close the dialog.
                                    runOnUiThread(dialog::dismiss);
                                }

                                @Override
                                public void networkConttionTimeOut() {
                                    runOnUiThread(dialog::dismiss);
                                }
                            });
                    break;
                case EDIT_CLIENT:
                    Globle_Mode.setKhgl_edit(getApplicationContext()
                            , getUser_2().getUsername()
                            , getUser_2().getPassword()
                            , mClientBean.getId()
                            , mEditName.getText().toString()
                            , mEditPhone.getText().toString()
                            , mEditCompanyName.getText().toString()
                            , mEditCompanyAddress.getText().toString()
                            , new BaseDataCallbackListener() {
                                @Override
                                public void callBack(boolean success, String result) {
                                    // Dismiss is posted unconditionally; the success runnable
                                    // checks isShowing again before toasting and finishing.
                                    runOnUiThread(dialog::dismiss);
                                    if (success) {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (dialog.isShowing()) dialog.dismiss();
                                                ToastUtils.showToast(ClientDetailActivity.this, "修改成功");
                                                EventBus.getDefault().post(new UpdateRecyclerEvent());
                                                finish();
                                            }
                                        });
                                    }
                                }

                                @Override
                                public void networkError() {
                                    runOnUiThread(dialog::dismiss);
                                }

                                @Override
                                public void networkConttionTimeOut() {
                                    runOnUiThread(dialog::dismiss);
                                }
                            });
                    break;
                case LOOK_CLIENT:

                    break;
            }
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Shows the progress bar, then parses a successful result as a ClientBean and shows its
     * realname; a failed result, a network error and a timeout all go through onManagerLoadFailed.
     */
    private void khgl_load(int id) {
        if (NetUtils.isConnected(getApplicationContext())) {
            mProbar.setVisibility(View.VISIBLE);
            Globle_Mode.khgl_load(getApplicationContext(), id, new BaseDataCallbackListener() {
                @Override
                public void callBack(boolean success, String result) {
                    if (success) {
                        // JSON is parsed on the callback's thread, and only the view updates are
                        // posted to the UI thread.
                        final ClientBean cb = new Gson().fromJson(result, ClientBean.class);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbar.setVisibility(View.INVISIBLE);
                                mTextManagerName.setText(cb.getRealname());
                            }
                        });
                    } else {
                        onManagerLoadFailed();
                    }
                }

                @Override
                public void networkError() {
                    onManagerLoadFailed();
                }

                @Override
                public void networkConttionTimeOut() {
                    onManagerLoadFailed();
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Shared by all three failure paths: hides the progress bar and shows a failure toast on the
     * UI thread.
     */
    private void onManagerLoadFailed() {
        runOnUiThread(() -> {
            mProbar.setVisibility(View.INVISIBLE);
            ToastUtils.showToast(ClientDetailActivity.this, "加载失败");
        });
    }

    /**
     * Only company name and address are required, checked after trimming; each missing one appends
     * its message plus a newline.
     */
    private boolean isConformLimit() {
        boolean status = true;
        StringBuilder sb = new StringBuilder();
        if (mEditCompanyName.getText().toString().trim().isEmpty()) {
            sb.append("公司名称不能为空");
            sb.append("\n");
            status = false;
        }
        if (mEditCompanyAddress.getText().toString().trim().isEmpty()) {
            sb.append("公司地址不能为空");
            sb.append("\n");
            status = false;
        }
        // substring drops the trailing newline; status is false only after at least one append, so
        // the length is at least 1. With both missing the toast shows two lines joined by one
        // newline.
        if (!status) ToastUtils.showLongToast(getApplicationContext(), sb.toString().substring(0, sb.length() - 1));
        return status;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateRecyclerEvent e) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
