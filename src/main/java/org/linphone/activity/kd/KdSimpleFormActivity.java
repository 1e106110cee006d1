package org.linphone.activity.kd;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * The work-order actions opened for a result from KdTaskFragment (repair, bind modem, bind STB):
 * the order, one field, submit. A 500 reply shows the server's message and returns RESULT_OK, so
 * the list reloads; any other reply shows the message and keeps the screen. The forms that send the
 * installer's position take it from a GPS fix of the location client, and send nothing without one.
 */
abstract class KdSimpleFormActivity extends BaseActivity {

    private EditText mEdit;
    private TextView mBtnSubmit;
    private ProbarDialog mProbarDialog;
    private LocationClient mLocationClient;
    /** Latitude and longitude of the last GPS fix, or null before one. */
    volatile String mLa, mLo;

    /** Toolbar title, the order text shown above the field, the field's label. */
    abstract String[] texts();

    /** True for the forms whose request carries the installer's position. */
    boolean needsPosition() {
        return false;
    }

    /** Sends the field's value to the server. */
    abstract void submit(String value, NormalDataCallbackListener<Object> listener);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kd_simple_form;
    }

    @Override
    public void initView() {
        String[] texts = texts();
        getToolBar().setTitle(texts[0]);
        ((TextView) findViewById(R.id.kd_simple_form_text_info)).setText(texts[1]);
        ((TextView) findViewById(R.id.kd_simple_form_text_label)).setText(texts[2]);
        mEdit = findViewById(R.id.kd_simple_form_edit);
        mEdit.setHint("请输入" + texts[2]);
        mBtnSubmit = findViewById(R.id.kd_simple_form_btn_submit);
        mProbarDialog = new ProbarDialog(this);
        if (needsPosition()) {
            mLocationClient = new LocationClient(getApplicationContext());
            LocationClientOption option = new LocationClientOption();
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            option.setScanSpan(2000);
            mLocationClient.setLocOption(option);
            mLocationClient.registerLocationListener(location -> {
                // Only a GPS fix counts; the first one stops the client until the next resume.
                if (location != null && location.getLocType() == BDLocation.TypeGpsLocation) {
                    mLa = "" + location.getLatitude();
                    mLo = "" + location.getLongitude();
                    mLocationClient.stop();
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLocationClient != null) {
            mLocationClient.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mLocationClient != null && mLocationClient.isStarted()) {
            mLocationClient.stop();
        }
    }

    @Override
    public void initEvent() {
        mBtnSubmit.setOnClickListener(v -> {
            String value = mEdit.getText().toString().trim();
            if (TextUtils.isEmpty(value)) {
                ToastUtils.showToast(getApplicationContext(), "请输入" + texts()[2]);
            } else if (needsPosition() && mLa == null) {
                ToastUtils.showToast(getApplicationContext(), "正在GPS定位，请稍候");
            } else if (!NetUtils.isConnected(getApplicationContext())) {
                ToastUtils.showNetBreakToast(getApplicationContext());
            } else {
                mProbarDialog.show();
                submit(value, new NormalDataCallbackListener<Object>() {
                    @Override
                    public void onSuccess(String msg, Object o) {
                        runOnUiThread(() -> {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), msg);
                            setResult(RESULT_OK);
                            finish();
                        });
                    }

                    @Override
                    public void onError(String msg) {
                        runOnUiThread(() -> {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), msg);
                        });
                    }
                });
            }
        });
    }
}
