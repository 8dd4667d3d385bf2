/*
 * Devices to move from one group id to another; either id may be null.
 */
package com.ralrevel.home.bean

data class ChangeGroupIntent(
    val groupDevices : List<GroupDeviceItem>,
    val fromGroupId : String?,
    val toGroupId : String?
)
