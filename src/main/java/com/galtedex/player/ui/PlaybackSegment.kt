package com.galtedex.player.ui

import androidx.viewpager2.widget.ViewPager2

/** One playback item of the message mode: its id, its stream (0 main page) and its stream kind (Constant.SHOW_*). */
data class PlaybackSegment(val id: String, val stream: Int, val main: Int)

/** One message detail; its id names the playback item it plays. */
class VideoDetail(private val id: String) {
    fun getId() = id
}

/** The two-page content pager of the message mode (page 0: main stream). */
class ContentTouch(private val pager: ViewPager2) {
    var currPage = 0

    fun scrollToPage(page: Int) {
        pager.currentItem = page
    }
}
