/*
 * Popup callback that reacts only when the popup is dismissed, asking the fragment's shared view
 * model to handle the version of the device passed in at construction. All other hooks do nothing,
 * and onBackPressed returns false.
 */
package com.galtedex.player.ui

import androidx.lifecycle.lifecycleScope

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

import kotlinx.coroutines.launch

class DeviceVersionPopupCallback(
    private val fragment: VideoPlayFragment,
    private val checkedDevice: String
) : XPopupCallback {
    override fun onShow(baseFullPopupView: BasePopupView) {}
    /**
     * The call runs in the fragment's lifecycleScope, so it is cancelled if the fragment's
     * lifecycle ends before it finishes.
     */
    override fun onDismiss(baseFullPopupView: BasePopupView) {
        //显示版本号
        fragment.lifecycleScope.launch {
            fragment.mViewShareModel.handleDeviceVersion(checkedDevice)
        }
    }

    override fun onCreated(baseFullPopupView: BasePopupView) {}
    override fun beforeShow(baseFullPopupView: BasePopupView) {}
    override fun beforeDismiss(baseFullPopupView: BasePopupView) {}
    override fun onDrag(baseFullPopupView: BasePopupView, i: Int, v: Float, b: Boolean) {}
    override fun onBackPressed(baseFullPopupView: BasePopupView): Boolean {
        return false
    }

    override fun onClickOutside(baseFullPopupView: BasePopupView) {}
    override fun onKeyBoardStateChanged(baseFullPopupView: BasePopupView, i: Int) {}
}
