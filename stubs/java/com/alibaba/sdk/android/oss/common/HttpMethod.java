// Stand-in for HttpMethod of the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss; no Maven registry serves it).
package com.alibaba.sdk.android.oss.common;

public enum HttpMethod {
    GET, PUT, POST, DELETE, HEAD
}
