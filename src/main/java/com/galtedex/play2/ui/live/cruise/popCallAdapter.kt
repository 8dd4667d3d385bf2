/*
 * Default `XPopupCallback` for subclasses to extend, so each one overrides only the hooks it
 * needs. The show and dismiss hooks log their own name under the "XPopupCallback" tag. The
 * remaining hooks do nothing, and `onBackPressed` returns false.
 */
package com.galtedex.play2.ui.live.cruise

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

abstract class popCallAdapter : XPopupCallback {

    override fun onCreated(popupView: BasePopupView?) {

    }
    override fun beforeShow(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback", "beforeShow")
    }

    override fun onShow(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback", "onShow")
    }


    override fun onDismiss(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback", "onDismiss")
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback", "beforeDismiss")
    }

    /**
     * Returning false reports the back press as not consumed by this callback.
     */
    override fun onBackPressed(popupView: BasePopupView?): Boolean {

        return false
    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

    }

    override fun onDrag(
        popupView: BasePopupView?,
        value: Int,
        percent: Float,
        upOrLeft: Boolean,
    ) {

    }

    override fun onClickOutside(popupView: BasePopupView?) {

    }

}
