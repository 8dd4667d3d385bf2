/*
 * Maps a talk result onto the screen. Success marks the session as talking and moves the UI to
 * ANSWER. Failure finishes the screen, and a busy line finishes it with a localized busy message.
 */
package com.galtedex.player.ui.call

import com.android.dhsdk.play.common.TalkResultType
import com.android.dhsdk.play.common.logger.DHPlayerLog
import com.galtedex.core.utils.Utils
import com.galtedex.player.R

internal suspend fun CallingAnswerViewModel.handleTalkResult(talkResultType: TalkResultType, code: String) {
    // A result type other than these three matches no branch and leaves both state and UI
    // unchanged.
    if (talkResultType == TalkResultType.eTalkSuccess) {
        DHPlayerLog.info("406176", "CallingAnswerViewModel === eTalkSuccess === 对讲成功, code = $code")
        isTalking = true
        _uiState.emit(CallingUiState.ANSWER)
    } else if (talkResultType == TalkResultType.eTalkFailed) {
        DHPlayerLog.info("406176", "CallingAnswerViewModel === eTalkSuccess === 对讲失败, code = $code")
        _action.emit(CallingAction.FINISH())
    } else if (talkResultType == TalkResultType.eTalkBusyLine) {
        DHPlayerLog.info("406176", "CallingAnswerViewModel === eTalkSuccess === 对讲忙,对方已在通话中, code = $code")
        val errorResult = Utils.getApp().getString(R.string.tip_sip_on_calling)
        _action.emit(CallingAction.FINISH(errorResult))
    }
}
