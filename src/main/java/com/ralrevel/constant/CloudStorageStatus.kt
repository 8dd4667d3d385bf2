/*
 * Cloud-storage status codes 1 to 5; unlike the ordinals of CloudStorageState, which start at 0,
 * none of these is 0.
 */
package com.ralrevel.constant

class CloudStorageStatus {
    companion object {
        //        未激活
        const val NOT_ACTIVATED = 1
        //        即将到期
        const val NEARING_EXPIRATION = 2
        //        服务中
        const val NORMAL = 3
        //        已过期
        const val EXPIRED = 4
        //        排队中 没有订单
        const val WAITING_IN_LINE = 5
    }
}
