// Stand-in for the Pangle ads SDK's start config.
package com.bytedance.sdk.openadsdk.api;

public class PAGConfig {
    final String appId;
    final boolean debugLog;

    PAGConfig(String appId, boolean debugLog) {
        this.appId = appId;
        this.debugLog = debugLog;
    }

    public static class Builder {
        private String appId;
        private boolean debugLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() { return new PAGConfig(appId, debugLog); }
    }
}
