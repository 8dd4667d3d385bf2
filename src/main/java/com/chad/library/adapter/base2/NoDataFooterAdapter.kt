package com.chad.library.adapter.base2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.common.R

/**
 * One-row footer telling that the list holds no more data; added after the content adapter
 * through [QuickAdapterHelper.addAfterAdapter] once the last page is loaded.
 */
class NoDataFooterAdapter : RecyclerView.Adapter<QuickViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        QuickViewHolder(R.layout.common_no_data_footer_bottom_item, parent)

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int) {}

    override fun getItemCount() = 1
}
