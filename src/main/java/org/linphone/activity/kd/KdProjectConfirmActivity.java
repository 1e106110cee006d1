/*
 * Reads every value of the point from the launching intent, shows a summary and, on confirm, sends
 * either an add or an edit request. Only locally stored photos are uploaded. The progress dialog
 * is shown before the request and dismissed in both callbacks. The posted event carries the
 * point's la, lo and lb.
 */
package org.linphone.activity.kd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.example.ltlinphone.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.linphone.base.BaseActivity;
import org.linphone.beans.PicsBean;
import org.linphone.event.UpdateKdProjectEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Kd;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 确认提交 (from KdProjectAddActivity): shows what will be saved; 确认提交 saves a new point with
 * kd_dw_add (type "add") or the edited one with kd_dw_edit, then posts UpdateKdProjectEvent, which
 * closes the add and list screens and re-centres the coverage map on the point.
 */
public class KdProjectConfirmActivity extends BaseActivity {

    /**
     * Created in initView and shown only while a save request is in progress.
     */
    private ProbarDialog mProbarDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("确认提交");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.kd_simple_text;
    }

    @Override
    public void initView() {
        // "im1" and "im2" must be present, since size() is called on them directly; missing "la"
        // or "lo" is shown as 0.0.
        Intent in = getIntent();
        mProbarDialog = new ProbarDialog(this);
        ((TextView) findViewById(R.id.kd_simple_text_text)).setText("名称：" + in.getStringExtra("name")
                + "\n熔接数量：" + in.getStringExtra("rjs") + "\n当前状态：" + in.getStringExtra("dqzt")
                + "\n备注：" + in.getStringExtra("ms") + "\n位置：" + in.getDoubleExtra("la", 0) + ", " + in.getDoubleExtra("lo", 0)
                + "\n设备近照图：" + in.<PicsBean>getParcelableArrayListExtra("im1").size()
                + "张  位置参照图：" + in.<PicsBean>getParcelableArrayListExtra("im2").size() + "张");
        TextView btn = findViewById(R.id.kd_simple_text_btn);
        btn.setText("确认提交");
        btn.setVisibility(TextView.VISIBLE);
        btn.setOnClickListener(v -> save());
    }

    @Override
    public void initEvent() {
    }

    /** Only photos taken or picked here (flag 0, local files) are uploaded; server ones stay. */
    private static ArrayList<String> localPaths(ArrayList<PicsBean> pics) {
        ArrayList<String> paths = new ArrayList<>();
        for (PicsBean pic : pics) {
            // Example: pictures with flags 0, 1, 0 yield two paths, those of the first and third;
            // any non-zero flag is skipped.
            if (pic.getFlag() == 0) {
                paths.add(pic.getPic());
            }
        }
        return paths;
    }

    private void save() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        Intent in = getIntent();
        // Read into locals before the listener is built, so the success lambda captures the same
        // la, lo and lb that were sent.
        double la = in.getDoubleExtra("la", 0);
        double lo = in.getDoubleExtra("lo", 0);
        String lb = in.getStringExtra("lb");
        ArrayList<String> im1 = localPaths(in.<PicsBean>getParcelableArrayListExtra("im1"));
        ArrayList<String> im2 = localPaths(in.<PicsBean>getParcelableArrayListExtra("im2"));
        NormalDataCallbackListener<Object> listener = new NormalDataCallbackListener<Object>() {
            @Override
            public void onSuccess(String msg, Object o) {
                runOnUiThread(() -> {
                    mProbarDialog.dismiss();
                    ToastUtils.showToast(getApplicationContext(), msg);
                    // The event is posted before finish so the add screen, the list and the map
                    // react while this screen still exists.
                    EventBus.getDefault().post(new UpdateKdProjectEvent(la, lo, lb));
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
        };
        mProbarDialog.show();
        // Any "type" other than exactly "add", including a missing one, takes the edit branch.
        if ("add".equals(in.getStringExtra("type"))) {
            // Coordinates are sent as strings with lo before la; the two flags become "1" or "0",
            // and a missing flag counts as false.
            Globle_Kd.kd_dw_add(getApplicationContext(), in.getStringExtra("name"), in.getStringExtra("ms"), lb,
                    in.getStringExtra("lx"), in.getStringExtra("fid"), "" + lo, "" + la,
                    in.getBooleanExtra("sfjtb", false) ? "1" : "0", in.getBooleanExtra("sfylgl", false) ? "1" : "0",
                    in.getStringExtra("yljm"), in.getStringExtra("rjs"), in.getStringExtra("dqzt"), im1, im2, listener);
        } else {
            // A missing "id" is sent as "0"; editing sends only rjs, ms, dqzt and the new photos.
            Globle_Kd.kd_dw_edit(getApplicationContext(), "" + in.getIntExtra("id", 0), in.getStringExtra("rjs"),
                    in.getStringExtra("ms"), in.getStringExtra("dqzt"), im1, im2, listener);
        }
    }
}
