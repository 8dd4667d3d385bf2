/*
 * Consumes verification responses: a successful one marks the bean verified, publishes it on
 * mVerifyPassword and signals mDisMissPop.
 */
package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyPasswordCollector<T> (
    private val playInfoBean: PlayInfoBean,
    private val viewModel: VideoHandlerShareViewModel
): FlowCollector<VerifyPasswordResp?> {

    override suspend fun emit(value: VerifyPasswordResp?) {
        // Null and unsuccessful responses emit nothing on either flow and leave the bean
        // unchanged.
        if (value == null) return
        if (value.success) {
            playInfoBean.isVerifySuccess = true
            viewModel.mVerifyPassword.emit(playInfoBean)
            viewModel.mDisMissPop.emit(true)
        }
    }
}
