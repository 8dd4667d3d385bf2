/*
 * Lazily builds one Retrofit instance and hands out API proxies from it, with subclasses supplying
 * the base URL, converter factory, interceptor and two customization hooks. The first create call
 * runs createRetrofit, which calls createOkHttpClient. That method applies the default timeouts,
 * runs onCreateOkHttpClient and then adds getInterceptor. The result is cached in the retrofit
 * field, so the getters and hooks run once per client object.
 */
package com.talberel.autonet.smbaccountandroid;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitClient {

    /**
     * Milliseconds, so 30 * 1000 is 30 seconds; the Integer is unboxed to the long that
     * connectTimeout takes.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30 * 1000; // 连接超时时间
    public static final Integer DEFAULT_READ_TIMEOUT = 20 * 1000; // 读取超时时间
    /**
     * Writes share the 20-second read limit, so changing DEFAULT_READ_TIMEOUT changes both.
     */
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT; // 写入超时时间

    protected Retrofit retrofit;

    /**
     * 获取接口
     * @param service 接口对应的类
     * @param <T> 服务类型
     * @return 具体服务实例
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class service) {
        if(retrofit == null) {
            retrofit = createRetrofit();
        }
        // The raw Class and unchecked cast let the caller's target type choose T; a mismatched T
        // throws ClassCastException where the result is assigned, not here.
        return (T)retrofit.create(service);
    }

    /**
     * 定制OkHttpClient
     * @param builder builder
     */
    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    /**
     * 创建OkHttpClient
     * @return OkHttpClient OkHttpClient
     */
    OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS) // 连接超时
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS) // 读取超时
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS); // 写入超时

        // The hook runs after the defaults, so it can override them. It also runs before
        // getInterceptor, so OkHttp, which runs application interceptors in the order they were
        // added, runs that interceptor after any the hook adds.
        onCreateOkHttpClient(builder);
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    /**
     * 获取baseUrl
     * @return baseUrl
     */
    protected abstract String getBaseUrl();

    /**
     * 获取Converter
     * @return Converter
     */
    protected abstract Converter.Factory getConverterFactory();

    /**
     * 定制Retrofit
     * @param builder builder
     */
    protected abstract void onCreateRetrofit(Retrofit.Builder builder);

    /**
     * 获取Interceptor
     * @return Interceptor
     */
    protected abstract Interceptor getInterceptor();
    /**
     * 创建Retrofit
     * @return Retrofit
     */
    Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());

        // Runs last, so factories added here come after the defaults; Retrofit asks factories in
        // the order added, so the default converter and the RxJava2 adapter take precedence.
        onCreateRetrofit(builder);
        return builder.build();
    }
}
