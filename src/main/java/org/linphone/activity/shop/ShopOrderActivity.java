/*
 * Lists shop orders in a paged, pull-to-refresh RecyclerView and routes each row's buttons to the
 * payment, cancel, receipt-confirmation, refund, comment or detail screens. loadOrderList is the
 * one loader: page 1 replaces orderList and later pages append to it, while mIndex holds the page
 * last requested and is shared by refresh, load-more and the event handlers. Cancelling,
 * confirming receipt, an order-state event or a WeChat-pay result with code 0 each reset mIndex to
 * 1 and reload. Network callbacks switch back to the UI thread before they touch the list or the
 * adapter.
 */
package org.linphone.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.adapter.shop.OrderAdapter;
import org.linphone.base.BaseOrangeRefreshActivity;
import org.linphone.beans.shop.OrderBean;
import org.linphone.event.UpdateShopOrderStateEvent;
import org.linphone.event.UpdateWxpayCallbackEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.ui.ProbarDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class ShopOrderActivity extends BaseOrangeRefreshActivity {

	private TextView mTextPromptNone;

	private RecyclerView mRecyclerView;

	private OrderAdapter mAdapter;

	/**
	 * Backing list passed by reference to OrderAdapter, so it is changed in place and followed by
	 * notifyDataSetChanged rather than replaced.
	 */
	private List<OrderBean> orderList = new ArrayList<>();

	/**
	 * State filter sent with every list request; nothing in this class reassigns it.
	 */
	private String mState = "";

	/**
	 * One-based page number of the latest request; load-more increments it before loading, and
	 * failure paths roll it back.
	 */
	private int mIndex = 1;

	private ProbarDialog mProbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle("全部订单");
		// Registered here and unregistered in onDestroy, so the two @Subscribe handlers receive
		// events only while the activity exists.
		EventBus.getDefault().register(this);
		initView();
		initEvent();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_shop_order;
	}

	@Override
	public void initView() {
		mProbar = new ProbarDialog(this);
		mTextPromptNone = (TextView) findViewById(R.id.activity_shop_order_text_prompt_none);
		mRecyclerView = (RecyclerView) findViewById(R.id.activity_shop_order_recycler_view);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(manager);
		mAdapter = new OrderAdapter(this, orderList);
		mRecyclerView.setAdapter(mAdapter);

		/**
		 * 子控件点击事件处理
		 */
		mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
				switch (view.getId()) {

					// Clicking the row body routes by the order's mxzt value; see skipToActivity.
					case R.id.shop_order_recycler_item_layout_content:

						skipToActivity(orderList.get(position).getMxzt(), position);

						break;

					case R.id.shop_order_recycler_item_btn_pay:

						Intent intent = new Intent(ShopOrderActivity.this, ShopOrderDetailActivity.class);
						intent.putExtra("state", "待付款");
						intent.putExtra("data", (Parcelable) orderList.get(position));
						startActivity(intent);

						break;

					case R.id.shop_order_recycler_item_btn_cancel:

						// The cancel request fires from the negative button, whose label is the
						// confirm text; the positive button only closes the dialog.
						new MaterialDialog.Builder(ShopOrderActivity.this)
							.title("取消订单")
							.content("确定要取消该订单吗？")
							.negativeText("确定")
							.onNegative(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
									cancelOrder(orderList.get(position).getId());
								}
							})
							.positiveText("取消")
							.build()
							.show();

						break;

					case R.id.shop_order_recycler_item_btn_qrsh:

						confirmReceipt(orderList.get(position).getId());

						break;

					case R.id.shop_order_recycler_item_btn_tk:

						Intent intent2 = new Intent(ShopOrderActivity.this, ApplyRefundActivity.class);
						intent2.putExtra("id", orderList.get(position).getId());
						startActivity(intent2);

						break;

					case R.id.shop_order_recycler_item_btn_comment:

						Intent intent3 = new Intent(ShopOrderActivity.this, ShopCommentActivity.class);
						intent3.putExtra("id", orderList.get(position).getSpid());
						startActivity(intent3);

						break;

				}
			}
		});

		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				// Advance the page before requesting it; loadOrderList's failure paths decrement
				// mIndex again so the next attempt asks for the same page.
				mIndex++;
				loadOrderList(mState, mIndex);
			}
		}, mRecyclerView);

	}

	@Override
	public void initEvent() {
		loadOrderList(mState, mIndex);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh restarts at page 1, which clears orderList once the response arrives.
		mIndex = 1;
		loadOrderList(mState, mIndex);
	}

	private void loadOrderList(String state, final int current) {
		if (NetUtils.isConnected(getApplicationContext())) {
			// Only page-1 loads show the refresh spinner; later pages use the adapter's load-more
			// footer.
			if (current == 1) {
				startRefreshing();
			}
			Globle_Shop.ddmx_Lst(getApplicationContext(), state, String.valueOf(current), new NormalDataCallbackListener<List<OrderBean>>() {
				@Override
				public void onSuccess(String message, final List<OrderBean> bean) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Clearing happens inside the success callback, so on failure the old
							// rows stay visible.
							if (current == 1) {
								orderList.clear();
							}
							if (bean != null) {
								orderList.addAll(bean);
							}
							stopRefreshing();
							if (orderList.size() > 0) {
								mTextPromptNone.setVisibility(View.GONE);
							} else {
								mTextPromptNone.setVisibility(View.VISIBLE);
							}
							mAdapter.notifyDataSetChanged();
							// A non-empty page keeps load-more enabled unless the rows do not fill
							// the screen; an empty or null page ends paging. For example, page 3
							// returning 0 orders calls loadMoreEnd and the footer stops
							// requesting.
							if (bean != null && bean.size() > 0) {
								mAdapter.loadMoreComplete();
								mAdapter.disableLoadMoreIfNotFullPage(mRecyclerView);
							} else {
								mAdapter.loadMoreEnd();
							}
						}
					});
				}

				@Override
				public void onError(final String msg) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							stopRefreshing();
							if (current > 1) {
								// Roll back only if no newer request moved mIndex meanwhile: if a
								// refresh reset it to 1 while page 2 was in flight, the failed
								// page 2 leaves it at 1 instead of dropping it to 0.
								if (mIndex == current) {
									mIndex--;
								}
								mAdapter.loadMoreFail();
							}
							ToastUtils.showToast(getApplicationContext(), msg);
						}
					});
				}
			});
		} else {
			// Offline, nothing was sent, so the increment from onLoadMoreRequested is undone
			// directly.
			if (current > 1) {
				mIndex--;
				mAdapter.loadMoreFail();
			}
			ToastUtils.showNetBreakToast(getApplicationContext());
		}
	}

	private void cancelOrder(int orderId) {
		if (NetUtils.isConnected(getApplicationContext())) {
			// The progress dialog covers the list while cancelling and is dismissed on both
			// callback paths.
			mProbar.show();
			Globle_Shop.ddmx_qx(getApplicationContext(), String.valueOf(orderId), new NormalDataCallbackListener<Object>() {
				@Override
				public void onSuccess(String message, Object data) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mProbar.dismiss();
							// After cancelling, the list reloads from page 1 so the changed
							// order's state is shown.
							mIndex = 1;
							loadOrderList(mState, mIndex);
						}
					});
				}

				@Override
				public void onError(final String msg) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mProbar.dismiss();
							ToastUtils.showToast(getApplicationContext(), msg);
						}
					});
				}
			});
		} else {
			ToastUtils.showNetBreakToast(getApplicationContext());
		}
	}

	private void confirmReceipt(int orderId) {
		if (NetUtils.isConnected(getApplicationContext())) {
			// Unlike cancelOrder, no progress dialog is shown while this request runs.
			Globle_Shop.ddmx_sh(getApplicationContext(), String.valueOf(orderId), new NormalDataCallbackListener<Object>() {
				@Override
				public void onSuccess(String message, Object data) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils.showToast(getApplicationContext(), "确认收货成功");
							mIndex = 1;
							loadOrderList(mState, mIndex);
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
		} else {
			ToastUtils.showNetBreakToast(getApplicationContext());
		}
	}

	/**
	 * state is the order's mxzt label; a null value would make the String switch throw
	 * NullPointerException. Labels other than the four listed fall to default, which opens the
	 * detail screen with the 退货 state.
	 */
	private void skipToActivity(String state, int position) {
		switch (state) {
			case "待付款":
				Intent intent = new Intent(ShopOrderActivity.this, ShopOrderDetailActivity.class);
				intent.putExtra("data", orderList.get(position));
				intent.putExtra("state", "待付款");
				startActivity(intent);
				break;
			case "待发货":
			case "待收货":
			case "已收货":
				// These three states open the product page by spid instead of the order detail.
				Intent intent2 = new Intent(ShopOrderActivity.this, ShopGoodsDetailActivity.class);
				intent2.putExtra("id", orderList.get(position).getSpid());
				startActivity(intent2);
				break;
			default:
				Intent intent3 = new Intent(ShopOrderActivity.this, ShopOrderDetailActivity.class);
				intent3.putExtra("data", orderList.get(position));
				intent3.putExtra("state", "退货");
				startActivity(intent3);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Matches the register call in onCreate; without it EventBus would keep referencing the
		// destroyed activity.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Any order-state change posted elsewhere reloads from page 1 on the main thread.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UpdateShopOrderStateEvent event) {
		mIndex = 1;
		loadOrderList(mState, mIndex);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(UpdateWxpayCallbackEvent event) {
		// Only result code 0 triggers a reload; other pay results leave the list unchanged.
		if (event.getResultCode() == 0) {
			mIndex = 1;
			loadOrderList(mState, mIndex);
		}
	}

}
