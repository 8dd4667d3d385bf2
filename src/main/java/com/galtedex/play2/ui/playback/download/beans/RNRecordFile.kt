/*
 * Holds the metadata of one recording as a data class, so equality, copy and destructuring all
 * come from these fields.
 */
package com.galtedex.play2.ui.playback.download.beans

/**
 * Every property is nullable and defaults to null, so any subset can be given and readers must
 * handle null.
 */
data class RNRecordFile(
    val beginTime: Int? = null,
    val channelId: Int? = null,
    val channelName: String? = null,
    val deviceId: String? = null,
    val deviceName: String? = null,
    val encryptMode: Int? = null,
    val endTime: Int? = null,
    val recordId: String? = null,
    val recordRegionId: String? = null,
    val recordType: Int? = null,
    val size: Int? = null,
    val fileLength: Int? = null,
    val startTime: Int? = null,
    val isCloud: Boolean? = null,
    val thumbUrl: String? = null,
)
