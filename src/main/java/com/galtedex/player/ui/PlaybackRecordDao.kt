package com.galtedex.player.ui

/**
 * Where the played record stands, as the play-time callback reports it: the bookmark position and the play position
 * with the record's sequence.
 */
class PlaybackRecordDao {
    var bookmarkPosition = 0L
    var playPosition = 0L
    var playSequence = 0

    fun updateBookmarkPosition(time: Long) {
        bookmarkPosition = time
    }

    fun updatePlayPosition(time: Long, sequence: Int) {
        playPosition = time
        playSequence = sequence
    }
}
