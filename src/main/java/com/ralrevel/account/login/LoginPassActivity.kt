/*
 * Hosts the password login screen, which other screens open through launch. launch puts the phone
 * number in the intent as the PHONE_KEY extra. With a launcher the caller gets a result back;
 * otherwise the activity is started directly and no result returns. initViewSMB copies that extra
 * into the arguments of a LoginPwdFragment and adds it under the "password" tag. It returns early
 * when a fragment with that tag already exists, which stops a second copy being added.
 */
package com.ralrevel.account.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.ralrevel.account.R
import com.ralrevel.account.databinding.ActivityLoginBinding
import com.galtedex.core.base.BaseActivity

class LoginPassActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate) {

    companion object {
        const val PHONE_KEY = "phone"
        /**
         * Result code that LoginPhoneFragment checks before it reads a returned phone number.
         */
        const val PHONE_RESULT_OK = 2

        @JvmStatic
        fun launch(
            context: Context,
            phone: String?,
            launcher: ActivityResultLauncher<Intent>? = null
        ) {
            val intent = Intent(context, LoginPassActivity::class.java)
            intent.putExtra(PHONE_KEY, phone)
            launcher?.launch(intent) ?: context.startActivity(intent)
        }
    }


    override fun initDataSMB() {

    }

    override fun initViewSMB() {
        if (supportFragmentManager.findFragmentByTag("password") != null) return
        val pwdLoginFragment = LoginPwdFragment()
        // When the extra is null, the fragment is added without arguments.
        intent.getStringExtra(PHONE_KEY)?.let {
            val phoneBundle = Bundle()
            phoneBundle.putString(PHONE_KEY, it)
            pwdLoginFragment.arguments = phoneBundle
        }
        supportFragmentManager.beginTransaction()?.add(
            R.id.fragment_login, pwdLoginFragment, "password"
        )?.commitAllowingStateLoss()
    }
}
