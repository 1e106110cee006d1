/*
 * Builds a two-level list in which JkLevelItem0 headers (type 0) hold Jk2HistoryBean children
 * (type 1). BaseMultiItemQuickAdapter inserts the children below a header on expand and removes
 * them on collapse. Each header shows its title and child count and toggles on tap. Each child
 * shows the time part of its rectime; when tapped, it marks itself checked and posts an
 * UpdateJk2HistoryEvent carrying itself on the default EventBus. convert casts by view type, so
 * every item's type must match its class.
 */
package org.linphone.adapter.jk2;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.ltlinphone.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.linphone.beans.jk2.Jk2HistoryBean;
import org.linphone.beans.jk2.JkLevelItem0;
import org.linphone.event.UpdateJk2HistoryEvent;
import org.linphone.utils.ToastUtils;

public class JkTestAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;

    /**
     * Registers one layout per view type. A new kind of item needs its own constant, an
     * addItemType call here and a case in convert.
     */
    public JkTestAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(TYPE_LEVEL_0, R.layout.expandable_recycler_item);
        addItemType(TYPE_LEVEL_1, R.layout.jk_test_item);
    }

    @Override
    protected void convert(@NonNull final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_0:
                final JkLevelItem0 item0 = (JkLevelItem0) item;
                holder.setText(R.id.expandable_recycler_item_text_title, item0.getTitle())
                        .setText(R.id.expandable_recycler_item_text_location, (item0.getSubItems() == null ? 0 : item0.getSubItems().size()) + "个录像");
                // The arrow is set on every bind because rows are recycled. Without the else
                // branch, a reused header could keep the up arrow of an expanded one.
                if (item0.isExpanded()) {
                    holder.setImageResource(R.id.expandable_recycler_item_img_indicator, R.drawable.ic_arrow_drop_up_red);
                } else {
                    holder.setImageResource(R.id.expandable_recycler_item_img_indicator, R.drawable.ic_arrow_drop_down);
                }
                holder.itemView.setOnClickListener(v -> {
                    // The position is read when the click happens, not at bind time, because
                    // expanding or collapsing headers above shifts this row's position.
                    int position = holder.getAdapterPosition();
                    if (item0.hasSubItem()) {
                        if (item0.isExpanded()) {
                            collapse(position, false);
                            // The arrow is changed directly on this holder together with the
                            // collapse or expand call, so it flips on the tap itself.
                            holder.setImageResource(R.id.expandable_recycler_item_img_indicator, R.drawable.ic_arrow_drop_down);
                        } else {
                            expand(position, false);
                            holder.setImageResource(R.id.expandable_recycler_item_img_indicator, R.drawable.ic_arrow_drop_up_red);
                        }
                    } else {
                        ToastUtils.showToast(mContext, "没有录像");
                    }
                });
                break;
            case TYPE_LEVEL_1:
                final Jk2HistoryBean item1 = (Jk2HistoryBean) item;
                // Attaches the bean to the row layout view, so code that holds only that view can
                // read the bean back.
                holder.setTag(R.id.jk_test_item_layout, item1);

                String rectime = item1.getRectime();
                if (TextUtils.isEmpty(rectime)) {
                    holder.setText(R.id.jk_test_item_text_title, "---");
                } else {
                    // For a 19-character value in the yyyy-MM-dd HH:mm:ss form, dropping the first
                    // 11 characters leaves the 8-character HH:mm:ss part. The value must be at
                    // least 11 characters long.
                    holder.setText(R.id.jk_test_item_text_title, rectime.substring(11, rectime.length()));
                }
                // Both branches set the icon and the color, because views are reused. The checked
                // look comes from the bean's flag, so it survives scrolling and rebinding.
                if (item1.isChecked()) {
                    TextView textView = holder.getView(R.id.jk_test_item_text_title);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_videocam_blue);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorA));
                } else {
                    TextView textView = holder.getView(R.id.jk_test_item_text_title);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_videocam);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.text_color_dark));
                }
                // The tap restyles only this row directly, without notifying the adapter. It
                // stores checked=true on the bean so later binds keep the blue icon and colorA
                // text.
                holder.itemView.setOnClickListener(v -> {
                    TextView textView = holder.getView(R.id.jk_test_item_text_title);
                    Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_videocam_blue);
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorA));
                    item1.setChecked(true);
                    EventBus.getDefault().post(new UpdateJk2HistoryEvent(item1));
                });
                break;
        }
    }
}
