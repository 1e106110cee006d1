/*
 * Lists access-control entries with a title and content, and gives each row either an unlock
 * button or an on/off switch depending on serlx. Flipping the switch shows a custom toast built
 * from probar_dialog and sends the new state to the server through wy_mj_add, whose result text is
 * toasted on the UI thread. Unlock, video, add-face and share taps are forwarded as child clicks.
 */
package org.linphone.adapter.unlocking;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.unlocking.UnlockingBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Wy;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 智能门禁
 */
public class UnlockingAdapter extends BaseQuickAdapter<UnlockingBean, BaseViewHolder> {

    /**
     * Used for colours, Glide, inflating the progress view and posting callback results to the UI
     * thread.
     */
    private AppCompatActivity mActivity;


    public UnlockingAdapter(AppCompatActivity activity, @Nullable List<UnlockingBean> data) {
        super(R.layout.unlocking_recycler_item, data);
        mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, final UnlockingBean item) {

        helper.setText(R.id.unlocking_recycler_item_text_title, item.getTitle())
                .setText(R.id.unlocking_recycler_item_text_address, item.getContent())
                .addOnClickListener(R.id.unlocking_recycler_item_btn_unlocking)
                .addOnClickListener(R.id.unlocking_recycler_item_btn_video)
                .addOnClickListener(R.id.unlocking_recycler_item_btn_add_face)
                .addOnClickListener(R.id.unlocking_recycler_item_btn_share);

        // An sfky of 0 colours the content text brown; any other value uses the darker text
        // colour.
        if (item.getSfky() == 0) {
            helper.setTextColor(R.id.unlocking_recycler_item_text_address, ContextCompat.getColor(mActivity, R.color.brown));
        } else {
            helper.setTextColor(R.id.unlocking_recycler_item_text_address, ContextCompat.getColor(mActivity, R.color.text_color_ding_dark));
        }

        // A serlx of 0 gets the key icon and the unlock button, and every other value gets the
        // power icon and the switch; each branch sets the visibility of both views because rows
        // are recycled.
        if (item.getSerlx() == 0) {
            Glide.with(mActivity).load(R.drawable.ic_key_blue).into((ImageView) helper.getView(R.id.unlocking_recycler_item_icon));
            helper.setVisible(R.id.unlocking_recycler_item_btn_unlocking, true)
                    .setVisible(R.id.unlocking_recycler_item_switch, false);
        } else {
            Glide.with(mActivity).load(R.drawable.ic_power_blue).into((ImageView) helper.getView(R.id.unlocking_recycler_item_icon));
            helper.setVisible(R.id.unlocking_recycler_item_btn_unlocking, false)
                    .setVisible(R.id.unlocking_recycler_item_switch, true)
                    .setOnCheckedChangeListener(R.id.unlocking_recycler_item_switch, null)
                    .setChecked(R.id.unlocking_recycler_item_switch, item.getZt() == 1 ? true : false)
                    .setOnCheckedChangeListener(R.id.unlocking_recycler_item_switch, new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            View customview = LayoutInflater.from(mActivity).inflate(R.layout.probar_dialog, null);
                            ToastUtils.showCustomToast(mActivity.getApplicationContext(), customview);
                            // The new switch position is sent as "1" for on and "0" for off, keyed
                            // by the item's ID as a string.
                            if (isChecked) {
                                wy_mj_add("" + item.getID(), "1");
                            } else {
                                wy_mj_add("" + item.getID(), "0");
                            }
                        }
                    });
        }

        // TextUtils.isEmpty treats null and empty alike, so a missing av or facesb hides the
        // matching button.
        if (TextUtils.isEmpty(item.getAv())) {
            helper.setVisible(R.id.unlocking_recycler_item_btn_video, false);
        } else {
            helper.setVisible(R.id.unlocking_recycler_item_btn_video, true);
        }
        if (TextUtils.isEmpty(item.getFacesb())) {
            helper.setVisible(R.id.unlocking_recycler_item_btn_add_face, false);
        } else {
            helper.setVisible(R.id.unlocking_recycler_item_btn_add_face, true);
        }
    }

    /**
     * 修改门禁开关状态
     */
    private void wy_mj_add(String mjid, String zt) {
        // Without a connection the request is skipped and a network-broken toast is shown; the
        // switch stays in its new position either way.
        if (NetUtils.isConnected(mContext)) {
            Globle_Wy.wy_mj_add(mContext, mjid, zt, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(final String data, Object o) {
                    // Results are toasted through runOnUiThread so that the toast is shown on the
                    // main thread, whichever thread delivers the callback.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(mContext, data);
                        }
                    });
                }

                @Override
                public void onError(final String data) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showToast(mContext, data);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(mContext);
        }
    }
}
