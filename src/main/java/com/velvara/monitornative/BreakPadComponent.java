/*
 * Loads the native breakpad-client library on class load and hands a path to native init.
 */
package com.velvara.monitornative;

public class BreakPadComponent {
    public static void init(String path) {
        nativeInit(path);
    }

    static {
        System.loadLibrary("breakpad-client");
    }

    private static native void nativeInit(String path);
}
