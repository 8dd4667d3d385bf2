/*
 * Builds a Retrofit client once, on the first create call, and reuses it for every later service.
 * Subclasses supply the base URL, the body converter and the interceptor, and may adjust both
 * builders through hooks. The OkHttp client gets its fixed timeouts first, then the subclass hook,
 * then the interceptor. Retrofit gets the base URL, the client, the converter and an RxJava 2 call
 * adapter before its own hook runs.
 */
package com.ralrevel.smbhomeandroid;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public abstract class BaseRetrofitClient {
    /**
     * All values are milliseconds: 30 s to connect, and 20 s each for reads and writes.
     */
    public static final Integer DEFAULT_CONNECT_TIMEOUT = 30000;
    public static final Integer DEFAULT_READ_TIMEOUT = 20000;
    public static final Integer DEFAULT_WRITE_TIMEOUT = DEFAULT_READ_TIMEOUT;
    
    
    protected Retrofit retrofit;

    public <T> T create(Class service) {
        // Because creation is lazy, the abstract getters are first called here and not in the
        // constructor.
        if (retrofit == null) {
            retrofit = createRetrofit();
        }
        // Unchecked cast: T is whatever type the caller assigns the result to, so the service
        // interface passed in must match it.
        return (T) retrofit.create(service);
    }

    OkHttpClient createOkHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(DEFAULT_CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_WRITE_TIMEOUT, TimeUnit.MILLISECONDS);
        onCreateOkHttpClient(builder);
        // Added after the hook, so this interceptor comes after any interceptors the subclass
        // registered there.
        builder.addInterceptor(getInterceptor());
        return builder.build();
    }

    Retrofit createRetrofit() {
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(createOkHttpClient())
                .addConverterFactory(getConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        onCreateRetrofit(builder);
        return builder.build();
    }


    protected abstract String getBaseUrl();

    protected abstract Converter.Factory getConverterFactory();

    protected abstract Interceptor getInterceptor();

    protected abstract void onCreateOkHttpClient(OkHttpClient.Builder builder);

    protected abstract void onCreateRetrofit(Retrofit.Builder builder);
}
