package com.galtedex.player.ui.live.ptzmenu.cruise

import com.galtedex.player.bean.PresetInfo
import com.galtedex.player.bean.res.AddHousePointBean
import kotlinx.coroutines.flow.FlowCollector

class CruiseAddPresetCollector(private val fragment: CruiseAddFragment) : FlowCollector<AddHousePointBean?> {
    override suspend fun emit(value: AddHousePointBean?) {
        // Missing fields default to index 0 and empty strings; a null result adds no
        // item.
        if (value == null) return
        val presetInfo = PresetInfo(value?.pointIndex?:0,value?.pic?:"",value?.pointName?:"")
        fragment.mDragAndSwipeAdapter.add(presetInfo)
        // Runs after the add so the snapshot UI sees the new item count.
        fragment.updateSnapUI()
    }
}
