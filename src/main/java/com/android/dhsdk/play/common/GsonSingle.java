/*
 * Provides one shared Gson, created on first use through a nested holder class, with HTML escaping
 * turned off.
 */
package com.android.dhsdk.play.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson单例
 */
public class GsonSingle {

    /**
     * 获取单例
     */
    public static Gson getGsonInstance() {
        return GsonHolder.INSTANCE;
    }

    private static class GsonHolder {
        private final static Gson INSTANCE = new GsonBuilder().disableHtmlEscaping().create();
    }
}
