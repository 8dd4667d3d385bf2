/*
 * Maps rocker directions and click types to the string codes passed to the shake callback.
 */
package com.galtedex.core.ui.ptzview

import com.ralrevel.play.view.PTZRockerView as RockerView

internal fun getDirection(direction: RockerView.Direction?):String{
    return when (direction) {
        RockerView.Direction.DIRECTION_LEFT ->
            "2"
        RockerView.Direction.DIRECTION_RIGHT ->
            "3"
        RockerView.Direction.DIRECTION_UP ->
            "0"
        RockerView.Direction.DIRECTION_DOWN ->
            "1"
        // Diagonals collapse to their horizontal part: up-left and down-left give "2", and
        // up-right and down-right give "3"; null or any other direction gives "10".
        RockerView.Direction.DIRECTION_UP_LEFT ->
            "2"
        RockerView.Direction.DIRECTION_UP_RIGHT ->
            "3"
        RockerView.Direction.DIRECTION_DOWN_LEFT ->
            "2"
        RockerView.Direction.DIRECTION_DOWN_RIGHT ->
            "3"
        else -> "10"
    }
}

// 短按为 "400"，其余（长按或未知）为 "300000"
internal fun getClickType(clickType: RockerView.ClickType?):String{
    return if(clickType == RockerView.ClickType.PRESS_SHORT){
        "400"
    }else{
        "300000"
    }
}
