// Stand-in for the Smaato SDK's start config: only its log level.
package com.smaato.sdk.core;

import com.smaato.sdk.core.log.LogLevel;

public class Config {
    public final LogLevel logLevel;

    private Config(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private LogLevel logLevel = LogLevel.INFO;

        public Builder setLogLevel(LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Config build() {
            return new Config(logLevel);
        }
    }
}
