/*
 * Passes message notification reads and updates straight to YLMyAdapterImpl. Both methods return
 * null when YLMyAdapterImpl.get() yields null, and any threading or blocking is left to that
 * implementation.
 */
package com.galtedex.my.ui.setting.notification

import com.talberel.autonet.tabmy.bean.GetMsgNotificationResp
import com.talberel.autonet.tabmy.bean.SetMsgPlusParam
import com.talberel.autonet.tabmy.bean.SetMsgPlusResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl

class NotificationViewModel : BaseViewModel() {

     fun getMsgNotification(): GetMsgNotificationResp? {
        return YLMyAdapterImpl.get()?.getMsgNotification()
    }

    fun updateMsgNotification(notifyType: String, enable : Boolean): SetMsgPlusResp? {
        // The request carries only the enable flag and notifyType, which is sent exactly as given.
        val param = SetMsgPlusParam()
        param.enable = enable
        param.notifyType = notifyType
        return YLMyAdapterImpl.get()?.updateMsgNotification(param)
    }
}
