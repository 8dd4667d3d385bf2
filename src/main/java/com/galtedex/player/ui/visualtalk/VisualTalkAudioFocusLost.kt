/*
 * Ends the visual talk when audio focus is lost by calling finishVisualTalk with the
 * PARAMS_CODE_NEED_REQUEST code.
 */
package com.galtedex.player.ui.visualtalk

import com.galtedex.player.ui.visualtalk.fsm.PARAMS_CODE_NEED_REQUEST
import com.galtedex.player.ui.visualtalk.fsm.Params

/**
 * 通话音频焦点丢失：挂断（或取消）并结束页面
 */
internal suspend fun onAudioFocusLost(viewModel: VisualTalkViewModel) {
    viewModel.finishVisualTalk(Params(code = PARAMS_CODE_NEED_REQUEST))
}
