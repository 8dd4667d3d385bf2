/*
 * Mutable tip holder with summary, title and an optional Int image, null by default.
 */
package com.galtedex.device.bean

data class DeviceTipData(var sum: String = "", var title: String = "",var image:Int? = null)
