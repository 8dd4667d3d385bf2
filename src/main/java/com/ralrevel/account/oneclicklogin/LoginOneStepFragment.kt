package com.ralrevel.account.oneclicklogin

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.databinding.FragmentOneLoginBinding
import com.ralrevel.account.login.LoginBaseFragment
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.launch

/**
 * One-click login host of OneLoginActivity: shows the loading view while the carrier token
 * is exchanged for a login (LoginViewModel.oneLogin); the shared login observers then move on to
 * the main screen or show the error, and a failed login goes back to the SMS login.
 */
class LoginOneStepFragment :
    LoginBaseFragment<FragmentOneLoginBinding>(FragmentOneLoginBinding::inflate) {

    /** The carrier token OneLoginActivity hands over in its onCreate, before the fragment has a view. */
    private var token = ""

    override fun initData() {
    }

    override fun initView() {
    }

    override fun initObserver() {
        super.initObserver()
        // The login starts only once the fragment is STARTED, where the shared login observers above
        // (toast, main screen) have subscribed, and after this collector has subscribed
        // (onSubscription): isLoginSuccess replays nothing, and its answer cannot come before.
        // This collector then stays until the fragment is destroyed, so a refusal that comes while
        // the screen is stopped still goes back to the SMS login.
        lifecycleScope.launch {
            withStarted { }
            mViewModel.isLoginSuccess.onSubscription {
                fgViewBinding?.commonRequestLoading?.playAnimation()
                mViewModel.oneLogin(token)
            }.collect {
                if (!it) {
                    JumpUserUtils.verifyLoginActivity(requireContext())
                    activity?.finish()
                }
            }
        }
    }

    /** Keeps the token: the login starts once the fragment collects its result (initObserver). */
    fun oneLogin(activity: Activity, token: String) {
        this.token = token
    }
}
