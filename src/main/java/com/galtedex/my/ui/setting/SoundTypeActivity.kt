/*
 * Hosts one SoundTypeFragment in R.id.fragment_my and passes the launching intent's "title" extra
 * on as the fragment's "title" argument. The title reaches the fragment only if initDataSMB has
 * run before initViewSMB builds the bundle.
 */
package com.galtedex.my.ui.setting

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class SoundTypeActivity :BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate){
    /**
     * Stays the empty string until initDataSMB runs. It becomes null when the intent has no title
     * extra.
     */
    var title :String? = ""
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {
        title =intent.getStringExtra("title")
    }

    override fun initViewSMB() {
        // A fragment restored after recreation already carries its arguments, so no second copy is
        // added.
        if (supportFragmentManager.findFragmentByTag("SoundTypeFragment") != null) return
        val fragment = SoundTypeFragment()
        val bundle = Bundle()
        bundle.putString("title",title)

        fragment.arguments = bundle
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction =
            fragmentManager.beginTransaction().add(R.id.fragment_my, fragment, "SoundTypeFragment")
        transaction.commitAllowingStateLoss()
    }
}
