/*
 * Calls onUserLogin on every callback from UserProvider, in list order, within the calling
 * coroutine.
 */
package com.ralrevel.account.login

import com.ralrevel.common.UserProvider

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.notifyUserChangeCallbacks(){
    UserProvider.getUserProviderCallback().forEach {
        it.onUserLogin()
    }
}
