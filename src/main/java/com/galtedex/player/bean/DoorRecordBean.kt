/*
 * Holds one door record as mutable nullable strings, most defaulting to empty.
 */
package com.galtedex.player.bean

data class DoorRecordBean(
    var name: String? = "",
    var pic: String? = null,
    var time: String? = "",
    var status: String? = "",
    var type: String? = "",
    var id: String? = null

)
