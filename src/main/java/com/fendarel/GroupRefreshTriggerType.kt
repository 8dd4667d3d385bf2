/*
 * Integer codes naming what triggered a group refresh.
 */
package com.fendarel

/**
 * 团队刷新的触发类型
 */
class GroupRefreshTriggerType {

    companion object {
        const val SERVER = 1    //服务端下发
        const val RESORT = 2    //服务端下发后重新排序
    }
}
