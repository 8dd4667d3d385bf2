package com.example.dhcommonlib.util;

import com.google.gson.Gson;

/**
 * JSON text of an object, for log lines.
 */
public class JSONUtils {
    public static String toJSON(Object obj) {
        return new Gson().toJson(obj);
    }
}
