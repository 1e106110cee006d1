/*
 * Sends a refund request for one shop order and closes on success. onCreate reads the order id
 * from the intent before wiring the submit button, whose click passes the note text to ddmxsq_add.
 * That method checks the network and calls Globle_Shop.ddmxsq_add. On success it toasts a fixed
 * confirmation, posts UpdateShopOrderStateEvent and finishes; on failure it toasts the server's
 * message and stays open.
 */
package org.linphone.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.example.ltlinphone.R;

import org.greenrobot.eventbus.EventBus;
import org.linphone.base.BaseOrangeActivity;
import org.linphone.event.UpdateShopOrderStateEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 申请退款: sends the refund request of the order in the "id" extra with the typed note
 * (ddmxsq_add), then lets the order lists reload and closes.
 */
public class ApplyRefundActivity extends BaseOrangeActivity {

    private EditText mEditSqbz;
    private int id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("申请退款");
        // A missing extra leaves id at 0, which is then sent as the order id "0".
        id = getIntent().getIntExtra("id", 0);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_refund;
    }

    @Override
    public void initView() {
        mEditSqbz = (EditText) findViewById(R.id.activity_apply_refund_edit_sqbz);
        findViewById(R.id.activity_apply_refund_btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The note is sent untrimmed and may be empty, because no field check comes before
                // the request.
                ddmxsq_add(mEditSqbz.getText().toString());
            }
        });
    }

    @Override
    public void initEvent() {
    }

    private void ddmxsq_add(String sqbz) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        // The callback may arrive off the main thread, so both branches switch to it with
        // runOnUiThread before showing toasts or finishing.
        Globle_Shop.ddmxsq_add(getApplicationContext(), String.valueOf(id), sqbz, new NormalDataCallbackListener<Object>() {
            @Override
            public void onSuccess(String msg, Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getApplicationContext(), "申请已提交");
                        // Order lists registered for this event reload, so the refunded order's
                        // new state shows without a manual refresh.
                        EventBus.getDefault().post(new UpdateShopOrderStateEvent());
                        finish();
                    }
                });
            }

            @Override
            public void onError(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getApplicationContext(), msg);
                    }
                });
            }
        });
    }
}
