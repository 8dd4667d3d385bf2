/*
 * ImageView click callback that navigates through ARouter to the multi-window preview page.
 */
package com.galtedex.play2.ui

import android.widget.ImageView
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 点击后跳转多窗口预览页（当前分组 "-1"，不传选中设备）。
 */
internal class MultiWindowPreviewClick : (ImageView) -> Unit {
    override fun invoke(view: ImageView) {
        // The view argument is never read, so every click sends the same constant extras.
        ARouter.getInstance().build("/play/multiWindowPreview")
            .withString("play_multi_window_current_group_id", "-1")
            .withParcelable("play_multi_window_select_device", null)
            .navigation()
    }
}
