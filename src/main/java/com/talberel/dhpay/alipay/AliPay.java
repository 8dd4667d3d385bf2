package com.talberel.dhpay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.talberel.dhpay.PayListener;

/**
 * Alipay payment of one order string. No Alipay client is part of this build: payment is a plain
 * stand-in that answers unpaid ("4000", order payment failed), on the main thread as a real
 * payment result would arrive.
 */
public class AliPay {
    public static final String RESULT_FAILED = "4000";

    private final Activity mActivity;

    public AliPay(Activity activity) {
        mActivity = activity;
    }

    public void pay(final String orderInfo, final PayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPayFail(RESULT_FAILED, "支付失败");
                }
            }
        });
    }
}
