// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): the app's settings for the SDK.
package com.kwad.sdk.api;

public class SdkConfig {
    public static class Builder {
        private final SdkConfig config = new SdkConfig();

        public Builder appId(String appId) { return this; }

        public Builder appName(String appName) { return this; }

        public Builder showNotification(boolean show) { return this; }

        public Builder debug(boolean debug) { return this; }

        public Builder customController(KsCustomController controller) { return this; }

        public SdkConfig build() { return config; }
    }
}
