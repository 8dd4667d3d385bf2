/*
 * String codes for the zero, door and video channel unit types.
 */
package com.ralrevel.constant

class UnitTypeConst {
    companion object {
        val ZERO_CHANNEL = "17"
        val DOOR_CHANNEL = "7"
        val VIDEO_CHANNEL = "1"
    }

}
