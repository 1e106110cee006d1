/*
 * Renders one card per KdOrderBean. It fills the text fields, then chooses colours, visible
 * sections and action buttons from the status (getZt), the type (getGdlx) and whether getTv()
 * equals "0". Taps on the action buttons are not handled here; they are registered as child
 * clicks, so a child-click listener set on the adapter receives them together with the row
 * position. Because cards are recycled, every status branch sets the header colour, the section
 * and button visibility, and the account and password text explicitly, so nothing from a
 * previously bound order stays visible.
 */
package org.linphone.adapter;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.kd.KdOrderBean;

public class KdTaskAdapter extends BaseQuickAdapter<KdOrderBean, BaseViewHolder> {

    /**
     * Every row is inflated from kd_task_recycler_item, and the list may be null.
     */
    public KdTaskAdapter(@Nullable List<KdOrderBean> data) {
        super(R.layout.kd_task_recycler_item, data);
    }

    /**
     * Text fields come first, then the installer line, the type and device labels, and last the
     * status switch, which decides colours and which sections and buttons are visible.
     */
    @Override
    protected void convert(BaseViewHolder helper, KdOrderBean item) {
        // All eight buttons are registered for child clicks on every bind; the call button is the
        // only one whose visibility no status branch changes, so it keeps whatever its layout
        // gives it.
        helper.setText(R.id.kd_task_recycler_item_text_add_time, item.getAdddate())
                .setText(R.id.kd_task_recycler_item_text_client_name, item.getLxr())
                .setText(R.id.kd_task_recycler_item_text_client_phone, item.getLxdh())
                .setText(R.id.kd_task_recycler_item_text_address, item.getLxdz())
                .setText(R.id.kd_task_recycler_item_text_pd_time, item.getPddate())
                .setText(R.id.kd_task_recycler_item_text_remark, item.getBz())
                .setText(R.id.kd_task_recycler_item_text_complete_time, item.getWcdate())
                .addOnClickListener(R.id.kd_task_recycler_item_btn_print)
                .addOnClickListener(R.id.kd_task_recycler_item_btn_call)
                .addOnClickListener(R.id.kd_task_recycler_item_btn_repair)
                .addOnClickListener(R.id.kd_task_recycler_item_btn_stb)
                .addOnClickListener(R.id.kd_task_recycler_item_btn_bind_cat)
                .addOnClickListener(R.id.kd_task_recycler_item_btn_change_cat)
                .addOnClickListener(R.id.kd_task_recycler_item_btn_detail)
                .addOnClickListener(R.id.kd_task_recycler_item_btn_auth);

        //设置安装人员信息
        if (!TextUtils.isEmpty(item.getAzl().trim()) && !TextUtils.isEmpty(item.getAzg().trim())) {
            // Both installer names are present, so they are shown together with three spaces
            // between them: azl "A" and azg "B" give "A   B". The names are trimmed only for the
            // emptiness test, and the displayed text keeps any spaces around them.
            helper.setText(R.id.kd_task_recycler_item_text_setter, item.getAzl() + "   " + item.getAzg());
        } else {
            // When only one name is present, that one is shown. When both are blank, the setter
            // text is cleared, so a recycled card does not show another order's installer.
            helper.setText(R.id.kd_task_recycler_item_text_setter, "");
            // This branch runs only when at least one name is blank after trimming, so at most one
            // of these two checks can pass. For example, azl "A" and azg "  " leave the setter
            // text as "A".
            if (!TextUtils.isEmpty(item.getAzl().trim())) {
                helper.setText(R.id.kd_task_recycler_item_text_setter, item.getAzl());
            }

            if (!TextUtils.isEmpty(item.getAzg().trim())) {
                helper.setText(R.id.kd_task_recycler_item_text_setter, item.getAzg());
            }
        }

        // The type is shown as given; the status switch below also recolours this text.
        helper.setText(R.id.kd_task_recycler_item_text_lx, item.getGdlx());

        // Only the exact string "0" counts as a device and gets the 设备 label; any other value,
        // including "", is labelled 机顶盒. isDevice is used again below to decide which of stb,
        // bind_cat and change_cat appear for 派单中 orders.
        boolean isDevice = item.getTv().equals("0");
        if (isDevice) {
            helper.setText(R.id.kd_task_recycler_item_text_tv, "设备");
        } else {
            helper.setText(R.id.kd_task_recycler_item_text_tv, "机顶盒");
        }

        // The switch compares strings exactly. 提交中 and 受理中 share one branch, and any status not
        // listed, including an empty one, takes the default branch.
        switch (item.getZt()) {
            case "提交中":
            case "受理中":
                // Early states: orange header and type text; the bottom, setter, dispatch-time,
                // completion-time and kd sections are hidden, account and password are cleared,
                // and all seven toggled buttons are hidden.
                helper.setBackgroundColor(R.id.kd_task_recycler_item_layout_top, ContextCompat.getColor(mContext, R.color.orange))
                        .setTextColor(R.id.kd_task_recycler_item_text_lx, ContextCompat.getColor(mContext, R.color.orange))
                        .setVisible(R.id.kd_task_recycler_item_layout_bottom, false)
                        .setVisible(R.id.kd_task_recycler_item_line, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_setter, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_pd_time, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_complete_time, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_kd, false)
                        .setText(R.id.kd_task_recycler_item_text_account, "")
                        .setText(R.id.kd_task_recycler_item_text_pwd, "")
                        .setVisible(R.id.kd_task_recycler_item_btn_print, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_detail, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_stb, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_bind_cat, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_repair, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_change_cat, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_auth, false);
                break;
            case "派单中":
                // 派单中: colorA header, setter and dispatch time shown, completion time and kd
                // section hidden; the buttons then depend on the order type.
                helper.setBackgroundColor(R.id.kd_task_recycler_item_layout_top, ContextCompat.getColor(mContext, R.color.colorA))
                        .setTextColor(R.id.kd_task_recycler_item_text_lx, ContextCompat.getColor(mContext, R.color.colorA))
                        .setVisible(R.id.kd_task_recycler_item_layout_bottom, true)
                        .setVisible(R.id.kd_task_recycler_item_line, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_setter, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_pd_time, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_complete_time, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_kd, false)
                        .setText(R.id.kd_task_recycler_item_text_account, "")
                        .setText(R.id.kd_task_recycler_item_text_pwd, "");

                // 安装 orders show print and auth, and exactly one of bind_cat and stb: tv "0" shows
                // bind_cat only, any other tv value shows stb only.
                if (item.getGdlx().equals("安装")) {
                    helper.setVisible(R.id.kd_task_recycler_item_btn_print, true)
                            .setVisible(R.id.kd_task_recycler_item_btn_repair, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_stb, !isDevice)
                            .setVisible(R.id.kd_task_recycler_item_btn_bind_cat, isDevice)
                            .setVisible(R.id.kd_task_recycler_item_btn_change_cat, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_detail, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_auth, true);
                } else if (item.getGdlx().equals("维修")) {
                    // 维修 orders show print, repair, detail and auth; change_cat appears only when
                    // isDevice is true.
                    helper.setVisible(R.id.kd_task_recycler_item_btn_print, true)
                            .setVisible(R.id.kd_task_recycler_item_btn_repair, true)
                            .setVisible(R.id.kd_task_recycler_item_btn_stb, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_bind_cat, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_change_cat, isDevice)
                            .setVisible(R.id.kd_task_recycler_item_btn_detail, true)
                            .setVisible(R.id.kd_task_recycler_item_btn_auth, true);
                } else {
                    // Any other type in this status keeps only the print button.
                    helper.setVisible(R.id.kd_task_recycler_item_btn_print, true)
                            .setVisible(R.id.kd_task_recycler_item_btn_repair, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_stb, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_bind_cat, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_change_cat, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_detail, false)
                            .setVisible(R.id.kd_task_recycler_item_btn_auth, false);
                }


                break;


            case "已完成":
                // 已完成 is the only branch that shows the completion time and kd section and fills
                // account and password from getUsername and getPwd; of the action buttons, only
                // print and detail stay visible.
                helper.setBackgroundColor(R.id.kd_task_recycler_item_layout_top, ContextCompat.getColor(mContext, R.color.green))
                        .setTextColor(R.id.kd_task_recycler_item_text_lx, ContextCompat.getColor(mContext, R.color.green))
                        .setVisible(R.id.kd_task_recycler_item_layout_bottom, true)
                        .setVisible(R.id.kd_task_recycler_item_line, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_setter, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_pd_time, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_complete_time, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_kd, true)
                        .setText(R.id.kd_task_recycler_item_text_account, item.getUsername())
                        .setText(R.id.kd_task_recycler_item_text_pwd, item.getPwd())
                        .setVisible(R.id.kd_task_recycler_item_btn_print, true)
                        .setVisible(R.id.kd_task_recycler_item_btn_repair, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_stb, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_bind_cat, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_change_cat, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_detail, true)
                        .setVisible(R.id.kd_task_recycler_item_btn_auth, false);
                break;
            default:
                // Unlisted statuses get a light red header and type text; the bottom section is
                // hidden while the setter section stays visible, and all seven toggled buttons are
                // hidden.
                helper.setBackgroundColor(R.id.kd_task_recycler_item_layout_top, ContextCompat.getColor(mContext, R.color.lightred))
                        .setTextColor(R.id.kd_task_recycler_item_text_lx, ContextCompat.getColor(mContext, R.color.lightred))
                        .setVisible(R.id.kd_task_recycler_item_layout_bottom, false)
                        .setVisible(R.id.kd_task_recycler_item_line, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_setter, true)
                        .setVisible(R.id.kd_task_recycler_item_layout_pd_time, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_complete_time, false)
                        .setVisible(R.id.kd_task_recycler_item_layout_kd, false)
                        .setText(R.id.kd_task_recycler_item_text_account, "")
                        .setText(R.id.kd_task_recycler_item_text_pwd, "")
                        .setVisible(R.id.kd_task_recycler_item_btn_print, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_detail, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_stb, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_bind_cat, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_repair, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_change_cat, false)
                        .setVisible(R.id.kd_task_recycler_item_btn_auth, false);
                break;
        }
    }
}
