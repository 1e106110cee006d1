/*
 * Shows each ImgsBean as an image_recycler_item. Its only content is the picture Glide loads from
 * getSl3.
 */
package org.linphone.adapter.shop;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.ImgsBean;

public class ImageAdapter extends BaseQuickAdapter<ImgsBean, BaseViewHolder> {

    /**
     * Supplied by the caller and passed to Glide.with, which ties each load to this context's
     * lifecycle.
     */
    private Context context;

    public ImageAdapter(Context context, @Nullable List<ImgsBean> data) {
        super(R.layout.image_recycler_item, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ImgsBean item) {
        ImageView imageView = helper.getView(R.id.image_recycler_item_img);
        Glide.with(context).load(item.getSl3()).into(imageView);
    }
}
