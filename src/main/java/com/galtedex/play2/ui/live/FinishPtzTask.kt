/*
 * Sends click type "400" with direction "10" to setControl.
 */
package com.galtedex.play2.ui.live

/**
 * 下发停止云台转动的指令（方向 "10"）。
 */
class FinishPtzTask(private val fragment: LivePTZFragment) {

    suspend fun run() {
        fragment.mPtzViewModel.setControl("400", "10")
    }
}
