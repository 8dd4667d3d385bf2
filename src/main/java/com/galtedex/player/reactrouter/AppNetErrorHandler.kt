/*
 * Handles HTTP errors reported through IErrorHandlerInterface for the whole app, as a single
 * lazily created instance. Both callbacks switch to the main thread. When the session is no longer
 * valid, they look for MainActivity in the ActivityTaskManager stack, show a notice there, finish
 * every other tracked activity and open the login screen through the routed login provider.
 * handleRestfulError then also shows the error message as a toast, while onGotoLogin acts only
 * while the user provider reports a login.
 */
package com.galtedex.player.reactrouter

import android.os.Handler

import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.retrofitlib.api.IErrorHandlerInterface
import com.talberel.retrofitlib.api.YLHttpErrorCode
import com.fendarel.SMBProviderManager
import com.galtedex.core.base.ActivityTaskManager
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.protocol.router.login.IDHLoginProvider

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 类的作用：统一网络错误处理
 */
class AppNetErrorHandler private constructor() : IErrorHandlerInterface,CoroutineScope {

    val userProvider: IDHLoginProvider

    /**
     * The getter builds a new Job on each access, so each launch gets its own parent job and
     * nothing cancels them together.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()

    companion object {
        private var instance: AppNetErrorHandler? = null
        private val appNetErrorHandler: AppNetErrorHandler
            get() {
                if (instance == null) {
                    instance = AppNetErrorHandler()
                }
                return instance as AppNetErrorHandler
            }

        // Synchronized so that concurrent first calls create only one instance; the unsynchronized
        // getter above is reached only from here.
        @Synchronized
        fun get(): AppNetErrorHandler {
            return appNetErrorHandler
        }
    }

    init {
        userProvider = SMBProviderManager.getUserProvider()
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the instance, so the
     * first get() must come from a thread with a Looper, such as the main thread.
     */
    private val mHandler = Handler()

    private var mToastRunnable : Runnable = Runnable{
        ToastUtils.showShortText(Utils.getContext(), "您的账号信息已失效，请重新登录")
    }

    /**
     * Removing the pending runnable first means repeated calls within 500 ms show one toast, 500
     * ms after the last call.
     */
    fun showToastWithDelay() {
        mHandler.removeCallbacks(mToastRunnable)
        mHandler.postDelayed(mToastRunnable,500)
    }


    override fun handleRestfulError(code: String, message: String?) {
        DHTraceLogger.debug(
            "406176",
            "AppNetErrorHandler === handleRestfulError === code:" + code + " message:" + message
        )
        launch(Dispatchers.Main) {
            // The login reset runs only if MainActivity is tracked; otherwise only the message
            // toast below appears.
            if (code == YLHttpErrorCode.NoAuth.toString()){

                val foregroundActivity = ActivityTaskManager.getInstance().activities.find {
                    it.localClassName == "com.galtedex.frame.MainActivity"
                }
                if (foregroundActivity != null){
                    ToastUtils.showCustomText(foregroundActivity, "您的账号信息已失效，请重新登录")
                    val tasks = ActivityTaskManager.getInstance().activities
                    for (activity in tasks) {
                        if (activity.localClassName != "com.galtedex.frame.MainActivity") {
                            activity.finish()
                        }
                    }
                    (ARouter.getInstance().build("/user/service")
                        .navigation() as IDHLoginProvider).startLoginActivity(foregroundActivity)
                }
            }
            // Runs for every code, NoAuth included, so an auth failure shows both the custom
            // notice and this toast; a null or empty message falls back to the common failure
            // string.
            if (message.isNullOrEmpty()){
                ToastUtils.showShortText(Utils.getContext(), com.ralrevel.common.R.string.common_default_failed)
            }else{
                ToastUtils.showShortText(Utils.getContext(), message)
            }
        }
    }


    override fun onGotoLogin(code: String) {
        launch(Dispatchers.Main) {
            // When the user is not logged in, nothing is shown and no activity is finished.
            if (userProvider.isLogin()) {
                val foregroundActivity =
                    ActivityTaskManager
                        .getInstance().activities.find {
                        it.localClassName == "com.galtedex.frame.MainActivity"
                    }
                if (foregroundActivity != null) {
                    ToastUtils.showCustomText(
                        foregroundActivity,
                        "您的账号信息已失效，请重新登录"
                    )
                    val tasks = ActivityTaskManager
                        .getInstance().activities
                    for (activity in tasks) {
                        if (activity.localClassName != "com.galtedex.frame.MainActivity") {
                            activity.finish()
                        }
                    }
                    (ARouter.getInstance().build("/user/service")
                        .navigation() as IDHLoginProvider).startLoginActivity(
                        foregroundActivity
                    )
                }
                DHTraceLogger.debug("onGotoLogin", "thread=" + Thread.currentThread())
            }
        }

    }

}
