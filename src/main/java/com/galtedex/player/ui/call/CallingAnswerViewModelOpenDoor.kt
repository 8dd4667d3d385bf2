/*
 * Suspends on the view model's openDoor and returns its response unchanged.
 */
package com.galtedex.player.ui.call

import com.talberel.autonet.smbplayandroid.bean.OpenDoorResp

internal suspend inline fun CallingAnswerViewModel.openDoorCall(): OpenDoorResp {
    return openDoor()
}
