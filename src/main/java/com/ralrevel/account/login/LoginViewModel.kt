/*
 * Runs the account login and verification flows: each public method checks its input where it
 * needs to, starts a coroutine on Dispatchers.IO and hands the work to LoginStore with a failure
 * callback and a success callback. Results reach the UI only through pairs of private
 * MutableSharedFlow and public SharedFlow fields for loading, navigation, countdown and error
 * signals, and through mTipState from BaseViewModel for toasts. Every failure callback ends in the
 * suspend errorHandler. It hides loading, turns certain business error codes into their own
 * signals and otherwise shows the message or a default text. Several steps go to handler objects
 * built with this view model, which can reach its internal members.
 */
package com.ralrevel.account.login

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbaccountandroid.bean.CaptchaBean
import com.talberel.autonet.smbaccountandroid.bean.CheckCaptchaBean
import com.talberel.base.business.BusinessException
import com.fendarel.SMBProviderManager
import com.ralrevel.account.R
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.Utils
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class LoginViewModel : BaseViewModel() {
    private val mTAG = "LoginViewModel"
    /**
     * Declared before store because property initializers run top to bottom, and store is given
     * this lambda when it is constructed.
     */
    internal val loginErrorHandler: suspend (Throwable) -> Unit = { e ->
        errorHandler(e)
    }
    internal val store = LoginStore(loginErrorHandler)

    //异常处理捕获
    private val flowErrorHandler = CoroutineExceptionHandler { _, throwable ->
        viewModelScope.launch {
            errorHandler(throwable)
        }
    }
    /**
     * Read by verifyLogin after the store call succeeds; true sends the user to the main screen,
     * false to the new-user path.
     */
    var registed = true
    var phone = "";//手机号
    private val ERROR_TIPS = "网络出小差"
    /**
     * Every flow here uses the default MutableSharedFlow settings, with no replay and no buffer.
     * An emit waits until all current collectors have received the value. With no collector the
     * value is dropped, so a screen that subscribes late misses earlier signals.
     */
    private val mLoadingShow = MutableSharedFlow<Boolean>()
    val loadingShow: SharedFlow<Boolean> = mLoadingShow

    private val mManagerDialog = MutableSharedFlow<Boolean>()
    val managerDialog: SharedFlow<Boolean> = mManagerDialog

    /**
     * Internal rather than private so that other code in this module, such as the handler objects,
     * can emit on it.
     */
    internal val mInputVerifyError = MutableSharedFlow<Boolean>()
    val inputVerifyError: SharedFlow<Boolean> = mInputVerifyError

    private val mLoginErrorAbove5 = MutableSharedFlow<Boolean>()
    val loginErrorAbove5: SharedFlow<Boolean> = mLoginErrorAbove5

    private val mJumpActivity = MutableSharedFlow<Boolean>()
    val jumpMainActivity: SharedFlow<Boolean> = mJumpActivity

    private val mJumpPassActivity = MutableSharedFlow<Boolean>()
    val jumpPassActivity: SharedFlow<Boolean> = mJumpPassActivity

    private val mJumpNewUserActivity = MutableSharedFlow<Boolean>()
    val jumpNewUserActivity: SharedFlow<Boolean> = mJumpNewUserActivity

    internal val mIsLoginSuccess = MutableSharedFlow<Boolean>()
    val isLoginSuccess: SharedFlow<Boolean> = mIsLoginSuccess

    internal val mIsBindSuccess = MutableSharedFlow<Boolean>()
    val isBindSuccess: SharedFlow<Boolean> = mIsBindSuccess


    /**
     * Carries the countdown length in milliseconds. The code-sending methods below all emit
     * countDownInit here when they succeed.
     */
    internal val mCountDownTimer = MutableSharedFlow<Long>()
    val countDownTimer: SharedFlow<Long> = mCountDownTimer

    /**
     * 60 * 1000 = 60000 ms, so each successful code request starts a 60-second countdown.
     */
    val countDownInit = 60 * 1000L

    private val mNewUserDialog = MutableSharedFlow<Boolean>()
    val newUserDialog: SharedFlow<Boolean> = mNewUserDialog

    //跳转引导页
    private val mJump2GuideActivity = MutableSharedFlow<Boolean>()
    val jump2GuideActivity: SharedFlow<Boolean> = mJump2GuideActivity


    //手机号码校验
    internal val mValidPhone = MutableSharedFlow<Boolean>()
    val validPhone: SharedFlow<Boolean> = mValidPhone


    /**
     * 短信验证码登录
     */
    fun verifyLogin(loginTelephone: String, verifyCode: String) {
        // TextUtils.isEmpty is true for null or "", so a blank-but-spaced number passes. These
        // checks run on the caller's thread before any coroutine starts.
        if (TextUtils.isEmpty(loginTelephone)) {
            toast(R.string.hint_typein_username)
            return
        }
        if (TextUtils.isEmpty(verifyCode)) {
            toast(R.string.login_user_verify)
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            // showLoading suspends, so it has to run inside the coroutine. Every failure path
            // hides it again through errorHandler.
            showLoading()
            store.getSmsToken(loginTelephone, verifyCode, {
                // The input-error signal is emitted before errorHandler, so the screen can mark
                // the code field and still get the toast.
                mInputVerifyError.emit(true)
                errorHandler(it)
            }, {
                dismissLoading()
                // Unregistered users (signed up through the register popup) are stored and get a
                // success signal, on which the code screen opens the new-user screen.
                if (registed) {
                    verifyLoginAction(it)
                } else {
                    store.getUserInformation(it) { mIsLoginSuccess.emit(true) }
                }
            })
        }
    }

    /**
     * 密码登录
     */
    fun pwdLogin(telephone: String, pwd: String) {
        if (TextUtils.isEmpty(telephone)) {
            toast(R.string.hint_typein_username)
            return
        }
        if (TextUtils.isEmpty(pwd)) {
            toast(R.string.hint_typein_password)
            return
        }
        // Recorded before the network call, so it keeps the number even if the login later fails.
        phone = telephone

        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            // Nothing in this method hides the loading indicator. The salt handler gets the
            // password, this view model and the number, and dismissLoading is internal so that
            // code outside this class can call it.
            store.getSalt(telephone, callback = PwdLoginSaltHandler(pwd, this@LoginViewModel, telephone)::invoke)
        }
    }


    fun oneLogin(accessToken: String) {
        // Unlike verifyLogin and pwdLogin, this path and the WeChat paths show no loading
        // indicator.
        viewModelScope.launch(Dispatchers.IO) {
            store.oneLogin(accessToken, { onOneLoginError(it) }, OneLoginSuccessHandler(this@LoginViewModel)::invoke)
        }

    }

    /**
     * 微信登录
     */
    fun weixinLogin(appid: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            store.weixinLogin(appid, code, { weixinLoginErrorAction(it) }, WeixinTokenHandler(this@LoginViewModel))
        }

    }

    /**
     * 微信绑定
     */
    fun weixinBind(appid: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            store.weixinBind(appid, code, { weixinBindErrorAction(it) }, {
                // Only success emits on isBindSuccess. Failure goes to weixinBindErrorAction
                // instead of straight to errorHandler.
                mIsBindSuccess.emit(true)
            })
        }

    }

    //====================================== 其他接口 ===========================================
    /**
     * 是否登录
     */
    fun isLogined() {
        viewModelScope.launch(Dispatchers.IO) {
            // Success and failure both answer on isLoginSuccess, which the splash screen collects.
            store.getUserInformation(
                failCallBack = { onIsLoginedError(it) },
                callback = { onIsLoginedSuccess(it) }
            )
        }

    }

    /**
     * 短信验证码(未登录)
     */
    fun unLoginValidCode(phone: String, captchaVerification: String) {
        // Code-sending pattern used here and in the similar methods below. Failure goes to
        // errorHandler, and success emits countDownInit so the screen starts its 60-second resend
        // timer.
        viewModelScope.launch(Dispatchers.IO) {
            store.unLoginValidCode(
                phone,
                captchaVerification,
                { errorHandler(it) },
                { mCountDownTimer.emit(countDownInit) }
            )
        }

    }

    /**
     * 忘记密码验证码
     */
    fun forgetValidCode(phone: String, captchaVerification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            store.forgetValidCode(
                phone,
                captchaVerification,
                { errorHandler(it) },
                { mCountDownTimer.emit(countDownInit) }
            )
        }

    }

    /**
     * 特殊场景验证码
     * @param type 验证码类型
     */
    fun customValidCode(phone: String, type: String, captchaVerification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            store.customValidCode(
                phone,
                type,
                captchaVerification,
                { errorHandler(it) },
                { mCountDownTimer.emit(countDownInit) }
            )
        }
    }

    /**
     * handleType is passed to the store unchanged, and callers that leave it out send "2". Success
     * hides loading before it emits on validPhone.
     */
    fun validTelephone(
        phone: String,
        code: String,
        handleType: String = "2"
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            store.validTelephone(
                phone,
                code,
                handleType,
                { errorHandler(it) },
                {
                    dismissLoading()
                    mValidPhone.emit(true)
                }
            )
        }
    }

    //验证码
    fun unLoginValidCodeJY(phone: String, captchaVerification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            store.unLoginValidCodeJY(
                phone,
                captchaVerification,
                { errorHandler(it) },
                { mCountDownTimer.emit(countDownInit) }
            )
        }
    }

    fun forgetValidCodeJY(phone: String, captchaVerification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Unlike the other code-sending methods, success here does not emit the countdown
            // directly; the store's result goes to forgetValidCodeSent.
            store.forgetValidCodeJY(
                phone,
                captchaVerification,
                { errorHandler(it) },
                { forgetValidCodeSent(it) }
            )
        }
    }

    fun customValidCodeJY(phone: String, type: String, captchaVerification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            store.customValidCodeJY(
                phone,
                type,
                captchaVerification,
                { errorHandler(it) },
                { mCountDownTimer.emit(countDownInit) }
            )
        }
    }

    fun validTelephoneJY(
        phone: String,
        code: String,
        handleType: String = "2"
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            store.validTelephoneJY(
                phone,
                code,
                handleType,
                { errorHandler(it) },
                {
                    dismissLoading()
                    mValidPhone.emit(true)
                }
            )
        }
    }

    fun resetPhoneValidCodeJY(phone: String, captchaVerification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same pattern as customValidCodeJY, but through the store's UpdateValidCodeJY.
            store.UpdateValidCodeJY(
                phone,
                captchaVerification,
                { errorHandler(it) },
                { mCountDownTimer.emit(countDownInit) }
            )
        }
    }

    /**
     * 重置手机
     */
    fun resetPhoneValidCode(phone: String, captchaVerification: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // Calls the store's unLoginValidCode with an extra fixed type argument, "15", which
            // unLoginValidCode above does not pass.
            store.unLoginValidCode(
                phone,
                captchaVerification,
                "15",
                { errorHandler(it) },
                { mCountDownTimer.emit(countDownInit) }

            )
        }
    }

    fun resetPasswordV2(phone: String, code: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            // A public key is fetched first. The action object gets the key together with code,
            // password and this view model to finish the reset.
            store.getPublicKey(callback = ResetPasswordV2Action(this@LoginViewModel, code, password)::invoke)
        }
    }

    //忘记密码，通过手机号重置的
    fun resetForgetPassword(phone: String, code: String, password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            store.getPublicKey(callback = ResetForgetPasswordAction(this@LoginViewModel, phone, code, password)::invoke)
        }
    }

    fun setNewUserPassword(password: String) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            // The action object is passed as the callback itself, not through ::invoke as in the
            // two reset methods above.
            store.getPublicKey(callback = SetNewUserPasswordAction(password, this@LoginViewModel))
        }
    }

    /**
     * 更新手机号
     */
    fun updateTelephone(loginTelephone: String, verifyCode: String) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            // On success this only hides loading. No other flow signals the result, so the screen
            // must learn of it some other way.
            store.updateTelephone(
                loginTelephone,
                verifyCode,
                { errorHandler(it) },
                { dismissLoading() }
            )
        }
    }

    //图形验证码
    fun getCaptcha(callback: (CaptchaBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            // The caller's callback gets whatever bean the store yields, which may be null. No
            // flow on this view model is touched for captchas.
            store.getCaptcha { callback(it) }
        }
    }

    fun checkCaptcha(encrypt: String, token: String, callback: (CheckCaptchaBean?) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            store.checkCaptcha(
                encrypt,
                token
            ) { callback(it) }
        }
    }

    /**
     * 注销服务,
     * @param phone 手机号
     * @param code 验证码
     */
    fun removeSe(phone: String, code: String) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            store.removeSE(
                phone,
                code,
                { errorHandler(it) },
                {
                    dismissLoading()
                    // toLoginPassActivity is suspend, so the jump is emitted inside this callback
                    // after loading is hidden.
                    toLoginPassActivity()
                }
            )
        }
    }

    fun openTerminal(phone: String, code: String, callback: () -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
            showLoading()
            store.openTerminal(phone, code, { errorHandler(it) }, {
                dismissLoading()
                // The caller's callback runs only after loading has been hidden, and only on
                // success.
                callback()
            })
        }
    }

    fun cleanSalt() {
        // Only asks the store to clear its HTTP client; no field of this view model changes.
        store.clearHttpClient()
    }

    /**
     * 登录成功后通知播放模块用户变更
     */
    internal fun notifyUserChange() {
        // Runs right away on the calling thread. The callback notification below is put on the
        // main dispatcher.
        SMBProviderManager.playProvider.initDownloadManager()
        viewModelScope.launch(Dispatchers.Main) {
            DHTraceLogger.debug("LoginViewModel", "notifyUserChange")
            notifyUserChangeCallbacks()
        }

    }

    internal fun toMainActivity() {
        // Not suspend, so non-suspend code can call it. It launches its own coroutine to emit,
        // unlike toLoginPassActivity, which emits in the caller's coroutine.
        viewModelScope.launch {
            mJumpActivity.emit(true)
        }
    }

    internal fun toNewUserActivity() {
        viewModelScope.launch {
            mJumpNewUserActivity.emit(true)
        }
    }

    internal suspend fun toLoginPassActivity() {

        mJumpPassActivity.emit(true)
    }


    suspend fun showNewUserDialog() {
        mNewUserDialog.emit(true)
    }

    fun startCountTime(time: Long) {
        viewModelScope.launch {
            mCountDownTimer.emit(time)
        }
    }

    /**
     * The internal String overload can be called from other code in the module. The private Int
     * overload below resolves a string resource through the app context first.
     */
    internal fun toast(res: String) {
        viewModelScope.launch {
            mTipState.emit(res)
        }
    }

    private fun toast(res: Int) {
        viewModelScope.launch {
            // The resource is looked up inside the coroutine, so the lookup and the emit happen
            // together.
            val toastMsg = Utils.getContext().getString(res)
            mTipState.emit(toastMsg)
        }
    }


    private suspend fun showLoading() {
        mLoadingShow.emit(true)

    }

    internal suspend fun dismissLoading() {
        mLoadingShow.emit(false)
    }

    /**
     * 统一异常处理
     */
    suspend fun errorHandler(e: Throwable) {
        val msg: String?
        dismissLoading()
        // This code opens the manager dialog and returns without any toast.
        if (e is BusinessException &&
            e.errorCode == "YL101016"
        ) {
            mManagerDialog.emit(true)
            return
        } else {
            msg = when (e) {
                is BusinessException -> {
                    when {
                        // This exact server message text is swapped for a different fixed message.
                        // All other business errors keep their own errorMessage.
                        e.errorMessage == "验证码已失效，请重新获取验证码" -> "验证码错误次数上限，请重新获取"
                        e.errorCode == "AUTH1004" -> {
                            // The login-error signal is emitted and the message is still toasted
                            // below.
                            mLoginErrorAbove5.emit(true)
                            e.errorMessage
                        }
                        e.errorCode == "YL102006" -> {
                            // The guide-page jump is emitted and the message is still toasted
                            // below.
                            mJump2GuideActivity.emit(true)
                            e.errorMessage
                        }

                        else -> e.errorMessage
                    }
                }
                else -> e.message
            }
        }

        // A null msg from either branch falls back to ERROR_TIPS, so the user always sees some
        // text.
        errorHandler(msg ?: ERROR_TIPS)
    }

    /**
     * Not suspend, so any code can call it. It logs the text under mTAG, then sends it through
     * toast, which launches its own coroutine.
     */
    fun errorHandler(error: String = ERROR_TIPS) {
        DHTraceLogger.debug(mTAG, "error=$error")
        toast(error)
    }
}
