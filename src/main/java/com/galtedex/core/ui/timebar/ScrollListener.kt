/*
 * Holds the scrolling and notify flags shared by list and seek-bar listeners.
 */
package com.galtedex.core.ui.timebar

import androidx.recyclerview.widget.RecyclerView

abstract class ScrollListener : RecyclerView.OnScrollListener() {
    var isScrolling = false
        internal set
    var notifyEnabled = false
}
