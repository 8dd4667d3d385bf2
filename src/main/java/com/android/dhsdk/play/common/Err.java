package com.android.dhsdk.play.common;

/**
 * 错误返回值描叙
 */
public class Err {
    /**
     * Callers compare return codes against these two values; only OK means success.
     */
    public static final int NG = -1; // 失败
    public static final int OK = 0; // 成功
}
