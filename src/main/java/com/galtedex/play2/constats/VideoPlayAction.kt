/*
 * A closed set of playback events. Only the cell-mode change carries data, so a `when` over these
 * can be exhaustive.
 */
package com.galtedex.play2.constats

import com.android.dhsdk.play.CellWindowMode

sealed class VideoPlayAction {

    object WINDOW_DOUBLE_CLICK : VideoPlayAction()

    object BEFORE_CHANGE_PAGE : VideoPlayAction()

    object TALK_RESULT : VideoPlayAction()

    object TALK_STOP : VideoPlayAction()

    /**
     * Reports which window changed, with its mode before and after.
     */
    data class CELL_WINDOW_MODE_CHANGE(
        val winIndex: Int,
        val oldMode: CellWindowMode,
        val newMode: CellWindowMode
    ) : VideoPlayAction()
}
