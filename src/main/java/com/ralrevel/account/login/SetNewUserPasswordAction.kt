package com.ralrevel.account.login

import com.ralrevel.account.utils.RSAEncryptUtils

class SetNewUserPasswordAction(private val password: String, private val model: LoginViewModel) :
    suspend (String) -> Unit {
    override suspend fun invoke(token: String) {
        // The encrypted value is not used; the plain password is passed to the store.
        RSAEncryptUtils.encryptByPublicKey(password, token)
        model.store.setNewUserPassword(
                password,
                SetNewUserPasswordErrorHandler(model),
                SetNewUserPasswordSuccessHandler(model)
        )
    }
}
