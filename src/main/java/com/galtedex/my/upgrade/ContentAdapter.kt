/*
 * Binds a list of plain strings to a recycler list, one row per string, using the
 * item_new_version_text layout; each row's tv_content shows its string, and a null item leaves
 * that row's text unchanged.
 */
package com.galtedex.my.upgrade

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.galtedex.my.R

class ContentAdapter : BaseQuickAdapter<String, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder = QuickViewHolder(R.layout.item_new_version_text, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
        item?.let {
            holder.setText(R.id.tv_content, it)
        }
    }
}
