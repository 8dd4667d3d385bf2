/*
 * Builds a GetUserRemoveInfoParam from the given telephone and code and returns what
 * YLMyAdapterImpl's getUserRemoveInfo gives back for it, or null when get() yields null.
 */
package com.galtedex.my.ui.setting.secure.close_account

import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoParam
import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoResp
import com.galtedex.core.base.BaseViewModel
import com.galtedex.my.projson.YLMyAdapterImpl

class CloseAccountPersonalViewModel: BaseViewModel() {
    fun getUserRemoveInfo(telephone: String, code: String): GetUserRemoveInfoResp? {
        val param  = GetUserRemoveInfoParam()
        param.telephone = telephone
        param.code = code
        return YLMyAdapterImpl.get()?.getUserRemoveInfo(param)
    }

}
