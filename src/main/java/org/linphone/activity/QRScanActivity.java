package org.linphone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;
import org.linphone.utils.ToastUtils;

/**
 * Reads a bar or QR code and hands it back to the caller as the result extra "barcode"
 * (RESULT_OK). Without a camera scanner here, the code is entered in the field.
 */
public class QRScanActivity extends BaseActivity {

    private EditText mEditCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_scan;
    }

    @Override
    public void initView() {
        mEditCode = findViewById(R.id.activity_qr_scan_edit_code);
        findViewById(R.id.activity_qr_scan_btn_confirm).setOnClickListener(v -> {
            String code = mEditCode.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showToast(getApplicationContext(), "请输入编码");
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra("barcode", code));
            finish();
        });
    }

    @Override
    public void initEvent() {
    }
}
