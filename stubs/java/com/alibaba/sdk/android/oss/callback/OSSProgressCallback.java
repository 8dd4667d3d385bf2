// Stand-in for OSSProgressCallback of the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss; no Maven registry serves it):
// told the bytes sent so far of an upload.
package com.alibaba.sdk.android.oss.callback;

public interface OSSProgressCallback<T> {
    void onProgress(T request, long currentSize, long totalSize);
}
