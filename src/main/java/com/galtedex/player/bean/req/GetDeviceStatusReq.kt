package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.galtedex.player.bean.res.GetMenuBean

/**
 * [getDeviceState] 的请求参数
 *
 * @param enable 控制开启/关闭 默认false
 */
data class GetDeviceStatusReq(
    var index: Int = 0,
    var enable: String = "false",
    var menuIndex: Int = 0,
    var getMenuBean: GetMenuBean = GetMenuBean(),
    var success: Boolean = true,
    var errMsg: String? = null
) :
    BaseRequestBean()
