/*
 * Receives a custom message for one window and sub-window, returning a Boolean.
 */
package com.ralrevel.play.customview

import com.android.dhsdk.play.common.CustomMessage

interface ICustomMessageInterceptor {
    /**
     * 取消消息广播
     */
    fun onCustomMessage(winIndex: Int, subIndex: Int, customMessage: CustomMessage?): Boolean
}
