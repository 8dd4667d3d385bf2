// Stand-in for OSSCredentialProvider of the Alibaba Cloud OSS SDK (com.alibaba.sdk.android.oss; no Maven registry serves it):
// the credentials an OSSClient signs its requests with.
package com.alibaba.sdk.android.oss.common.auth;

public interface OSSCredentialProvider {
    String getAccessKeyId();

    String getAccessKeySecret();

    /** The STS security token, or null for a long-term key. */
    String getSecurityToken();
}
