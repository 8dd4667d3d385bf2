/*
 * Completes password login from a salt response by deriving a credential, requesting OAuth for the
 * telephone, then loading user information.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.GetSaltBean
import com.ralrevel.account.utils.HMACMD5Util

class PwdLoginSaltHandler(
    private val pwd: String,
    private val viewModel: LoginViewModel,
    private val telephone: String
) {

    suspend operator fun invoke(bean: GetSaltBean) {
        // The password is hashed with bean.salt, and that result is hashed again with bean.random.
        val entry: String = HMACMD5Util.encrypt(HMACMD5Util.encrypt(pwd, bean.salt), bean.random)
        // Failure flags an input error and goes to loginErrorHandler; success loads user info,
        // then dismisses loading, opens the main activity and notifies the user change.
        viewModel.store.getOauth(
            telephone,
            entry,
            failCallback = {
                viewModel.mInputVerifyError.emit(true)
                viewModel.loginErrorHandler(it)
            },
            callback = {
                viewModel.store.getUserInformation(
                    callback = {
                        viewModel.dismissLoading()
                        viewModel.toMainActivity()
                        viewModel.notifyUserChange()
                    }
                )
            })
    }

}
