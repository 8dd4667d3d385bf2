package com.talberel.retrofitlib.api;

/**
 * The second cloud client, for the SMB services. It is configured and logged in the same way as
 * ApiClient (HttpInitializer and LoginStore set both) but keeps its own Retrofit instances.
 */
public class SmbApiClient extends ApiClient {
    private static SmbApiClient instance;

    protected SmbApiClient() {
    }

    public static synchronized SmbApiClient get() {
        if (instance == null) {
            instance = new SmbApiClient();
        }
        return instance;
    }
}
