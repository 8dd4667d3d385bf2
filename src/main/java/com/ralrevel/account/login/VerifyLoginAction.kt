/*
 * Fetches user information for the token, then dismisses loading, opens main, notifies a user
 * change, and on first login also opens the new-user screen.
 */
package com.ralrevel.account.login

import com.talberel.autonet.smbaccountandroid.bean.TokenBean

internal suspend fun LoginViewModel.verifyLoginAction(bean: TokenBean) {
    store.getUserInformation(bean) {
        dismissLoading()
        toMainActivity()
        notifyUserChange()
        if (it.loginFirst) {
            toNewUserActivity()
        }

    }
}
