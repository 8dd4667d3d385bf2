package com.galtedex.play2.ui.live.cruise

import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.res.AddHousePointBean

import kotlinx.coroutines.flow.FlowCollector

/** FlowCollector that converts a housepoint response into a PresetInfo and appends it to the list. */
internal class PresetInfoCollector(
    private val fragment: CruiseAddDialogFragment
) : FlowCollector<AddHousePointBean?> {
    override suspend fun emit(value: AddHousePointBean?) {
        // A null response appends nothing; missing fields default to index 0 and empty strings.
        value ?: return
        val p =
            PresetInfo(value.pointIndex ?: 0, value.pic ?: "", value.pointName ?: "")
        fragment.addOne(p)
    }
}
