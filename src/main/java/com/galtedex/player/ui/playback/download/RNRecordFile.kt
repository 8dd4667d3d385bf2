/*
 * Holds one record file's fields as they are exchanged with React Native.
 */
package com.galtedex.player.ui.playback.download

/**
 * All fields are nullable and default to null, so any subset may be supplied.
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
    val thumbUrl: String? = null


)
