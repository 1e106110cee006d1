/*
 * Shows a paged, pull-to-refresh goods list. onCreate reads the subtype, initView builds the
 * adapter with its tap and load-more hooks, and initEvent asks for page 1. spxx_Lst sends each
 * page request with the shared filters splx and mc and hands the answer to a ShopPageListener,
 * which fills goodsList and refreshes the adapter. mIndex holds the last page asked for: load-more
 * raises it first, refresh sets it to 1, and failures lower it again so the same page is retried.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.adapter.shop.ShopTypeAdapter;
import org.linphone.base.BaseOrangeRefreshActivity;
import org.linphone.beans.shop.TypeBean;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * The goods of one subtype (the "splx" extra), by sales, paged (spxx_Lst); a row opens the goods.
 */
public class ShopTypeActivity extends BaseOrangeRefreshActivity {

    /**
     * The adapter shares this list, and ShopPageListener clears and extends it in place, so the
     * field is never reassigned.
     */
    private final List<TypeBean> goodsList = new ArrayList<>();
    private ShopTypeAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private TextView mTextPromptNone;
    /**
     * Last page requested, counted from 1.
     */
    private int mIndex = 1;
    /** Goods type and name searched for (spxx_Lst's splx and mc). */
    protected String splx = "", mc = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("商品列表");
        // Without the extra, splx keeps its empty default.
        if (getIntent().getStringExtra("splx") != null) {
            splx = getIntent().getStringExtra("splx");
        }
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_type;
    }

    @Override
    public void initView() {
        mTextPromptNone = (TextView) findViewById(R.id.activity_shop_type_text_prompt_none);
        mRecyclerView = (RecyclerView) findViewById(R.id.activity_shop_type_recycler_view);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ShopTypeAdapter(this, goodsList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ShopTypeActivity.this, ShopGoodsDetailActivity.class);
                intent.putExtra("id", goodsList.get(position).getId());
                startActivity(intent);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Pre-increments so the request carries the next page. For example, after page 2,
                // mIndex becomes 3, and a failure sets it back to 2.
                spxx_Lst(++mIndex);
            }
        }, mRecyclerView);
    }

    @Override
    public void initEvent() {
        spxx_Lst(mIndex);
    }

    @Override
    public void onRefresh() {
        // Page 1 makes ShopPageListener clear the rows before adding the answer.
        mIndex = 1;
        spxx_Lst(mIndex);
    }

    private void spxx_Lst(final int current) {
        // When offline, the spinner stops. For a later page, the load-more increment is undone and
        // the footer is marked failed, so tapping it asks for the same page again.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            stopRefreshing();
            if (current > 1) {
                mIndex--;
                mAdapter.loadMoreFail();
            }
            return;
        }
        if (current == 1) {
            // Only page 1 shows the pull-to-refresh spinner; later pages use the adapter's footer.
            startRefreshing();
        }
        Globle_Shop.spxx_Lst(getApplicationContext(), "", String.valueOf(current), splx, mc, "0", "false",
                new ShopPageListener<TypeBean>(this, current, goodsList, mAdapter, mRecyclerView, mTextPromptNone) {
                    @Override
                    public void onError(String msg) {
                        // A failed later page is asked for again when the footer is tapped.
                        if (current > 1 && mIndex == current) {
                            // mIndex == current checks that no refresh has reset the counter in
                            // the meantime. For example, if page 3 fails after a refresh set
                            // mIndex to 1, mIndex stays 1.
                            mIndex--;
                        }
                        // The parent stops the spinner, fails the footer for a later page and
                        // shows the message.
                        super.onError(msg);
                    }
                });
    }
}
