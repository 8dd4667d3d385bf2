// Stand-in for GTCaptcha4Client of the Geetest captcha v4 client (com.geetest.captcha; no Maven
// registry serves it), with the members the app calls. The captcha challenge comes from the Geetest
// service, which this host cannot reach: verifyWithCaptcha() shows no challenge and reports a failure
// (never a pass) to the failure listener on the main thread.
package com.geetest.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class GTCaptcha4Client {
    public interface OnSuccessListener {
        void onSuccess(boolean status, String response);
    }

    public interface OnFailureListener {
        void onFailure(String error);
    }

    public interface OnWebViewShowListener {
        void onWebViewShow();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String captchaId;
    private boolean logEnable;
    private OnSuccessListener successListener;
    private OnFailureListener failureListener;
    private OnWebViewShowListener webViewShowListener;
    private boolean destroyed;

    private GTCaptcha4Client(Context context) {
    }

    public static GTCaptcha4Client getClient(Context context) {
        return new GTCaptcha4Client(context);
    }

    public GTCaptcha4Client setLogEnable(boolean enable) {
        logEnable = enable;
        return this;
    }

    public GTCaptcha4Client init(String captchaId) {
        this.captchaId = captchaId;
        return this;
    }

    public GTCaptcha4Client addOnSuccessListener(OnSuccessListener listener) {
        successListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnFailureListener(OnFailureListener listener) {
        failureListener = listener;
        return this;
    }

    public GTCaptcha4Client addOnWebViewShowListener(OnWebViewShowListener listener) {
        webViewShowListener = listener;
        return this;
    }

    public GTCaptcha4Client verifyWithCaptcha() {
        if (destroyed) {
            return this;
        }
        String error;
        try {
            error = new JSONObject()
                    .put("code", "-1")
                    .put("msg", "captcha service not available")
                    .put("desc", new JSONObject().put("captcha_id", captchaId))
                    .toString();
        } catch (JSONException e) {
            error = "captcha service not available";
        }
        final String result = error;
        mainHandler.post(() -> {
            if (!destroyed && failureListener != null) {
                failureListener.onFailure(result);
            }
        });
        return this;
    }

    public void destroy() {
        destroyed = true;
        successListener = null;
        failureListener = null;
        webViewShowListener = null;
    }
}
