@file:JvmName("ZoomFocusPopupViewKt")

package com.galtedex.play2.ui.live.focus

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.galtedex.play2.util.live.PlayLiveUtils

/**
 * 半屏展示 dialog
 * @receiver BottomPopupView
 * @param context Context
 */
fun BottomPopupView.halfShow(context: Context) {
    // Because the popup is kept after dismiss and touches pass through, the live video underneath
    // stays usable while the popup is open.
    XPopup.Builder(context)
        .hasNavigationBar(false)  //弹窗【不】显示虚拟导航栏
        .isDestroyOnDismiss(false) //关闭后不销毁弹窗
        .hasBlurBg(false)  //是否有毛玻璃效果
        .hasShadowBg(false) // 去掉半透明背景
        .isClickThrough(true) // 是否开启穿透模式
        .popupHeight(PlayLiveUtils.getDialogHeight(context)) //弹出层高度
        .dismissOnTouchOutside(false) // 点击蒙层弹窗是否消失
        .autoDismiss(false) // 点击蒙层是否弹窗消失，false的情况可以点击透传
        .enableDrag(false) // 是否允许拖拽
        .asCustom(this) // 加载popup弹窗view
        .show()
}
