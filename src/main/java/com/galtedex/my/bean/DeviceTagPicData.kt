/*
 * Holds a title, tip and image resource, plus a local file path defaulting to null.
 */
package com.galtedex.my.bean

data class DeviceTagPicData(var title: String, var tip: String, var image: Int,var localFilePath: String? = null)
