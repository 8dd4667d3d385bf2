/*
 * Base for screens that build their content from a ViewBinding factory passed to the constructor,
 * with a shared loading dialog, toasts and status bar styling. onCreate runs in a fixed order: the
 * AppStatusManager check, then registration with ActivityTaskManager, then the API 26 orientation
 * reset, status bar setup, binding inflation, and finally initDataSMB, initViewSMB and
 * initObserver. If the AppStatusManager check returns true, onCreate stops early, so the binding
 * stays unset and none of the hooks run. onDestroy undoes the registration and dismisses the
 * dialog. The orientation override and the two reflection helpers all depend on
 * needCheckOrientation.
 */
package com.galtedex.core.base

import android.app.Activity
import android.app.ProgressDialog
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.melrarix.dhtracelogger.DHTraceLogger
import com.gyf.immersionbar.ImmersionBar
import com.fendarel.SMBProviderManager
import com.fendarel.api.getAppBridge
import com.ralrevel.common.R
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.base.app.AppStatusManager
import com.galtedex.core.utils.ToastUtils

/**
 * @Description: 项目中所有Activity的基类
 */
abstract class BaseActivity<VB : ViewBinding>(val inflater: (LayoutInflater) -> VB) :
    AppCompatActivity(R.layout.activity_base), IUiView {
    /**
     * Created lazily by the first showLoading call and reused after that; onDestroy dismisses it.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Assigned only in onCreate after the status bar setup; reading it earlier, or after the early
     * return, throws UninitializedPropertyAccessException.
     */
    lateinit var actViewBinding: VB
    /**
     * 是否需要检查修复 android 8.0 横竖屏问题
     * 只有满足透明主题，且8.0引起的，才需要修复
     */
    private fun needCheckOrientation(): Boolean {
        // True only on exactly API 26 with a translucent or floating window theme, so API 25 and
        // API 27 both return false; every call repeats the reflection lookup.
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()
    }

    override fun setRequestedOrientation(requestedOrientation: Int) {
        // While the check holds, orientation requests are silently dropped instead of being
        // forwarded.
        if (!needCheckOrientation()) {
            super.setRequestedOrientation(requestedOrientation)
        }
    }

    protected open fun initViewBinding() {}


    /**
     * The default uses a neutral status bar color, with dark icons unless the provider reports
     * night mode, and tags it with the class name; subclasses override this to restyle.
     */
    open fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            statusBarColor = R.color.neutral_bg_6_normal,
            statusBarDarkFont = !SMBProviderManager.getAPPBridgeProvider().isNightMode(this),
            tag = localClassName
        )
    }

    open fun setupImmersionBar() {
        val appBarConfig = getAppBarConfig()
        // A null or blank tag falls back to localClassName; for example, a tag of "  " contains
        // only characters <= ' ', so it trims to empty.
        val tag = if (appBarConfig.tag == null || appBarConfig.tag.trim { it <= ' ' }.isEmpty() || appBarConfig.tag.isEmpty()) {
            localClassName
        } else {
            appBarConfig.tag
        }
        DHTraceLogger.debug(msg = "setupImmersionBar tag:" + tag)
        ImmersionBar.with(this).statusBarColor(appBarConfig.statusBarColor)
            .navigationBarColor(appBarConfig.navigationBarColor).statusBarDarkFont(appBarConfig.statusBarDarkFont)
            .fitsSystemWindows(appBarConfig.fitsSystemWindows).addTag(tag).init()
    }

    /**
     * 状态栏设为指定颜色（深色字体），用于白底页面
     */
    fun initStatusBarTheme(@ColorRes color: Int) {
        // Applies on its own without reading getAppBarConfig; called after onCreate, it replaces
        // the color set by setupImmersionBar.
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(true).init()
    }

    /**
     * 反射拿到是否透明主题
     */
    private fun isTranslucentOrFloating(): Boolean {
        var isTranslucentOrFloating = false
        try {
            // Reads the internal Window styleable array, resolves it against the current theme,
            // and passes it to the static ActivityInfo.isTranslucentOrFloating; any exception is
            // printed and leaves the result false.
            val styleableRClass = Class.forName("com.android.internal.R\$styleable")
            val windowStyleableField = styleableRClass.getField("Window")
            val windowStyleable = windowStyleableField[null] as IntArray
            val ta = obtainStyledAttributes(windowStyleable)
            val m = ActivityInfo::class.java.getMethod(
                "isTranslucentOrFloating",
                TypedArray::class.java
            )
            m.isAccessible = true
            isTranslucentOrFloating = m.invoke(null, ta) as Boolean
            ta.recycle()
            m.isAccessible = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isTranslucentOrFloating
    }

    /**
     * 修复 android 8.0 横竖屏问题
     */
    private fun fixOrientation(): Boolean {
        try {
            // Forces this instance's private ActivityInfo orientation to UNSPECIFIED, dropping any
            // fixed orientation; it returns false if the reflection throws, and the result is only
            // logged.
            val field = Activity::class.java.getDeclaredField("mActivityInfo")
            field.isAccessible = true
            val o = field[this] as ActivityInfo
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            field.isAccessible = false
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (AppStatusManager.getInstance()
                .checkAppForceKilled(this, savedInstanceState)
        ) {
            return
        }
        ActivityTaskManager.getInstance().addActivityToTask(this)
        // Runs before the status bar setup and setContentView, so the orientation is reset before
        // any content exists.
        if (needCheckOrientation()) {
            val result = fixOrientation()
            DHTraceLogger.debug("leer", "onCreate fixOrientation when Oreo, result = $result")
        }
        setupImmersionBar()
        actViewBinding = inflater.invoke(layoutInflater)
        setContentView(actViewBinding.root)
        // Data is initialised before views, and observers come last, after both.
        initDataSMB()
        initViewSMB()
        initObserver()
    }

    /**
     * Overrides must call super, or the activity stays registered with ActivityTaskManager and its
     * dialog is not dismissed.
     */
    @CallSuper
    override fun onDestroy() {
        DHTraceLogger.info("leer", "onDestroy this:$this")
        ActivityTaskManager.getInstance().removeActivity(this)
        mProgressDialog?.dismiss()
        super.onDestroy()
    }

    abstract fun initDataSMB()
    abstract fun initViewSMB()
    /**
     * Repeated calls don't stack dialogs: it shows only when hidden, and the content layout is set
     * after show().
     */
    override fun showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(this, R.style.wait_dialog_style).apply {
                setCanceledOnTouchOutside(false)
            }
        }
        if (mProgressDialog?.isShowing == false) {
            mProgressDialog?.show()
            mProgressDialog?.setContentView(getProgressLayout())
        }
    }

    /**
     * Makes the dialog cancelable and dismisses it only while the activity is alive; otherwise the
     * dialog is left for onDestroy to dismiss.
     */
    override fun hideLoading() {
        if (mProgressDialog?.isShowing == true) {
            mProgressDialog?.setCancelable(true)

            if (!isFinishing && !isDestroyed) {
                mProgressDialog?.dismiss()
            }
        }
    }

    override fun toast(resId: Int) {
        ToastUtils.showShortText(this, getString(resId))
    }

    override fun toast(tip: String) {
        ToastUtils.showShortText(this, tip)
    }

    /**
     * The default layout comes from the app bridge; override this to use a different loading view.
     */
    open fun getProgressLayout(): Int {
        return getAppBridge().getProgressLayout()
    }

    open fun initObserver() {
    }

}
