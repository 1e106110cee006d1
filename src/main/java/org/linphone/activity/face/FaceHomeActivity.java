/*
 * Entry screen of the face feature, with an ad banner and a summary loaded once from
 * Globle_Face.FaceSy when the screen is created. A successful response fills mAdList, restarts the
 * banner and uses the returned count to choose between the item layout and the "none" text. The
 * banner's click listener and the GlideImageLoader both read from mAdList, so list positions and
 * image entries stay aligned. The manage button opens FaceMainActivity. isStop, set in onDestroy,
 * lets the success callback drop responses that arrive after the screen is gone.
 */
package org.linphone.activity.face;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.ltlinphone.R;

import java.util.ArrayList;
import java.util.List;

import org.linphone.base.BaseActivity;
import org.linphone.beans.fcw_v2.AdBean;
import org.linphone.beans.fcw_v2.FaceSyBean;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle;
import org.linphone.mode.Globle_Face;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.banner.Banner;
import org.linphone.ui.banner.listener.OnBannerListener;
import org.linphone.ui.banner.loader.ImageLoader;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

public class FaceHomeActivity extends BaseActivity implements View.OnClickListener {

    private Banner mBanner;
    private TextView mTextNone;
    private LinearLayout mLayoutItem;
    private TextView mBtnFaceManage;

    private ProbarDialog mProbarDialog;

    /**
     * Single list that feeds the banner images and click handling; it is refilled in place, never
     * replaced, so both users keep seeing the same object.
     */
    private List<AdBean> mAdList = new ArrayList<>();

    /**
     * Starts false and becomes true only in onDestroy; the success callback checks it before
     * touching the views.
     */
    private boolean isStop = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_face_home;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getToolBar().setTitle("人脸识别系统");

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);

        mTextNone = (TextView) findViewById(R.id.activity_face_home_text_none);
        mLayoutItem = (LinearLayout) findViewById(R.id.activity_face_home_layout_item);
        mBtnFaceManage = (TextView) findViewById(R.id.activity_face_home_btn_face_manage);
        mBtnFaceManage.setOnClickListener(this);

        mBanner = (Banner) findViewById(R.id.activity_face_home_banner);
        mBanner.setBannerStyle(1);
        mBanner.setIndicatorGravity(7);
        mBanner.setImageLoader(new GlideImageLoader());
        mBanner.setDelayTime(3 * 1000);
        mBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The position indexes mAdList because setImages received this same list, so the
                // banner's item n is the list's item n.
                AdBean adBean = mAdList.get(position);
                if (adBean != null) {
                    Globle.onAdsImagClick(FaceHomeActivity.this, adBean.getLjlx(), adBean.getDt(), adBean.getUrl());
                }
            }
        });
    }

    @Override
    public void initEvent() {
        // The summary is requested only here, once per activity creation; returning from
        // FaceMainActivity does not reload it.
        FaceSy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_face_home_btn_face_manage:
                Intent intent = new Intent(this, FaceMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Without a connection, only the network-broken toast is shown and the dialog is never opened.
     * Otherwise the progress dialog stays up until a callback closes it. Every view update is
     * posted to the UI thread.
     */
    private void FaceSy() {
        if (NetUtils.isConnected(getApplicationContext())) {
            mProbarDialog.show();
            Globle_Face.FaceSy(getApplicationContext(), new NormalDataCallbackListener<FaceSyBean>() {
                @Override
                public void onSuccess(String msg, final FaceSyBean bean) {
                    // The response is ignored after destroy; with no bean only the dialog is closed.
                    if (!isStop && bean != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Clears and refills rather than reassigning, so the banner and
                                // the click listener keep using the same list object.
                                mAdList.clear();
                                mAdList.addAll(bean.getAdv());
                                mProbarDialog.dismiss();
                                showImgBanner();

                                // The count picks what is shown: "3" shows the item layout and
                                // hides the none text, "0" does the opposite, and null or empty
                                // leaves both as the layout set them.
                                String num = bean.getNum();
                                if (!TextUtils.isEmpty(num)){
                                    if (Integer.valueOf(num) > 0){
                                        mLayoutItem.setVisibility(View.VISIBLE);
                                        mTextNone.setVisibility(View.GONE);
                                    }else {
                                        mLayoutItem.setVisibility(View.GONE);
                                        mTextNone.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                    } else if (!isStop) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mProbarDialog.dismiss();
                            }
                        });
                    }
                }

                @Override
                public void onError(final String errorMsg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProbarDialog.dismiss();
                            ToastUtils.showToast(getApplicationContext(), errorMsg);
                        }
                    });
                }
            });
        } else {
            ToastUtils.showNetBreakToast(getApplicationContext());
        }
    }

    private void showImgBanner() {
        // Hands the current list to the banner and starts it again so new ads appear after each
        // load.
        mBanner.setImages(mAdList);
        mBanner.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // From here on, late success callbacks skip all view updates.
        isStop = true;
    }

    /**
     * Banner image loader that takes each banner entry as an AdBean and loads its getXt value with
     * Glide.
     */
    private class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object object, ImageView imageView) {
            // The cast holds because the banner's images are the AdBean entries of mAdList.
            AdBean bean = (AdBean) object;

            // With a null context no load is started and the ImageView is left as it is.
            if (context != null) {
                Glide.with(context).load(bean.getXt()).into(imageView);
            }
        }
    }

}
