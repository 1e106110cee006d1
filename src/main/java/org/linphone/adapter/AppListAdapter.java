/*
 * Binds each MenuItem to app_list_item: Glide loads getIco() into the image, and getText() fills
 * the label.
 */
package org.linphone.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import org.linphone.beans.MenuItem;

import java.util.List;

/** A home-menu tile (in HomeAdapter's 4-column grid): the entry's icon over its label. */
public class AppListAdapter extends BaseQuickAdapter<MenuItem, BaseViewHolder> {

    private final Context mCtx;

    public AppListAdapter(Context context, List<MenuItem> data) {
        super(R.layout.app_list_item, data);
        mCtx = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuItem item) {
        // Glide loads asynchronously into the recycled ImageView and replaces any earlier request
        // on that view, so a reused tile does not show the previous entry's icon.
        Glide.with(mCtx).load(item.getIco()).into((ImageView) helper.getView(R.id.app_list_item_img));
        helper.setText(R.id.app_list_item_text, item.getText());
    }
}
