/*
 * Builds one Retrofit instance per subclass and keeps it; the subclass supplies the base URL,
 * converter factory and interceptor through abstract methods. create builds it lazily through
 * createRetrofit, which calls createOkHttpClient. Each builder gets its defaults first and is then
 * passed to a subclass hook, so a hook can override those defaults.
 */
package com.talberel.autonet.ylplayerui;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitClient {

    /**
     * Timeouts are in milliseconds: 30 s to connect and 20 s to read. Writes also get 20 s because
     * the write value reuses the read value.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30000;
    public static final Integer DEFAULT_READ_TIMEOUT = 20000;
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;

    protected Retrofit retrofit;

    /**
     * 设置api接口的baseUrl
     *
     * @return api接口的BaseUrl
     */
    protected abstract String getBaseUrl();

    /**
     * 设置json转化方式
     */
    protected abstract Converter.Factory getConverterFactory();

    /**
     * 设置拦截方式
     */
    protected abstract Interceptor getInterceptor();

    /**
     * 自定义OkHttpClient
     * httpClientBuilder中已设置了超时时间，拦截器在此之后添加
     */
    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder httpClientBuilder);

    /**
     * 自定义Retrofit
     * retrofitBuilder中已设置了baseUrl，Client，Converter，CallAdapter
     */
    protected abstract void onCreateRetrofit(Retrofit.Builder retrofitBuilder);

    // 创建接口实例，首次调用时构建Retrofit
    @SuppressWarnings("unchecked")
    public <T> T create(final Class clazz) {
        // The built instance is kept, so the abstract getters are read only on this first call and
        // later changes to what they return are ignored.
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        return (T) retrofit.create(clazz);
    }

    // 构建OkHttpClient
    OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        onCreateOkHttpClient(httpClientBuilder);

        // This interceptor is added after the hook runs, so it runs after any application
        // interceptors the subclass added there.
        httpClientBuilder.addInterceptor(getInterceptor());


        return httpClientBuilder.build();
    }

    Retrofit createRetrofit() {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // The hook runs after the converter factory is added, so converters added here come later
        // and are tried only for types the getConverterFactory one cannot handle.
        onCreateRetrofit(retrofitBuilder);
        return retrofitBuilder.build();
    }
}
