/*
 * Holder that only adds a constructor: it inflates the layout with the parent, unattached, so that
 * RecyclerView attaches it.
 */
package com.chad.library.adapter.base2.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

class FirstLayoutVH(private val view: View) : QuickViewHolder(view) {

    constructor(@LayoutRes resId: Int, parent: ViewGroup) : this(
        LayoutInflater.from(parent.context).inflate(resId, parent, false)
    )
}
