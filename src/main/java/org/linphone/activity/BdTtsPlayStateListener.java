/*
 * Receives TTS playback start, end and error callbacks from the navigation SDK and ignores all
 * three.
 */
package org.linphone.activity;

import com.baidu.navisdk.adapter.IBNTTSManager;

class BdTtsPlayStateListener implements IBNTTSManager.IOnTTSPlayStateChangedListener {
    @Override
    public void onPlayStart() {
    }

    @Override
    public void onPlayEnd(String tts) {
    }

    @Override
    public void onPlayError(int error, String message) {
    }
}
