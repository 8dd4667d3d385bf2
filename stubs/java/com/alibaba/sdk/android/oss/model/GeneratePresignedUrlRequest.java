// Stand-in for GeneratePresignedUrlRequest of the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss; no Maven registry serves it):
// a URL for bucket/objectKey that carries its own signature, valid for expiration seconds.
package com.alibaba.sdk.android.oss.model;

import com.alibaba.sdk.android.oss.common.HttpMethod;

public class GeneratePresignedUrlRequest {
    private final String bucketName;
    private final String key;
    private long expiration;
    private HttpMethod method = HttpMethod.GET;

    public GeneratePresignedUrlRequest(String bucketName, String key) {
        this.bucketName = bucketName;
        this.key = key;
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getKey() {
        return key;
    }

    public long getExpiration() {
        return expiration;
    }

    public void setExpiration(long expiration) {
        this.expiration = expiration;
    }

    public HttpMethod getMethod() {
        return method;
    }

    public void setMethod(HttpMethod method) {
        this.method = method;
    }
}
