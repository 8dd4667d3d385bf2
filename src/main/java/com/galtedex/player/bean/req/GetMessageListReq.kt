package com.galtedex.player.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.ralrevel.constant.AlarmType

/**
 * Description    : 获取消息列表的请求实体类
 *
 */
data class GetMessageListReq(
        var queryType: String? = null,//查询类型
        var pageSize: Int = 500,
        var pageNum: Int = 1,
        var createStartTime: String? = null,//查询起始时间
        var createEndTime: String? = null,//查询结束时间
        var msgTypes: String? = null,//消息类型
        var deviceId: String? = null,//设备id
        var channelId: String? = null,//通道id
        var alarmType: String? = AlarmType.UNKNOWN,
        var selectedMsgId: String? = null
) : BaseRequestBean()
