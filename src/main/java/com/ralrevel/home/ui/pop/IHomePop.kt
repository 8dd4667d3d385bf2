/*
 * Contract for a home popup: build the item list for big- or small-card mode, then show normal and
 * sub items anchored to a view.
 */
package com.ralrevel.home.ui.pop

import android.content.Context
import android.view.View
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.PopupItem

interface IHomePop {
    fun buildPopItems(isBigCardMode: Boolean): List<PopupItem>
    fun <T : PopupItem?> showPopWindow(
        context: Context?,
        normalItems: List<T>?, startIndex: Int,
        subItems: List<T>?, anchor: View?,
        listener: HDPopup.OnPopItemClickListener<T>?
    )
}
