/*
 * Wraps a PresetInfo with a delete flag, page index and position within the page. equals and
 * hashCode depend only on presetInfo and inViewPosition.
 */
package com.galtedex.play2.bean.res

import com.galtedex.play2.bean.PresetInfo

data class GetHousePointBean(
    var check :Boolean =false,//表示删除
    var sortIndex:Int = 0,//表示第几页
    var presetInfo: PresetInfo,//预制点信息
    var inViewPosition:Int = 0//预制点在第几页第几个
) {

    /**
     * Two beans with the same presetInfo and inViewPosition compare equal even when check or
     * sortIndex differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetHousePointBean

        if (presetInfo != other.presetInfo) return false
        if (inViewPosition != other.inViewPosition) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the same two fields as equals, so equal beans always hash alike.
        return presetInfo.hashCode() * 31 + inViewPosition
    }
}
