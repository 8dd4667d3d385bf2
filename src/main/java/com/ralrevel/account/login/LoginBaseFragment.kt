/*
 * Gives login screens a shared base that turns signals from one LoginViewModel, scoped to the
 * hosting activity, into toasts, a loading indicator, navigation and popups. initObserver starts
 * one collector per flow, and each collector runs only while the fragment is at least STARTED.
 * Subclasses reuse showDialog for confirmation popups and confirmManager to clear the salt and
 * then either open verification-code login or close the activity.
 */
package com.ralrevel.account.login

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.ralrevel.account.JumpUserUtils
import com.ralrevel.account.pop.DialogPopup
import com.ralrevel.account.pop.LoginError5BottomPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import kotlinx.coroutines.launch

abstract class LoginBaseFragment<VB : ViewBinding>(private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB) :
    BaseFragment<VB>(inflate) {

    private val mTAG = "LoginBaseFragment"

    /**
     * activityViewModels makes every fragment of the same activity share this instance, so they
     * read the same phone and flows.
     */
    val mViewModel: LoginViewModel by activityViewModels()


    /**
     * 初始化所有的观察者
     */
    override fun initObserver() {

        // collect suspends until its flow ends, so each flow gets its own launch; putting two
        // collects in one block would leave the second uncollected while the first stays open.
        lifecycleScope.launch {
            // Collection is cancelled when the fragment stops and restarted when it starts again,
            // so toasts and navigation are not triggered in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.mTipState.collect {
                    ToastUtils.showShortText(Utils.getContext(), it)
                }
            }

        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.loadingShow.collect {
                    DHTraceLogger.debug(mTAG, "loadingShow")
                    // true shows and false hides; a repeated value simply repeats the call.
                    if (it) {
                        showLoading()
                    } else {
                        hideLoading()
                    }
                }
            }

        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.jumpMainActivity.collect {
                    // The emitted value is ignored; any emission opens the main frame route.
                    ARouter.getInstance().build("/frame/main").navigation()
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.jumpPassActivity.collect {
                    // Collection only runs while STARTED, when the fragment is attached, so
                    // requireContext has a context here.
                    JumpUserUtils.pwdLoginActivity(requireContext())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.jumpNewUserActivity.collect {
                    JumpUserUtils.setPassNewUserActivity(requireContext())
                }
            }
        }

        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mViewModel.loginErrorAbove5.collect {
                    // A false emission does nothing; it does not dismiss a popup that is already
                    // shown.
                    if (it) {
                        showLoginErrorAbove5()
                    }
                }
            }
        }

    }

    /**
     * 登录失败次数超过5次 的提示和处理
     */
    private fun showLoginErrorAbove5() {
        // With outside touch and auto dismiss off, the popup must close itself; it gets the phone
        // as it is when shown.
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false) //点击外部是否可关闭
            .autoDismiss(false) //动画结束以后是否自动隐藏弹窗 ,点击不隐藏
            .asCustom(LoginError5BottomPopup(requireContext(), mViewModel.phone))
            .show()
    }

    /**
     * The title is fixed; a null cancelListener becomes a no-op through the safe call in the
     * wrapper.
     */
    fun showDialog(
        content: String,
        cancel: String = "取消",
        ok: String = "确定",
        cancelListener: (() -> Unit)? = null,
        confirmListener: () -> Unit,
    ) {
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false) //点击外部是否可关闭
            .autoDismiss(false) //动画结束以后是否自动隐藏弹窗,点击不可隐藏
            .asCustom(
                DialogPopup(requireContext(),
                    "提示",
                    content,
                    cancel,
                    ok,
                    confirmListener = { confirmListener() },
                    cancelListener = { cancelListener?.invoke() })
            )
            .show()
    }


    /**
     * 清理盐值后，手机号为空则关闭当前页面，
     * 否则跳转到验证码登录页面
     */
    fun confirmManager() {
        // The salt is cleared first, whichever branch follows.
        mViewModel.cleanSalt()
        val phone: String = mViewModel.phone
        // TextUtils.isEmpty is true for null or "", so a missing phone closes the activity
        // instead; activity?.finish does nothing if detached.
        if (!TextUtils.isEmpty(phone)) {
            JumpUserUtils.inputVerifyForLoginActivity(
                requireContext(),
                phone
            )
        } else {
            activity?.finish()
        }
    }
}
