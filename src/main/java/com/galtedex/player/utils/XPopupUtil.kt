/*
 * Extensions that show an XPopup custom popup from the right edge without reserving space for the
 * status or navigation bar. They suit horizontal or full-screen layouts.
 */
package com.galtedex.player.utils

import android.app.Activity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition

fun BasePopupView.getHorizontalBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
        .popupPosition(PopupPosition.Right)
        .hasStatusBar(false)//隐藏状态栏
        .isViewMode(true)
        .hasNavigationBar(false)//隐藏底部导航栏

/**
 * The receiver popup becomes the custom content, so each call wraps the same view in a newly built
 * configuration.
 */
fun BasePopupView.getHorizontalCustomPopupView(activity: Activity): BasePopupView =
    getHorizontalBuilder(activity).asCustom(this)
