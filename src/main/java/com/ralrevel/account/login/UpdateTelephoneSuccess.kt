/*
 * Suspending success callback whose UserInfo argument goes unused: it hides loading, calls
 * notifyUserChange, then navigates through toMainActivity.
 */
package com.ralrevel.account.login

import com.galtedex.protocol.router.login.UserInfo

internal class UpdateTelephoneSuccess(private val model: LoginViewModel) :
    suspend (UserInfo) -> Unit {
    override suspend operator fun invoke(info: UserInfo) {
        model.dismissLoading()
        model.notifyUserChange()
        model.toMainActivity()
    }
}
