/*
 * String codes for arm status; the values differ in case and length, so compare them exactly.
 */
package com.ralrevel.constant

internal class ArmStatusConst {
    companion object {
        //        撤防状态
        const val WITH_DRAW_STATUS = "D"
        //      在家模式 布防状态
        const val IN_HOME_STATUS = "p1"
        //      离家模式 布防状态
        const val LEAVE_HOME_STATUS = "T"
    }
}
