package com.galtedex.player.ui.message

/**
 * Stores the entered password on the fragment's play info and asks the shared view model to verify it.
 */
internal final class VerifyPasswordCoroutine(private val fragment: MessageFragment, private val text: String) {
    public suspend fun run() {
        // The bean carries the password into verifyPassword, so it must be set before that call.
        fragment.playInfoBean.verifyPassword = text
        fragment.mVideoViewShareModel.verifyPassword(fragment.playInfoBean)
    }
}
