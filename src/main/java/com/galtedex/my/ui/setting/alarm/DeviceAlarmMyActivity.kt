/*
 * Hosts DeviceAlarmMyFragment in the R.id.fragment_my container, with a fixed app bar colour.
 */
package com.galtedex.my.ui.setting.alarm

import android.os.Bundle

import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class DeviceAlarmMyActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {


    override fun initViewSMB() {
        // Skips adding when a fragment with this tag already exists, such as one the fragment
        // manager restored. The tag must match the one passed to add below.
        if (supportFragmentManager.findFragmentByTag("DeviceWarningMyFragment") != null) return
        (DeviceAlarmMyFragment()).apply {
            arguments = Bundle()
        }.also { supportFragmentManager.beginTransaction().add(R.id.fragment_my, it, "DeviceWarningMyFragment").commitAllowingStateLoss() }
    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {
    }
}
