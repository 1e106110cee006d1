/*
 * Binds each FaceInfoBean to a face_info_item row. The real name and phone go into two text views,
 * and Glide loads the bean's URL into the icon view.
 */
package org.linphone.adapter.face;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.ltlinphone.R;

import java.util.List;

import org.linphone.beans.face.FaceInfoBean;

public class FaceInfoAdapter extends BaseQuickAdapter<FaceInfoBean, BaseViewHolder> {

    public FaceInfoAdapter(@Nullable List<FaceInfoBean> data) {
        super(R.layout.face_info_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaceInfoBean item) {
        helper.setText(R.id.face_info_item_text_realname, item.getRealname())
                .setText(R.id.face_info_item_text_username, item.getPhone());

        ImageView img = helper.getView(R.id.face_info_item_icon);
        // Glide loads the image off the main thread and clears any earlier request on the same
        // view, so a recycled row does not keep showing a previous face.
        Glide.with(mContext).load(item.getUrl()).into(img);
    }
}
