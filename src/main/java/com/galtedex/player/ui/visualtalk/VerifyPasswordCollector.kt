/*
 * Reacts to a password-verification response by publishing the entered text and hiding the popup
 * through the view model's flows.
 */
package com.galtedex.player.ui.visualtalk

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyPasswordCollector constructor(
    private val viewModel: VisualTalkViewModel,
    private val text: String
) : FlowCollector<VerifyPasswordResp?> {
    override suspend fun emit(value: VerifyPasswordResp?) {
        // A null response, or a false or null success flag, emits nothing.
        if (value?.success == true) {
            viewModel.verifyPwdSuccessPrivate.emit(text)
            viewModel.showPopPrivate.emit(false)
        }
    }
}
