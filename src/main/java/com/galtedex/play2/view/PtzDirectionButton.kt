/*
 * An image view that only holds an optional listener, through which PTZ direction presses with
 * their click type, and the end of a press, can be reported.
 */
package com.galtedex.play2.view

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

import com.ralrevel.play.view.PTZRockerView

class PtzDirectionButton(context: Context, attr: AttributeSet) : AppCompatImageView(context, attr) {
    var onShakeListener: OnShakeListener? = null
    interface OnShakeListener {
        fun directionWithClickType(direction: PTZRockerView.Direction, clickType: PTZRockerView.ClickType)
        fun onFinish()
    }
}
