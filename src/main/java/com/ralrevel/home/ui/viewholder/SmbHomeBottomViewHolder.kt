/*
 * Footer card that sets its tip text once, at construction, from the app bridge provider.
 */
package com.ralrevel.home.ui.viewholder

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.fendarel.SMBProviderManager
import com.ralrevel.home.R

class SmbHomeBottomViewHolder(itemView: View) : BaseHomeViewHolder(itemView) {

    init {
        getView<AppCompatTextView>(R.id.tv_tip).text = SMBProviderManager.APPBridgeProvider.getBottomLineText()
    }
}
