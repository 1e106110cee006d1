/*
 * Shows one shop product, fetched by the "id" extra, and lets the user favourite it, add it to the
 * cart or buy it at once. onCreate and onNewIntent read the id and call spxx_info, whose callback
 * stores mBean and fills the text views, the banner, the description image list and the quantity
 * dialog. Most click handlers read mBean, so onClick returns early until it is loaded. Buying goes
 * through the bottom dialog: gwc_add with FLAG_BUY, then gwc_lst to find this product in the cart
 * and open order confirmation. Every network callback moves its view work onto the UI thread with
 * runOnUiThread.
 */
package org.linphone.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.ltlinphone.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.PhotoActivity;
import org.linphone.adapter.shop.ImageAdapter;
import org.linphone.beans.ImgsBean;
import org.linphone.beans.MenuItem;
import org.linphone.beans.shop.GoodsDetailBean;
import org.linphone.beans.shop.ShoppingCarBean;
import org.linphone.event.UpdateShopCarStateEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Shop;
import org.linphone.ui.MenuWhitePopupWindow;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.banner.Banner;
import org.linphone.ui.banner.listener.OnBannerListener;
import org.linphone.ui.banner.loader.ImageLoader;
import org.linphone.ui.shop.AddShoppingCarBottomDialog;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * Handles its own clicks through View.OnClickListener, so every view that takes a click in
 * initView is routed through the single onClick switch.
 */
