/*
 * Handles network errors reported through IErrorHandlerInterface by showing toasts on the main
 * thread and, on an auth failure, sending the user back to login. Both callbacks launch coroutines
 * on Dispatchers.Main and look up the tracked activity whose localClassName is
 * com.galtedex.frame.MainActivity. They then finish every other activity and start login from it
 * via the provider at the "/user/service" route. handleRestfulError also toasts the server message
 * or a default string, while onGotoLogin acts only when userProvider reports a logged-in user. The
 * companion builds one shared instance on the first get().
 */
package com.galtedex.play2.projson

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

class AppNetErrorHandler : IErrorHandlerInterface, CoroutineScope {
    /**
     * Each read of this getter builds a new Job, so coroutines launched from this scope share no
     * parent job and cannot be cancelled together through it.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + Job()
    /**
     * Resolved once at construction; onGotoLogin consults it on each call.
     */
    private val userProvider: IDHLoginProvider = SMBProviderManager.getUserProvider()
    override fun handleRestfulError(code: String, message: String?) {
        DHTraceLogger.debug("406176", "AppNetErrorHandler === handleRestfulError === code:$code message:$message")
        launch(Dispatchers.Main) {
            // The NoAuth branch does not return, so after redirecting to login the message toast
            // below still runs.
            if (code == YLHttpErrorCode.NoAuth.toString()) {
                // Only the matching activity serves as context; if none is tracked, no custom
                // toast, cleanup or login start happens.
                val context = ActivityTaskManager.getInstance().activities.firstOrNull {
                    it.localClassName == "com.galtedex.frame.MainActivity"
                }
                if (context != null) {
                    ToastUtils.showCustomText(
                        context,
                        "您的账号信息已失效，请重新登录"
                    )
                    // Finishing every other activity leaves the matched activity as the base under
                    // the login screen.
                    ActivityTaskManager.getInstance().activities.forEach {
                        if (it.localClassName != "com.galtedex.frame.MainActivity") it.finish()
                    }
                    (ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider)
                        .startLoginActivity(
                            context
                        )
                }
            }
            // A null or empty message falls back to the common default-failure string resource.
            if (message.isNullOrEmpty()) ToastUtils.showShortText(
                Utils.getContext(),
                com.ralrevel.common.R.string.common_default_failed
            ) else {
                ToastUtils.showShortText(Utils.getContext(), message)
            }
        }
    }

    override fun onGotoLogin(code: String) {
        launch(Dispatchers.Main) {
            // When no user is logged in, the call does nothing, not even the trace log.
            if (userProvider.isLogin()) {
                val context = ActivityTaskManager.getInstance().activities.firstOrNull {
                    it.localClassName == "com.galtedex.frame.MainActivity"
                }
                if (context != null) {
                    ToastUtils.showCustomText(
                        context,
                        "您的账号信息已失效，请重新登录"
                    )
                    ActivityTaskManager.getInstance().activities.forEach {
                        if (it.localClassName != "com.galtedex.frame.MainActivity") it.finish()
                    }
                    (ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider)
                        .startLoginActivity(
                            context
                        )
                }
                DHTraceLogger.debug("onGotoLogin", "thread=" + Thread.currentThread())
            }
        }
    }

    /**
     * Handler() without a Looper binds to the constructing thread's looper, so this object must be
     * created on a thread that has one.
     */
    private val mHandler = Handler()
    private var mToastRunnable = Runnable {
        ToastUtils.showShortText(
            Utils.getContext(),
            "您的账号信息已失效，请重新登录"
        )
    }

    fun showToastWithDelay() {
        // Removing before posting collapses calls less than 500 ms apart into one toast, shown 500
        // ms after the last call.
        mHandler.removeCallbacks(mToastRunnable)
        mHandler.postDelayed(mToastRunnable, 500)
    }

    companion object {
        // Lazily created shared instance
        private var instance: AppNetErrorHandler? = null
            get() {
                // Creation happens on first read, and since get() is @Synchronized, concurrent
                // callers cannot both construct an instance.
                if (field == null) {
                    field = AppNetErrorHandler()
                }
                return field
            }

        @Synchronized
        fun get(): AppNetErrorHandler {
            return instance!!
        }
    }
}
