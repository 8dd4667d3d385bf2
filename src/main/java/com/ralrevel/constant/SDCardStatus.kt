/*
 * Lists four string states an SD card can report, kept in a companion object so they are read as
 * SDCardStatus.NORMAL without an instance.
 */
package com.ralrevel.constant

class SDCardStatus {

    companion object {

        /** 状态：正常  */
        const val NORMAL = "normal"

        /** 状态：空闲  */
        const val EMPTY = "empty"

        /** 状态：读写异常  */
        const val RWEXCEPTION = "rwexception"

        /** 状态：其他错误  */
        const val ABNORMAL = "abnormal"
    }
}