public class ShopGoodsDetailActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView mImgCollect,mBtnCar;
    private TextView mTextTitle, mTextJg, mTextName, mTextYf, mTextPlCount, mTextSpms, mTextPlTotal;
    private LinearLayout mBtnCollect;
    private TextView mBtnService, mBtnAdd, mBtnBuy;
    private ImageView mBtnBack, mBtnMore;
    //图片
    private Banner mBanner;
    /**
     * Banner images. The list is cleared and refilled in place, and this same object goes to
     * PhotoActivity when a slide is tapped.
     */
    private ArrayList<ImgsBean> spzsList = new ArrayList<>();
    private ImageAdapter mAdapter;
    /**
     * Description images. ImageAdapter is built on this exact list instance, so spxx_info refills
     * it in place and calls notifyDataSetChanged; assigning a new list would leave the adapter
     * showing the old one.
     */
    private ArrayList<ImgsBean> spmsList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Product id from the "id" extra, 0 when the extra is missing; it is sent to the server as a
     * string.
     */
    private int mId;
    private AddShoppingCarBottomDialog mDialog;
    /**
     * Null until spxx_info succeeds. The collect flag inside it is changed locally after each
     * successful favourite toggle.
     */
    private GoodsDetailBean mBean;
    /**
     * Passed to gwc_add to choose what follows a successful add; the two values are only compared
     * with each other, never sent to the server.
     */
    public static final int FLAG_ADD = 21041;
    public static final int FLAG_BUY = 21042;
    private ProbarDialog mProbar;
    /**
     * Cart entries matching this product, rebuilt by each gwc_lst call and handed to
     * ShopOrderConfirmationActivity as a parcelable list.
     */
    private ArrayList<ShoppingCarBean.SjBean.CarsBean> carList = new ArrayList<>();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so getIntent returns the new intent; otherwise the old id
        // would be read and the old product reloaded.
        setIntent(intent);
        mId = getIntent().getIntExtra("id", 0);
        // Only the data is fetched again; the views, dialog and adapter from initView are reused.
        initEvent();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView so the layout inflates with it.
        this.setTheme(R.style.BaseOrangeTheme);
        setContentView(R.layout.activity_shop_goods_detail);
        // Registration is paired with unregister in onDestroy; EventBus accepts it because onEvent
        // carries @Subscribe.
        EventBus.getDefault().register(this);
        mId = getIntent().getIntExtra("id", 0);
        initView();
        initEvent();
    }


    private void initView() {

        // Created once and reused for every purchase. spxx_info passes it the loaded bean, and its
        // buy button starts the buy-now flow.
        mDialog = new AddShoppingCarBottomDialog(this);
        mDialog.setOnItemClickListener(new AddShoppingCarBottomDialog.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                switch (view.getId()) {
                    case R.id.dialog_add_shopping_car_btn_buy:
                        //立即购买
                        gwc_add(mBean.getId(), mDialog.getSl(), mBean.getUsername(), FLAG_BUY);
                        break;
                }
            }
        });
        mProbar = new ProbarDialog(this);
        mTextTitle = (TextView) this.findViewById(R.id.activity_shop_goods_detail_text_title);
        mTextJg = (TextView) this.findViewById(R.id.activity_shop_goods_detail_text_jg);
        mTextName = (TextView) this.findViewById(R.id.activity_shop_goods_detail_text_username);
        mTextName.setOnClickListener(this);
        mTextYf = (TextView) this.findViewById(R.id.activity_shop_goods_detail_text_yf);
        mTextPlCount = (TextView) this.findViewById(R.id.activity_shop_goods_detail_text_pl_count);
        mTextSpms = (TextView) this.findViewById(R.id.activity_shop_goods_detail_text_spms);
        mImgCollect = (ImageView) this.findViewById(R.id.activity_shop_goods_detail_img_collect);
        mTextPlTotal = (TextView) this.findViewById(R.id.activity_shop_goods_detail_text_pl_total);
        mTextPlTotal.setOnClickListener(this);
        mBtnCollect = (LinearLayout) this.findViewById(R.id.activity_shop_goods_detail_btn_collect);
        mBtnCollect.setOnClickListener(this);
        mBtnService = (TextView) this.findViewById(R.id.activity_shop_goods_detail_btn_service);
        mBtnService.setOnClickListener(this);
        mBtnCar = (ImageView) this.findViewById(R.id.activity_shop_goods_detail_btn_car);
        mBtnCar.setOnClickListener(this);
        mBtnAdd = (TextView) this.findViewById(R.id.activity_shop_goods_detail_btn_add);
        mBtnAdd.setOnClickListener(this);
        mBtnBuy = (TextView) this.findViewById(R.id.activity_shop_goods_detail_btn_buy);
        mBtnBuy.setOnClickListener(this);
        mBtnBack = (ImageView) this.findViewById(R.id.activity_shop_goods_detail_btn_back);
        mBtnBack.setOnClickListener(this);
        mBtnMore = (ImageView) this.findViewById(R.id.activity_shop_goods_detail_btn_more);
        mBtnMore.setOnClickListener(this);
        mBanner = (Banner) this.findViewById(R.id.activity_shop_goods_detail_banner);
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        //广告栏的宽高都为手机屏幕的宽度
        int width = dm.widthPixels;
        ViewGroup.LayoutParams params = mBanner.getLayoutParams();
        // The height is set to the screen width to make the banner square, e.g. a 1080 px wide
        // screen gives a 1080 by 1080 px banner.
        params.height = width;
        mBanner.setLayoutParams(params);
        //轮播图
        mBanner.setBannerStyle(2);
        mBanner.setIndicatorGravity(7);
        mBanner.setImageLoader(new GlideImageLoader());
        // Each slide stays 3000 ms before auto-play advances; auto-play is started and stopped in
        // onResume and onPause.
        mBanner.setDelayTime(3000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int pos) {
                Intent intent = new Intent(ShopGoodsDetailActivity.this, PhotoActivity.class);
                intent.putExtra("page", pos);
                // PhotoActivity gets the whole banner list plus the tapped index, so it opens on
                // that image and can page through the rest.
                intent.putParcelableArrayListExtra("imgs", spzsList);
                startActivity(intent);
            }
        });
        mRecyclerView = (RecyclerView) this.findViewById(R.id.activity_shop_goods_detail_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                // Returning false stops the RecyclerView from scrolling vertically on its own.
                return false;
            }
        };
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ImageAdapter(this, spmsList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                Intent intent = new Intent(ShopGoodsDetailActivity.this, PhotoActivity.class);
                intent.putExtra("page", i);
                // Same handoff as the banner, but with the description images and the tapped row
                // index.
                intent.putParcelableArrayListExtra("imgs", spmsList);
                startActivity(intent);
            }
        });
    }


    private void initEvent() {
        spxx_info(mId);
    }

    @Override
    public void onClick(View v) {
        // Until mBean is loaded, only back, service, buy and more get through; every other case
        // reads mBean. Example: tapping collect before the detail request returns does nothing.
        if (mBean == null && v.getId() != R.id.activity_shop_goods_detail_btn_back
                && v.getId() != R.id.activity_shop_goods_detail_btn_service
                && v.getId() != R.id.activity_shop_goods_detail_btn_buy
                && v.getId() != R.id.activity_shop_goods_detail_btn_more) {
            return;
        }
        switch (v.getId()) {
            case R.id.activity_shop_goods_detail_text_username:
                //商家
                Intent intent1 = new Intent(ShopGoodsDetailActivity.this, ShopMerchantActivity.class);
                intent1.putExtra("sjid", mBean.getUsername());
                startActivity(intent1);
                break;
            case R.id.activity_shop_goods_detail_text_pl_total:
                //评论
                Intent intent2 = new Intent(ShopGoodsDetailActivity.this, ShopCommentListActivity.class);
                intent2.putExtra("spid", mBean.getId());
                startActivity(intent2);
                break;
            case R.id.activity_shop_goods_detail_btn_collect:
                //收藏
                if (mBean.getSc().equals("0")) {
                    spsc_Add(mBean.getId());
                } else {
                    spsc_Del(mBean.getId());
                }
                break;
            case R.id.activity_shop_goods_detail_btn_back:
                //返回
                finish();
                break;
            case R.id.activity_shop_goods_detail_btn_service:
                //客服
                break;
            case R.id.activity_shop_goods_detail_btn_car:
                //购物车
                Intent intent = new Intent(ShopGoodsDetailActivity.this, ShopMainActivity.class);
                intent.putExtra("which", 2);
                intent.putExtra("spid", mBean.getId());
                startActivity(intent);
                finish();
                break;
            case R.id.activity_shop_goods_detail_btn_add:
                //加入购物车
                gwc_add(mBean.getId(), mDialog.getSl(), mBean.getUsername(), FLAG_ADD);
                break;
            case R.id.activity_shop_goods_detail_btn_buy:
                //立即购买
                mDialog.show();
                break;
            case R.id.activity_shop_goods_detail_btn_more:
                //更多
                MenuWhitePopupWindow window = new MenuWhitePopupWindow(this);
                window.addItem(new MenuItem(R.drawable.ic_home_grey, "首页"));
                window.addItem(new MenuItem(R.drawable.ic_share_darkgray, "分享"));
                window.setOnItemClickListener(new MenuWhitePopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int pos) {
                        switch (pos) {
                            case 0:
                                Intent intent = new Intent(ShopGoodsDetailActivity.this, ShopMainActivity.class);
                                startActivity(intent);
                                // Home starts the shop main screen and closes this one; the share
                                // position has no action.
                                finish();
                                break;
                            case 1:
                                break;
                        }
                    }
                });
                window.builde();
                // builde() runs after the items are added, then show(v) anchors the popup to the
                // tapped more button.
                window.show(v);
                break;
        }
    }

    private void spxx_info(int pid) {
        // Checked before each request; when offline only a toast appears and nothing changes.
        if (NetUtils.isConnected(getApplicationContext())) {
            Globle_Shop.spxx_info(getApplicationContext(), String.valueOf(pid), new NormalDataCallbackListener<GoodsDetailBean>() {
                @Override
                public void onSuccess(String code, GoodsDetailBean detailBean) {
                    // mBean is set on the callback thread before the UI runnable is posted, so it
                    // is already set when the views are filled.
                    mBean = detailBean;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both lists are cleared and refilled in place because the adapter
                            // holds spmsList and the banner is given spzsList.
                            spmsList.clear();
                            spmsList.addAll(mBean.getSpms());
                            spzsList.clear();
                            spzsList.addAll(mBean.getSpzs());
                            mDialog.setData(mBean);
                            mTextTitle.setText(mBean.getMc());
                            mTextJg.setText("￥" + mBean.getJg() + "元");
                            mTextName.setText(mBean.getUsername());
                            mTextYf.setText(mBean.getYf());
                            // Shows good reviews over total reviews, e.g. hp 8 and pj 10 give
                            // "8/10".
                            mTextPlCount.setText(mBean.getHp() + "/" + mBean.getPj());
                            mTextPlTotal.setText(mBean.getPj() + "人评论");
                            // A null or empty text description hides the view entirely instead of
                            // leaving an empty gap.
                            if (TextUtils.isEmpty(mBean.getWbms())) {
                                mTextSpms.setVisibility(View.GONE);
                            } else {
                                mTextSpms.setVisibility(View.VISIBLE);
                                mTextSpms.setText(mBean.getWbms());
                            }
                            if (mBean.getSc().equals("0")) {
                                mImgCollect.setImageResource(R.drawable.ic_heart_grey);
                            } else {
                                mImgCollect.setImageResource(R.drawable.ic_heart_red_full);
                            }

                            mBanner.setImages(spzsList);
                            // start() runs on every load, so a new intent refreshes the banner
                            // with the new product's images.
                            mBanner.start();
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
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }

    }

    private void spsc_Add(int spid) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // Disabled while the request is in flight to block repeat taps; both callbacks enable
            // it again.
            mBtnCollect.setEnabled(false);
            Globle_Shop.spsc_Add(getApplicationContext(), String.valueOf(spid), new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String code, Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtnCollect.setEnabled(true);
                            // The local flag changes only on success, so the next tap on collect
                            // calls spsc_Del; after an error it stays as it was.
                            mBean.setSc("1");
                            mImgCollect.setImageResource(R.drawable.ic_heart_red_full);
                            ToastUtils.showToast(getApplicationContext(), "收藏成功");
                        }
                    });

                }

                @Override
                public void onError(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtnCollect.setEnabled(true);
                            ToastUtils.showToast(getApplicationContext(), msg);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    private void spsc_Del(int spid) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // Same guard as spsc_Add: blocks repeat taps until the server answers.
            mBtnCollect.setEnabled(false);
            Globle_Shop.spsc_Del(getApplicationContext(), String.valueOf(spid), new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String successInfo, Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtnCollect.setEnabled(true);
                            // Setting "0" makes the next collect tap call spsc_Add again.
                            mBean.setSc("0");
                            ToastUtils.showToast(getApplicationContext(), "已取消收藏");
                            mImgCollect.setImageResource(R.drawable.ic_heart_grey);
                        }
                    });

                }

                @Override
                public void onError(final String errorInfo) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mBtnCollect.setEnabled(true);
                            ToastUtils.showToast(getApplicationContext(), errorInfo);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    private void gwc_add(int spid, final int sl, String sjid, final int flag) {
        if (NetUtils.isConnected(getApplicationContext())) {
            // The progress dialog covers the request and is dismissed in both callbacks; the
            // quantity dialog is closed in both as well.
            mProbar.show();
            Globle_Shop.gwc_add(getApplicationContext(), String.valueOf(spid), String.valueOf(sl), sjid, new NormalDataCallbackListener<Object>() {
                @Override
                public void onSuccess(String code, Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.dismiss();
                            mDialog.dismiss();
                            if (flag == FLAG_ADD) {
                                ToastUtils.showToast(getApplicationContext(), "加入购物车成功");
                            } else if (flag == FLAG_BUY) {
                                // Buy-now continues by reading the cart. gwc_lst shows its own
                                // progress dialog, so one closes just before the next opens.
                                gwc_lst("", sl);
                            }
                            // 通知更新购物车状态
                            EventBus.getDefault().post(new UpdateShopCarStateEvent());
                        }
                    });

                }

                @Override
                public void onError(final String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbar.dismiss();
                            mDialog.dismiss();
                            // While buying, the server's already-in-cart message is not shown; the
                            // flow goes on to gwc_lst because the product is already in the cart.
                            // Any other error, or this message while only adding, is shown as a
                            // toast.
                            if(flag == FLAG_BUY&&msg.equals("购物车中已有该商品，请勿重复添加")){
                                gwc_lst("", sl);
                            }else{
                                ToastUtils.showToast(getApplicationContext(), msg);
                            }

                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    /**
     * Both callers pass an empty userid; sl is the dialog quantity, written into the matching cart
     * entry.
     */
    private void gwc_lst(String userid, final int sl) {
        if (NetUtils.isConnected(getApplicationContext())) {
            mProbar.show();
            Globle_Shop.gwc_lst(getApplicationContext(), userid, new NormalDataCallbackListener<ShoppingCarBean>() {
                @Override
                public void onSuccess(String code, ShoppingCarBean shoppingCarBean) {
                    // carList is rebuilt on the callback thread, before the UI runnable reads it.
                    carList.clear();
                    if (shoppingCarBean.getSj() != null && shoppingCarBean.getSj().size() > 0) {
                        // 每个商家中找出当前商品
                        for (ShoppingCarBean.SjBean sjBean : shoppingCarBean.getSj()) {
                            for (ShoppingCarBean.SjBean.CarsBean bean : sjBean.getCars()) {
                                // Matches on product id. The entry is marked selected, its
                                // quantity is replaced by sl, and the inner loop stops, so each
                                // merchant adds at most one entry.
                                if (bean.getSpid() == mBean.getId()) {
                                    bean.setSelect(true);
                                    bean.setSl(sl);
                                    carList.add(bean);
                                    break;
                                }
                            }
                        }
                    }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbar.dismiss();
                                // If no cart entry matches, the progress dialog closes and nothing
                                // else happens: no screen opens and no message appears.
                                if (carList.size() > 0) {
                                    Intent intent = new Intent(ShopGoodsDetailActivity.this, ShopOrderConfirmationActivity.class);
                                    intent.putParcelableArrayListExtra("data", carList);
                                    startActivity(intent);
                                }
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

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateShopCarStateEvent event) {

    }

    @Override
    public void onResume() {
        super.onResume();
        /**
         * 开始轮播
         */
        mBanner.startAutoPlay();
        // Umeng session tracking, paired with MobclickAgent.onPause in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        /**
         * 结束轮播
         */
        mBanner.stopAutoPlay();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with register in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The banner passes each element of the list given to setImages, which is spzsList, so the
     * cast to ImgsBean holds; Glide loads the image from getSl3 into each slide.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            ImgsBean bean = (ImgsBean) path;
            Glide.with(context).load(bean.getSl3()).into(imageView);
        }
    }
}
