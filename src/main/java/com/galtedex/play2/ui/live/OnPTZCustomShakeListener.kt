/*
 * Turns rocker joystick gestures into PTZ command code strings and forwards them to the callback
 * as (click type, direction). The last direction and click type are kept between events, so only a
 * change in either triggers a callback. onFinish resets the direction and, after a long press,
 * sends a stop command. The companion holds timestamps shared across all instances for timing
 * logs.
 */
package com.galtedex.play2.ui.live

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.view.PTZRockerView.ClickType
import com.ralrevel.play.view.PTZRockerView.Direction
import com.ralrevel.play.view.PTZRockerView.OnShakeListener

class OnPTZCustomShakeListener(val callback: (ptzType: String,command: String) -> Unit) : OnShakeListener {
    /**
     * Direction code of the previous event; "10" is also what getDirection returns for null or
     * unmapped directions.
     */
    private var lastOperation: String = "10"
    /**
     * Click type code of the previous event, starting as the short-press code.
     */
    private var lastClickType: String = "400"
    override fun directionWithClickType(
        direction: Direction?,
        clickType: ClickType?
    ) {
        val currentOperation = getDirection(direction)
        val currentClickType = getClickType(clickType)
        // Written to the shared companion field; the log reports its difference from ptzTouchStart
        // as UI time.
        ptzTimeStart = System.currentTimeMillis()
        DHTraceLogger.debug("ptzLog","currentClickType->$currentClickType, lastClickType:$lastClickType,currentOperation:$currentOperation, lastOperation:$lastOperation,UI耗时-> ${ptzTimeStart- ptzTouchStart}")
        //如果操作方按不同，就更新
        if((currentOperation !=lastOperation) || (currentClickType!= lastClickType)){
            //更新操作
            callback(currentClickType, currentOperation)
        }
        // Stored even when nothing was sent, so a repeated identical event, such as a long press
        // left followed by left again, gives one callback only.
        lastOperation = currentOperation
        lastClickType = currentClickType
    }

    private fun getDirection(direction: Direction?): String {
        return when (direction) {
            // Diagonals collapse to their horizontal side, so up-left sends "2" just like left.
            Direction.DIRECTION_LEFT, Direction.DIRECTION_UP_LEFT, Direction.DIRECTION_DOWN_LEFT -> "2" //向左
            Direction.DIRECTION_RIGHT, Direction.DIRECTION_UP_RIGHT,Direction.DIRECTION_DOWN_RIGHT -> "3" //向右
            Direction.DIRECTION_UP -> "0" //向上
            Direction.DIRECTION_DOWN -> "1" //向下
            else -> "10"
        }
    }

    /**
     * Any click type other than PRESS_SHORT, including null, maps to the long-press code "300000".
     */
    private fun getClickType(clickType: ClickType?) =
        if (clickType == ClickType.PRESS_SHORT) "400" else "300000"


    override fun direction(direction: Direction?) {}
    override fun onStart() {}

    /**
     * Resetting the direction makes the next gesture always send; lastClickType is kept, so only a
     * long-press gesture ends with a stop ("300000", "10").
     */
    override fun onFinish() {
        lastOperation = "10"
        if (lastClickType == "300000") {
            //取消上一次的操作
            callback("300000", "10")
        }
    }

    /**
     * Only ptzTimeStart is written in this class; the values persist across listener instances.
     */
    companion object {
        var ptzTimeStart:Long = 0L
        var ptzRequestStart:Long = 0L
        var ptzReturnStart:Long = 0L
        var ptzTouchStart:Long = 0L
        var recordRequestStart:Long = 0L
    }
}
