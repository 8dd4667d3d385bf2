/*
 * Carries one PTZ control event with its direction, finger down or up, and whether it is a long
 * press.
 */
package com.ralrevel.play.bean

class PtzOperationEvent(
    //ptzOperationType 操作类型，包含上下左右
    val ptzOperationType: Int,
    //actionType 操作事件，按下，抬起
    val actionType: Int,
    //是否长按
    val isLongPress: Boolean
) {
    /**
     * Direction and finger codes overlap, so 0 means UP or FINGER_DOWN depending on the field.
     */
    companion object{
        const val UP = 0
        const val DOWN = 1
        const val LEFT = 2
        const val RIGHT = 3
        const val FINGER_DOWN = 0
        const val FINGER_UP = 1
        const val STOP = -1
    }

}
