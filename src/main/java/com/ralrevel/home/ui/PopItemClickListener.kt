/*
 * Routes clicks in the home popup menu. A group item selects that group in the view model. Other
 * menu items open group management, launch preview or playback, post a refresh event, or change
 * the list layout. The popup is dismissed after every click, whatever the item type.
 */
package com.ralrevel.home.ui

import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup
import com.talberel.huadesign.popup.PopupItem
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.home.bean.HomePopItem
import com.ralrevel.home.bean.HomePopItemType
import com.ralrevel.home.bean.MarkHomePopItem
import com.ralrevel.home.ui.adapter.HomeListMode

/**
 * 首页弹窗菜单点击监听器。
 */
internal class PopItemClickListener(private val fragment: TabHomeFragment) :
    HDPopup.OnPopItemClickListener<PopupItem> {

    override fun onItemClick(position: Int, item: PopupItem, popup: IHDPopup) {
        // Group items are checked first, and MarkHomePopItem and HomePopItem are tested as
        // separate types; an item of neither type only closes the popup.
        if (item is MarkHomePopItem) {
            fragment.mViewModel.setSelectGroup(item.groupEntity)
        } else if (item is HomePopItem) {
            when (item.type) {
                //分组管理
                HomePopItemType.GROUP_MANAGER -> {
                    ARouter.getInstance().build("/moduleGroup/groupManager").navigation()
                }
                //实况
                HomePopItemType.REAL_TIME -> SMBProviderManager.getAPPBridgeProvider()
                    .launchPreview(fragment.requireContext())
                //回播
                HomePopItemType.PLAYBACK -> SMBProviderManager.getAPPBridgeProvider()
                    .launchPlayback(fragment.requireContext())
                //编辑
                HomePopItemType.EDIT_CARD -> FlowEventBus.post(Event.RefreshDeviceList)
                //列表显示
                HomePopItemType.CHANGE_LIST -> fragment.mShareViewModel.changeListMode(
                    HomeListMode.LIST_CARD
                )
                //大屏显示
                HomePopItemType.CHANGE_BIG -> fragment.mShareViewModel.changeListMode(
                    HomeListMode.BIG_CARD
                )
                //切换列表
                HomePopItemType.CHANGE_MODE -> fragment.mShareViewModel.changeListMode()
                else -> {
                }
            }
        }
        // Dismissal sits outside all branches, so the popup closes even for unmatched types or
        // items.
        popup.dismiss()
    }
}
