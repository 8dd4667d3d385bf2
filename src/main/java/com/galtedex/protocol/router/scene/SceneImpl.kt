/*
 * Gives empty bodies for the four scene callbacks so subclasses override only the events they
 * handle.
 */
package com.galtedex.protocol.router.scene

open class SceneImpl : ISceneListener {
    override fun updateSceneListener(scene: SceneBean?) {
    }

    override fun onSwitchSceneListener(scene: SceneBean) {
    }

    override fun onSceneAddOrDeleteListener(sceneId: String) {
    }

    open override fun onH5SceneChangeListener(companyId: String) {
    }
}
