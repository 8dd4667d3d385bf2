/*
 * Callable object that returns the HongDun space provider from SMBProviderManager, fetched on each
 * call; the result may be null, so callers must check it.
 */
package com.ralrevel.home.ui

import com.fendarel.SMBProviderManager
import com.galtedex.protocol.router.hongdun.IDHHongDunSpaceProvider

/**
 * 红盾空间相关提供者的单例入口。
 */
internal object HongDunSpaceProviderGetter : () -> IDHHongDunSpaceProvider? {
    override fun invoke(): IDHHongDunSpaceProvider? = SMBProviderManager.getHongDunSpaceProvider()
}
