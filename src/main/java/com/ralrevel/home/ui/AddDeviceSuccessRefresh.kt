/*
 * Handles an add-device success event, choosing between a local redraw followed by a shared
 * view-model reload, or a full reload done by the fragment.
 */
package com.ralrevel.home.ui

import com.fendarel.Event
import com.ralrevel.home.bean.RefreshType

/**
 * 添加设备成功后的刷新逻辑。
 */
internal class AddDeviceSuccessRefresh(
    private val success: Event.AddDeviceSuccess,
    private val fragment: TabHomeFragment
) {
    suspend operator fun invoke() {
        if (success.refreshLocal) {
            if (needShowEmptyView()) {
                fragment.showEmptyView()
            } else {
                fragment.refreshUI(RefreshType.REFRESH_LIST)
            }
            // The local redraw runs before the shared reload, so the screen updates before fresh
            // data arrives.
            fragment.mShareViewModel.refreshDeviceList()
        } else {
            fragment.refreshDeviceList()
        }
    }
}
