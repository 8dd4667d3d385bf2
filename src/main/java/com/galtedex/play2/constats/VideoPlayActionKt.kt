/*
 * Window indexes, a detail key and zero-bitrate text, as top-level constants.
 */
@file:JvmName("VideoPlayActionKt")

package com.galtedex.play2.constats

const val MAIN_WINDOW_INDEX = 0 // 主窗口
const val SUB_WINDOW_INDEX = 1  // 辅助窗口

const val MULTI_CHANNEL_DETAIL = "MULTI_CHANNEL_DETAIL"

const val ZERO_BITRATE = "0KB/s"
