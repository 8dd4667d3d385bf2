/*
 * Three arming-mode codes, 1 to 3, held as compile-time constants in a companion object.
 */
package com.ralrevel.constant

internal class AlarmDefenceConst {

    companion object {
        //        全部布防
        const val WHOLE_ARM = 1
        //        局部布防
        const val PARTLY_ARM = 2
        //        屏蔽离家报警 撤防
        const val WITHDRAW_ARM = 3
    }
}
