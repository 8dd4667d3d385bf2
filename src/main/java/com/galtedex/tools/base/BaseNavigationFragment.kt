/*
 * Base fragment for screens in a navigation graph that ask before leaving: both the system back
 * button and the title view's back item open a confirmation popup, and confirming pops the back
 * stack of the parent fragment's nav controller. The back callback is added on attach, removed and
 * added again on every view creation, and removed when the view is destroyed. When a subclass
 * returns true from isNeedVerify, initView builds a captcha client. showJTCaptchaDialog starts it,
 * a successful result goes to handleVerifySucess, and onDestroy releases it.
 */
package com.galtedex.tools.base

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base2.util.id2String
import com.geetest.captcha.GTCaptcha4Client
import com.lxj.xpopup.XPopup
import com.ralrevel.account.gtverity.GtVerityUtil
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.tools.R
import com.galtedex.device.interfaces.OnItemTitleInterface
import com.galtedex.tools.widget.ToolsRestartTitleView
import kotlinx.coroutines.launch

abstract class BaseNavigationFragment<VB : ViewBinding>(private val inflate: (
    inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
) -> VB) :
    BaseFragment<VB>(inflate) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(mCallback)
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Removing first stops the onAttach registration and this one from both being active, and
        // adding again puts the callback last in the dispatcher, which then gives it back presses
        // before callbacks added earlier.
        mCallback.remove()
        requireActivity().onBackPressedDispatcher.addCallback(mCallback)
        // The safe call leaves layouts without an R.id.title view with only the system back path.
        view.findViewById<ToolsRestartTitleView>(R.id.title)?.setItemOnClickListener(object : OnItemTitleInterface {
            override fun onItemBackClick() {
                // Same popup as the back callback. autoDismiss and dismissOnTouchOutside are
                // false, so only the popup's own buttons close it.
                XPopup.Builder(context)
                    .hasNavigationBar(true)
                    .isDestroyOnDismiss(false)
                    .hasBlurBg(false)
                    .dismissOnTouchOutside(false)
                    .autoDismiss(false)
                    .asCustom(
                        DialogPopup(
                            requireContext(),
                            "",
                            getString(R.string.tools_do_you_want_to_exit_password_reset),
                            getString(R.string.tools_cancel),
                            getString(R.string.tools_finish),
                            R.color.neutral_fg_3_normal,
                            R.color.brand_fg_2_normal,
                            false,
                            null,
                            {
                                lifecycleScope.launch {
                                    // requireParentFragment throws IllegalStateException if this
                                    // fragment is not a child fragment, so it must sit inside the
                                    // NavHostFragment rather than be the host.
                                    NavHostFragment.findNavController(this@BaseNavigationFragment.requireParentFragment())
                                        .popBackStack()
                                }
                            })
                            .apply { setTitleVisible(false) }
                    ).show()
            }

            // Refresh taps are deliberately ignored.
            override fun onItemRefreshClick() {

            }
        })

        // Runs after the title listener is set, so subclasses can override it with their own
        // listener.
        initListener()
    }

    abstract fun initListener()

    abstract fun isNeedVerify(): Boolean

    /**
     * Constructed enabled, so while registered it takes every back press and the default back
     * handling never runs.
     */
    private var mCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(false)
                .hasBlurBg(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
                .asCustom(
                    DialogPopup(
                        requireContext(),
                        "",
                        getString(R.string.tools_do_you_want_to_exit_password_reset),
                        getString(R.string.tools_cancel),
                        getString(R.string.tools_finish),
                        R.color.neutral_fg_3_normal,
                        R.color.brand_fg_2_normal,
                        false,
                        null,
                        {
                            lifecycleScope.launch {
                                NavHostFragment.findNavController(this@BaseNavigationFragment.requireParentFragment())
                                    .popBackStack()
                            }
                        })
                        .apply { setTitleVisible(false) }
                ).show()
        }
    }

    /**
     * Stays null unless isNeedVerify returned true in initView.
     */
    private var gtCaptcha4Client: GTCaptcha4Client? = null

    override fun initView() {
        if (isNeedVerify()) {
            //初始化验证
            gtCaptcha4Client = GtVerityUtil.getGTCaptcha4Client(
                requireContext(),
                object : GtVerityUtil.GTCaptcha4ClientResult {
                    override fun onSuccess(status: Boolean, captchaVerification: String) {
                        // A callback with status false is dropped silently, with no toast.
                        if (status) {
                            handleVerifySucess(status, captchaVerification)
                        }
                    }

                    override fun onFailture(error: String) {
                        // Uses the application context, so the toast can still show after this
                        // fragment has detached.
                        ToastUtils.showShortText(
                            Utils.getContext(),
                            com.ralrevel.account.R.string.smb_verify_check_error.id2String()
                        )
                    }
                })
        }
    }

    abstract fun handleVerifySucess(status: Boolean, captchaVerification: String)

    fun showJTCaptchaDialog() {
        // Does nothing when verification was not set up.
        gtCaptcha4Client?.verifyWithCaptcha()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removed here and added again in onViewCreated, so a view recreated without a new attach
        // still shows this dialog on back.
        mCallback.remove()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released in onDestroy rather than onDestroyView, so the client survives view recreation
        // while the fragment lives.
        gtCaptcha4Client?.destroy()
    }
}
