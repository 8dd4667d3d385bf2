/*
 * Hosts one MyDeviceInfoFragment in the fragment_my container and passes it the "title" intent
 * extra as its "title" argument. initDataSMB needs to run before initViewSMB, or the bundle gets
 * the empty default instead of the extra.
 */
package com.galtedex.my.ui.about

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class MyDeviceInfoActivity:BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {
    /** 标题 */
    var title:String? = ""

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {
        title = intent.getStringExtra("title")
    }

    override fun initViewSMB() {
        // After recreation the fragment manager restores the earlier fragment, so a fragment found
        // under this tag is kept rather than added a second time.
        if (supportFragmentManager.findFragmentByTag("MyDeviceInfoFragment") != null) return
        val fragment = MyDeviceInfoFragment()

        val bundle = Bundle()
        bundle.putString("title",title)

        fragment.arguments = bundle
        // commitAllowingStateLoss lets the add go through even if the activity state has already
        // been saved.
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, fragment, "MyDeviceInfoFragment")
            .commitAllowingStateLoss()
    }
}
