/*
 * Lazily builds one Retrofit instance per client and creates API service proxies from it.
 * Subclasses supply the base URL, interceptor, converter factory and two builder hooks. The first
 * create call runs createRetrofit, which calls createOkHttpClient; later calls reuse the cached
 * instance.
 */
package com.talberel.autonet.smbcommonandroid;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 如有特殊需要更改实现该方法即可
 */
public abstract class BaseRetrofitClient {

    /**
     * Null until the first create call. Once it is set, the abstract getters and hooks are not
     * consulted again.
     */
    protected Retrofit retrofit;
    /**
     * 30 * 1000 = 30000, read as milliseconds, so 30 seconds.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30 * 1000;
    public static final Integer DEFAULT_READ_TIMEOUT = 20 * 1000;
    /**
     * The same 20000 ms as the read timeout.
     */
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;

    /**
     * 由子类进行baseUrl初始化
     */
    protected abstract String getBaseUrl();

    /**
     * 返回对应的拦截器
     */
    protected abstract Interceptor getInterceptor();

    /**
     * OkHttpClient创建回调，可在这里进行okhttpClient的自定义
     */
    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    /**
     * Retrofit创建回调，可以在这里进行retrofit的自定义
     *
     * @param builder Retrofit.builder
     */
    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    /**
     * 返回协议转换器
     */
    protected abstract Converter.Factory getConverterFactory();

    /**
     * 创建对应的apiservice
     *
     * @return retrofit创建出对应的service
     */
    public <T> T create(final Class clazz) {
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        return (T) retrofit.create(clazz);
    }


    /**
     * 创建builder
     */
    OkHttpClient createOkHttpClient() {
        // Defaults are set before the hook runs, so onCreateOkHttpClient can override them.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        onCreateOkHttpClient(builder);
        // Added after the hook, so any interceptors the hook adds run before this one in OkHttp's
        // chain.
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }


    /**
     * retrofit 的创建
     */
    Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Runs after the defaults, so converter factories added here are consulted after the one
        // from getConverterFactory.
        onCreateRetrofit(builder);
        return builder.build();
    }

}
