/*
 * Holds one preset point's picture, code, index, name and source values.
 */
package com.galtedex.player.bean.res

data class AddHousePointBean(
    var pic: String = "",
    var pointCode: String = "",
    var pointIndex: Int = 0,
    var pointName: String = "",
    var presetSource: String = "",
)
