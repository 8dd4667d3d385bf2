package com.ralrevel.account.oneclicklogin

import android.app.Activity
import com.ralrevel.account.databinding.FragmentOneLoginBinding
import com.ralrevel.account.login.LoginBaseFragment

/**
 * One-click login host of OneLoginActivity: shows the loading animation while the carrier token
 * is exchanged for a login (LoginViewModel.oneLogin); the shared login observers then move on to
 * the main screen or show the error.
 */
class LoginOneStepFragment :
    LoginBaseFragment<FragmentOneLoginBinding>(FragmentOneLoginBinding::inflate) {

    override fun initData() {
    }

    override fun initView() {
    }

    fun oneLogin(activity: Activity, token: String) {
        fgViewBinding?.commonRequestLoading?.playAnimation()
        mViewModel.oneLogin(token)
    }
}
