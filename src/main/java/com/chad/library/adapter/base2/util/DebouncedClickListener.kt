/*
 * One listener object serves both item clicks and child-view clicks and sends both into
 * onSingleClick. A click passes only when at least time milliseconds have gone by since the last
 * click that passed. Item and child clicks share one timestamp, so a child click right after an
 * item click is dropped as well.
 */
package com.chad.library.adapter.base2.util

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter

/**
 * Item / item-child click listener that passes on at most one click per [time] milliseconds.
 */
abstract class DebouncedClickListener<T>(private val time: Long) :
    BaseQuickAdapter.OnItemClickListener<T>, BaseQuickAdapter.OnItemChildClickListener<T> {

    private var lastClickTime = 0L

    override fun onClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        debounce(adapter, view, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        debounce(adapter, view, position)
    }

    private fun debounce(adapter: BaseQuickAdapter<T, *>, view: View, position: Int) {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so changes to the wall clock have no effect. With time
        // 500, clicks 300 ms and 600 ms after a passed click: the first is dropped and the second
        // passes.
        if (now - lastClickTime < time) return
        lastClickTime = now
        onSingleClick(adapter, view, position)
    }

    abstract fun onSingleClick(
        adapter: BaseQuickAdapter<T, out RecyclerView.ViewHolder>,
        view: View,
        position: Int,
    )
}
