/*
 * Tells each registered user-provider callback that the user has logged out.
 */
package com.ralrevel.account.login

import com.ralrevel.common.UserProvider

class RemoveSeLogoutNotifier {

    operator fun invoke() {
        UserProvider.getUserProviderCallback().forEach { it.onUserLogout() }
    }

}
