/*
 * Shows a help screen whose only behaviour is closing. The back view in the layout and the system
 * back action both call finish, so leaving the screen always ends the activity rather than falling
 * back to default back handling.
 */
package com.ralrevel.account.login

import android.content.Context
import android.content.Intent
import androidx.activity.OnBackPressedCallback

import com.gyf.immersionbar.ImmersionBar
import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityInputHelpBinding
import com.galtedex.core.base.BaseActivity

class InputHelpActivity : BaseActivity<ActivityInputHelpBinding>(
    ActivityInputHelpBinding::inflate
) {
    val mTAG = "InputHelpActivity"
    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, InputHelpActivity::class.java))
        }
    }

    override fun initViewSMB() {
        initStatusBarTheme(R.color.white)
        actViewBinding.run {
            layoutRegionBack.setOnClickListener {
                finish()
            }

            // The callback is bound to this activity's lifecycle and enabled from the start, so it
            // takes over every back press while the activity is active.
            onBackPressedDispatcher.addCallback(this@InputHelpActivity,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        finish()
                    }
                })
        }
    }

    override fun initDataSMB() {

    }
}
