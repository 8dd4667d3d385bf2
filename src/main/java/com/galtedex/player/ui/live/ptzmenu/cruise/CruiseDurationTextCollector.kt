/*
 * Has the same steps as CruiseDurationCollector: each emitted duration goes to the fragment first,
 * and then the time picker is shown.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.player.bean.res.DeviceCruiseDurationBean

import kotlinx.coroutines.flow.FlowCollector

internal class CruiseDurationTextCollector(
    private val fragment: CruiseAddFragment,
) : FlowCollector<DeviceCruiseDurationBean> {
    override suspend fun emit(value: DeviceCruiseDurationBean) {
        fragment.dealDeviceCruiseDuration(value)
        fragment.showTimePicker()
    }
}
