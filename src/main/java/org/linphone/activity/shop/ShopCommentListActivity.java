/*
 * Shows a read-only list of comments for one goods item. initView only looks up the list and the
 * empty-state view. initEvent checks the network and requests the comments with sppj_Lst. The
 * callback builds one text row per comment, then, on the main thread, sets a plain ArrayAdapter
 * and shows the empty view when no rows came back.
 */
package org.linphone.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseOrangeActivity;
import org.linphone.beans.shop.ShopCommentsBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品评论: asks for the first page of all comments on the goods in the "spid" extra (sppj_Lst,
 * type 0) and lists them: the commenter, the level (pjdj 1 好评, 2 中评, 3 差评) and the text.
 */
public class ShopCommentListActivity extends BaseOrangeActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品评论");
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_comment_list;
    }

    private ListView mList;
    private View mTextNone;

    @Override
    public void initView() {
        mList = findViewById(R.id.activity_shop_comment_list_list);
        mTextNone = findViewById(R.id.activity_shop_comment_list_text_none);
    }

    /**
     * Maps a level code to its label. String.valueOf turns a null code into "null" so the switch
     * cannot throw, and any unmapped value is returned as it came: "2" gives 中评, while "5" gives
     * "5".
     */
    private static String level(String pjdj) {
        switch (String.valueOf(pjdj)) {
            case "1":
                return "好评";
            case "2":
                return "中评";
            case "3":
                return "差评";
            default:
                return pjdj;
        }
    }

    @Override
    public void initEvent() {
        // Without a network nothing is requested, and the list and empty view stay as laid out.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        // A missing extra yields 0, which is sent as the goods id "0".
        String spid = String.valueOf(getIntent().getIntExtra("spid", 0));
        Globle_Shop.sppj_Lst(getApplicationContext(), spid, "0", "1", new NormalDataCallbackListener<ShopCommentsBean>() {
            @Override
            public void onSuccess(String reply, ShopCommentsBean bean) {
                final List<String> rows = new ArrayList<>();
                // A null data list yields no rows, which then shows the empty view.
                if (bean.getData() != null) {
                    for (ShopCommentsBean.Comment c : bean.getData()) {
                        // Each row is the user name, two spaces, the level label, a line break and
                        // the comment text, all drawn in the single text view of
                        // simple_list_item_1.
                        rows.add(c.getUsername() + "  " + level(c.getPjdj()) + "\n" + c.getPjnr());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mList.setAdapter(new ArrayAdapter<>(ShopCommentListActivity.this, android.R.layout.simple_list_item_1, rows));
                        mTextNone.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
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
