/*
 * Command request for one device channel; every string field may be null and defaults to null, and
 * duration defaults to zero.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class SmartpssPtzReq(
    var deviceId:String ?= null,
    var channelId:String?=null,
    var command:String ?= null,
    var direct:String? = null,//(OPEN表示预置点/巡迹/图案/辅助开；CLOSE表示预置点/巡迹/辅助关)
    var duration:Int = 0
):BaseRequestBean()
