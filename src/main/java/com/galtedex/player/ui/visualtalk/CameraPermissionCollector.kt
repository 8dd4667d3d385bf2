/*
 * Forwards each emission to the fragment's camera permission check, and the Unit value carries no
 * data.
 */
package com.galtedex.player.ui.visualtalk

import kotlinx.coroutines.flow.FlowCollector

class CameraPermissionCollector(val fragment: VisualTalkFragment) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        fragment.checkCameraPermission()
    }
}
