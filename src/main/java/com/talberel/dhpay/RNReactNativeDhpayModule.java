/*
 * Bridges AliPay and WXPay payments to React Native JavaScript and settles a Promise with each
 * outcome. AliPay takes the order string, and WXPay takes a PayReq built from the map keys named
 * in Constants. Both run against the current activity, and a confirmation leaves the promise
 * pending. The static handleIntent passes intents to WXPay without needing a module instance.
 */
package com.talberel.dhpay;

import android.content.Intent;
import android.text.TextUtils;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.dhpay.alipay.AliPay;
import com.talberel.dhpay.wxpay.WXPay;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.tencent.mm.opensdk.modelpay.PayReq;

public class RNReactNativeDhpayModule extends ReactContextBaseJavaModule {

    public RNReactNativeDhpayModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * JavaScript reaches this module by this name through React Native's native module registry,
     * so renaming it breaks the JavaScript callers.
     */
    @Override
    public String getName() {
        return "RNReactNativeDhpay";
    }

    /**
     * 阿里支付
     *
     * @param orderInfo 订单信息
     * @param promise   支付结果
     */
    @ReactMethod
    public void onAliPay(String orderInfo, final Promise promise) {

        DHTraceLogger.INSTANCE.debug("onAliPay", "onAliPay-->" + orderInfo);
        // With an empty orderInfo no payment starts and the promise is rejected, so the
        // JavaScript side does not keep waiting.
        if (!TextUtils.isEmpty(orderInfo)) {
            // getCurrentActivity() returns null when the React context has no current activity,
            // and that value goes to AliPay as is.
            new AliPay(getCurrentActivity())
                    .pay(orderInfo, new PayListener() {
                        @Override
                        public void onPaySuccess(String result, String s) {
                            // Resolves with the first argument, the result code; the second
                            // argument is dropped.
                            promise.resolve(result);
                        }

                        @Override
                        public void onPayConfirm(String payResultInfo) {

                        }

                        @Override
                        public void onPayFail(String result, String errorMsg) {
                            // Rejects with the result code and a fixed message, so AliPay's own
                            // error text does not reach JavaScript.
                            promise.reject(result, "支付失败");
                        }
                    });
        } else {
            promise.reject("2", "支付失败");
        }
    }

    /**
     * 微信支付
     *
     * @param payBean 支付参数
     * @param promise 支付结果
     */
    @ReactMethod
    public void onWxPay(ReadableMap payBean, final Promise promise) {

        // A null map is rejected at once with code "2", the same number as PAY_RESULT_FAILED's
        // value.
        if (payBean == null) {
            promise.reject("2", "支付失败");
            return;
        }

        PayReq request = new PayReq();             // 创建一个PayReq对象
        request.appId = payBean.getString(Constants.APPID);         // 设置应用Id
        request.partnerId = payBean.getString(Constants.PARTNERID);  // 设置合作方Id
        request.prepayId = payBean.getString(Constants.PREPAYID); // 设置预支付订单Id
        request.packageValue = payBean.getString(Constants.PACKAGEVALUE);
        request.nonceStr = payBean.getString(Constants.NONCESTR);
        request.timeStamp = payBean.getString(Constants.TIMESTAMP);
        request.sign = payBean.getString(Constants.SIGN);


        WXPay.newInstance()
                .registerWxApi(getCurrentActivity(), request.appId)
                .pay(new PayListener() {
                    @Override
                    public void onPaySuccess(String code, String result) {
                        // Resolves with the number 3, PAY_RESULT_SUCCESS's value, instead of the
                        // code WXPay reports.
                        promise.resolve(3);
                    }

                    @Override
                    public void onPayFail(String code, String errorMsg) {
                        promise.reject(code, errorMsg);
                    }

                    @Override
                    public void onPayConfirm(String payResultInfo) {

                    }
                }, request);
    }

    /**
     * Static, so it can be called without a module instance. It forwards the intent only when
     * newInstance returns a non-null WXPay.
     */
    public static void handleIntent(Intent intent) {
        if(WXPay.newInstance()!=null) {
            WXPay.newInstance().handlerIntent(intent);
        }
    }
}
