/*
 * Builds and caches a Retrofit instance from which subclasses create service proxies. create
 * builds it lazily on its first call via createRetrofit, which asks createOkHttpClient for a
 * client with fixed millisecond timeouts. Each builder is passed to a subclass hook before it is
 * built. The base URL, converter factory and interceptor all come from abstract methods, and an
 * RxJava 2 call adapter is always registered.
 */
package com.talberel.autonet.yldeviceconfig;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitClient {

    /**
     * Connect timeout is 30 s; read and write are both 20 s, all applied as milliseconds.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT   = 30000;
    public static final Integer DEFAULT_READ_TIMEOUT      = 20000;
    public static final Integer DEFAULT_WRITE_TIMEOUT     = DEFAULT_READ_TIMEOUT;

    protected Retrofit retrofit         = null;

    public BaseRetrofitClient() {
    }

    /**
     * 生成retrofit service接口实例
     */
    public <T> T create(final Class service) {
        if (null == retrofit) {
            retrofit = createRetrofit();
        }

        // Unchecked cast: T is inferred at the call site, so a mismatched target type fails only
        // where the result is used.
        return (T) retrofit.create(service);
    }

    /**
     * 生成 OkHttpClient
     */
    OkHttpClient createOkHttpClient() {

        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);

        /**
         * 可以添加OkHttpClient配置，子类复写
         * onCreateOkHttpClient
         */
        onCreateOkHttpClient(builder);

        // Added after the subclass hook, so this interceptor runs after any application
        // interceptors the hook registered.
        builder.addInterceptor(getInterceptor());

        return builder.build();
    }

    /**
     * 生成 Retrofit
     */
    Retrofit createRetrofit() {

        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        /**
         * 子类复写onCreateRetrofit 可以添加配置，
         */
        onCreateRetrofit(builder);

        return builder.build();

    }

    /**
     * 获取baseurl
     */
    protected abstract String getBaseUrl();

    protected abstract Converter.Factory getConverterFactory();

    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);
    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    protected abstract Interceptor getInterceptor();


}
