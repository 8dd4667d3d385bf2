/*
 * Splash screen that runs startup checks, asks for privacy consent when needed, then leaves for
 * the guide screen or the main route. initDataSMB runs the checks and records the start time.
 * initViewSMB creates two ViewModels and starts reading local data. initObserver collects their
 * flows: fastLogin triggers a login check, and either isLoginSuccess or jumpLoginView picks the
 * next screen and finishes this activity. The privacy dialogs report agreement back through
 * mViewModel.updateIsAgree.
 */
package com.talberel.yunruilite

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.yunruilite.databinding.ActivityYlSplashBinding
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.account.login.LoginViewModel
import com.ralrevel.account.oneclicklogin.OneClickLoginManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.base.app.AppStatusManager
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import kotlinx.coroutines.launch
import unnamed.Sign

class YLSplashActivity : BaseActivity<ActivityYlSplashBinding>(ActivityYlSplashBinding::inflate) {

    private lateinit var mViewModel: SplashViewModel
    private lateinit var mLoginViewModel: LoginViewModel

    /**
     * Set in initDataSMB and used only to log elapsed milliseconds at navigation time. For
     * example, a start at 1000 and a collect at 1850 logs 850.
     */
    private var mStartTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        DHTraceLogger.debug(msg = "应用启动 启动页 start")
        // This runs before super.onCreate, so the status is already set when base-class code in
        // onCreate runs.
        AppStatusManager.getInstance().setAppNormal()
        super.onCreate(savedInstanceState)
    }

    override fun initDataSMB() {

        mStartTime = System.currentTimeMillis()
        // A true result only shows a toast, and startup continues.
        if (SystemInfo.isRoot()) {
            Toast.makeText(
                this,
                R.string.root_tip_signature,
                Toast.LENGTH_SHORT
            ).show()
        }
        if (!Sign.isReleaseAble(this)) {
            Toast.makeText(
                this,
                R.string.tip_signature,
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
        // Three route builds run in this order, and their navigation results are discarded.
        ARouter.getInstance().build("/frameTabHome/event")
            .navigation()
        ARouter.getInstance().build("/frameTabMessage/event")
            .navigation()
        ARouter.getInstance().build("/frameTabMy/event")
            .navigation()
        // The one-click login support check runs only when the cached is_agree flag is true. A
        // missing flag counts as false, and the null argument means no callback is passed.
        if (DHCacheHelper.get("is_agree", false)) {
            OneClickLoginManager.getInstance().checkSupport(this, null)
        }
    }

    override fun initViewSMB() {
        // Both are lateinit and used by initObserver, so this must run before any flow emits to
        // those collectors, or access throws UninitializedPropertyAccessException.
        mViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        mLoginViewModel = ViewModelProvider(this).get(LoginViewModel::class.java)
        mViewModel.readLocalData()
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            // Each fastLogin emission calls isLogined, and the outcome arrives through the
            // isLoginSuccess collector below.
            mViewModel.fastLogin.collect {
                DHTraceLogger.debug(msg = "应用启动 调用登录接口");
                mLoginViewModel.isLogined()
            }
        }

        lifecycleScope.launch {
            mLoginViewModel.isLoginSuccess.collect {
                //app启动时快速登录流程,跳转页面获取是否跳转到指定页面
                val current = System.currentTimeMillis();
                DHTraceLogger.debug(msg = "应用启动 jumpLoginView time:" + (current - mStartTime) + " ")
                // A missing SPLASH_GUIDE_KEY yields the default -1, which is <= -1 and opens the
                // guide. A stored 0 goes to /frame/main instead. Both branches finish the splash.
                if (
                    PreferencesMMKVHelper.get(
                        "SPLASH_GUIDE_KEY",
                        -1
                    ) <= -1
                ) {
                    SMBProviderManager.getTabMyProvider().jumpAppGuideActivity(this@YLSplashActivity)
                    finish()
                } else {
                    ARouter.getInstance().build("/frame/main").navigation()
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            // Uses the same routing as the isLoginSuccess collector, but is triggered by the
            // ViewModel directly without a login call.
            mViewModel.jumpLoginView.collect {
                //app启动时快速登录流程,跳转页面获取是否跳转到指定页面
                val current = System.currentTimeMillis();
                DHTraceLogger.debug(msg = "应用启动 jumpLoginView time:" + (current - mStartTime) + " ")
                if (
                    PreferencesMMKVHelper.get(
                        "SPLASH_GUIDE_KEY",
                        -1
                    ) <= -1
                ) {
                    SMBProviderManager.getTabMyProvider().jumpAppGuideActivity(this@YLSplashActivity)
                    finish()
                } else {
                    ARouter.getInstance().build("/frame/main").navigation()
                    finish()
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.privateDialog.collect {
                DHTraceLogger.debug(YLSplashActivity::class.java.simpleName, "privateDialog")
                // Back press, outside touches, drag and auto-dismiss are all disabled. The dialog
                // can only end through its callbacks: the first opens privateDialogTwice, and the
                // second records agreement.
                XPopup.Builder(this@YLSplashActivity)
                    .hasNavigationBar(true)
                    .isDestroyOnDismiss(false)
                    .hasBlurBg(false)
                    .enableDrag(false)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .asCustom(
                        SplashPrivateDialogPopup(
                            this@YLSplashActivity,
                            { privateDialogTwice() },
                            { mViewModel.updateIsAgree() }
                        )
                    )
                    .show()
            }
        }
    }

    /**
     * Second consent prompt, shown from the first dialog's first callback. Cancel finishes the
     * activity, and confirm records agreement just like the first dialog.
     */
    private fun privateDialogTwice() {
        XPopup.Builder(this@YLSplashActivity)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                SplashPrivateDialogPopup2(
                    this,
                    "提示",
                    getString(R.string.agree_tip9),
                    "暂不同意",
                    "同意并继续",
                    cancelListener = { finish() },
                    confirmListener = { mViewModel.updateIsAgree() }
                )
            )
            .show()
    }

    override fun getAppBarConfig(): AppBarConfig {
        // Gives the splash a transparent app bar color.
        return AppBarConfig(R.color.transparent_color)
    }
}
