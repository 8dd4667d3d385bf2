/*
 * Wraps the view model's callAnswer as a callable object that returns the doorbell answer
 * response.
 */
package com.galtedex.player.ui.call

import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerResp

class CallAnswerRequest(private val viewModel: CallingAnswerViewModel){
    suspend operator fun invoke(): DoorbellCallAnswerResp{
        return  viewModel.callAnswer()
    }
}
