package com.ralrevel.play.bean

import com.google.gson.annotations.SerializedName

class PTZPositionInfo {

    /**
     * Gson maps the JSON key "0x21" to ptz; the field stays null when the key is absent.
     */
    @SerializedName("0x21")
    var ptz: PTZPositionContainer? = null

    /**
     * Nested rather than inner, so Gson can use the no-argument constructor and the field
     * initializers run.
     */
    class PTZPositionContainer {

        @SerializedName("steeringPos")
        var steeringPos: PtzPositionDirection? = null

        /**
         * Defaults to -1 when steeringType is missing from JSON.
         */
        @SerializedName("steeringType")
        var steeringType: Int = -1
    }


    inner class PtzPositionDirection {
        @SerializedName("leftRight")
        var horizontalPosition = 0f

        @SerializedName("upDown")
        var verticalPosition = 0f
    }
}
