/*
 * Refreshes user information, then dismisses loading, notifies a user change and emits bind
 * success.
 */
package com.ralrevel.account.login

private suspend fun LoginViewModel.weixinBindAction() {
    store.getUserInformation {
        dismissLoading()
        notifyUserChange()
        mIsBindSuccess.emit(true)
    }
}
