package com.ralrevel.common

/**
 * Holds one function entry: its resource ids and its click action.
 */
data class SMBFunctionBean(
    val id: String,  // 功能唯一标识符
    val nameResId: Int,  // 功能名称的资源ID
    val iconResId: Int,  // 功能图标的资源ID
    val onClick: () -> Unit  // 点击事件处理函数
)
