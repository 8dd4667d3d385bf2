/*
 * Encrypts the new password with the given RSA public key and sends it with the code to
 * updatePassword, with no phone number.
 */
package com.ralrevel.account.login

import com.ralrevel.account.utils.RSAEncryptUtils

class ResetPasswordV2Action(
    private val viewModel: LoginViewModel,
    private val code: String,
    private val password: String
) {
    suspend operator fun invoke(publicKey: String) {
        val encryptedPassword =
            RSAEncryptUtils.encryptByPublicKey(password, publicKey)
        viewModel.store.updatePassword(
            code = code,
            password = encryptedPassword,
            failCallback = ResetPasswordV2ErrorHandler(viewModel)::invoke,
            callback = ResetPasswordV2SuccessHandler(viewModel)::invoke
        )
    }
}
