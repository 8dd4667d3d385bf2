/*
 * Request parameters for a paged message-list query, carried as a data class built on
 * BaseRequestBean.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.ralrevel.constant.AlarmType

/**
 * Defaults ask for page 1 with page size 500; alarmType starts as AlarmType.UNKNOWN and mMultiFlag
 * starts false.
 */
data class GetMessageListReq(
    var queryType: String? = null,
    var pageSize: Int = 500,
    var pageNum: Int = 1,
    var createStartTime: String? = null,
    var createEndTime: String? = null,
    var msgTypes: String? = null,
    var deviceId: String? = null,
    var channelId: String? = null,
    var alarmType: String? = AlarmType.UNKNOWN,
    var mMultiFlag:Boolean? = false,
    var selectedMsgId:String? = null
):BaseRequestBean()
