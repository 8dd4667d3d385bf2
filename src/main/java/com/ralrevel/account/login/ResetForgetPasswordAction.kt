/*
 * Encrypts the new password with the supplied RSA public key, then submits a forgotten-password
 * reset with the phone and code.
 */
package com.ralrevel.account.login

import com.ralrevel.account.utils.RSAEncryptUtils

class ResetForgetPasswordAction(
    private val viewModel: LoginViewModel,
    private val phone: String,
    private val code: String,
    private val password: String
) {
    suspend operator fun invoke(publicKey: String) {
        val encryptedPassword =
            RSAEncryptUtils.encryptByPublicKey(password, publicKey)
        viewModel.store.resetPassword(
            telephone = phone,
            code = code,
            password = encryptedPassword,
            failCallback = ForgetPasswordErrorHandler(viewModel)::invoke,
            callback = ForgetPasswordSuccessHandler(viewModel)::invoke
        )
    }
}
