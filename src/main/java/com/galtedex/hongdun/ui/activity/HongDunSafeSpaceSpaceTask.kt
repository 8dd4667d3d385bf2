/*
 * Optionally loads the current space during a home refresh. It returns null unless space info was
 * requested and the project configuration supports spaces.
 */
package com.galtedex.hongdun.ui.activity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.protocol.router.scene.SceneBean

internal class HongDunSafeSpaceSpaceTask(
    private val getSpaceInfo: Boolean,
    private val fragment: HongDunSafeSpaceFragment,
) {
    fun invoke(): SceneBean? {
        return if (getSpaceInfo && fragment.projectConfig.isSupportSpace()) {
            DHTraceLogger.debug("HongDunSafeSpaceFragment", "开始获取空间...")
            fragment.mSceneProvider.getSpace()
        } else {
            null
        }
    }
}
