// Stand-in for the Baidu Navigation SDK's BNTTsInitConfig: the voice engine's app credentials and
// storage folder, handed to IBNTTSManager.initTTS.
package com.baidu.navisdk.adapter.struct;

import android.content.Context;

public class BNTTsInitConfig {
    private Context context;
    private String appId, appKey, secretKey, appFolderName, sdcardRootPath;

    public static class Builder {
        private final BNTTsInitConfig config = new BNTTsInitConfig();

        public Builder context(Context context) {
            config.context = context;
            return this;
        }

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder secretKey(String secretKey) {
            config.secretKey = secretKey;
            return this;
        }

        public Builder appFolderName(String appFolderName) {
            config.appFolderName = appFolderName;
            return this;
        }

        public Builder sdcardRootPath(String sdcardRootPath) {
            config.sdcardRootPath = sdcardRootPath;
            return this;
        }

        public BNTTsInitConfig build() {
            return config;
        }
    }
}
