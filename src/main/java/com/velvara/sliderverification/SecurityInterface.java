/*
 * Callbacks a host implements to receive the verification outcome and close requests.
 */
package com.velvara.sliderverification;

public interface SecurityInterface {
    // 通知成功或者失败（ 失败的话code不用管）
    void securityVerificationCallback(boolean isSuccess, String token);

    // 通知关闭
    void closeVerification();
}
