package com.talberel.autonet.smbplayandroid;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Retrofit client base, wrapping some boilerplate code to create Retrofit clients, as long as
 * some abstract methods that must be implemented in sub-classes.
 *
 */
public abstract class BaseRetrofitClient {
    protected Retrofit retrofit;

    /**
     * Default connect timeout, in milliseconds.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30000;
    /**
     * Default read timeout, in milliseconds.
     */
    public static final Integer DEFAULT_READ_TIMEOUT = 20000;
    /**
     * Default write timeout, in milliseconds.
     */
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;

    /**
     * Gets the base URL for the REST API.
     */
    protected abstract String getBaseUrl();

    /**
     * Gets the converter factory for parsing the response body, it could be a Gson/Jackson/JAXB converter.
     */
    protected abstract Converter.Factory getConverterFactory();

    /**
     * Gets the interceptor added to the OkHttp client.
     */
    protected abstract Interceptor getInterceptor();

    /**
     * Callback executed after default parameters have been set in {@link BaseRetrofitClient#createOkHttpClient()},
     * so you can override any of them or add more parameters.
     */
    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    /**
     * Callback executed after default parameters have been set in {@link BaseRetrofitClient#createRetrofit()},
     * so you can override any of them or add more parameters.
     */
    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    /**
     * Builds the Retrofit instance on the first call and reuses it after that. The overridden
     * getters and hooks are therefore read only once, so later changes to them have no effect on
     * this instance.
     */
    public <T> T create(Class clazz) {
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        // This is an unchecked cast. If the caller names a T that does not match clazz, it fails
        // with a ClassCastException at the call site, not here.
        return (T) retrofit.create(clazz);
    }

    /**
     * Order matters here. Default timeouts are set first so onCreateOkHttpClient can override
     * them. The interceptor from getInterceptor is added after the hook, so it comes after any
     * interceptors the hook adds.
     */
    OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);

        onCreateOkHttpClient(builder);

        builder.addInterceptor(getInterceptor());

        return builder.build();
    }

    /**
     * Each call builds a new OkHttpClient. The hook runs after the converter and RxJava2 adapter
     * are registered. Retrofit tries factories in the order they were added, so factories added in
     * the hook are consulted after these.
     */
    Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        onCreateRetrofit(builder);

        return builder.build();
    }
}
