/*
 * Opens the device-unbind screen by placing a DeviceUnbindFragment, with empty arguments, into
 * R.id.fragment_my; the activity itself loads no data.
 */
package com.galtedex.my.ui.service.unbind

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class DeviceUnbindActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    override fun getAppBarConfig(): AppBarConfig =
        AppBarConfig(navigationBarColor = R.color.neutral_bg_6_normal)

    override fun initViewSMB() {
        // The tag check stops a restored instance from adding a second fragment after recreation;
        // the tag must match the one used in the add call below.
        if (supportFragmentManager.findFragmentByTag("MyDevicePutUnBundleFragment") != null) return
        val fragment = DeviceUnbindFragment();
        val bundle = Bundle();
        fragment.arguments = bundle;
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, fragment, "MyDevicePutUnBundleFragment")
            .commitAllowingStateLoss();
    }

    override fun initDataSMB() {
    }
}
