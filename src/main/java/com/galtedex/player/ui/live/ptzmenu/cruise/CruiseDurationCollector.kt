/*
 * Takes each cruise duration emitted by a flow and hands it to the fragment, then opens the
 * fragment's time picker.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.player.bean.res.DeviceCruiseDurationBean

import kotlinx.coroutines.flow.FlowCollector

internal class CruiseDurationCollector(
    private val fragment: CruiseAddFragment,
) : FlowCollector<DeviceCruiseDurationBean> {
    override suspend fun emit(value: DeviceCruiseDurationBean) {
        // This runs before showTimePicker, so the picker opens only after the fragment has taken
        // in the value.
        fragment.dealDeviceCruiseDuration(value)
        fragment.showTimePicker()
    }
}
