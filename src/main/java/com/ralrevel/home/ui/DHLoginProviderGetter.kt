/*
 * Callable object that returns the user login provider, fetching it from SMBProviderManager again
 * on every call.
 */
package com.ralrevel.home.ui

import com.fendarel.SMBProviderManager
import com.galtedex.protocol.router.login.IDHLoginProvider

/**
 * 用户登录提供者的单例入口。
 */
internal object DHLoginProviderGetter : () -> IDHLoginProvider {
    override fun invoke(): IDHLoginProvider = SMBProviderManager.getUserProvider()
}
