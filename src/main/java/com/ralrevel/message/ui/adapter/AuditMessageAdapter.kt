package com.ralrevel.message.ui.adapter

import android.content.Context
import android.view.ViewGroup
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.message.R

/**
 * The list layout is chosen once from the constructor string: "1" audit, "2" ops, "3" system, and
 * any other value falls back to the audit layout.
 */
class AuditMessageAdapter(
    private val bMsgFromLandscape: String
) : BaseQuickAdapter<String, QuickViewHolder>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
        val itemAuditMsg = when (bMsgFromLandscape) {
            "1" -> R.layout.item_audit_msg
            "2" -> R.layout.item_ops_msg
            "3" -> R.layout.item_system_msg
            else -> R.layout.item_audit_msg
        }
        return QuickViewHolder(itemAuditMsg, parent)
    }

    /**
     * Binding does nothing, so rows show only what the chosen layout holds by itself.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {

    }
}
