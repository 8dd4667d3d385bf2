/*
 * Supplies the scene provider used for space queries by delegating to SMBProviderManager's space
 * provider lookup.
 */
package com.galtedex.hongdun.ui.activity

import com.fendarel.SMBProviderManager
import com.galtedex.protocol.router.scene.ISceneProvider

internal object HongDunSafeSpaceSceneProvider : () -> ISceneProvider {
    override fun invoke(): ISceneProvider =
        SMBProviderManager.getGalteDexSpaceProvider()
}
