/*
 * Names a device channel by its two ids, both defaulting to empty strings.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean

data class CruiseDurationReq(var deviceId: String="",var channelId: String=""): BaseRequestBean(){}
