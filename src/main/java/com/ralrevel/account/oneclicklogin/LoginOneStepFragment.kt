package com.ralrevel.account.oneclicklogin

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.databinding.FragmentOneLoginBinding
import com.ralrevel.account.login.LoginBaseFragment
import kotlinx.coroutines.launch

/**
 * One-click login host of OneLoginActivity: shows the loading animation while the carrier token
 * is exchanged for a login (LoginViewModel.oneLogin); the shared login observers then move on to
 * the main screen or show the error, and a failed login goes back to the SMS login.
 */
class LoginOneStepFragment :
    LoginBaseFragment<FragmentOneLoginBinding>(FragmentOneLoginBinding::inflate) {

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initObserver() {
        super.initObserver()
        // collected from the start, as the shared login observers are: a quick failure comes before STARTED
        lifecycleScope.launch {
            mViewModel.isLoginSuccess.collect {
                if (!it) {
                    JumpUserUtils.verifyLoginActivity(requireContext())
                    activity?.finish()
                }
            }
        }
    }

    fun oneLogin(activity: Activity, token: String) {
        fgViewBinding?.commonRequestLoading?.playAnimation()
        mViewModel.oneLogin(token)
    }
}
