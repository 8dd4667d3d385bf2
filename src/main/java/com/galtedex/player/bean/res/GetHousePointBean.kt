/*
 * Wraps a PresetInfo with a check flag, sort index and view position, which default to false and
 * zero. Equality and hashing use only presetInfo and inViewPosition, so set or list lookups still
 * match an item after its check flag or sortIndex changes.
 */
package com.galtedex.player.bean.res

import com.galtedex.player.bean.PresetInfo

data class GetHousePointBean(
    //是否被勾选
    var check : Boolean =false,
    //排序的下标
    var sortIndex : Int =0,
    //点位信息
    var presetInfo : PresetInfo,
    //在界面中的位置
    var inViewPosition : Int =0,
) {
    // 只比较点位信息和界面位置，勾选状态和排序下标不参与
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and objects of any other class, so the cast below cannot fail.
        if (javaClass != other?.javaClass) return false
        other as GetHousePointBean
        if (presetInfo != other.presetInfo) return false
        if (inViewPosition != other.inViewPosition) return false
        return true
    }

    /**
     * Uses the same two fields as equals, so equal items hash alike; for example, a presetInfo
     * hash of 5 and position 2 give 31*5+2=157.
     */
    override fun hashCode(): Int {
        var result = presetInfo.hashCode()
        result = 31 * result + inViewPosition
        return result
    }

    override fun toString(): String {
        return "GetHousePointBean(check=$check, sortIndex=$sortIndex, presetInfo=$presetInfo, inViewPosition=$inViewPosition)"
    }
}
