/*
 * Handles each delete result by hiding loading and, on true, removing the row and toasting
 * success; on true or false, any shown TransferDeviceGroupFragment is then dismissed.
 */
package com.ralrevel.home.ui.group

import com.ralrevel.home.R
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteResultCollector(
    private val fragment: SingleGroupManagerFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.hideLoading()
        if (value) {
            // currentPosition must still index the affected row when this runs, since the removal
            // is by position.
            fragment.mAdapter.removeAt(fragment.currentPosition)
            fragment.toast(R.string.mobile_common_bec_operate_success)
        }
        (fragment.requireActivity().supportFragmentManager
            .findFragmentByTag(TransferDeviceGroupFragment.SHOW_TAG) as? TransferDeviceGroupFragment)
            ?.dismissAllowingStateLoss()
    }
}
