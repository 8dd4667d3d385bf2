/*
 * Opens the Hongdun authorization interception screen, which only hosts
 * HongdunAuthInterceptorFragment in R.id.fragment_my. Callers use launch, which either starts it
 * directly or starts it through an ActivityResultLauncher so that a result can reach the caller.
 */
package com.galtedex.hongdun.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.hongdun.R
import com.galtedex.hongdun.databinding.ActivityHongdunAuthInterceptorBinding
import com.galtedex.hongdun.ui.fragment.HongdunAuthInterceptorFragment

/**
 * 红盾授权拦截页
 */
class HongDunAuthInterceptorActivity : BaseActivity<ActivityHongdunAuthInterceptorBinding>(
    ActivityHongdunAuthInterceptorBinding::inflate) {

    override fun getAppBarConfig() = AppBarConfig(R.color.neutral_bg_6_normal)

    override fun initViewSMB() {
        // After recreation, the fragment manager restores the earlier fragment under this tag, so
        // returning here keeps a second copy from being stacked on it.
        if (supportFragmentManager.findFragmentByTag("HongdunAuthInterceptorFragment") != null) return
        val fragment = HongdunAuthInterceptorFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, fragment, "HongdunAuthInterceptorFragment")
            .commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }

    companion object {
        @JvmStatic
        fun launch(context: Context,requestDataLauncher: ActivityResultLauncher<Intent>? = null) {
            val intent = Intent(context, HongDunAuthInterceptorActivity::class.java)
            // Only a non-Activity context, such as the application context, needs
            // FLAG_ACTIVITY_NEW_TASK to start an activity; an Activity context just logs.
            if (context is Activity) {
                DHTraceLogger.debug(msg = "HongDunSafeSpaceSettingActivity context is not activity")
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // With a launcher, the caller receives the result in its registered callback; a plain
            // startActivity delivers none.
            if (requestDataLauncher != null) {
                requestDataLauncher.launch(intent)
            } else {
                context.startActivity(intent)
            }
        }
    }
}
