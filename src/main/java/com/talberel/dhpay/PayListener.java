/*
 * Callbacks through which a payment reports success, failure or confirmation.
 */
package com.talberel.dhpay;

public interface PayListener {
    /**
     * 支付成功
     */
    void onPaySuccess(String code, String result);

    /**
     * 支付确认
     */
    void onPayConfirm(String result);

    /**
     * 支付失败
     */
    void onPayFail(String code, String result);

}
