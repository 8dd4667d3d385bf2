/*
 * Turns rocker events into click-type and operation codes, calling the callback only when either
 * code differs from the previous event. onFinish clears the operation and, after a long press,
 * sends the stop pair "300000"/"10".
 */
package com.galtedex.core.ui.ptzview

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.play.view.PTZRockerView as RockerView

class OnCustomShakeListener(val callback: (clickType: String, operation: String) -> Unit):
    RockerView.OnShakeListener {
    /**
     * Starting at "10"/"400" means a first event with no direction and a short press is not sent.
     */
    private var lastOperation = "10"
    private var lastClickType = "400"

    companion object {
        var ptzRequestStart: Long = 0 //ptz 请求时间
        var ptzReturnStart: Long = 0 //ptz 请求返回时间
        var recordRequestStart: Long = 0//操作录像请求时间
        var ptzTimeStart: Long = 0//操作时间
        var ptzTouchStart: Long = 0 //ptz 用户触摸开始
    }
    override fun direction(direction: RockerView.Direction?) {
    }

    override fun onFinish() {
        // Clearing the operation lets the next press in the same direction be sent again.
        lastOperation = "10"
        // 长按松开时发送停止
        if(lastClickType == "300000"){
            callback("300000", "10")
        }
    }

    override fun onStart() {
    }

    override fun directionWithClickType(direction: RockerView.Direction?, clickType: RockerView.ClickType?) {

        val currentOperation = getDirection(direction)
        val currentClickType = getClickType(clickType)
        ptzTimeStart = System.currentTimeMillis()
        DHTraceLogger.debug("ptzLog","currentClickType->${currentClickType}, lastClickType:$lastClickType" +
                ",currentOperation:${currentOperation}, lastOperation:$lastOperation" +
                ",UI耗时-> ${ptzTimeStart- ptzTouchStart}")
        // A held short press to the left repeats "2"/"400" and is sent once; moving to up-left
        // also gives "2", so nothing new is sent.
        if(currentOperation != lastOperation || currentClickType != lastClickType){
            callback(currentClickType, currentOperation)
        }
        lastOperation = currentOperation
        lastClickType = currentClickType
    }
}
