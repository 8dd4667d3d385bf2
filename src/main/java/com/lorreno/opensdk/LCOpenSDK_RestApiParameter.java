package com.lorreno.opensdk;

import com.lorreno.opensdk.api.RestApiConfig;

/** The one REST configuration the SDK modules initialise their business objects with. */
public class LCOpenSDK_RestApiParameter {
    private static RestApiConfig config = new RestApiConfig();

    public static RestApiConfig getConfig() {
        return config;
    }

    public static void setConfig(RestApiConfig value) {
        config = value;
    }
}
