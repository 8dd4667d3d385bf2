/*
 * Reacts to a playback card click by switching the fragment's tab group to the cloud tab or the SD
 * card tab.
 */
package com.galtedex.play2.ui.playback

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.bean.PlayEvent

class PlayBackCardClickHandler(
    private val click: PlayEvent.PlayBackCardClick,
    private val fragment: PlayBackMainFragment
) {
    
    fun handle() {
        // Vertical clicks are ignored, and a null view binding or tab group makes the safe calls
        // skip the tab selection.
        if (!click.isVertical) {
            DHTraceLogger.debug("PlayBackMainFragment,PlayBackCardClick=" + click.isCloud)
            fragment.fgViewBinding?.tabGroup?.selectTab(if (click.isCloud) fragment.cloudTab else fragment.sdcardTab)
        }
    }
}
