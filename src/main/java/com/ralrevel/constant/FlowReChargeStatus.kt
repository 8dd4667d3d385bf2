/*
 * Four mobile-data status codes from 0 to 3, held as companion constants.
 */
package com.ralrevel.constant

class FlowReChargeStatus {
    companion object {
        //        四种流量状态
        //        不需要流量
        const val NO_SIM_CARD = 0
        //        充足
        const val SUFFICIENT = 1
        //        即将用完
        const val RUNNING_LOW = 2
        //        流量耗尽
        const val EXHAUSTED = 3
    }
}
