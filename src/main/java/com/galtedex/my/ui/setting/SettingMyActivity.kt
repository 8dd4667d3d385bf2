package com.galtedex.my.ui.setting

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.my.R
import com.galtedex.my.databinding.ActivityAccountManagerBinding

class SettingMyActivity :BaseActivity<ActivityAccountManagerBinding>(ActivityAccountManagerBinding::inflate){
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }

    override fun initDataSMB() {

    }

    override fun initViewSMB() {
        // The fragment is added only when no "SettingMyFragment" tag is already present,
        // so a recreated activity keeps the restored copy in R.id.fragment_my.
        if (supportFragmentManager.findFragmentByTag("SettingMyFragment") != null) return
        val fragment = SettingMyFragment()
        val bundle = Bundle()
        fragment.arguments = bundle
        val fragmentManager: FragmentManager = supportFragmentManager
        val transaction =
            fragmentManager.beginTransaction()?.add(R.id.fragment_my, fragment, "SettingMyFragment")
        // commitAllowingStateLoss lets the add go through after state is saved; the transaction is
        // then lost on restore.
        transaction?.commitAllowingStateLoss()
    }

}
