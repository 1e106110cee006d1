/*
 * Lets the user submit a replacement device serial number for the account whose username comes in
 * the launching intent. On start, kd_sb_lst loads a device list into mDeviceList. The serial field
 * can then be filled by typing, by a scan returned through onActivityResult, or by picking from
 * that list. Submit sends the username and serial through kd_user_ghgm2 behind a progress dialog
 * and reports the outcome in a StatusPopupWindow. Only after the success popup is dismissed does
 * the screen set RESULT_OK and finish. A touch outside the focused EditText hides the keyboard.
 */
package org.linphone.activity.kd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.activity.QRScanActivity;
import org.linphone.base.BaseActivity;
import org.linphone.beans.kd.DeviceBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.pop.StatusPopupWindow;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class KdChangeCatActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code checked in onActivityResult, so only results from the scan screen fill the
     * serial field.
     */
    private static final int REQUEST_BARCODE = 12576;

    /**
     * Username from the extra "username". onCreate finishes before any view setup when it is null
     * or empty, so later methods can rely on it being set.
     */
    private String mUsername;

    private EditText mEditOntsn;
    private ImageView mBtnScan;
    private TextView mBtnDevice;
    private TextView mBtnSubmit;

    /**
     * Source for the picker. It is filled only by a successful kd_sb_lst, so it stays empty if
     * that request fails to arrive or the device was offline at start.
     */
    private List<DeviceBean> mDeviceList = new ArrayList<>();

    /**
     * Progress dialog shown during submit and dismissed in both submit callbacks.
     */
    private ProbarDialog mProbarDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("更换光猫");
        // 获取用户名
        mUsername = getIntent().getStringExtra("username");
        if (!TextUtils.isEmpty(mUsername)) {
            // Views and the dialog are created before the device list request starts.
            initView();
            initEvent();
        } else {
            ToastUtils.showToast(getApplicationContext(), "数据出错");
            finish();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_kd_change_cat;
    }

    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);
        mEditOntsn = findViewById(R.id.activity_kd_change_cat_edit_code);
        mBtnScan = findViewById(R.id.activity_kd_change_cat_btn_scan);
        mBtnScan.setOnClickListener(this);
        mBtnDevice = findViewById(R.id.activity_kd_change_cat_btn_device);
        mBtnDevice.setOnClickListener(this);
        mBtnSubmit = findViewById(R.id.activity_kd_change_cat_btn_submit);
        mBtnSubmit.setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        kd_sb_lst();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_kd_change_cat_btn_scan:
                // 二维码扫描
                Intent intent = new Intent(KdChangeCatActivity.this, QRScanActivity.class);
                startActivityForResult(intent, REQUEST_BARCODE);
                break;
            case R.id.activity_kd_change_cat_btn_device:
                // Preselects the last entry whose ontsn1 equals the current field text, falling
                // back to index 0 when none matches. For example, with three devices and text
                // equal to the third one's ontsn1, the picker opens at index 2.
                int selectPosition = 0;
                for (int i = 0; i < mDeviceList.size(); i++) {
                    if (mDeviceList.get(i).getOntsn1().equals(mEditOntsn.getText().toString()))
                        selectPosition = i;
                }

                // 光猫列表选择器
                OptionsPickerView deviceOptionPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 设备号
                        if (options1 >= 0 && options1 < mDeviceList.size())
                            mEditOntsn.setText(mDeviceList.get(options1).getOntsn1());
                    }
                })
                        .setSelectOptions(selectPosition)
                        .setTitleText("选择设备")
                        .build();
                // The picker is rebuilt on every press, so it shows the list as loaded at that
                // moment.
                deviceOptionPickerView.setPicker(mDeviceList);
                deviceOptionPickerView.show();
                break;
            case R.id.activity_kd_change_cat_btn_submit:
                String ontsn = mEditOntsn.getText().toString();
                // An empty field sends no request and shows a toast instead.
                if (!TextUtils.isEmpty(ontsn)) {
                    kd_user_ghgm2(mUsername, ontsn);
                } else {
                    ToastUtils.showToast(getApplicationContext(), "请填写设备号");
                }
                break;
        }
    }

    /**
     * Loads the device list once at start. A server error shows its message and closes the screen,
     * while having no network only shows a toast and leaves the list empty.
     */
    private void kd_sb_lst() {
        if (NetUtils.isConnected(this.getApplicationContext())) {
            Globle_Kd.kd_sb_lst(getApplicationContext(), new NormalDataCallbackListener<List<DeviceBean>>() {
                @Override
                public void onSuccess(String successCode, List<DeviceBean> deviceBeans) {
                    // Clears first, so the list holds only the latest response rather than
                    // appending to earlier data.
                    mDeviceList.clear();
                    mDeviceList.addAll(deviceBeans);
                }

                @Override
                public void onError(final String errorCode) {
                    // The toast and finish are posted with runOnUiThread, so they run on the main
                    // thread whichever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(getApplicationContext(), errorCode);
                            finish();
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Sends the username and the serial as katn. The dialog is shown only when online and is
     * dismissed in each callback before the status popup appears.
     */
    private void kd_user_ghgm2(String username, String katn) {
        if (NetUtils.isConnected(this.getApplicationContext())) {
            mProbarDialog.show();
            Globle_Kd.kd_user_ghgm2(getApplicationContext(), username, katn, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(final String successCode, final Object o) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            // RESULT_OK is set only when this success popup is dismissed, so the
                            // caller sees the change after the user has read the message.
                            new StatusPopupWindow(KdChangeCatActivity.this)
                                    .setType(StatusPopupWindow.Type.POP_TYPE_SUCCESS)
                                    .setContentText(successCode)
                                    .setCallback(new StatusPopupWindow.CallBack() {
                                        @Override
                                        public void onDismiss() {
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }).showPopupWindow();
                        }
                    });
                }

                @Override
                public void onError(final String errorCode) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            // The failure popup has no callback, so the screen stays open for
                            // another attempt.
                            new StatusPopupWindow(KdChangeCatActivity.this)
                                    .setType(StatusPopupWindow.Type.POP_TYPE_FAIL)
                                    .setContentText(errorCode)
                                    .showPopupWindow();
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for the scan request writes the "barcode" extra into the field.
        // Cancelled scans leave the field unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_BARCODE) {
                String katn = data.getStringExtra("barcode");
                mEditOntsn.setText(katn);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 点击输入框外隐藏键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null) {
            if (v instanceof EditText) {//只有当焦点在输入框上才会隐藏
                // 获取输入框的可见区域
                Rect rect = new Rect();
                // The global visible rect is in screen coordinates, matching getRawX and getRawY,
                // so the hit test compares positions in the same space.
                v.getGlobalVisibleRect(rect);
                if (!rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {//位置点不在rect内才会隐藏
                    v.clearFocus();//清除焦点
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null)
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        // The event is always passed on to the superclass, so the touch still reaches its target
        // after the keyboard is hidden.
        return super.dispatchTouchEvent(ev);
    }
}
