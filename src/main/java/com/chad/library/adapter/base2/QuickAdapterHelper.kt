package com.chad.library.adapter.base2

import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Joins a content adapter with adapters shown after it (e.g. a "no more data" footer) into one
 * [ConcatAdapter]; give [adapter] to the RecyclerView.
 */
class QuickAdapterHelper private constructor(
    contentAdapter: BaseQuickAdapter<*, *>,
) {
    val adapter = ConcatAdapter(contentAdapter)

    /** Adds [a] at the end; an adapter already added is not added twice. */
    fun addAfterAdapter(a: RecyclerView.Adapter<*>): QuickAdapterHelper {
        adapter.addAdapter(a)
        return this
    }

    /** Removes every adapter added after the content adapter. */
    fun clearAfterAdapters(): QuickAdapterHelper {
        adapter.adapters.drop(1).forEach { adapter.removeAdapter(it) }
        return this
    }

    fun removeAdapter(a: RecyclerView.Adapter<*>): QuickAdapterHelper {
        adapter.removeAdapter(a)
        return this
    }

    class Builder(private val contentAdapter: BaseQuickAdapter<*, *>) {
        fun build() = QuickAdapterHelper(contentAdapter)
    }
}
