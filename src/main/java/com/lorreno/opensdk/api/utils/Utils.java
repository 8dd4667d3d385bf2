package com.lorreno.opensdk.api.utils;

import android.util.Base64;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * JSON and digest helpers of the REST beans: request data goes out as the JSON of its public
 * fields, reply data comes back into a bean of the given class.
 */
public class Utils {
    private static final Gson GSON = new Gson();

    public static JSONObject toJSONByBean(Object bean) {
        try {
            return new JSONObject(GSON.toJson(bean));
        } catch (JSONException e) {
            BaseLogger.e("toJSONByBean: " + e.getMessage());
            return new JSONObject();
        }
    }

    public static <T> T toBeanByJSON(JSONObject json, Class<T> clazz) {
        if (json == null) {
            return null;
        }
        return GSON.fromJson(json.toString(), clazz);
    }

    /** Base64 of the MD5 of the UTF-8 body (an empty body for null). */
    public static String base64Md5(String body) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((body == null ? "" : body).getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(digest, Base64.NO_WRAP);
        } catch (Exception e) {
            BaseLogger.e("base64Md5: " + e.getMessage());
            return "";
        }
    }
}
