package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.res.DeviceCruiseDurationBean
import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that routes a device cruise duration response back into the view. */
internal class DeviceCruiseDurationCollector(
    private val fragment: CruiseAddDialogFragment
) : FlowCollector<DeviceCruiseDurationBean> {
    /**
     * Each emitted duration is handed straight to the fragment, so processing order follows
     * emission order.
     */
    override suspend fun emit(value: DeviceCruiseDurationBean) {
        fragment.dealDeviceCruiseDuration(value)
    }
}
