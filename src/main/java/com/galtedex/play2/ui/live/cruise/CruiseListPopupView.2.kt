package com.galtedex.play2.ui.live.cruise

import android.content.Context

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.play2.util.live.PlayLiveUtils

/**
 * Shows this bottom popup over the content. Without a shadow background the popup lets touches
 * pass through and cannot be dismissed by tapping outside; with one, outside taps dismiss it. The
 * callback gets true on show and false on dismiss.
 */
fun BottomPopupView.halfShow(
    context: Context,
    hasShadowBg: Boolean = false,
    destroyOnDismiss: Boolean = false,
    popHeight: Int = PlayLiveUtils.getDialogHeight(context),
    callback: ((isShow: Boolean) -> Unit)? = null
) {
    // isDestroyOnDismiss is set twice; the later call with destroyOnDismiss is the one that takes
    // effect.
    XPopup.Builder(context)
        .hasNavigationBar(false)
        .isDestroyOnDismiss(false)
        .hasBlurBg(false)
        .isLightStatusBar(true)
        .hasShadowBg(hasShadowBg)
        .isDestroyOnDismiss(destroyOnDismiss)
        .isClickThrough(!hasShadowBg)
        .isViewMode(false)
        .moveUpToKeyboard(false)
        .popupHeight(popHeight)
        .dismissOnTouchOutside(hasShadowBg)
        .autoDismiss(false)
        .enableDrag(false)
        .setPopupCallback(object : popCallAdapter() {
            // Calls super first so the base adapter's trace log runs before the caller's callback.
            override fun onShow(popupView: BasePopupView?) {
                super.onShow(popupView)
                callback?.invoke(true)
            }

            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                callback?.invoke(false)
            }
        })
        .asCustom(this)
        .show()
}
