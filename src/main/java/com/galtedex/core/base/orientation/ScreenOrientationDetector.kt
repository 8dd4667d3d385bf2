/*
 * Maps the angles from the inherited OrientationEventListener to portrait or landscape and calls
 * the listener only when the result differs from the last one. initOrientation seeds that last
 * value from the current configuration, so a reading that matches the screen as shown is not
 * reported. Readings arrive only while the listener is enabled through the inherited enable().
 */
package com.galtedex.core.base.orientation

import android.content.Context
import android.content.res.Configuration
import android.view.OrientationEventListener

/**
 * 屏幕方向检测：由重力传感器角度得出竖屏/横屏（Configuration.ORIENTATION_*），方向变化时通知监听者
 */
class ScreenOrientationDetector(private val context: Context, rate: Int) :
    OrientationEventListener(context, rate) {

    interface OrientationChangeListener {
        /** @param orientation Configuration.ORIENTATION_PORTRAIT or Configuration.ORIENTATION_LANDSCAPE */
        fun onOrientationChanged(orientation: Int)
    }

    private var listener: OrientationChangeListener? = null

    /** 最近一次的方向 */
    private var lastOrientation = Configuration.ORIENTATION_UNDEFINED

    fun setOrientationChangeListener(listener: OrientationChangeListener?) {
        this.listener = listener
    }

    /** 以当前界面方向为起点，之后只通报与之不同的方向 */
    fun initOrientation() {
        lastOrientation = context.resources.configuration.orientation
    }

    override fun onOrientationChanged(degrees: Int) {
        if (degrees == ORIENTATION_UNKNOWN) return
        // Angles between the bands, such as 45 or 130, return without a change, so the old
        // orientation holds until the device is clearly turned. For example, 90 gives landscape
        // and 180 gives portrait.
        val orientation = when (degrees) {
            in 60..120, in 240..300 -> Configuration.ORIENTATION_LANDSCAPE
            in 0..30, in 150..210, in 330..359 -> Configuration.ORIENTATION_PORTRAIT
            else -> return
        }
        if (orientation != lastOrientation) {
            lastOrientation = orientation
            listener?.onOrientationChanged(orientation)
        }
    }
}
