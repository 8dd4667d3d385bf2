/*
 * Popup item click listener that runs the clicked ActionPopItem's onClick action first and then
 * dismisses the popup.
 */
package com.galtedex.play2.ui.message

import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup

class MessageFragmentListItemPopListener :
    HDPopup.OnPopItemClickListener<ActionPopItem> {
    override fun onItemClick(position: Int, item: ActionPopItem, popup: IHDPopup) {
        item.onClick.invoke()
        popup.dismiss()
    }
}
