/*
 * Base for building one Retrofit instance and handing out service proxies from it. create builds
 * the Retrofit on first use through createRetrofit, which calls createOkHttpClient. Subclasses
 * supply the base URL, the converter factory and the interceptor, and may adjust both builders
 * through the onCreate callbacks. The result is kept in the retrofit field and reused by later
 * create calls.
 */
package com.ralrevel.ylspace;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 描述：Retrofit client基础类<br>
 */
public abstract class BaseRetrofitClient {
    // 默认connect超时
    public final static Integer DEFAULT_CONNECT_TIMEOUT = 1000 * 30;
    // 默认read超时
    public final static Integer DEFAULT_READ_TIMEOUT = 1000 * 20;
    // 默认write超时
    public final static Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;

    /**
     * Null until the first create call; if a subclass sets it earlier, create uses that instance
     * unchanged.
     */
    protected Retrofit retrofit;

    /**
     * The cast to T is unchecked, so the caller's target type must match the service interface
     * passed in.
     */
    public <T> T create(Class service) {
        if (null == retrofit) {
            retrofit = this.createRetrofit();
        }
        return (T) retrofit.create(service);
    }

    /**
     * 创建自定义OkHttpclient
     *
     * @return OkHttpClient
     */
    OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS)
                ;

        // 回调开发者自定义参数
        onCreateOkHttpClient(builder);

        // Added after the subclass callback, so interceptors added in onCreateOkHttpClient run
        // before this one.
        builder.addInterceptor(getInterceptor());

        return builder.build();
    }

    /**
     * 当创建OkHttpclient时回调
     *
     * @param builder
     */
    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    /**
     * 创建Retrofit
     *
     * @return Retrofit
     */
    Retrofit createRetrofit() {
        // Retrofit rejects a base URL whose path does not end in '/'; the relative paths in URLs
        // are resolved against it.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                ;

        // 回调开发者自定义参数
        onCreateRetrofit(builder);

        return builder.build();
    }

    /**
     * 获取Interceptor
     *
     * @return Interceptor
     */
    protected abstract Interceptor getInterceptor();


    /**
     * 当创建Retrofit时回调
     *
     * @param builder
     */
    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    /**
     * 获取BaseUrl
     *
     * @return baseUrl
     */
    protected abstract String getBaseUrl();

    /**
     * 获取ConverterFactory
     *
     * @return ConverterFactory
     */
    protected abstract Converter.Factory getConverterFactory();

}
