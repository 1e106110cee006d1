// Stand-in for the Baidu Navigation SDK's IBNTTSManager: voice prompts, which the stand-in does not speak.
package com.baidu.navisdk.adapter;

import com.baidu.navisdk.adapter.struct.BNTTsInitConfig;

public interface IBNTTSManager {
    interface IOnTTSPlayStateChangedListener {
        void onPlayStart();

        void onPlayEnd(String text);

        void onPlayError(int code, String message);
    }

    void initTTS(BNTTsInitConfig config);
}
