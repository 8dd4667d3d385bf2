package com.galtedex.web.bean

/**
 * Description: 设置沉浸式状态栏 bean
 */
data class StatusInfoBean(var height: Int, var colorScheme: String, var isFullScreen: Boolean)
