package org.linphone.adapter.kd;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import org.linphone.beans.PicsBean;

import java.util.List;

/**
 * A broadband point's photos (server pictures and newly taken ones), each with a remove mark;
 * taps on the photo and on the mark go to the child-click listener.
 */
public class KdProjectPhotosAdapter extends BaseQuickAdapter<PicsBean, BaseViewHolder> {

    private final Context mCtx;

    public KdProjectPhotosAdapter(Context context, List<PicsBean> data) {
        super(R.layout.kd_project_photos_item, data);
        mCtx = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PicsBean item) {
        Glide.with(mCtx).load(item.getPic()).into((ImageView) helper.getView(R.id.kd_project_photos_item_img));
        helper.addOnClickListener(R.id.kd_project_photos_item_img)
                .addOnClickListener(R.id.kd_project_photos_item_btn_remove);
    }
}
