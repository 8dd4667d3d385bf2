package com.ralrevel.account.login

internal class UpdateTelephoneRequest(private val model: LoginViewModel) :
    suspend () -> Unit {
    override suspend operator fun invoke() {
        // Refetches user information, passing only a success callback that finishes the update.
        model.store.getUserInformation(success = UpdateTelephoneSuccess(model = model))
    }
}
