/*
 * Carries a device channel's cruise plan: its name, duration and list of presets.
 */
package com.galtedex.play2.bean.req

import com.talberel.retrofitlib.bean.BaseRequestBean
import com.galtedex.play2.bean.PresetInfo

/**
 * Every parameter has a default, so a no-argument constructor exists.
 */
data class AddCruisePlanReq(var deviceId: String="",var channelId: String="",var name: String="",var duration: Int=0,var presets:ArrayList<PresetInfo> =ArrayList<PresetInfo>()): BaseRequestBean()
