/*
 * Lets a logged-in user enter a new phone number and hands it to the user provider's
 * updateTelephone. The Next button stays disabled until the field holds exactly 11 characters. A
 * click then checks the format, needs a logged-in user, and rejects a number equal to the current
 * telephone.
 */
package com.galtedex.my.ui.account

import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.SMBProviderManager
import com.ralrevel.account.utils.isValidPhoneNumber
import com.galtedex.core.base.BaseFragment
import com.galtedex.my.databinding.FragmentChangePhoneNumberMyBinding
import com.galtedex.protocol.router.login.IDHLoginProvider
import com.galtedex.protocol.router.login.UserInfo

class ChangePhoneNumberMyFragment:BaseFragment<FragmentChangePhoneNumberMyBinding>(FragmentChangePhoneNumberMyBinding::inflate) {
    override fun initView() {
        fgViewBinding?.btnNext?.isEnabled = false
        // This runs after each edit and checks length only. For example, 10 characters keeps Next
        // disabled and 11 enables it, while the format check waits for the click.
        fgViewBinding?.viewPhone?.afterTextChanged = {
            fgViewBinding?.btnNext?.isEnabled = fgViewBinding?.viewPhone?.getPhoneNumber()?.length == 11
        }

        fgViewBinding?.btnNext?.setOnClickListener {

            val tipPhoneTip = getString(com.ralrevel.account.R.string.tools_phone_tip)
            val provider: IDHLoginProvider =
                ARouter.getInstance().build("/user/service").navigation() as IDHLoginProvider
            val phoneNumber = fgViewBinding?.viewPhone?.getPhoneNumber()
            if (!isValidPhoneNumber(phoneNumber)) {
                // A number that fails the format check shows the tools_phone_tip text and stops
                // here.
                return@setOnClickListener toast(tipPhoneTip)
            }
            if (provider.isLogin()){
                val userInfo: UserInfo = provider.getUserInfo()
                if(userInfo.telephone == fgViewBinding?.viewPhone?.getPhoneNumber()){
                    toast(com.galtedex.my.R.string.my_change_phone_is_same)
                    return@setOnClickListener
                }
            }else{
                // When no user is logged in, the click ends silently with no message.
                return@setOnClickListener
            }
            // The field is read again here instead of reusing phoneNumber. If it reads null,
            // updateTelephone is skipped.
            val phoneTemp = fgViewBinding?.viewPhone?.getPhoneNumber()
            if (phoneTemp != null) {
                SMBProviderManager.userProvider.updateTelephone(requireContext(), phoneTemp)
            }
        }
    }

    override fun initData() {

    }
}
