/*
 * Publishes a window mode switch: it stores the old mode, emits the new one, then emits a change
 * action with winIndex and both modes.
 */
package com.galtedex.player.ui

import com.android.dhsdk.play.CellWindowMode
import com.galtedex.player.ui.event.VideoPlayAction

class CellWindowModeEmission(
    private val model: VideoPlayFragmentModel,
    private val oldMode: CellWindowMode,
    private val newMode: CellWindowMode,
    private val winIndex: Int
) {
    suspend fun emit() {
        // Set first so that collectors of either emission can read the old mode.
        model.mLastCellWindowMode = oldMode
        model.mCellWindowMode.emit(newMode)
        model.mPlayAction.emit(
            VideoPlayAction.CELL_WINDOW_MODE_CHANGE(
                winIndex,
                oldMode,
                newMode
            )
        )
    }
}
