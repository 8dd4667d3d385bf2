/*
 * Fetches unbind details for one order by wrapping the order number in a GetUnbindDeviceInfoParam
 * and passing it to the shared adapter, returning its response as is, or null when
 * YLMyAdapterImpl.get() yields null.
 */
package com.galtedex.my.ui.service.unbind

import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoParam
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl

class DeviceUnbindDetailsViewModel : BaseViewModel() {

    fun getUnbindDeviceInfo(orderNumber : String): GetUnbindDeviceInfoResp? {
        val getUnbindDeviceInfoParam = GetUnbindDeviceInfoParam()
        getUnbindDeviceInfoParam.orderNumber = orderNumber
        return YLMyAdapterImpl.get()?.getUnbindDeviceInfo(getUnbindDeviceInfoParam)
    }
}
