/*
 * Mutable door record; text fields default to empty, pic and id to null.
 */
package com.galtedex.play2.bean

data class DoorRecordBean(
    var name:String? = "",
    var pic:String?=null,
    var time:String? = "",
    var status:String? = "",
    var type:String? = "",
    var id:String? = null
)
