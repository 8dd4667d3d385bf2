/*
 * Suspending no-argument callback that hides loading, then emits true to mValidPhone.
 */
package com.ralrevel.account.login

internal class ValidTelephoneValid(private val model: LoginViewModel) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        model.dismissLoading()
        model.mValidPhone.emit(true)
    }
}
