/*
 * Emits the localized device_roate_edge string resource, loaded through the application context,
 * as the model's tip state.
 */
package com.galtedex.player.ui

import com.galtedex.core.utils.Utils
import com.galtedex.player.R

class IvsInfoEmission(
    private val model: VideoPlayFragmentModel
) {
    suspend fun emit() {
        model.mTipState.emit(Utils.getApp().getString(R.string.device_roate_edge))
    }
}
