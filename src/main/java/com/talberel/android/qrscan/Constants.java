package com.talberel.android.qrscan;

/**
 * 常量
 *
 */
public class Constants {

    /**
     * 相机扫描日志的tag
     */
    public final static String SCAN_CODE_TAG = "DHQrScanSDK";

}
