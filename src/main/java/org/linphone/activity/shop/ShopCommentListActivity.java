package org.linphone.activity.shop;

import android.os.Bundle;

import com.example.ltlinphone.R;

import org.linphone.base.BaseOrangeActivity;
import org.linphone.beans.shop.ShopCommentsBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * 商品评论: asks for the first page of all comments on the goods in the "spid" extra (sppj_Lst,
 * type 0). ShopCommentsBean carries no comment fields yet, so nothing of the reply is shown.
 */
public class ShopCommentListActivity extends BaseOrangeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品评论");
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_comment_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initEvent() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        String spid = String.valueOf(getIntent().getIntExtra("spid", 0));
        Globle_Shop.sppj_Lst(getApplicationContext(), spid, "0", "1", new NormalDataCallbackListener<ShopCommentsBean>() {
            @Override
            public void onSuccess(String reply, ShopCommentsBean bean) {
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
