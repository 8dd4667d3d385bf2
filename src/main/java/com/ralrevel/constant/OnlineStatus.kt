package com.ralrevel.constant

/**
 * Value 2 is not defined, so code that maps a status with when needs a fallback branch.
 */
class OnlineStatus {
    companion object {
        /** 上线 否 */
        const val OFFLINE = 0

        /** 上线 是 */
        const val ONLINE = 1

        /** 设备升级中 */
        const val UPGRADING = 3

        /** 睡眠中(电量模式可用) */
        const val SLEEPING = 4
    }

}
