/*
 * Supplies the OkHttp client for React Native's networking module. It starts from React Native's
 * default client builder for the application context, lets NetworkingModuleCreateUtil finish that
 * builder, and returns the client it gives back.
 */
package com.talberel.yunruilite.httpsNetWork;

import android.content.Context;

import com.facebook.react.modules.network.OkHttpClientFactory;
import com.facebook.react.modules.network.OkHttpClientProvider;
import com.galtedex.core.utils.Utils;

import okhttp3.OkHttpClient;

/**
 * RN 网络模块使用的 OkHttpClient: RN 默认配置 + 自定义证书校验 (NetworkingModuleCreateUtil)
 */
public class CustomOkHttpClientFactory implements OkHttpClientFactory {

    @Override
    public OkHttpClient createNewNetworkModuleClient() {
        Context context = Utils.getApp();
        return NetworkingModuleCreateUtil.initCustomOkHttpClient(context, OkHttpClientProvider.createClientBuilder(context));
    }
}
