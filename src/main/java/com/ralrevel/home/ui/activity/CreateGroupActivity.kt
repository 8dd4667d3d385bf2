/*
 * Hosts group creation in the group-manager layout: view setup registers a back handler, then
 * GroupManagerHelper shows the create fragment with the flag true.
 */
package com.ralrevel.home.ui.activity

import androidx.activity.OnBackPressedCallback

import com.ralrevel.home.databinding.ActivityGroupManagerBinding
import com.ralrevel.home.ui.fragment.GroupManagerHelper
import com.galtedex.core.base.BaseActivity

class CreateGroupActivity :
        BaseActivity<ActivityGroupManagerBinding>(ActivityGroupManagerBinding::inflate) {

    override fun initViewSMB() {
        // Back always closes the activity outright, ignoring any fragment back stack, unlike
        // GroupManagerActivity.
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )
        GroupManagerHelper.showCreateFragment(this, true)
    }

    override fun initDataSMB() {
    }

}
