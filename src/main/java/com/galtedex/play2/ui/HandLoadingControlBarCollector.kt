/*
 * Hides the vertical play control bar while the collected flag is true and shows it again when it
 * is false.
 */
package com.galtedex.play2.ui

import android.view.View
import kotlinx.coroutines.flow.FlowCollector

class HandLoadingControlBarCollector(private val activity: VideoMainActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        activity.actViewBinding.layoutPlayControlVertical.ctlRoot.visibility =
            if (value) View.INVISIBLE else View.VISIBLE
    }
}
