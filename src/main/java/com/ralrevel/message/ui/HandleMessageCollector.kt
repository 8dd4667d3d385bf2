/*
 * Hides loading first, then runs the callback and shows a toast only for a non-null successful
 * response.
 */
package com.ralrevel.message.ui

import com.talberel.autonet.smbplayandroid.bean.HandleMessageResp

suspend fun MessageViewModel.collectHandleMessage(resp: HandleMessageResp?, callback: () -> Unit) {
    dismissLoading()
    resp?.let {
        if (it.success) {
            callback.invoke()
            toast("处理成功")
        }
    }
}
