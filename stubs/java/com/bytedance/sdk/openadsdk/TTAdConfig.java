// Stand-in for the Pangle (CSJ) ad SDK (com.bytedance.sdk.openadsdk): the app's settings for the SDK.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { return this; }

        public TTAdConfig build() { return config; }
    }
}
