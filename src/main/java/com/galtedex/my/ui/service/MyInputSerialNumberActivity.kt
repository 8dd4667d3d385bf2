/*
 * Hosts the serial-number input screen by passing the optional serial number the activity was
 * started with into a MyInputSerialNumberFragment, which it adds to R.id.fragment_my.
 */
package com.galtedex.my.ui.service

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class MyInputSerialNumberActivity : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    companion object {
        const val INTENT_DATA_KEY = "deviceSn"
    }
    override fun getAppBarConfig(): AppBarConfig =
        AppBarConfig(navigationBarColor = R.color.neutral_bg_6_normal)

    override fun initViewSMB() {
        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // returning here keeps a second copy from being stacked on top.
        if (supportFragmentManager.findFragmentByTag("MyInputSerialNumberFragment") != null) return
        val fragment = MyInputSerialNumberFragment()
        val bundle = Bundle()
        // A missing extra is stored as null, which the fragment treats like an empty value and
        // skips prefilling.
        bundle.putString(INTENT_DATA_KEY, intent.getStringExtra(INTENT_DATA_KEY))
        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, fragment, "MyInputSerialNumberFragment")
            .commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }
}
