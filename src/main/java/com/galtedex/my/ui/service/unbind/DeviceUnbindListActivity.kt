/*
 * Shows the device unbind list by adding a DeviceUnbindListFragment, with empty arguments, to
 * R.id.fragment_my.
 */
package com.galtedex.my.ui.service.unbind

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

/**
 * 设备解绑列表
 */
class DeviceUnbindListActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    override fun getAppBarConfig(): AppBarConfig =
        AppBarConfig(navigationBarColor = R.color.neutral_bg_6_normal)

    override fun initViewSMB() {
        // If the fragment manager already holds a fragment under this tag, as after recreation,
        // nothing is added, so the list is never shown twice.
        if (supportFragmentManager.findFragmentByTag("MyDeviceUnBundleFragment") != null) return
        val fragment = DeviceUnbindListFragment();
        val bundle = Bundle();
        fragment.arguments = bundle;
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, fragment, "MyDeviceUnBundleFragment")
            .commitAllowingStateLoss();
    }

    override fun initDataSMB() {
    }
}
