/*
 * Collects (index, item) pairs from a flow and writes each into the single-window toolbar, holding
 * no state beyond the activity reference.
 */
package com.galtedex.play2.ui

import com.ralrevel.play.bean.MultiWindowBottomMenuItem

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class BottomMenuItemCollector(
    private val activity: VideoMainActivity
) : FlowCollector<Pair<Int, MultiWindowBottomMenuItem>> {
    /**
     * value.first selects which toolbar entry is affected and value.second supplies its new data.
     */
    override suspend fun emit(value: Pair<Int, MultiWindowBottomMenuItem>) {
        // 替换特定菜单
        activity.actViewBinding.singleWindowToolbar.replaceItemData(
            value.first,
            value.second
        )
    }
}
