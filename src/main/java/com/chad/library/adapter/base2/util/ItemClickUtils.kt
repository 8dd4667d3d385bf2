/*
 * Adapter extensions that wrap item and child click callbacks in a DebouncedClickListener built
 * with the given time, 500 by default, whose onSingleClick forwards to the caller's listener. The
 * wrapper is then registered on the adapter, and each function returns the register call's result
 * so calls can be chained.
 */
package com.chad.library.adapter.base2.util

import android.view.View
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter

fun <T, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.setOnDebouncedItemClick(
  time: Long = 500L,
  block: BaseQuickAdapter.OnItemClickListener<T>
): BaseQuickAdapter<T, VH> {
  val listener = object : DebouncedClickListener<T>(time) {
    override fun onSingleClick(
      adapter: BaseQuickAdapter<T, out RecyclerView.ViewHolder>,
      view: View,
      position: Int,
    ) {
      block.onClick(adapter, view, position)
    }

  }
  return setOnItemClickListener(listener)
}

fun <T, VH : RecyclerView.ViewHolder> BaseQuickAdapter<T, VH>.addOnDebouncedChildClick(
  @IdRes id: Int,
  time: Long = 500L,
  block: BaseQuickAdapter.OnItemChildClickListener<T>
): BaseQuickAdapter<T, VH> {
  val listener = object : DebouncedClickListener<T>(time) {
    override fun onSingleClick(
      adapter: BaseQuickAdapter<T, out RecyclerView.ViewHolder>,
      view: View,
      position: Int,
    ) {
      // Child clicks reach the caller's onItemClick method with the clicked child view, and the
      // listener is bound to the given child id.
      block.onItemClick(adapter, view, position)
    }
  }
  return addOnItemChildClickListener(id, listener)
}
