/*
 * Loads each emitted string through Glide as the image source for the device-type icon, cropped to
 * a circle.
 */
package com.galtedex.player.ui.visualtalk

import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.FlowCollector

class DeviceTypeIconCollector(val fragment: VisualTalkFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // A null binding skips the load, so nothing is loaded once the view is gone.
        fragment.fgViewBinding?.ivDeviceType?.let {
            Glide.with(fragment.requireActivity())
                .load(value)
                .circleCrop()
                .into(it)
        }
    }
}
