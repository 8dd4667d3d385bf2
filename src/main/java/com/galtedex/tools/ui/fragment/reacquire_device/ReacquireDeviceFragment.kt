/*
 * Shows the wait for a device to be reacquired during a password reset, driven by
 * ReacquireDeviceViewModel. The ResetPasswordBean from the arguments is handed to the view model,
 * which then starts its countdown. The view model's LiveData set the visibility of the search and
 * time-out layouts, the progress bar and the count text. The exit and try-again buttons call back
 * into exit() and countDown(). A navigation event opens the phone-number screen with the same
 * arguments, and a back event asks for confirmation before popping the back stack.
 */
package com.galtedex.tools.ui.fragment.reacquire_device

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import com.lxj.xpopup.XPopup
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.base.BaseDataBindingFragment
import com.galtedex.tools.bean.ResetPasswordBean
import com.galtedex.tools.databinding.RestartDeviceInfoFragmentBinding
import kotlinx.coroutines.launch

class ReacquireDeviceFragment :
    BaseDataBindingFragment<RestartDeviceInfoFragmentBinding, ReacquireDeviceViewModel>(
        RestartDeviceInfoFragmentBinding::inflate
    ) {

   private lateinit var mData: ResetPasswordBean

    override fun initData() {
        // Throws if the arguments or the "reset_constants_bean" entry are missing, because null
        // cannot be cast to the non-null bean type.
        mData = requireArguments().getSerializable("reset_constants_bean") as ResetPasswordBean
        mViewModel.mBean.value = mData
        // The countdown starts as soon as data is loaded, and tvTryAgain restarts it after a
        // time-out.
        mViewModel.countDown()
    }

    override fun initView() {
    }

    override fun initListener() {

        mViewModel.apply {

            // Tied to the fragment's lifecycle rather than viewLifecycleOwner, unlike the
            // view-updating observers below.
            navigation.observe(this@ReacquireDeviceFragment) {
                try {
                    // navigate throws when the action is not reachable from the current
                    // destination, so the exception is only printed and the screen stays put.
                    requireView().findNavController()
                        .navigate(
                            R.id.action_ReacquireDeviceFragment_to_EnterPhoneNumberFragment,
                            requireArguments()
                        )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            //按返回键拦截
            backClick.observe(this@ReacquireDeviceFragment) {
                XPopup.Builder(context)
                    .hasNavigationBar(true)
                    .isDestroyOnDismiss(false)
                    .hasBlurBg(false) //不使用模糊背景
                    .dismissOnTouchOutside(false) //点击外部不消失
                    .autoDismiss(false) //点击弹窗内的按钮后不自动消失
                    .asCustom(
                        DialogPopup(
                            requireContext(),
                            "",
                            getString(R.string.tools_do_you_want_to_exit_password_reset),
                            getString(R.string.tools_cancel),
                            getString(R.string.tools_finish),
                            cancelColorRes = R.color.neutral_fg_3_normal,
                            okColorRes = R.color.brand_fg_2_normal,
                            confirmListener = {
                                lifecycleScope.launch {
                                    // Popping the back stack leaves this screen and ends the reset
                                    // flow from here.
                                    requireView().findNavController().popBackStack()
                                }
                            }
                        ).apply {
                            setTitleVisible(false)
                        }
                    ).show()
            }

            clSearchDevice.observe(viewLifecycleOwner) {
                // The emitted value is applied directly as a View visibility constant.
                fgViewBinding?.clSearchDevice?.visibility = it
            }

            progress.observe(viewLifecycleOwner) {
                fgViewBinding?.progressBar?.setProgress(it)
            }

            tvCount.observe(viewLifecycleOwner) {
                fgViewBinding?.tvCount?.text = it
            }

            clTimeOut.observe(viewLifecycleOwner) {
                fgViewBinding?.clTimeOut?.visibility = it
            }
        }

        // If the binding is null here, neither button gets a click handler.
        fgViewBinding?.run {
            tvExit.clickWithTrigger {
                mViewModel.exit()
            }
            tvTryAgain.clickWithTrigger {
                mViewModel.countDown()
            }
        }
    }

    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): RestartDeviceInfoFragmentBinding =
        RestartDeviceInfoFragmentBinding.inflate(inflater, container, false)

    override fun getViewModel(): ReacquireDeviceViewModel = ReacquireDeviceViewModel()

    override fun bindViewModel() {
    }
}
