/*
 * Plan update request whose fields all have defaults, allowing no-argument construction.
 */
package com.galtedex.player.bean.req

import com.galtedex.player.bean.PresetInfo

import java.util.ArrayList

data class UpdateCruisePlanReq(

        var index:Int = 0,
        var name:String ="",
        var deviceId:String = "",
        var channelId:String = "",
        var duration:Int=0,
        var presets:ArrayList<PresetInfo> =ArrayList()
)
