/*
 * Shows one merchant's popular goods in a two-column staggered grid, under a header with the
 * merchant name, the item count and navigation buttons. onCreate reads the merchant id "sjid" and
 * a "flag" extra, builds the list and header, and sets the back icon from flag. It then loads the
 * goods over the network and fills the shared goodsList on the UI thread. Tapping a good opens its
 * detail screen by id. The header's back button either just closes this screen or, when flag is
 * non-zero, first reopens the shop main screen on its home tab.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.linphone.adapter.shop.HotGoodsAdapter;
import org.linphone.beans.shop.HotGoodsBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class ShopMerchantActivity extends AppCompatActivity implements View.OnClickListener {

	private ImageView mBtnHome,mBtnMore;
	private TextView mTextCount,mTextName;
	private View mHeaderView;
	private RecyclerView mRecyclerView;
	private HotGoodsAdapter mAdapter;
	private List<HotGoodsBean> goodsList = new ArrayList<>();
	private String sjid;
	/**
	 * Non-zero when the back button should lead to the shop home instead of just closing; 0 when
	 * the extra is absent.
	 */
	private int flag;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setTheme(R.style.BaseOrangeTheme);
		setContentView(R.layout.activity_shop_merchant);
		sjid = getIntent().getStringExtra("sjid");
		flag = getIntent().getIntExtra("flag", 0);
		
		initView();
		// Must run after initView, which assigns mBtnHome from the header.
		initBar();
		initEvent();
	}

	/**
	 * Chooses the icon to match what onClick does for the same flag: a home icon when it opens the
	 * shop main screen, an arrow when it only finishes.
	 */
	private void initBar(){
		if (flag != 0) {
			mBtnHome.setImageResource(R.drawable.ic_home_white);
		}else {
			mBtnHome.setImageResource(R.drawable.ic_arrow_left_white);
		}
	}
	
	private void initView(){
		mRecyclerView = (RecyclerView) findViewById(R.id.activity_shop_merchant_recycler_view);
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
		// Two vertical columns, with gap handling off so items are not moved around to fill column
		// gaps.
		manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
		mRecyclerView.setLayoutManager(manager);
		mAdapter = new HotGoodsAdapter(this, goodsList);
		mHeaderView = LayoutInflater.from(this).inflate(R.layout.merchant_header_view, null);
		mAdapter.addHeaderView(mHeaderView);
		mAdapter.setHeaderViewAsFlow(false);
		mRecyclerView.setAdapter(mAdapter);
		
		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				
				Intent intent = new Intent(ShopMerchantActivity.this, ShopGoodsDetailActivity.class);
				// Uses position as an index into goodsList to pass the chosen good's id to the
				// detail screen.
				intent.putExtra("id", goodsList.get(position).getId());
				startActivity(intent);
			}
		});
		
		// The buttons and texts live inside the inflated header, so they are looked up there and
		// not in the activity layout.
		mBtnHome = (ImageView) mHeaderView.findViewById(R.id.activity_shop_merchant_btn_back);
		mBtnHome.setOnClickListener(this);
		mBtnMore = (ImageView) mHeaderView.findViewById(R.id.activity_shop_merchant_btn_more);
		mBtnMore.setOnClickListener(this);
		mTextCount = (TextView) mHeaderView.findViewById(R.id.activity_shop_merchant_text_count);
		mTextName = (TextView) mHeaderView.findViewById(R.id.activity_shop_merchant_text_name);
	}
	
	
	
	private void initEvent(){
		
		// Shows the raw merchant id as the name, then loads that merchant's goods.
		mTextName.setText(String.format("商家:%1$s", sjid));
		spxx_hot(sjid);
	}

	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
		case R.id.activity_shop_merchant_btn_back:
			
			if (flag == 0) {
				finish();
			}else {
				// Opens the shop main screen with "which" 0 so it shows the home tab, then closes
				// this one.
				Intent intent = new Intent(this, ShopMainActivity.class);
				intent.putExtra("which", 0);
				startActivity(intent);
				finish();
			}
		
			break;

		default:
			break;
		}
	}
	
	private void spxx_hot(String shopId){
		
		// With no connection only a network-failure toast is shown, and the list stays as it was.
		if (NetUtils.isConnected(getApplicationContext())) {
			
			Globle_Shop.spxx_hot(getApplicationContext(), shopId, new NormalDataCallbackListener<List<HotGoodsBean>>() {
				
				@Override
				public void onSuccess(String status, final List<HotGoodsBean> goods) {
					
					// The callback may arrive off the main thread, so list and view updates are
					// posted to the UI thread.
					runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							// Refills the same list instance that the adapter and click handler
							// use, then refreshes the grid. With 5 goods the count reads 共5件商品.
							goodsList.clear();
							goodsList.addAll(goods);
							mTextCount.setText(String.format("共%1$d件商品", goodsList.size()));
							mAdapter.notifyDataSetChanged();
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
		}else {
			ToastUtils.showNetBreakToast(getApplicationContext());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
