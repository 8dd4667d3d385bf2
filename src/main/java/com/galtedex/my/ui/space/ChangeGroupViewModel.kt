/*
 * Builds a GetSpacesParam carrying the company id and passes it to YLMyAdapterImpl's shared
 * instance.
 */
package com.galtedex.my.ui.space

import com.talberel.autonet.tabmy.bean.GetSpacesParam
import com.talberel.autonet.tabmy.bean.GetSpacesResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl

class ChangeGroupViewModel : BaseViewModel() {

    /**
     * 获取组织空间列表
     */
    fun getSpaces(companyId: String): GetSpacesResp? {
        val param = GetSpacesParam()
        param.companyId = companyId
        val impl = YLMyAdapterImpl.get()
        // Returns null when YLMyAdapterImpl.get() returns null.
        return impl?.getSpaces(param)
    }
}
