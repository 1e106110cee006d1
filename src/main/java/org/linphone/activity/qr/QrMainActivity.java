/*
 * Runs the move-car QR code home screen, which shows a banner of ads and three buttons: one opens
 * the user's own codes, one opens the selling screen, and one shares a web link. On creation the
 * views are wired up and ewm_home requests the screen data. Its success callback stores the "ej"
 * flag and the share URL, then switches to the UI thread to fill mAdList and start the banner. The
 * sell and share buttons read those fields later, so until the request returns they see the
 * defaults: isEj true, and an empty URL that blocks sharing.
 */
package org.linphone.activity.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.example.ltlinphone.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.List;

import org.linphone.base.BaseActivity;
import org.linphone.beans.fcw_v2.AdBean;
import org.linphone.beans.qr.QrMainBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Ewm;
import org.linphone.ui.banner.Banner;
import org.linphone.ui.banner.listener.OnBannerListener;
import org.linphone.ui.banner.loader.ImageLoader;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class QrMainActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout mBtnMine, mBtnSell, mBtnTj;
    private Banner mBanner;
    /**
     * The banner gets this same list, and a clicked position indexes into it, so the banner images
     * and this list must stay in step.
     */
    private List<AdBean> mAdList = new ArrayList();
    /**
     * Stays empty until the home request succeeds; the share callback refuses to share while it is
     * empty.
     */
    private String mUrl = "";
    /**
     * Sent to QrSellActivity as the "ej" extra; it is true until loaded, then true only when the
     * server returns "1".
     */
    private boolean isEj = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr_main;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getToolBar().setTitle("挪车二维码");
        initView();
        initEvent();
    }


    @Override
    public void initView() {
        mBtnMine = (LinearLayout) findViewById(R.id.activity_qr_main_btn_mine);
        mBtnMine.setOnClickListener(this);
        mBtnSell = (LinearLayout) findViewById(R.id.activity_qr_main_btn_sell);
        mBtnSell.setOnClickListener(this);
        mBtnTj = (LinearLayout) findViewById(R.id.activity_qr_main_btn_tj);
        mBtnTj.setOnClickListener(this);

        mBanner = (Banner) findViewById(R.id.activity_qr_main_banner);
        mBanner.setBannerStyle(0);
        mBanner.setIndicatorGravity(7);
        //设置图片加载器，图片加载器在下方
        mBanner.setImageLoader(new GlideImageLoader());
        //设置轮播时间
        mBanner.setDelayTime(3000);

        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position is used directly as an index into mAdList, and the ad's link type,
                // dt and url go to Globle.onAdsImagClick.
                AdBean app = (AdBean) (mAdList.get(position));
                if (app != null) {
                    Globle.onAdsImagClick(QrMainActivity.this, app.getLjlx(), app.getDt(), app.getUrl());
                }
            }
        });
    }

    @Override
    public void initEvent() {
        ewm_home();
    }

    /**
     * The banner is given mAdList, so each path arrives as an AdBean; its getXt value is loaded by
     * Glide and stretched to the view with FIT_XY.
     */
    private class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            AdBean app = (AdBean) path;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(context).load(app.getXt()).into(imageView);
        }
    }


    @Override
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.activity_qr_main_btn_mine:
                Intent intent = new Intent(this, QrMineActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_qr_main_btn_sell:
                Intent intent2 = new Intent(this, QrSellActivity.class);
                intent2.putExtra("ej", isEj);
                startActivity(intent2);
                break;
            case R.id.activity_qr_main_btn_tj:
                //友盟分享代码
                new ShareAction(QrMainActivity.this)
                        .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                        .setShareboardclickCallback(new ShareBoardlistener() {
                            @Override
                            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                                // The share board lists only WeChat and QQ, and this check repeats
                                // that limit before building the share.
                                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.QQ) {
                                    // An empty URL means the home data has not arrived or came
                                    // back empty, so the user is asked to retry instead of sharing
                                    // a blank link.
                                    if (TextUtils.isEmpty(mUrl)) {
                                        ToastUtils.showToast(getApplicationContext(), "数据加载中，请稍后再试");
                                        return;
                                    }
                                    UMWeb web = new UMWeb(mUrl);

                                    web.setTitle("挪车二维码免费申领");//标题
                                    web.setThumb(new UMImage(QrMainActivity.this, R.mipmap.ic_launcher));  //缩略图
                                    web.setDescription("有车的朋友看过来");//描述

                                    // The first ShareAction only opens the platform board; this
                                    // second one sends the web link to the platform the user
                                    // picked.
                                    new ShareAction(QrMainActivity.this).withMedia(web)
                                            .setPlatform(share_media)
                                            .share();
                                }
                            }
                        }).open();
                break;
        }
    }


    private void ewm_home() {
        if (NetUtils.isConnected(getApplicationContext())) {
            // Runs only when the network is connected; otherwise a network-break toast is shown
            // and no request is made.
            Globle_Ewm.ewm_home(
                    getApplicationContext(), new NormalDataCallbackListener<QrMainBean>() {
                        @Override
                        public void onSuccess(String message, final QrMainBean data) {
                            if (data != null) {
                                // Any value other than "1" turns selling into the false case for
                                // the sell screen.
                                isEj = data.getEj().equals("1");
                                mUrl = data.getUrl();
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (data != null) {
                                        // Clearing before addAll makes a repeated load replace the
                                        // ads rather than append to them.
                                        mAdList.clear();
                                        mAdList.addAll(data.getDav());
                                    }
                                    // Runs even when data is null, so the banner starts with
                                    // whatever mAdList already holds.
                                    mBanner.setImages(mAdList);
                                    mBanner.start();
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

    @Override
    public void onResume() {
        super.onResume();
        // Auto-play restarts when the screen returns, pairing with the stop in onPause so the
        // carousel does not run in the background.
        mBanner.startAutoPlay();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.stopAutoPlay();
    }

}
