/*
 * Shows one camera's live stream in an X5 web view and that camera's recordings for a chosen day,
 * grouped under 24 hour headers, and plays a chosen recording in a VideoView. onCreate reads the
 * camera id and sxtbh code, then initEvent asks Globle_Jk for the live stream URL (SxtCmd) and for
 * today's recording list (gbjk_Reclst). A countdown timer polls SxtCmd again about every 20
 * seconds, and the page is reloaded only when the returned URL differs from mUrl. A recording
 * picked from the list arrives as an UpdateJk2HistoryEvent, which switches the screen to recording
 * mode and plays it. Repeat, next and continuous play all rely on mPosition indexing the sorted
 * mSrcList.
 */
package org.linphone.activity.jk2;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.ltlinphone.R;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.linphone.activity.jk.JkCalendarActivity;
import org.linphone.activity.jk.JkFullscreenActivity;
import org.linphone.adapter.jk2.JkTestAdapter;
import org.linphone.base.BaseActivity;
import org.linphone.beans.jk.JkCmdResultBean;
import org.linphone.beans.jk2.Jk2HistoryBean;
import org.linphone.beans.jk2.JkLevelItem0;
import org.linphone.event.UpdateJk2HistoryEvent;
import org.linphone.inteface.NormalDataCallbackListener;
import org.linphone.mode.Globle_Jk;
import org.linphone.ui.ProbarDialog;
import org.linphone.ui.lt.LtDatePicker;
import org.linphone.ui.lt.timeview.utils.DateUtils;
import org.linphone.utils.DimenUtils;
import org.linphone.utils.NetUtils;
import org.linphone.utils.ToastUtils;

/**
 * The web view and the video layout take turns on screen, chosen by isWeb. mUrl is written only by
 * the poll result and is read for reloads, for mode switches and for the permission origin check.
 */
