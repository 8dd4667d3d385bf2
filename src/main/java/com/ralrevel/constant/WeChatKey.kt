/*
 * Compile-time identifiers for the WeChat app and its preview and release mini programs.
 */
package com.ralrevel.constant

object WeChatKey {
    const val APP_ID = "YOUR_WECHAT_APP_ID"

    const val MINI_PROGRAM_ID_PREVIEW = "YOUR_MINI_PROGRAM_ID_PREVIEW"

    const val MINI_PROGRAM_ID_RELEASE = "YOUR_MINI_PROGRAM_ID_RELEASE"
}
