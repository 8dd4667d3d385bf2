/*
 * Passes only a non-null time to the shared model's seek bar update.
 */
package com.galtedex.player.ui

import java.util.Date

private suspend fun VideoPlayFragment.updatePlaybackSeekBar(time: Date?) {
    if (time == null) return
    mViewShareModel.updatePlayBackSeekBar(time)
}
