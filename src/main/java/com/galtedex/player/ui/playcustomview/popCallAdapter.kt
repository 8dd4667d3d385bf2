/*
 * Gives every XPopupCallback method a default body, so subclasses override only the events they
 * need. The show and dismiss stages are logged, and the rest do nothing.
 */
package com.galtedex.player.ui.playcustomview

import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.interfaces.XPopupCallback

public abstract class popCallAdapter:XPopupCallback {
    /**
     * Unlike the other lifecycle stages, creation is not logged.
     */
    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun beforeShow(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback","beforeShow")
    }

    override fun onShow(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback","onShow")
    }

    override fun onDismiss(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback","onDismiss")
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
        DHTraceLogger.debug("XPopupCallback","beforeDismiss")
    }

    /**
     * Returns false, so the back press is not reported as handled here.
     */
    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    /**
     * Keyboard height changes, drags and outside clicks are ignored by default.
     */
    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {

    }

    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
    }

    override fun onClickOutside(popupView: BasePopupView?) {
    }
}
