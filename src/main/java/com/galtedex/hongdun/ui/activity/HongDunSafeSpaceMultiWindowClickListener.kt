/*
 * Opens the multi-window preview route through ARouter when the bound text view is clicked; the
 * clicked view itself is never read.
 */
package com.galtedex.hongdun.ui.activity

import androidx.appcompat.widget.AppCompatTextView
import com.alibaba.android.arouter.launcher.ARouter

internal object HongDunSafeSpaceMultiWindowClickListener : (AppCompatTextView) -> Unit {
    override fun invoke(it: AppCompatTextView) {
        // Group id "-1" and source tag "HongDun" are passed as string extras.
        ARouter.getInstance().build("/play/multiWindowPreview")
            .withString("play_multi_window_current_group_id", "-1")
            .withString("play_multi_window_source_tag", "HongDun")
            .navigation()
    }
}