public class Jk2HistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code for the calendar screen; onActivityResult matches it to apply the picked date.
     */
    public static final int REQUEST_CODE_DATE = 40;

    private FrameLayout mLayoutVv;
    private FrameLayout mLayoutVideo;
    private LinearLayout mLayoutControl;
    private ImageView mBtnRepeat;
    private ImageView mBtnNext;
    private ImageView mBtnSound;
    private ImageView mBtnFullscreen;
    private FrameLayout mLayoutContainer;
    private WebView mWebView;
    private VideoView mVideoView;
    private LinearLayout mLayoutProbar;
    private LtDatePicker mDatePicker;
    private RecyclerView mRecyclerView;
    private JkTestAdapter mAdapter;

    /**
     * Index into the sorted mSrcList of the recording now loaded, not an index into the grouped
     * mList; handleData resets it to 0 and playVideo sets it.
     */
    private int mPosition = 0;
    /**
     * Recording file of the last playVideo call; the fullscreen button refuses to act while it is
     * empty.
     */
    private String mRecUrl;

    private int mId;
    private String mSxtbh;
    private boolean isMind;

    /**
     * Recordings from the last list request, sorted by recording time, so position + 1 is the next
     * recording in time.
     */
    private List<Jk2HistoryBean> mSrcList = new ArrayList<>();
    /**
     * Holds the 24 hour headers with each recording added as a sub item; the adapter is built on
     * this list.
     */
    private List<MultiItemEntity> mList = new ArrayList<>();
    /**
     * Player from the last onPrepared callback; it stays null until a recording has prepared, so
     * the sound button checks it before changing volume.
     */
    private MediaPlayer mMediaPlayer;
    private boolean isSound = false;        // 是否有声音
    private boolean isContinue = false;     // 是否连播
    private TextView mBtnReturn;
    private boolean isWeb = true;           // 是否采用web方式播放实时视频
    /**
     * Command sent to SxtCmd on every poll, both from initEvent and from the timer.
     */
    private String mCmdlx = "play";
    private CountDownTimer mTimer;
    /**
     * Last live stream URL received; it stays empty until the first successful poll.
     */
    private String mUrl = "";

    private ProbarDialog mProbarDialog;
    /**
     * Set while the web view's fullscreen content is shown, so the back key leaves that view
     * instead of finishing.
     */
    private View customView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registers for UpdateJk2HistoryEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);

        mId = getIntent().getIntExtra("id", -1);
        mSxtbh = getIntent().getStringExtra("sxtbh");
        isMind = getIntent().getBooleanExtra("isMind", false);
        // Without a camera id and code no request can be made, so the screen closes. The return
        // keeps initView and initEvent from running on missing data.
        if (mId == -1 || TextUtils.isEmpty(mSxtbh)) {
            ToastUtils.showToast(getApplicationContext(), "数据异常");
            finish();
            return;
        }
        getToolBar().setTitle("");
        initBar();
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jk2_history;
    }

    private void initBar() {
        // Only when isMind is true does the toolbar get a share button that opens Jk2ShareActivity
        // for this camera id.
        if (isMind) {
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;
            TextView textView = new TextView(this);
            textView.setLayoutParams(layoutParams);
            int padding = DimenUtils.dp2px(getApplicationContext(), 8);
            textView.setPadding(padding, padding / 2, padding, padding / 2);
            textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorA));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setBackgroundResource(R.drawable.btn_trans_selector);
            textView.setText("分享");
            textView.setOnClickListener(v -> {
                Intent intent = new Intent(this, Jk2ShareActivity.class);
                intent.putExtra("jkid", mId);
                startActivity(intent);
            });
            getToolBar().setCustomView(textView);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void initView() {
        mProbarDialog = new ProbarDialog(this);
        mLayoutVv = findViewById(R.id.activity_jk2_history_layout_vv);
        mLayoutProbar = findViewById(R.id.activity_jk2_history_layout_probar);
        mLayoutControl = findViewById(R.id.activity_jk2_history_layout_control);
        mBtnRepeat = findViewById(R.id.activity_jk2_history_btn_repeat);
        mBtnRepeat.setOnClickListener(this);
        mBtnNext = findViewById(R.id.activity_jk2_history_btn_next);
        mBtnNext.setOnClickListener(this);
        mBtnReturn = findViewById(R.id.activity_jk2_history_btn_return);
        mBtnReturn.setOnClickListener(this);
        mLayoutVideo = findViewById(R.id.activity_jk2_history_layout_video);
        // The video area keeps a 16:9 shape at full screen width; a 1080 pixel wide screen gives
        // 1080 * 9 / 16 = 607 pixels of height, because integer division drops the half.
        ViewGroup.LayoutParams layoutParams = mLayoutVideo.getLayoutParams();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        layoutParams.height = dm.widthPixels * 9 / 16;
        mLayoutVideo.setLayoutParams(layoutParams);
        mBtnSound = findViewById(R.id.activity_jk2_history_btn_sound);
        mBtnSound.setOnClickListener(this);
        mBtnFullscreen = findViewById(R.id.activity_jk2_history_btn_fullscreen);
        mBtnFullscreen.setOnClickListener(this);
        mLayoutContainer = findViewById(R.id.activity_jk_test_layout_container);
        mWebView = findViewById(R.id.activity_jk_test_webview);
        WebSettings webSettings = mWebView.getSettings();
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setPluginsEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAppCacheEnabled(false);
        }

        // A plain WebViewClient keeps page loads inside this web view.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Fullscreen content from the page goes into mLayoutContainer, and the web view is
                // hidden until onHideCustomView.
                showCustomView(view);
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
                super.onHideCustomView();
            }

            @Override
            public void onPermissionRequest(PermissionRequest request) {
                // Media permissions are granted only to a page whose origin matches the live
                // stream URL; any other origin is denied.
                if (isStreamOrigin(request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        });
        // Interval and duration are both 20 seconds, so each run ticks once. Restarting in
        // onFinish makes the SxtCmd poll repeat until onDestroy cancels the timer.
        mTimer = new CountDownTimer(20000, 20000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SxtCmd(mId, mCmdlx);
            }

            @Override
            public void onFinish() {
                mTimer.start();
            }
        }.start();

        mVideoView = findViewById(R.id.activity_jk2_history_vv);
        // Keeps the prepared player so the sound button can change its volume later, and applies
        // the current isSound setting at once. Hiding the progress bar here marks the end of
        // buffering.
        mVideoView.setOnPreparedListener(mediaPlayer -> {
            mLayoutProbar.setVisibility(View.GONE);
            mMediaPlayer = mediaPlayer;
            mMediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT);
            if (isSound) {
                mMediaPlayer.setVolume(1.0f, 1.0f);
            } else {
                mMediaPlayer.setVolume(0.0f, 0.0f);
            }
        });
        // In continuous mode each finished recording starts the next one in time. Otherwise the
        // repeat and next controls are shown again.
        mVideoView.setOnCompletionListener(mediaPlayer -> {
            if (isContinue) {
                playNext(mPosition);
            } else {
                mLayoutControl.setVisibility(View.VISIBLE);
                mLayoutProbar.setVisibility(View.GONE);
            }
        });

        mDatePicker = findViewById(R.id.activity_jk2_history_datepicker);
        // A new day stops any recording and reloads the list for that day; getStartTime turns the
        // calendar into the request's start time.
        mDatePicker.setOnDateChangeListener(calendar -> {
            stopVideo();
            gbjk_Reclst(mSxtbh, getStartTime(calendar));
        });
        // Opens the calendar screen; its result comes back through onActivityResult under
        // REQUEST_CODE_DATE.
        mDatePicker.setOnDateClickListener(v -> {
            Intent intent = new Intent(this, JkCalendarActivity.class);
            intent.putExtra("lxts", 7);
            startActivityForResult(intent, REQUEST_CODE_DATE);
        });
        mRecyclerView = findViewById(R.id.activity_jk2_history_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration decoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(getResources().getDrawable(R.drawable.line_decoration_thin));
        mRecyclerView.addItemDecoration(decoration);
    }

    @Override
    public void initEvent() {
        // Starts both requests once at start-up; after this the timer keeps the stream URL
        // current.
        SxtCmd(mId, mCmdlx);
        gbjk_Reclst(mSxtbh, getStartTime(Calendar.getInstance(Locale.CANADA)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_jk2_history_btn_fullscreen:
                // Fullscreen is only possible after a recording has been chosen, because it passes
                // mRecUrl to the fullscreen screen.
                if (!TextUtils.isEmpty(mRecUrl)) {
                    showVvFullscreen();
                } else {
                    ToastUtils.showToast(getApplicationContext(), "请选择录像");
                }
                break;
            case R.id.activity_jk2_history_btn_next:
                // Pressing next turns on continuous mode, so the completion listener keeps
                // advancing after this recording.
                isContinue = true;
                playNext(mPosition);
                break;
            case R.id.activity_jk2_history_btn_repeat:
                // Replays the recording at mPosition. The size check covers an empty list, where
                // mPosition is 0 but no element exists.
                if (mSrcList.size() > 0) {
                    playVideo(mSrcList.get(mPosition));
                } else {
                    ToastUtils.showToast(getApplicationContext(), "没有录像");
                }
                break;
            case R.id.activity_jk2_history_btn_return:
                // Stops the recording and goes back to the live web stream.
                stopVideo();
                switchVideoMode(true);
                break;
            case R.id.activity_jk2_history_btn_sound:
                // The tag "1" means sound on and "2" means off, so the tag must be set before the
                // first click. isSound, the icon and the tag always flip; the volume only changes
                // once a player exists.
                if (mBtnSound.getTag().equals("1")) {
                    isSound = false;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setVolume(0.0f, 0.0f);
                    }
                    mBtnSound.setImageResource(R.drawable.ic_volume_off);
                    mBtnSound.setTag("2");
                } else {
                    isSound = true;
                    if (mMediaPlayer != null) {
                        mMediaPlayer.setVolume(1.0f, 1.0f);
                    }
                    mBtnSound.setImageResource(R.drawable.ic_volume_up);
                    mBtnSound.setTag("1");
                }
                break;
            default:
                break;
        }
    }

    private void gbjk_Reclst(String sxtbh, String startTime) {
        // With no network the request is skipped and the progress dialog is never shown.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        mProbarDialog.show();
        Globle_Jk.gbjk_Reclst(getApplicationContext(), sxtbh, startTime, new NormalDataCallbackListener<List<Jk2HistoryBean>>() {
            @Override
            public void onSuccess(String msg, List<Jk2HistoryBean> list) {
                // The callback can arrive off the UI thread, so the list and views are updated
                // inside runOnUiThread.
                runOnUiThread(() -> {
                    handleData(list);
                    mProbarDialog.dismiss();
                    // A new adapter is built on each load, so checkedView and playVideo always
                    // work with the adapter of the latest list.
                    mAdapter = new JkTestAdapter(mList);
                    mRecyclerView.setAdapter(mAdapter);
                });
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(() -> {
                    mProbarDialog.dismiss();
                    ToastUtils.showToast(getApplicationContext(), msg);
                });
            }
        });
    }

    private void SxtCmd(int id, String cmdlx) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtils.showNetBreakToast(getApplicationContext());
            return;
        }
        Globle_Jk.SxtCmd(getApplicationContext(), String.valueOf(id), cmdlx, new NormalDataCallbackListener<JkCmdResultBean>() {
            @Override
            public void onSuccess(String msg, JkCmdResultBean jkCmdResultBean) {
                String url = jkCmdResultBean.getUrl();
                runOnUiThread(() -> {
                    // The first URL returned is loaded into the web view; a later poll reloads only
                    // when the URL has changed.
                    if (TextUtils.isEmpty(mUrl)) {
                        // 当前url为空时，第一次赋值
                        mUrl = url;
                        mWebView.loadUrl(mUrl);
                    } else {
                        if (!mUrl.equals(url)) {
                            // 新拿到的url与之前不相等时，重新加载页面
                            mUrl = url;
                            mWebView.loadUrl(mUrl);
                        }
                    }
                });
            }

            @Override
            public void onError(String msg) {
                runOnUiThread(() -> ToastUtils.showToast(getApplicationContext(), msg));
            }
        });
    }

    private boolean isStreamOrigin(Uri origin) {
        // With no stream URL yet, every origin is rejected.
        if (origin == null || TextUtils.isEmpty(mUrl)) {
            return false;
        }
        Uri expected = Uri.parse(mUrl);
        String scheme = origin.getScheme();
        String host = origin.getHost();
        // Scheme and host are compared without case and the ports must be equal. Uri.getPort gives
        // -1 when no port is written, so a URL with no port matches only an origin that also has
        // none.
        return scheme != null && scheme.equalsIgnoreCase(expected.getScheme())
                && host != null && host.equalsIgnoreCase(expected.getHost())
                && origin.getPort() == expected.getPort();
    }

    private String getStartTime(Calendar calendar) {
        // The request asks for recordings from one second after midnight of the chosen day: the
        // calendar's date as yyyy-MM-dd, followed by " 00:00:01".
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime()) + " 00:00:01";
    }

    /**
     * Runs on the UI thread just before the adapter is rebuilt, so mList is
     * fully rebuilt before it is handed to a new adapter.
     */
    private void handleData(List<Jk2HistoryBean> list) {
        mSrcList.clear();
        mSrcList.addAll(list);
        // A new list always starts playback tracking at its first recording.
        mPosition = 0;
        // Sorts oldest first. A recording time that cannot be parsed makes the pair compare as
        // equal instead of failing the load.
        Collections.sort(mSrcList, (o1, o2) -> {
            long time1;
            long time2;
            try {
                time1 = DateUtils.getTimestamp(o1.getRectime());
                time2 = DateUtils.getTimestamp(o2.getRectime());
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
            // 正序排列
            return (int) (time1 - time2);
        });

        // All 24 headers are added first so that an hour index can be used directly as the list
        // position.
        mList.clear();
        // 遍历添加0-24小时一级标题
        for (int i = 0; i < 24; i++) {
            // Headers are labelled from "0:00" through "23:00", one per hour.
            mList.add(new JkLevelItem0(i + ":00"));
        }
        // 遍历录像列表
        for (int i = 0; i < mSrcList.size(); i++) {
            Jk2HistoryBean bean = mSrcList.get(i);
            try {
                // A recording whose time cannot be parsed is logged and left out of the grouped
                // list, but it stays in mSrcList.
                long recTime = DateUtils.getTimestamp(bean.getRectime());
                long todayZero = DateUtils.getTodayZero(recTime);
                long middle = recTime - todayZero;
                // The offset from the day's zero point divided by one hour picks the header. A
                // recording 14.5 hours after that point gives index 14, the "14:00" header.
                int position = (int) (middle / DateUtils.ONE_HOUR);
                ((JkLevelItem0) mList.get(position)).addSubItem(bean);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void playVideo(Jk2HistoryBean bean) {
        // A null bean, for example from an event with no bean, changes nothing.
        if (bean == null) {
            return;
        }
        int id = bean.getId();
        // Only the recording being played shows as checked.
        for (Jk2HistoryBean b : mSrcList) b.setChecked(b == bean);
        // The adapter can be null before the first list has loaded; the checked flags are still
        // set.
        if (mAdapter != null) mAdapter.notifyDataSetChanged();
        // mPosition is found by id in mSrcList, so repeat and next go on from this recording. An
        // id that is not found gives position 0.
        mPosition = getPositionById(id);
        // With an empty recording file, only the checked state and mPosition change and nothing
        // plays.
        mRecUrl = bean.getRecfile();
        if (!TextUtils.isEmpty(mRecUrl)) {
            mLayoutProbar.setVisibility(View.VISIBLE);
            mLayoutControl.setVisibility(View.GONE);
            // Stops the current recording before the new URI is set, so one recording replaces the
            // other.
            stopVideo();
            Uri uri = Uri.parse(mRecUrl);
            mVideoView.setVideoURI(uri);
            mVideoView.start();
        }
    }

    private void stopVideo() {
        // Only a playing view is stopped; a paused or idle one is left as it is.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
    }

    private void playNext(int position) {
        // Next only acts when a later recording exists. With 5 recordings, position 3 plays index
        // 4, while position 4 (the last) returns with no action.
        if (mSrcList.size() <= 1 || position > mSrcList.size() - 2) {
            return;
        }
        playVideo(mSrcList.get(position + 1));
        // playVideo has just moved mPosition to the new recording, so this id is the one now
        // playing.
        int id = mSrcList.get(mPosition).getId();
        checkedView(id);
    }

    /**
     * 设置列表中的当前播放文字颜色
     * @param id 录像id
     */
    private void checkedView(int id) {
        // Scans the grouped list for an entry of recording type with this id and marks it checked.
        // pos stays -1 when no such entry is present.
        int pos = -1;
        for (int i = 0; i < mList.size(); i++) {
            // 1 为录像条目类型
            if (mList.get(i).getItemType() == 1) {
                Jk2HistoryBean bean = (Jk2HistoryBean) mList.get(i);
                if (bean.getId() == id) {
                    bean.setChecked(true);
                    pos = i;
                    break;
                }
            }
        }

        // Only a row that currently has a view gets the blue camera icon and highlight color.
        // getViewByPosition can return null, and that case is skipped.
        if (pos != -1) {
            TextView textView = (TextView) mAdapter.getViewByPosition(mRecyclerView, pos, R.id.jk_test_item_text_title);
            if (textView != null) {
                Drawable drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_videocam_blue);
                textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                textView.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorA));
            }
        }
    }

    private int getPositionById(int id) {
        // Returns 0 when the id is not found, so playback tracking falls back to the first
        // recording.
        int position = 0;
        for (int i = 0; i < mSrcList.size(); i++) {
            if (mSrcList.get(i).getId() == id) {
                position = i;
                break;
            }
        }
        return position;
    }

    /**
     * 设置横屏/竖屏
     */
    private void fullScreen() {
        // The current orientation decides the direction, so each call flips between landscape
        // fullscreen and portrait with the fullscreen flag cleared.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void showCustomView(View view) {
        // Switches to landscape and hides the toolbar for the page's fullscreen content.
        fullScreen();
        getToolBar().hide();
        mWebView.setVisibility(View.GONE);
        mLayoutContainer.setVisibility(View.VISIBLE);
        // The page's view is stored in customView so the back key can tell that fullscreen content
        // is showing.
        mLayoutContainer.addView(view);
        customView = view;
    }

    private void hideCustomView() {
        // Calling fullScreen again flips back out of the landscape set by showCustomView.
        fullScreen();
        getToolBar().show();
        mWebView.setVisibility(View.VISIBLE);
        mLayoutContainer.setVisibility(View.GONE);
        // Removing the page's view and clearing customView returns the back key to finishing the
        // screen.
        mLayoutContainer.removeAllViews();
        customView = null;
    }

    private void showVvFullscreen() {
        // Inline playback stops before the fullscreen screen starts the same recording, so the two
        // do not play together.
        if (mVideoView.isPlaying()) {
            mVideoView.stopPlayback();
        }
        Intent fullIntent = new Intent(this, JkFullscreenActivity.class);
        fullIntent.putExtra("url", mRecUrl);
        // Sound is passed as the text "1" or "0" from isSound.
        fullIntent.putExtra("sound", isSound ? "1" : "0");
        startActivity(fullIntent);
    }

    /**
     * 选择播放实时视频还是历史录像
     * @param isWeb true表示以web方式播放实时视频，false表示播放历史录像
     */
    private void switchVideoMode(boolean isWeb) {
        // The mode is kept in isWeb so onResume restarts the right player.
        this.isWeb = isWeb;
        if (this.isWeb) {
            mLayoutVv.setVisibility(View.GONE);
            mWebView.setVisibility(View.VISIBLE);
            // Live mode reloads the last stream URL and hides the return button that leads back
            // here.
            mWebView.loadUrl(mUrl);
            mBtnReturn.setVisibility(View.GONE);
        } else {
            mLayoutVv.setVisibility(View.VISIBLE);
            mWebView.setVisibility(View.GONE);
            // Recording mode hides the web view, blanks its page and shows the return button.
            mWebView.loadUrl("");
            mBtnReturn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web stream is reloaded only once a URL is known; otherwise the recording view is
        // restarted.
        if (isWeb) {
            if (mWebView != null && !TextUtils.isEmpty(mUrl)) {
                mWebView.loadUrl(mUrl);
            }
        } else {
            // Calls start on the VideoView to resume the recording in recording mode.
            mVideoView.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            // 当前页面退出时，停止web视频播放
            mWebView.loadUrl("");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.destroy();
        }
        if (mTimer != null) {
            // Cancelling the timer ends the polling; otherwise onFinish would keep restarting it.
            mTimer.cancel();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back leaves the page's fullscreen content first, and finishes the screen only when
            // none is showing.
            if (customView != null) {
                hideCustomView();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_DATE && resultCode == RESULT_OK) {
            if (data != null) {
                // Missing extras default to 0; the three parts are passed to the date picker as
                // they come.
                int year = data.getIntExtra("year", 0);
                int month = data.getIntExtra("month", 0);
                int day = data.getIntExtra("day", 0);
                // Shows the day picked in the calendar screen on the date picker.
                mDatePicker.setDate(year, month, day);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdateJk2HistoryEvent event) {
        // Selecting a recording leaves live mode for the recording player.
        switchVideoMode(false);
        // A recording picked from the list plays alone; continuous mode stays off until next is
        // pressed.
        isContinue = false;
        // Plays the recording that came with the event.
        playVideo(event.getBean());
    }
}
