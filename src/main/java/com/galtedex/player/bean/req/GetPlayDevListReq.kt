/*
 * Request body asking for one page of devices, optionally limited to the listed device ids.
 */
package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class GetPlayDevListReq(
        var pageSize: Int = 500,
        var pageNum: Int = 1,
        var deviceIds: ArrayList<String>? = null
) : BaseRequestBean()
