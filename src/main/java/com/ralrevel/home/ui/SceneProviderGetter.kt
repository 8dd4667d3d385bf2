/*
 * Function object that returns SMBProviderManager.getGalteDexSpaceProvider() on every call.
 */
package com.ralrevel.home.ui

import com.fendarel.SMBProviderManager
import com.galtedex.protocol.router.scene.ISceneProvider

/**
 * 描述： 场景
 */
internal object SceneProviderGetter : () -> ISceneProvider {
    override fun invoke(): ISceneProvider {
        return SMBProviderManager.getGalteDexSpaceProvider()
    }
}
