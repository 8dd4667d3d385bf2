/*
 * Single entry point for pickers: each function returns a new builder bound to the given context,
 * and callers configure the common, wheel or time picker through that builder.
 */
package com.talberel.huadesign.picker

import android.content.Context
import com.talberel.huadesign.picker.internal.CommonBuilder
import com.talberel.huadesign.picker.internal.TimeBuilder
import com.talberel.huadesign.picker.internal.WheelBuilder

/**
 * 所有选择器的入口类
 */
object HDPicker {

    /**
     * 普通通用选择器
     */
    fun common(context: Context): CommonBuilder {
        return CommonBuilder(context)
    }

    /**
     * 滚轮选择器
     */
    fun wheel(context: Context): WheelBuilder {
        return WheelBuilder(context)
    }

    /**
     * 时间选择器
     */
    fun time(context: Context): TimeBuilder {
        return TimeBuilder(context)
    }
}
