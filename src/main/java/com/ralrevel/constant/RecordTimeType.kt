/*
 * Holds one string marker for the stop state of a recording.
 */
package com.ralrevel.constant

object RecordTimeType {


    /**
     *  定义录像时的stop状态
     */
     const val STOP: String = "record_stop"
}
