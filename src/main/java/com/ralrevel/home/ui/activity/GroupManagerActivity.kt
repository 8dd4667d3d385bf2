/*
 * Routed screen for managing groups. It shows the list fragment through GroupManagerHelper and
 * handles back presses itself: it first tries the fragment back stack and finishes the activity
 * only when nothing was handled there.
 */
package com.ralrevel.home.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import androidx.activity.OnBackPressedCallback

import com.ralrevel.home.databinding.ActivityGroupManagerBinding
import com.ralrevel.home.ui.fragment.GroupManagerHelper
import com.galtedex.core.base.BaseActivity

@Route(path = "/moduleGroup/groupManager")
class GroupManagerActivity :
        BaseActivity<ActivityGroupManagerBinding>(ActivityGroupManagerBinding::inflate) {

    override fun initViewSMB() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (popBackStack()) {
                        return
                    }
                    finish()
                }
            }
        )
        GroupManagerHelper.showListFragment(this)
    }

    private fun popBackStack(): Boolean {
        // popBackStackImmediate throws once state is saved, so in that state the press is
        // swallowed as handled; otherwise finish() runs only when the back stack was empty.
        return supportFragmentManager.isStateSaved || supportFragmentManager.popBackStackImmediate()
    }

    override fun initDataSMB() {
    }

}
