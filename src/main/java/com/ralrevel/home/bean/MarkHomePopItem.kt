/*
 * Popup entry showing a group's name with no icon, whose mark state comes from
 * GroupEntity.isMarkSelect on each call.
 */
package com.ralrevel.home.bean

import com.talberel.huadesign.popup.PopupItem
import com.ralrevel.bean.GroupEntity
import com.ui.pop.IMarkPopItem

/**
 * mark 实现
 */
class MarkHomePopItem(val groupEntity: GroupEntity) : PopupItem(groupEntity.groupName, null), IMarkPopItem {
    override fun isMarkSelect(): Boolean {
        return groupEntity.isMarkSelect()
    }
}
