/*
 * Lazily builds one Retrofit instance and uses it to turn API interfaces into service proxies. The
 * subclass supplies the base URL, converter and interceptor, and each builder passes through a
 * subclass hook before it is built.
 */
package com.talberel.autonet.tabmy;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitClient {

    protected Retrofit retrofit;

    /**
     * 设置超时
     */
    public static final Integer DEFAULT_READ_TIMEOUT = 20_000;
    /**
     * All three are in milliseconds, as createOkHttpClient passes TimeUnit.MILLISECONDS: read and
     * write wait 20 000 ms (20 s) and connect waits 30 000 ms (30 s).
     */
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30_000;

    /**
     * 首次调用时创建Retrofit，再由其创建Service
     */
    public <T>T create(Class clazz){
        // The instance is built once and kept, so the abstract getters run only on the first
        // create call, and later changes to what they return are ignored.
        if(retrofit==null){
            retrofit = createRetrofit();
        }
        return (T) retrofit.create(clazz);
    }

    /**
     * The hook runs before getInterceptor's interceptor is added, so any interceptor the hook adds
     * sits earlier in the chain.
     */
    OkHttpClient createOkHttpClient() {
        //创建OkHttpClient.Builder
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);

        //回调
        onCreateOkHttpClient(builder);

        //加入拦截器
        builder.addInterceptor(getInterceptor());

        return builder.build();
    }

    /**
     * The hook runs after the converter and the RxJava2 adapter are added. Retrofit tries
     * factories in the order they were added, so factories added in the hook only see types the
     * earlier ones reject.
     */
    Retrofit createRetrofit() {
        //创建Retrofit.Builder
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());//适配RxJava

        //回调，允许自定义Converter及RxJava CallAdapter
        onCreateRetrofit(builder);

        return builder.build();
    }

    protected abstract Converter.Factory getConverterFactory();

    protected abstract Interceptor getInterceptor();

    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    protected abstract String getBaseUrl();

}
