/*
 * Holds paging values, optional device and channel ids, and optional PresetInfo data.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.galtedex.play2.bean.PresetInfo

/**
 * The defaults are page 1 with 30 per page, and the nullable fields are null.
 */
data class GetHousePointReq(var pageNum: Int=1,var pageSize: Int=30,var deviceId: String?=null,var channelId: String?=null,var carryData: List<PresetInfo>?=null): BaseRequestBean(){}
