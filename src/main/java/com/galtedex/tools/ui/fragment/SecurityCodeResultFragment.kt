/*
 * Shows a security-code message passed in the navigation arguments and pops back when the button
 * is tapped, with verification turned off.
 */
package com.galtedex.tools.ui.fragment

import androidx.navigation.fragment.NavHostFragment
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.tools.base.BaseNavigationFragment
import com.galtedex.tools.databinding.SecurityCodeSendFailLayoutBinding

class SecurityCodeResultFragment :
    BaseNavigationFragment<SecurityCodeSendFailLayoutBinding>(
        SecurityCodeSendFailLayoutBinding::inflate
    ) {

    var securityMessage = ""

    override fun initView() {

    }

    override fun initData() {
        // A missing message leaves the result text empty.
        securityMessage = requireArguments().getString("security_message") ?: ""
        fgViewBinding?.tvResult?.text = securityMessage
    }

    override fun initListener() {
        fgViewBinding?.buttonSend?.clickWithTrigger {
            // The nav controller is found from the parent fragment, not from this fragment's view.
            NavHostFragment.findNavController(requireParentFragment()).popBackStack()
        }
    }

    override fun handleVerifySucess(status: Boolean, response: String) {

    }

    override fun isNeedVerify() = false
}
