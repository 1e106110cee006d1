/*
 * Plays one video full-screen in landscape and keeps the screen on while it is visible. initView
 * installs the prepared listener that sets the volume before initEvent gives the URI and starts
 * playback. The listener is therefore in place when the player becomes ready, and onDestroy stops
 * playback.
 */
package org.linphone.activity.jk;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.VideoView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity2;

/**
 * Plays the recording "url" in landscape over the whole screen, with sound when "sound" is "1"
 * (opened from Jk2HistoryActivity's fullscreen button).
 */
public class JkFullscreenActivity extends BaseActivity2 {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jk_fullscreen;
    }

    @Override
    public void initView() {
        mVideoView = findViewById(R.id.activity_jk_fullscreen_vv);
        // Any "sound" value other than exactly "1", including a missing one, mutes both channels
        // (0.0f left and right).
        final float volume = "1".equals(getIntent().getStringExtra("sound")) ? 1.0f : 0.0f;
        mVideoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setVolume(volume, volume));
    }

    @Override
    public void initEvent() {
        String url = getIntent().getStringExtra("url");
        // An empty or missing "url" means no source is set and nothing is played.
        if (!TextUtils.isEmpty(url)) {
            mVideoView.setVideoURI(Uri.parse(url));
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }
}
