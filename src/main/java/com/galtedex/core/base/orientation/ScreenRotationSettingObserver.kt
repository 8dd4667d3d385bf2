/*
 * Watches the system auto-rotate setting and forwards each change to one listener. startObserver
 * registers this observer for that setting's URI and stopObserver removes it, so the two calls
 * should be paired. onChange runs on the thread of the given handler.
 */
package com.galtedex.core.base.orientation

import android.content.ContentResolver
import android.database.ContentObserver
import android.os.Handler
import android.provider.Settings

/**
 * 监听系统“自动旋转”设置（Settings.System.ACCELEROMETER_ROTATION）的变化
 */
class ScreenRotationSettingObserver(handler: Handler, private val contentResolver: ContentResolver) :
    ContentObserver(handler) {

    interface ScreenRotationSettingListener {
        fun onRotationSettingChanged()
    }

    private var listener: ScreenRotationSettingListener? = null

    fun setSystemOrientationSettingListener(listener: ScreenRotationSettingListener?) {
        this.listener = listener
    }

    fun startObserver() {
        contentResolver.registerContentObserver(
            Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), false, this
        )
    }

    fun stopObserver() {
        contentResolver.unregisterContentObserver(this)
    }

    /**
     * The new value is not read here, so the listener has to read the setting itself.
     */
    override fun onChange(selfChange: Boolean) {
        listener?.onRotationSettingChanged()
    }
}
