/*
 * Starts playback in initEvent, after initView has found the VideoView, and stops it in onDestroy.
 */
package org.linphone.activity.unlocking;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.VideoView;

import com.example.ltlinphone.R;

import org.linphone.base.BaseActivity;

/** Plays the door camera's video stream of the extra "url" (door keys list, "视频"). */
public class UnlockingVideoDialogActivity extends BaseActivity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unlocking_video_dialog;
    }

    @Override
    public void initView() {
        mVideoView = findViewById(R.id.activity_unlocking_video_view);
    }

    @Override
    public void initEvent() {
        String url = getIntent().getStringExtra("url");
        // With no url, the view stays blank and nothing is reported.
        if (!TextUtils.isEmpty(url)) {
            mVideoView.setVideoPath(url);
            mVideoView.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the player before the activity is torn down. mVideoView is set in onCreate, so it
        // is non-null here.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
