/*
 * Builds a captcha client whose success callback turns the raw verification JSON into a
 * CaptchaVerificationBean and hands it, as a one-line JSON string, to a caller-supplied
 * GTCaptcha4ClientResult. Failures are forwarded to the same callback object unless the error text
 * contains USER_CANCEL_CODE, and the web-view-shown event is only logged.
 * transformVerifyCaptchaVerification does the field mapping used on the success path.
 */
package com.ralrevel.account.gtverity

import android.content.Context
import android.os.Looper

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbaccountandroid.bean.CaptchaVerificationBean
import com.talberel.autonet.smbaccountandroid.bean.CaptchaVerificationResponseBean
import com.geetest.captcha.GTCaptcha4Client
import com.ralrevel.account.CaptchaUtils
import com.galtedex.core.utils.GsonUtils
import com.galtedex.core.utils.ToastUtils

object GtVerityUtil {
    private const val TAG = "GtVerityUtil"
    /**
     * Matched as a substring of the failure text, so any error message that contains it is dropped
     * rather than forwarded.
     */
    const val USER_CANCEL_CODE = "-14460"

    fun getGTCaptcha4Client(
        context: Context,
        gtCaptcha4ClientResult: GTCaptcha4ClientResult
    ): GTCaptcha4Client {
        // Each listener logs whether it runs on the main looper; the returned client already
        // carries all three listeners.
        val instance = CaptchaUtils.newGTCaptcha4Client(context)
            .addOnSuccessListener { status, captchaVerification ->
                DHTraceLogger.debug(TAG, "onSuccess: $captchaVerification, ${Looper.getMainLooper() == Looper.myLooper()}")
                val captchaVerificationBean = CaptchaVerificationBean()
                // Every result from this client is tagged with type "2".
                captchaVerificationBean.captchaVerifyType = "2"
                captchaVerificationBean.captchaVerifyParam = transformVerifyCaptchaVerification(captchaVerification)
                // Newlines are removed after trimming so the JSON reaches onSuccess as a single
                // line.
                val changeResult = GsonUtils.toJsonStr(captchaVerificationBean).trim()
                    .replace("\n", "")
                if (changeResult.isEmpty()){
                    ToastUtils.showShortText(context, "")
                }
                // onSuccess is still called when changeResult is empty, passing through the status
                // reported by the client.
                gtCaptcha4ClientResult.onSuccess(status, changeResult)
            }
            .addOnFailureListener { error ->
                DHTraceLogger.debug(TAG, "onFailure: $error, ${Looper.getMainLooper() == Looper.myLooper()}")
                // user cancellation is not reported as a failure
                if (!error.contains(USER_CANCEL_CODE)) {
                    gtCaptcha4ClientResult.onFailture(error)
                }
            }.addOnWebViewShowListener {
                DHTraceLogger.debug(TAG, "onWebViewShow ${Looper.getMainLooper() == Looper.myLooper()}")
            }
        return instance
    }

    interface GTCaptcha4ClientResult{
        fun onSuccess(status:Boolean, captchaVerification: String)
        fun onFailture(error: String)
    }

    /**
     * 转换取值对象
     */
    fun transformVerifyCaptchaVerification(captchaVerifyParamBean: String):CaptchaVerificationBean.CaptchaVerifyParamBean{
        // If toBean returns null, every safe call below yields null, so an empty param bean is
        // returned instead of throwing.
        val captchaResponseBean = GsonUtils.toBean(captchaVerifyParamBean, CaptchaVerificationResponseBean::class.java)
        return CaptchaVerificationBean.CaptchaVerifyParamBean().apply {
            captchaId = captchaResponseBean?.captcha_id
            lotNumber = captchaResponseBean?.lot_number
            captchaOutput = captchaResponseBean?.captcha_output
            passToken = captchaResponseBean?.pass_token
            genTime = captchaResponseBean?.gen_time
        }
    }
}
