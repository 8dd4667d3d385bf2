/*
 * Forwards a message to ToastUtils.showShortText to show a short toast.
 */
package com.galtedex.device.util

import android.content.Context
import com.galtedex.core.utils.ToastUtils

/**
 * Toast 工具类
 */
object ToastUtil {
    fun showShort(context: Context, string: String) {
        ToastUtils.showShortText(context, string)
    }
}
