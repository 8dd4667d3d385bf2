package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.galtedex.player.bean.res.GetMenuBean

/**
 * Description    : 设备隐私模式服务端服务类型请求体
 *
 */
data class GetPrivacyReq(
        var index: Int = 0,
        var enable: String = "false",
        var menuIndex: Int = 0,
        var getMenuBean: GetMenuBean = GetMenuBean(),
        var success: Boolean = true,
        var errMsg: String? = null
) : BaseRequestBean()
