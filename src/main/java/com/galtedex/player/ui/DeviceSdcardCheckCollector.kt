/*
 * Shows a popup dialog for each device id that arrives on the shared model's sdcard-check flow.
 * The dialog's callbacks go back to the shared view model to fix the storage disk or to save the
 * day-duration check flag.
 */
package com.galtedex.player.ui

import com.lxj.xpopup.XPopup
import com.galtedex.player.ui.view.DeviceSdcardFixDialog
import kotlinx.coroutines.flow.FlowCollector

class DeviceSdcardCheckCollector(private val fragment: VideoPlayFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Ids for any device other than the one this fragment is playing are dropped.
        if (fragment.getPlayInfo()?.deviceId != value) return
        // sd卡故障查询提示框
        XPopup.Builder(fragment.requireContext())
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .setPopupCallback(DeviceSdcardPopupCallback(fragment, value))
            .asCustom(DeviceSdcardFixDialog(fragment.requireContext(),
                fragment.mViewShareModel.needCheckStorageDiskDayDuration(),
                { },
                { fragment.mViewShareModel.fixStorageDisk(value) },
                { _, isChecked -> fragment.mViewShareModel.setCheckStorageDiskDayDuration(isChecked == true) }))
            .show()
    }
}
