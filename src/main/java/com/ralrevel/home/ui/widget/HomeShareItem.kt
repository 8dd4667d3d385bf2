/*
 * Holds the data for one row of the home sharing screen: the device, an icon and a text resource
 * id, an optional red dot and tag view, click handlers, and a mode that picks between an arrow and
 * a switch. The companion builders fill it for the normal and notification share types.
 * HomeShareItemView.configShareItem reads it to set up a row.
 */
package com.ralrevel.home.ui.widget

import android.view.View
import com.ralrevel.bean.IDeviceEntity

data class HomeShareItem(
    val data: IDeviceEntity,
    val shareType: Int = SHARE_TYPE_NORMAL, // 共享类型
    val leftIcon: Int, // 左侧图标
    val showPoint: Boolean = false,// 是否显示红点
    val itemDesc: Int,// item描述
    val tagView: View? = null,//是否设置一个tag标签
    val mode: Int, // 控件模式 1 checkbox 0 arrow
    var switchOn: Boolean = false, // 能力项是否开启
    val onItemClick: View.OnClickListener? = null, //item点击事件
    val onClickListener: View.OnClickListener? = null, // checkbox点击 事件
){
    companion object {
        /**
         * Always builds arrow mode with the switch off. click becomes the row listener, and no
         * switch listener is set.
         */
        fun buildNormalItem(
            data: IDeviceEntity,
            iconId: Int,
            show: Boolean = false,
            strId: Int,
            tagView: View? = null,
            click: View.OnClickListener? = null,
        ): HomeShareItem {
            return HomeShareItem(data, SHARE_TYPE_NORMAL, iconId, show, strId, tagView, HomeShareItemView.MODE_ARROW, false, click, null)
        }

        /**
         * Same as buildNormalItem but fixes shareType to SHARE_TYPE_NOTIFICATION; with showSwitch the
         * row shows a switch and click goes to the switch.
         */
        fun buildNotificationItem(
            data: IDeviceEntity,
            iconId: Int,
            show: Boolean = false,
            strId: Int,
            tagView: View? = null,
            showSwitch: Boolean = false,
            switchOn: Boolean = false,
            click: View.OnClickListener? = null,
        ): HomeShareItem {
            // Example: showSwitch = true gives MODE_OPTION with onItemClick null and click as
            // onClickListener. false gives MODE_ARROW with click on the whole row.
            val mode = if (showSwitch) HomeShareItemView.MODE_OPTION else HomeShareItemView.MODE_ARROW
            return HomeShareItem(data, SHARE_TYPE_NOTIFICATION, iconId, show, strId, tagView, mode, switchOn,
                if (showSwitch) null else click, if (showSwitch) click else null)
        }
    }
}
