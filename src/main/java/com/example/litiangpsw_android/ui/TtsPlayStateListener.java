/*
 * Implements the navigation TTS play-state listener with empty callbacks, so start, end and error
 * events are simply ignored.
 */
package com.example.litiangpsw_android.ui;

import com.baidu.navisdk.adapter.IBNTTSManager;

// 导航语音播报状态监听
class TtsPlayStateListener implements IBNTTSManager.IOnTTSPlayStateChangedListener {

	TtsPlayStateListener() {
	}

	@Override
	public void onPlayEnd(String text) {
	}

	@Override
	public void onPlayError(int code, String text) {
	}

	@Override
	public void onPlayStart() {
	}

}
