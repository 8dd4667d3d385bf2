/*
 * Requests one page of the device unbind list through the shared adapter.
 */
package com.galtedex.my.ui.service.unbind

import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListParam
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl

/**
 * 设备解绑列表
 */
class DeviceUnbindListViewModel : BaseViewModel() {

    /**
     * 设备解绑列表请求
     */
    fun getUnbindDeviceList(pageNum : String,pageSize : String): GetUnbindDeviceListResp? {
        val getUnbindDeviceListParam = GetUnbindDeviceListParam()
        getUnbindDeviceListParam.pageNum=pageNum
        getUnbindDeviceListParam.pageSize=pageSize
        // Page number and size go through as strings without checks; a null from
        // YLMyAdapterImpl.get() makes the method return null instead of a response.
        return YLMyAdapterImpl.get()?.getUnbindDeviceList(getUnbindDeviceListParam)
    }
}
