package com.talberel.businesslogic.base;

import android.content.Context;

/**
 * The business environment handed to Business.build: the app context (kept for the network checks
 * of the civil clients) and the cloud host, LCConfiguration.HOST unless a stored one is set.
 */
public class EnvironmentConfig {
    public static Context mContext;
    private String host;

    private EnvironmentConfig(Builder builder) {
        this.host = builder.host;
        mContext = builder.context;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public static class Builder {
        private Context context;
        private String host = LCConfiguration.HOST;

        public Builder setContext(Context context) {
            this.context = context == null ? null : context.getApplicationContext();
            return this;
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public EnvironmentConfig build() {
            return new EnvironmentConfig(this);
        }
    }
}
