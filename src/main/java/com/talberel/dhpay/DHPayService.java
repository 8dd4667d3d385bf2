/*
 * Exposes AliPay and WeChat Open SDK payments as a routed IDHPayProvider and reports each outcome
 * to a Kotlin callback that takes a result code and a message. AliPay receives the order string
 * unchanged, while WXPay receives a PayReq assembled from the DHPayBean getters. Outcomes come
 * back through anonymous PayListener objects, which send both success and failure to the same
 * callback and ignore confirmation. handleIntent passes intents on to WXPay.
 */
package com.talberel.dhpay;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melrarix.dhtracelogger.DHTraceLogger;
import com.talberel.dhpay.alipay.AliPay;
import com.talberel.dhpay.wxpay.WXPay;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.galtedex.protocol.router.pay.DHPayBean;
import com.galtedex.protocol.router.pay.IDHPayProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Registered with ARouter under the path "/dhpay/service", so the provider can be looked up by
 * that path.
 */
@Route(path = "/dhpay/service")
public class DHPayService implements IDHPayProvider {
    /**
     * There is nothing to prepare: each payment creates its AliPay, or registers its WXPay API, at
     * the moment it is made.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * 阿里支付
     *
     * @param context 上下文
     * @param orderInfo 订单信息
     * @param promise 回调支付结果码和结果信息
     */
    @Override
    public void onAliPay(Activity context, String orderInfo, final Function2<? super String, ? super String, Unit> promise) {

        DHTraceLogger.INSTANCE.debug("onAliPay", "onAliPay-->" + orderInfo);
        // An empty or null orderInfo starts no payment and is answered as a failed payment.
        if (!TextUtils.isEmpty(orderInfo)) {
            new AliPay(context)
                    .pay(orderInfo, new PayListener() {
                        @Override
                        public void onPaySuccess(String code, String result) {
                            // Success and failure reach the same callback with AliPay's own code
                            // and text, so the caller tells them apart by the code.
                            promise.invoke(code,result);
                        }

                        @Override
                        public void onPayFail(String code, String errorMsg) {
                            promise.invoke(code,errorMsg);
                        }

                        @Override
                        public void onPayConfirm(String payResultInfo) {

                        }
                    });
        } else {
            promise.invoke(AliPay.RESULT_FAILED, "支付失败");
        }
    }


    /**
     * 微信支付
     *
     * @param currentActivity 上下文
     * @param payBean 支付参数
     * @param promise 回调支付结果码和结果信息
     */
    @Override
    public void onWxPay(Activity currentActivity, DHPayBean payBean, final Function2<? super String, ? super String, Unit> promise) {

        DHTraceLogger.INSTANCE.debug("onWxPay", "onWxPay-->" + payBean);
        PayReq request = new PayReq();             // 创建一个PayReq对象
        request.appId = "YOUR_WX_APP_ID";         // 设置应用Id
        // payBean must not be null, or this first getter call throws NullPointerException.
        request.partnerId = payBean.getPartnerId();  // 设置合作方Id
        request.prepayId = payBean.getPrepayId(); // 设置预支付订单Id
        request.packageValue = payBean.getDhPackage();
        request.nonceStr = payBean.getNonceStr();
        request.timeStamp = payBean.getTimeStamp();
        request.sign = payBean.getSign();

        // registerWxApi runs first, with the activity and the same appId the request carries, and
        // pay is chained on its result. The promise is invoked only from inside this listener.
        WXPay.newInstance()
                .registerWxApi(currentActivity, request.appId)
                .pay(new PayListener() {
                    @Override
                    public void onPaySuccess(String code, String result) {
                        promise.invoke(code,result);
                    }

                    @Override
                    public void onPayFail(String code, String errorMsg) {
                        promise.invoke(code,errorMsg);
                    }

                    @Override
                    public void onPayConfirm(String payResultInfo) {

                    }
                }, request);
    }

    @Override
    public void handleIntent(Intent intent) {
        // Passes the intent to handlerIntent on the WXPay instance that newInstance returns.
        WXPay.newInstance().handlerIntent(intent);
    }


}
