package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.res.AddHousePointBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 新增巡航点位收集者。
 */
class AddHousePointCollector(
    /** 视图。 */
    private val view: CruiseAddPopupView
) : FlowCollector<AddHousePointBean?> {
    /**
     * A null bean adds no entry; missing fields default to index 0 and an empty picture and name.
     */
    override suspend fun emit(bean: AddHousePointBean?) {
        bean ?: return
        view.addOne(
            PresetInfo(bean.pointIndex ?: 0, bean.pic ?: "", bean.pointName ?: "")
        )
    }
}
