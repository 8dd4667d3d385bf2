/*
 * Holds a menu entry's name, key, optional device playback entity and index.
 */
package com.ralrevel.play.bean

data class GetMenuBean(var menuName: String="",var menuKey: String="", var devicePlayEntity: DevicePlayEntity?=null,var index:Int=0)
