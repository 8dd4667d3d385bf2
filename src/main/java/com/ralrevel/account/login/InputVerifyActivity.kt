/*
 * Hosts InputVerifyFragment. launch puts the verification type and phone into the intent, and
 * initViewSMB passes the whole extras bundle to the fragment as its arguments, so both values are
 * there under the VALID_TYPE and PHONE keys.
 */
package com.ralrevel.account.login

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher

import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityLoginBinding
import com.galtedex.core.base.BaseActivity

class InputVerifyActivity : BaseActivity<ActivityLoginBinding>(
    ActivityLoginBinding::inflate
) {
    companion object {
        const val VALID_TYPE = "type"
        const val PHONE      = "phone"

        /**
         * 打开验证码输入页面
         * @param launcher 启动器，为空时直接 startActivity
         *
         */
        @JvmStatic
        fun launch(context: Context, launcher: ActivityResultLauncher<Intent>?  = null, @ValidView.ValidType type: String, phone: String) {
            val intent = Intent(context, InputVerifyActivity::class.java).apply {
                putExtra(VALID_TYPE, type)
                putExtra(PHONE, phone)
            }
            // With a launcher, the result returns to that launcher's registered callback; with
            // null, the activity is started without result delivery.
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }

    override fun initViewSMB() {
        // After recreation the fragment manager restores the fragment under this tag, so returning
        // early avoids adding a second copy.
        if (supportFragmentManager.findFragmentByTag("LoginInputVerifyFragment") != null) return
        val inputVerifyFragment = InputVerifyFragment()
        inputVerifyFragment.arguments = intent.extras
        // commitAllowingStateLoss lets the add go ahead even after state has been saved, at the
        // cost that the transaction may be lost.
        supportFragmentManager.beginTransaction().add(R.id.fragment_login, inputVerifyFragment, "LoginInputVerifyFragment").commitAllowingStateLoss()
    }

    override fun initDataSMB() {
    }


}
