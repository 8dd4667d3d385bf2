/*
 * Forwards each cruise-duration value from the flow to the popup view, where
 * dealDeviceCruiseDuration does all the handling.
 */
package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.res.DeviceCruiseDurationBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 巡航间隔时间处理者。
 */
class TimeConfigCollector(
    /** 视图。 */
    private val view: CruiseAddPopupView
) : FlowCollector<DeviceCruiseDurationBean> {
    override suspend fun emit(bean: DeviceCruiseDurationBean) {
        view.dealDeviceCruiseDuration(bean)
    }
}
