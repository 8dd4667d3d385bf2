/*
 * Hosts SystemPermissionsFragment in the fragment_my container, reusing the account-manager layout
 * and a neutral_bg_6_normal app bar. It follows the same one-time add pattern as the notification
 * settings screen, keyed by its own tag.
 */
package com.galtedex.my.ui.setting.permissions

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class SystemPermissionsActivity :
    BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

    override fun getAppBarConfig(): AppBarConfig = AppBarConfig(R.color.neutral_bg_6_normal)


    override fun initDataSMB() = Unit

    override fun initViewSMB() {
        // Returning early when the tagged fragment already exists prevents a duplicate after the
        // fragment manager restores it.
        if (supportFragmentManager.findFragmentByTag("SystemManagerMyFragment") != null) return
        val fragment = SystemPermissionsFragment()
        val args = Bundle()
        fragment.arguments = args
        val fragmentMonitorManager = supportFragmentManager
        val fragmentTransactionMonitorCamera =
            fragmentMonitorManager.beginTransaction()
        fragmentTransactionMonitorCamera.add(R.id.fragment_my, fragment, "SystemManagerMyFragment")
        // commitAllowingStateLoss avoids the exception that a plain commit throws once state has
        // been saved.
        fragmentTransactionMonitorCamera.commitAllowingStateLoss()
    }
}
