/*
 * Hosts one MyMessagesFragment in the fragment_my container and forwards the "title" intent extra
 * as the fragment's "title" argument. initDataSMB has to run before initViewSMB, or the bundle
 * gets the empty default instead of the extra.
 */
package com.galtedex.my.ui.about

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class MyMessagesActivity : BaseActivity<ActivityAccountManagerBinding>(
    ActivityAccountManagerBinding::inflate
) {
    /** 标题 */
    var title: String? = ""

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {
        title = intent.getStringExtra("title")
    }

    override fun initViewSMB() {
        // If a fragment with this tag already exists, as after recreation, it is kept instead of
        // stacking a second copy.
        if (supportFragmentManager.findFragmentByTag("MyMessagesFragment") != null) return
        val fragment = MyMessagesFragment()

        val bundle = Bundle()
        bundle.putString("title", title)

        fragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_my, fragment, "MyMessagesFragment")
            .commitAllowingStateLoss()
    }
}
