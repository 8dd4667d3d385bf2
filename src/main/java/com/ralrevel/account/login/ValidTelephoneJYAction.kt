/*
 * Dismisses loading, then emits true on mValidPhone for its collectors.
 */
package com.ralrevel.account.login

private suspend fun LoginViewModel.validTelephoneJYAction() {
    dismissLoading()
    mValidPhone.emit(true)
}
