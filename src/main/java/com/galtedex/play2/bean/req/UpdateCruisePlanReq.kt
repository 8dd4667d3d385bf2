/*
 * Cruise plan update for one device channel, made of an index, a name, a duration and a list of
 * presets; every field has a default.
 */
package com.galtedex.play2.bean.req

import com.galtedex.play2.bean.PresetInfo

import java.util.ArrayList

data class UpdateCruisePlanReq(
    var index : Int = 0,
    var name : String = "",
    var deviceId : String = "",
    var channelId : String = "",
    var duration : Int = 0,
    var presets : ArrayList<PresetInfo> = ArrayList()
)
