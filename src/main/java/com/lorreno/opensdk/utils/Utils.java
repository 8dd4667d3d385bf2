package com.lorreno.opensdk.utils;

public class Utils {
    /** True for a null or empty string. */
    public static boolean checkNUll(String content) {
        return content == null || content.length() == 0;
    }
}
