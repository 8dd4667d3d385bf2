/*
 * Hosts NameChangeMyFragment and forwards the intent's "name" extra to it under the same key. The
 * bundle carries whatever name holds when initViewSMB runs.
 */
package com.galtedex.my.ui.account

import android.os.Bundle
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class NameChangeMyActivity  : BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate) {

    /**
     * This is an empty string until initDataSMB runs. It becomes null if the intent has no "name"
     * extra.
     */
    var name: String? = ""

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {
        name = intent.getStringExtra("name")
    }

    override fun initViewSMB() {
        val fragment = NameChangeMyFragment()
        val bundle = Bundle()
        bundle.putString("name",name)
        fragment.arguments = bundle
        // A fragment is built on every call but added only when no tagged copy exists, so a
        // restored copy keeps its earlier arguments.
        if (supportFragmentManager.findFragmentByTag("NameChangeMyFragment") == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.fragment_my, fragment, "NameChangeMyFragment")
                .commitAllowingStateLoss()
        }
    }
}
