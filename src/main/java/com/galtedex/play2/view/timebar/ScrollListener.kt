package com.galtedex.play2.view.timebar

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener base holding the scrolling state and a flag that gates one offset-time
 * notification.
 */
abstract class ScrollListener internal constructor(): RecyclerView.OnScrollListener() {
    var isScrolling = false
        internal set
    var notifyEnabled = false
}
