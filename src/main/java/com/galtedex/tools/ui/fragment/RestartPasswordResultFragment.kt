/*
 * Shows the result of a device password reset, taken from the navigation arguments, and goes back
 * to the previous destination when the button is tapped. initData picks the success or failure
 * text and image from the "reset_result" flag. On failure it also puts the "security_message"
 * reason into the tip. Verification is turned off through isNeedVerify, so the verify callback is
 * left empty.
 */
package com.galtedex.tools.ui.fragment

import android.view.View
import androidx.navigation.findNavController
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.R
import com.galtedex.tools.base.BaseNavigationFragment
import com.galtedex.tools.databinding.PasswordRestartResultFragmentLayoutBinding

class RestartPasswordResultFragment :
    BaseNavigationFragment<PasswordRestartResultFragmentLayoutBinding>(
        PasswordRestartResultFragmentLayoutBinding::inflate
    ) {

    override fun initView() {

    }

    override fun initData() {
        // A missing "reset_result" key defaults to false, so the failure layout is shown.
        val resetResult = requireArguments().getBoolean("reset_result", false)
        // A null or missing message becomes an empty string, so the failure reason is never
        // formatted with null.
        val securityCodeResult = requireArguments().getString("security_message") ?: ""

        if (resetResult) {
            fgViewBinding?.tvResult?.text =
                getString(R.string.tools_password_of_the_device_is_reset_successfully)
            fgViewBinding?.ivResult?.setImageResource(R.mipmap.restart_success)
            fgViewBinding?.tvTip?.visibility = View.GONE
        } else {
            fgViewBinding?.tvResult?.text =
                getString(R.string.tools_failed_to_reset_the_device_password)
            fgViewBinding?.ivResult?.setImageResource(R.mipmap.restart_fail)
            fgViewBinding?.tvTip?.visibility = View.VISIBLE
            fgViewBinding?.tvTip?.text =
                getString(R.string.tools_reasons_for_failure, securityCodeResult)
        }
    }

    override fun initListener() {
        fgViewBinding?.buttonSend?.clickWithTrigger {
            requireView().findNavController().popBackStack()
        }
    }

    override fun handleVerifySucess(status: Boolean, response: String) {

    }

    override fun isNeedVerify() = false
}
