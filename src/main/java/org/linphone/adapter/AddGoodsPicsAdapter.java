package org.linphone.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

/**
 * The pictures picked for new goods (local file paths), each with a remove mark; taps on the
 * picture and on the mark go to the child-click listener.
 */
public class AddGoodsPicsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private final Context mCtx;

    public AddGoodsPicsAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mCtx = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        Glide.with(mCtx).load(path).into((ImageView) helper.getView(R.id.photo_picker_recycler_item_img));
        helper.addOnClickListener(R.id.photo_picker_recycler_item_img)
                .addOnClickListener(R.id.photo_picker_recycler_item_btn_remove);
    }
}
