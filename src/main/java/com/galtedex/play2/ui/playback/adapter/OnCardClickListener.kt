/*
 * Declares the callback a list adapter uses to report a tapped item.
 */
package com.galtedex.play2.ui.playback.adapter

interface OnCardClickListener<T> {
    fun onItemClick(item: T)
}
