/*
 * Takes a token, encrypts the held password with it through RSAEncryptUtils, and submits the
 * result to the store with the matching error and success callbacks.
 */
package com.ralrevel.account.login

import com.ralrevel.account.utils.RSAEncryptUtils

class SetNewUserPasswordAction(private val password: String, private val model: LoginViewModel) :
    suspend (String) -> Unit {
    /**
     * The token serves as the public key, so only the encrypted password reaches
     * setNewUserPassword.
     */
    override suspend fun invoke(token: String) {
        model.store.setNewUserPassword(
                RSAEncryptUtils.encryptByPublicKey(password, token),
                SetNewUserPasswordErrorHandler(model),
                SetNewUserPasswordSuccessHandler(model)
        )
    }
}
