/*
 * Dismisses loading and emits true on mIsLoginSuccess before notifying a user change.
 */
package com.ralrevel.account.login

import com.galtedex.protocol.router.login.UserInfo

internal suspend fun LoginViewModel.weixinLoginSuccessAction(info: UserInfo) {
    dismissLoading()
    mIsLoginSuccess.emit(true)
    notifyUserChange()
}
