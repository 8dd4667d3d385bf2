/*
 * Lazily created shared instance whose API handle and listener are set by the latest registerWxApi
 * and pay calls. registerWxApi must run first, or every pay fails at once. Responses reach the
 * listener only through handlerIntent, and only pay-type ones: ERR_OK maps to success and any
 * other code to failure, both with the code as text.
 */
package com.talberel.dhpay.wxpay;

import android.content.Context;
import android.content.Intent;

import com.talberel.dhpay.PayListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat payment through the WeChat open SDK (one shared instance). The result comes back as an
 * Intent that the WeChat entry activity hands to handlerIntent; a request WeChat does not take
 * (e.g. WeChat not installed) fails at once.
 */
public class WXPay implements IWXAPIEventHandler {
    /**
     * Created on first use by newInstance and kept for the life of the process.
     */
    private static WXPay sInstance;

    private IWXAPI mWxApi;
    private PayListener mListener;

    private WXPay() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized WXPay newInstance() {
        if (sInstance == null) {
            sInstance = new WXPay();
        }
        return sInstance;
    }

    /**
     * Replaces any earlier handle, so the last app id registered is the one used.
     */
    public WXPay registerWxApi(Context context, String appId) {
        mWxApi = WXAPIFactory.createWXAPI(context, appId);
        mWxApi.registerApp(appId);
        return this;
    }

    public void pay(PayListener listener, PayReq request) {
        // Stored before sending so that the asynchronous response reaches this listener; a new pay
        // replaces it, even if its send fails.
        mListener = listener;
        // Short-circuits: with no handle or no WeChat installed nothing is sent, and a sendReq
        // that returns false also counts as failure, reported as "-1".
        boolean sent = mWxApi != null && mWxApi.isWXAppInstalled() && mWxApi.sendReq(request);
        if (!sent && listener != null) {
            listener.onPayFail("-1", "支付失败");
        }
    }

    public void handlerIntent(Intent intent) {
        if (mWxApi != null) {
            // Does nothing before registerWxApi; otherwise the SDK parses the intent and calls
            // onReq or onResp on this instance.
            mWxApi.handleIntent(intent, this);
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Ignores responses that are not payments and any that arrive before a listener is set.
        if (mListener == null || baseResp.getType() != ConstantsAPI.COMMAND_PAY_BY_WX) {
            return;
        }
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            mListener.onPaySuccess(String.valueOf(baseResp.errCode), baseResp.errStr);
        } else {
            mListener.onPayFail(String.valueOf(baseResp.errCode), baseResp.errStr);
        }
    }
}
