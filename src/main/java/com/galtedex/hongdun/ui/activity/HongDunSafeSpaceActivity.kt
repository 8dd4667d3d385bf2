/*
 * Shows the Hongdun safe space screen, drawing its content under a transparent status bar and
 * hosting HongDunSafeSpaceFragment in R.id.fragment_my. launch starts it from any Context.
 */
package com.galtedex.hongdun.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.melrarix.dhtracelogger.DHTraceLogger
import com.gyf.immersionbar.ImmersionBar
import com.galtedex.core.base.BaseActivity
import com.galtedex.hongdun.R
import com.galtedex.hongdun.databinding.ActivityHongdunSafespaceBinding

/**
 * 红盾安全空间
 */
class HongDunSafeSpaceActivity :
    BaseActivity<ActivityHongdunSafespaceBinding>(ActivityHongdunSafespaceBinding::inflate) {


    override fun initViewSMB() {
        // Content extends under the transparent status bar, and ImmersionBar sizes the statusBar
        // placeholder view to the bar height so the layout below it is not covered. Status bar
        // icons stay light because statusBarDarkFont is false.
        val statusBarLp = ImmersionBar.with(this)
            .statusBarView(actViewBinding.statusBar)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .navigationBarColor(R.color.color_transparent)
            .statusBarDarkFont(false)
        statusBarLp.init()

        // When the fragment was already restored after recreation, this tag check skips adding a
        // duplicate.
        if (supportFragmentManager.findFragmentByTag("HongDunSafeSpaceFragment") != null) return
        val fragment = HongDunSafeSpaceFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, fragment, "HongDunSafeSpaceFragment")
            .commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }


    companion object {
        @JvmStatic
        fun launch(context: Context) {
            val intent = Intent(context, HongDunSafeSpaceActivity::class.java)
            if (context is Activity) {
                DHTraceLogger.debug(msg = "HongDunSafeSpaceActivity context is not activity")
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
