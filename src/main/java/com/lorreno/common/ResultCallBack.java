package com.lorreno.common;

/** Intermediate results of the WifiCheck speed test (connect delay ms, download, upload speed). */
public interface ResultCallBack {
    void onResultCallBack(int connSpeed, int downLoadSpeed, int upLoadSpeed);
}
