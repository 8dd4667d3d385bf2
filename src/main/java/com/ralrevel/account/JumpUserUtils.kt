/*
 * Collects the navigation entry points for account screens: login verification, password login,
 * code input, forgotten password and password reset. Most methods build an explicit Intent with
 * extras and start it from the given Context. The code-input helpers all funnel into
 * inputVerifyActivity, each with its own ValidType value. navigationLoginHome first asks
 * OneClickLoginManager whether one-click login is supported, and it falls back to
 * verifyLoginActivity when one-click login is not supported or when it fails.
 */
package com.ralrevel.account

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.account.forget.ForgetActivity
import com.ralrevel.account.forget.ResetPassActivity
import com.ralrevel.account.login.InputVerifyActivity
import com.ralrevel.account.login.LoginPassActivity
import com.ralrevel.account.login.LoginVerifyActivity
import com.ralrevel.account.login.ValidType
import com.ralrevel.account.oneclicklogin.OneClickLoginManager

object JumpUserUtils {
    /**
     * 登录验证
     * @param context
     */
    fun verifyLoginActivity(context: Context) {
        val intent = Intent(context, LoginVerifyActivity::class.java)
        // Starting an activity from a non-Activity context such as an Application or a Service
        // needs FLAG_ACTIVITY_NEW_TASK, or Android throws. An Activity context is only logged.
        if (context is Activity) {
            DHTraceLogger.debug(msg = "context is :" + context)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }

    /**
     * 密码登录
     * @param context
     * @param launcher
     * @param phone
     */
    fun pwdLoginActivity(context: Context, phone: String = "", launcher: ActivityResultLauncher<Intent>?=null) {
        // Delegates to LoginPassActivity.launch and passes a null launcher and the empty default
        // phone through unchanged.
        LoginPassActivity.launch(context, phone, launcher)
    }

    /**
     * 忘记密码输入账号
     * @param context
     * @param phone
     */
    fun inputVerifyForForgetActivity(context: Context, phone: String) {
        inputVerifyActivity(context, ValidType.forgetPass, phone)
    }

    /**
     * 登录验证码输入页面
     * @param context
     * @param phone
     */
    fun inputVerifyForLoginActivity(context: Context, phone: String) {
        inputVerifyActivity(context, ValidType.login, phone)
    }

    /**
     * 设置密码验证码输入页面
     * @param context
     * @param phone
     */
    fun inputVerifyForResetPwdActivity(context: Context, phone: String) {
        inputVerifyActivity(context, ValidType.resetPasswd, phone)
    }

    /**
     * 验证码输入页面
     * @param context
     * @param type
     * @param phone
     */
    fun inputVerifyActivity(context: Context, type: String, phone: String) {
        // Shared by the three inputVerifyFor helpers, which differ only in the ValidType value
        // passed as type.
        InputVerifyActivity.launch(context, type = type, phone = phone)
    }

    /**
     * 忘记密码输入账号
     * @param context
     * @param phone
     */
    fun forgetActivity(context: Context, phone: String) {
        val intent = Intent(context, ForgetActivity::class.java)
        // The target screen receives the account under the phone extra key.
        intent.putExtra("phone", phone)
        context.startActivity(intent)
    }

    /**
     * 重置密码页面-来自验证码输入页面
     * @param context
     * @param phone
     * @param code
     */
    fun resetPassActivity(context: Context, phone: String, code: String) {
        val intent = Intent(context, ResetPassActivity::class.java)
        intent.putExtra("phone", phone)
        intent.putExtra("code", code)
        // ResetPassActivity is shared by three entry points, told apart by the type extra: 0 from
        // setPassNewUserActivity, 1 here and 2 from forgetPassActivity.
        intent.putExtra("type", "1")
        context.startActivity(intent)
    }

    /**
     * 忘记密码页面-来自验证码输入页面
     * @param context
     * @param phone
     * @param code
     */
    fun forgetPassActivity(context: Context, phone: String, code: String) {
        val intent = Intent(context, ResetPassActivity::class.java)
        intent.putExtra("phone", phone)
        intent.putExtra("code", code)
        intent.putExtra("type", "2")
        context.startActivity(intent)
    }

    /**
     * 新用户设置密码页面
     * @param context
     */
    fun setPassNewUserActivity(context: Context) {
        val intent = Intent(context, ResetPassActivity::class.java)
        // This path sets no phone or code extras, only the type.
        intent.putExtra("type", "0")
        context.startActivity(intent)
    }

    /**
     * 跳转登录主页
     * @param context
     */
    fun navigationLoginHome(context: Context) {
        DHTraceLogger.debug("421934", "UserService ==== startLoginActivity")
        val instance = OneClickLoginManager.getInstance()
        // When one-click login is supported, a result listener is set first and then getLoginToken
        // runs. A failure of that request falls back to the verification login screen.
        instance.checkSupport(context) { supported ->
            if (supported) {
                instance.setResultListener(object : OneClickLoginManager.ResultListener {
                    // A successful token is only logged here, and no screen is opened.
                    override fun onSuccess(token: String?) {
                        DHTraceLogger.debug("421934", "UserService ==== checkSupport ture onSuccess")
                    }

                    override fun onFailure(error: String?) {
                        DHTraceLogger.debug("421934", "UserService ==== checkSupport true onFailure")
                        verifyLoginActivity(context)
                    }
                })
                DHTraceLogger.debug("421934", "UserService ==== getLoginToken")
                instance.getLoginToken(context)
            } else {
                DHTraceLogger.debug("421934", "UserService ==== checkSupport false")
                // Unsupported devices go straight to the verification login screen.
                verifyLoginActivity(context)
            }
        }
    }
}
