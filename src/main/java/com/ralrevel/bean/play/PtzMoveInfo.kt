/*
 * Gson model for PTZ movement data: a "Ptz" object holding a list of position values and a list of
 * limit-status codes.
 */
package com.ralrevel.bean.play

import com.google.gson.annotations.SerializedName

/**
 * Des：云台运动信息
 */
class PtzMoveInfo {
    @SerializedName("Ptz")
    var ptz: Ptz? = null

    inner class Ptz {
        @SerializedName("Postion")
        var postion: List<Float>? = null

        @SerializedName("PtzLimitStatus")
        var ptzLimitStatus: List<Int>? = null
    }
}
