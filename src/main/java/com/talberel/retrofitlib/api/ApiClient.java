package com.talberel.retrofitlib.api;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's cloud client. HttpInitializer (and the RN router) hand it the server settings the
 * user chose (host = environment + suffix, port, https, plus the saved token and salt); every
 * Retrofit service is created from retrofit() (JSON beans) or retrofit1() (raw bodies). Relative
 * endpoint paths resolve under "/gateway/" of that server, paths starting with "/" from its root.
 * A new environment drops the built Retrofit instances, so the next call uses the new server.
 */
public class ApiClient {
    private static final int CONNECT_TIMEOUT = 30 * 1000;
    private static final int READ_TIMEOUT = 20 * 1000;

    private static ApiClient instance;

    private String host = "";
    private String port = "";
    private boolean https = true;
    private volatile String token = "";
    private volatile String salt = "";
    private Retrofit retrofit;
    private Retrofit retrofit1;

    protected ApiClient() {
    }

    public static synchronized ApiClient get() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public synchronized void initEnvironment(String host, String port, String salt, String token, boolean https) {
        this.host = host == null ? "" : host;
        this.port = port == null ? "" : port;
        this.https = https;
        setSalt(salt);
        setToken(token);
        retrofit = null;
        retrofit1 = null;
    }

    /**
     * Server root, e.g. "https://smb.cloud-service.example:443/".
     */
    public synchronized String getH5BaseUrl() {
        return (https ? "https://" : "http://") + host + (port.isEmpty() ? "" : ":" + port) + "/";
    }

    public synchronized String getBaseUrl() {
        return getH5BaseUrl() + "gateway/";
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public String getSalt() {
        return salt;
    }

    public void setSalt(String salt) {
        this.salt = salt == null ? "" : salt;
    }

    public synchronized Retrofit retrofit() {
        if (retrofit == null) {
            retrofit = newBuilder().addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit;
    }

    /**
     * Same server and headers as retrofit(): its services send JSON beans but return
     * okhttp3.ResponseBody and parse it themselves.
     */
    public synchronized Retrofit retrofit1() {
        if (retrofit1 == null) {
            retrofit1 = newBuilder().addConverterFactory(GsonConverterFactory.create()).build();
        }
        return retrofit1;
    }

    private Retrofit.Builder newBuilder() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(READ_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(new TokenInterceptor())
                .build();
        return new Retrofit.Builder()
                .baseUrl(getBaseUrl())
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Sends the logged-in user's token as a bearer token; requests before login go without it.
     */
    private class TokenInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String current = token;
            if (!current.isEmpty() && request.header("Authorization") == null) {
                request = request.newBuilder().header("Authorization", "Bearer " + current).build();
            }
            return chain.proceed(request);
        }
    }
}
