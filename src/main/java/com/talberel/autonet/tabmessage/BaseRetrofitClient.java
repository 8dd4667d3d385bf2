/*
 * Builds one Retrofit instance on first use and hands out service proxies from it, while
 * subclasses supply the base URL, converter factory and interceptor and may adjust both builders
 * through hook methods. The create method calls createRetrofit, which calls createOkHttpClient, so
 * the hooks run in a fixed order: the OkHttp hook, then the interceptor, then the Retrofit hook.
 */
package com.talberel.autonet.tabmessage;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitClient {
    /**
     * All three timeouts are in milliseconds: 30000 for connect, 20000 for read, and write reuses
     * the read value.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30 * 1000;
    public static final Integer DEFAULT_READ_TIMEOUT = 20 * 1000;
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;

    protected abstract String getBaseUrl();

    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    protected abstract Converter.Factory getConverterFactory();

    protected abstract Interceptor getInterceptor();

    protected Retrofit retrofit;

    /**
     * Later calls reuse the cached retrofit field, so the hooks run only on the first call or
     * after a subclass sets the field back to null.
     */
    public <T> T create(final Class clazz) {
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        return (T) retrofit.create(clazz);
    }

    OkHttpClient createOkHttpClient() {
        final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        // The hook runs after the default timeouts are set, so it can override them, and the
        // interceptor from getInterceptor is added after it, behind any interceptors the hook
        // added.
        onCreateOkHttpClient(builder);
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    Retrofit createRetrofit() {
        final Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // This hook runs after the base URL, client, converter and RxJava2 call adapter are set,
        // so it can add more factories, which Retrofit consults in the order they were added.
        onCreateRetrofit(builder);
        return builder.build();
    }
}
