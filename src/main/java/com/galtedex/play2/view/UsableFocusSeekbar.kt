/*
 * Seek bar that stores a disabled-reason text: setEnabled sets the text and the enabled state
 * together. While disabled, each touch that ends in ACTION_UP shows that text as a short toast.
 * The event is still passed on unchanged to AppCompatSeekBar's own handling.
 */
package com.galtedex.play2.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatSeekBar
import com.galtedex.core.utils.ToastUtils

/**
 * 变焦进度条：不可用时不能拖动，点击时提示原因（与 UsableFocusView 一样带提示文字）。
 */
class UsableFocusSeekbar(context: Context, attr: AttributeSet) : AppCompatSeekBar(context, attr) {
    private var disableTips = "当前功能无法使用"

    fun setEnabled(enabled: Boolean, tips: String) {
        disableTips = tips
        isEnabled = enabled
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled && event.action == MotionEvent.ACTION_UP) {
            ToastUtils.showShortText(context, disableTips)
        }
        return super.onTouchEvent(event)
    }
}
