/*
 * Callbacks for scene switches and updates, scene add or delete by id, and H5 changes.
 */
package com.galtedex.protocol.router.scene

interface ISceneListener {
    fun onSwitchSceneListener(scene: SceneBean)
    fun updateSceneListener(scene: SceneBean?)
    fun onSceneAddOrDeleteListener(sceneId :String)
    fun onH5SceneChangeListener(companyId :String)
}
