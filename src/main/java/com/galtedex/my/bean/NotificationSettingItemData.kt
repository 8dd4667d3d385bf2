/*
 * Holds a read-only notice type code and name with an optional sub-type bean; equality is by
 * reference.
 */
package com.galtedex.my.bean

import com.talberel.autonet.tabmy.bean.GetMsgNotificationResp

class NotificationSettingItemData(
    val noticeType: String,
    val noticeTypeName: String,
    val bean: GetMsgNotificationResp.DataBean.MsgSubTypesBean?
) {

}
