/*
 * Builds XPopup configurations that wrap the receiver popup: a panel at the right edge and a panel
 * sized to sit below the toolbar, both in view mode with no status or navigation bar. Each one
 * reports show and dismiss through an optional callback, passing true and false, and returns the
 * result of asCustom(this).
 */
package com.galtedex.play2.view

import android.content.Context

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.play2.ui.VideoMainActivity
import com.galtedex.play2.ui.live.cruise.popCallAdapter

const val landscapePopupViewWidth = 306F

/**
 * The receiver is not used; only the context goes into the builder.
 */
fun BasePopupView.getHorizontalBuilder(activity: Context) = XPopup.Builder(activity)
    .popupPosition(PopupPosition.Right)
    .hasStatusBar(false)
    .isViewMode(true)
    .hasNavigationBar(false)

fun BasePopupView.getHorizontalCustomPopupView(activity: Context, isDestroyOnDismiss: Boolean = false, callback: ((open: Boolean) -> Unit)? = null) = this.getHorizontalBuilder(activity)
    .isDestroyOnDismiss(isDestroyOnDismiss)
    .setPopupCallback(object : popCallAdapter() {
        override fun onShow(popupView: BasePopupView?) {
            super.onShow(popupView)
            callback?.invoke(true)
        }

        override fun onDismiss(popupView: BasePopupView?) {
            super.onDismiss(popupView)
            callback?.invoke(false)
        }
    }).asCustom(this)

fun BasePopupView.showBottomCustomPopupView(activity: Context, isDestroyOnDismiss: Boolean = false, hasShadowBg: Boolean = false, callback: ((open: Boolean) -> Unit)? = null) = XPopup.Builder(activity)
    .isClickThrough(true)
    .hasStatusBar(false)
    .hasBlurBg(false)
    .autoDismiss(false)
    .enableDrag(false)
    .dismissOnTouchOutside(isDestroyOnDismiss)
    .popupHeight(getDialogHeight(this.context))
    .isViewMode(true)
    .hasShadowBg(hasShadowBg)
    .hasNavigationBar(false)
    .isDestroyOnDismiss(false)
    .setPopupCallback(object : popCallAdapter() {
        override fun onShow(popupView: BasePopupView?) {
            super.onShow(popupView)
            callback?.invoke(true)
        }

        override fun onDismiss(popupView: BasePopupView?) {
            super.onDismiss(popupView)
            callback?.invoke(false)
        }
    }).asCustom(this)

/**
 * The context must be a VideoMainActivity or the cast throws; for example, a 2340 px screen with
 * the toolbar 300 px from the top gives a height of 2040.
 */
fun getDialogHeight(context: Context): Int =
    (ScreenUtils.getScreenHeight(context)
        .minus((context as VideoMainActivity).getToolbarDistanceFromScreenTop))
