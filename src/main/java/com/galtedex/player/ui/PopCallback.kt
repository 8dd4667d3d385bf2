/*
 * Popup lifecycle callback for the video play fragment; only dismissal does any work, passing
 * false to handleMessageSyncBean on the fragment's shared view model.
 */
package com.galtedex.player.ui

import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

/**************
 * @desc pop的回调
 ***************/
class PopCallback(private val fragment: VideoPlayFragment) : XPopupCallback {
    override fun onShow(popupView: BasePopupView?) {}
    override fun onDismiss(popupView: BasePopupView?) {
      // Runs on every dismissal, whatever closed the popup.
      fragment.mViewShareModel.handleMessageSyncBean(false)
    }
    override fun beforeDismiss(popupView: BasePopupView?) {}
    override fun beforeShow(popupView: BasePopupView?) {}
    /**
     * Returning false does not claim the back press.
     */
    override fun onBackPressed(popupView: BasePopupView?): Boolean {return false}
    override fun onClickOutside(popupView: BasePopupView?) {}
    override fun onCreated(popupView: BasePopupView?) {}
    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {}

    override fun onKeyBoardStateChanged(
        popupView: BasePopupView?,
        height: Int
    ) {

    }


}
