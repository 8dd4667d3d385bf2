/*
 * Small RecyclerView helpers for inflating item views and for making items full-width in staggered
 * grids.
 */
package com.chad.library.adapter.base2.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

fun ViewGroup.getItemView(@LayoutRes layoutResId: Int): View {
  // Passing the parent with attachToRoot false gives the view its parent's layout params without
  // adding it.
  return LayoutInflater.from(context).inflate(layoutResId, this, false)
}

fun RecyclerView.ViewHolder.asStaggeredGridFullSpan() {
  val lp = itemView.layoutParams
  if (lp is StaggeredGridLayoutManager.LayoutParams) {
    lp.isFullSpan = true
  }
}
