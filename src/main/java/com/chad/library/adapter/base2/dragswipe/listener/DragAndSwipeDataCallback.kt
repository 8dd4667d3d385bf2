package com.chad.library.adapter.base2.dragswipe.listener

/**
 * The data side of drag and swipe: the list moves or drops an item as the user drags or swipes it.
 */
interface DragAndSwipeDataCallback {
    fun dataMove(fromPosition: Int, toPosition: Int)

    fun dataRemoveAt(position: Int)
}
