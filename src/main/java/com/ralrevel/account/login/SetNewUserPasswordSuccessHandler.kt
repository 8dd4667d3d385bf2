/*
 * After a new password is set, this callback hides loading, opens the main screen, and then
 * notifies others that the user changed.
 */
package com.ralrevel.account.login

class SetNewUserPasswordSuccessHandler(private val model: LoginViewModel) : suspend () -> Unit {
    override suspend fun invoke() {
        model.dismissLoading()
        model.toMainActivity()
        model.notifyUserChange()
    }
}
