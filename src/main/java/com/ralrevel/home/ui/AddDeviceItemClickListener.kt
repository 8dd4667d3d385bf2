/*
 * Handles a tap on a popup entry by running that entry's onClick action and then closing the
 * popup.
 */
package com.ralrevel.home.ui

import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup
import com.ralrevel.home.bean.ActionPopItem

/**
 * SMB_Home:PopUp回调
 */
internal class AddDeviceItemClickListener : HDPopup.OnPopItemClickListener<ActionPopItem> {
    override fun onItemClick(position: Int, item: ActionPopItem, popup: IHDPopup) {
        item.onClick.invoke()
        popup.dismiss()
    }
}
