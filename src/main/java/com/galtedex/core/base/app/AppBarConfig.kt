package com.galtedex.core.base.app

import android.os.Parcelable
import com.ralrevel.common.R
import kotlinx.parcelize.Parcelize

/**
 * 应用基础配置类，用于配置页面的状态栏和导航栏样式
 */
@Parcelize
data class AppBarConfig(
    /**
     *  状态栏颜色
     */
    val statusBarColor: Int = R.color.neutral_bg_6_normal,
    /**
     * 导航栏颜色
     */
    val navigationBarColor: Int = R.color.neutral_bg_6_normal,
    /**
     * 状态栏使用黑色图标
     */
    val statusBarDarkFont: Boolean = true,
    /**
     * 是否适应系统窗口
     */
    val fitsSystemWindows: Boolean = true,
    val tag:String? = null
) : Parcelable
