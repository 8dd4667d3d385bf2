/*
 * Opens the device group picker for the row at a captured position, then asks the view model to
 * transfer that device to the picked group.
 */
package com.ralrevel.home.ui.group

import com.ralrevel.home.ui.fragment.GroupManagerHelper

internal class ShowDeviceGroupSelectAction(
    private val fragment: SingleGroupManagerFragment,
    private val position: Int,
) : () -> Unit {

    override fun invoke() {
        // Does nothing when the adapter has no item at that position; currentPosition is recorded
        // before the picker opens so collectors know which row to update.
        fragment.mAdapter.getItem(position)?.let { item ->
            fragment.currentPosition = position
            GroupManagerHelper.showDeviceGroupSelect(
                fragment.requireActivity(),
                fragment.smbGroup?.groupId,
                item,
            ) {
                fragment.showLoading()
                val groupId = fragment.smbGroup?.groupId ?: return@showDeviceGroupSelect
                fragment.viewModel.transferGroupDevice(groupId, it.groupId, item)
            }
        }
    }
}
