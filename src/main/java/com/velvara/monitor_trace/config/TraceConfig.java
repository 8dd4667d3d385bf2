/*
 * Holds the trace plugin's switches and its dynamic config in public fields. Builder fills one
 * instance, and fields it never sets keep the Java defaults false and null.
 */
package com.velvara.monitor_trace.config;

import com.velvara.monitor_lib.plugin.IDynamicConfig;

/** Settings of the trace plugin. */
public class TraceConfig {
    public IDynamicConfig dynamicConfig;
    public boolean isEvilMethodTraceEnable;
    public boolean isStartupEnable;
    /** comma-separated class names of the splash activities (startup is timed up to the next one) */
    public String splashActivities;
    public boolean isDebug;
    public boolean isDevEnv;

    public static class Builder {
        private final TraceConfig config = new TraceConfig();

        public Builder dynamicConfig(IDynamicConfig dynamicConfig) {
            config.dynamicConfig = dynamicConfig;
            return this;
        }

        public Builder enableEvilMethodTrace(boolean enable) {
            config.isEvilMethodTraceEnable = enable;
            return this;
        }

        public Builder enableStartup(boolean enable) {
            config.isStartupEnable = enable;
            return this;
        }

        public Builder splashActivities(String activities) {
            config.splashActivities = activities;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            config.isDebug = isDebug;
            return this;
        }

        public Builder isDevEnv(boolean isDevEnv) {
            config.isDevEnv = isDevEnv;
            return this;
        }

        /**
         * Returns the very instance the builder writes to, not a copy, so builder calls made after
         * build still change it, and a second build returns the same object.
         */
        public TraceConfig build() {
            return config;
        }
    }
}
