package com.ralrevel.common

/**
 * 描述：同步播放类型：
     1、同步播放
     2、旋转模式
     3、单一模式
 */
enum class SyncPlayMode {
    /**
     * One constant for each of the three modes listed above, in the same order.
     */
    SYNC_PLAY,ROTATE_LENS,FIX_LENS
}
