/*
 * Hosts one settings fragment: launch passes a boolean extra, and initViewSMB copies it into the
 * fragment's arguments and adds the fragment under a fixed tag.
 */
package com.galtedex.hongdun.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.hongdun.R
import com.galtedex.hongdun.databinding.ActivityHongdunSafespaceSettingBinding
import com.galtedex.hongdun.ui.fragment.HongDunSettingFragment

class HongDunSafeSpaceSettingActivity : BaseActivity<ActivityHongdunSafespaceSettingBinding>(ActivityHongdunSafespaceSettingBinding::inflate) {
    //是否是红盾模块跳转的标记
    companion object {
        const val BUNDLE_KEY_IS_CONTAIN_HONGDUN = "bundle_key_is_contain_hongdun"
        @JvmStatic
        fun launch(context: Context, isHongdunModel: Boolean = false) {
            val intent = Intent(context, HongDunSafeSpaceSettingActivity::class.java)
            // A non-activity context such as the application needs FLAG_ACTIVITY_NEW_TASK to start
            // an activity.
            if (context is Activity) {
                DHTraceLogger.debug(msg = "HongDunSafeSpaceSettingActivity context is not activity")
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(BUNDLE_KEY_IS_CONTAIN_HONGDUN, isHongdunModel)
            context.startActivity(intent)
        }
    }

    override fun initViewSMB() {
        // If a fragment with this tag already exists, such as one restored by the fragment manager
        // after recreation, nothing is added.
        if (supportFragmentManager.findFragmentByTag("MessagePlusMyFragment") != null) return
        val myFragment = HongDunSettingFragment()
        myFragment.arguments = Bundle().apply {
            // launch always sets this extra, so the true default applies only to intents built
            // elsewhere.
            putBoolean(BUNDLE_KEY_IS_CONTAIN_HONGDUN, intent.getBooleanExtra(BUNDLE_KEY_IS_CONTAIN_HONGDUN, true))
        }
        // commitAllowingStateLoss does not throw if state was already saved, but the add may then
        // be lost.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, myFragment, "MessagePlusMyFragment")
            .commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            R.color.neutral_bg_6_normal,
        )
    }
}
