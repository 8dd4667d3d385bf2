/*
 * Shows each emitted device list by hiding loading, then passing the whole list to the fragment
 * adapter's submitList.
 */
package com.ralrevel.home.ui.group

import com.ralrevel.home.bean.GroupDeviceItem
import kotlinx.coroutines.flow.FlowCollector

internal class GroupDeviceListCollector(
    private val fragment: SingleGroupManagerFragment,
) : FlowCollector<List<GroupDeviceItem>> {

    override suspend fun emit(value: List<GroupDeviceItem>) {
        fragment.hideLoading()
        fragment.mAdapter.submitList(value)
    }
}
