/*
 * Holds the parameters for one download as a plain data record, with no logic of its own. Every
 * field except streamInfo is nullable and defaults to null, so a caller can set only the fields it
 * has.
 */
package com.galtedex.player.ui.playback.download

import com.ralrevel.bean.play.StreamInfo

/**
 * streamInfo is the only var and the only field that starts non-null, as a new StreamInfo() for
 * each instance. Like every constructor field, it counts in equals and hashCode.
 */
data class RNBridgeDownloadParam(
    val ability: String? = null,
    val beginTime: Int? = null,
    val camera: String? = null,
    val channelId: Int? = null,
    val channelName: String? = null,
    val devLoginName: String? = null,
    val devLoginPassword: String? = null,
    val deviceId: String? = null,
    val encryptKey: String? = null,
    val encryptMode: Int? = null,
    val endTime: Int? = null,
    val filePath: String? = null,
    val fileType: Int? = null,
    val isCloud: Boolean? = null,
    val isPlayBackByTime: Boolean? = null,
    val isSleeped: Int? = null,
    val isUseCache: Int? = null,
    val keepPlay: Int? = null,
    val needBeginTime: Int? = null,
    val needEndTime: Int? = null,
    val platForm: Int? = null,
    val recordFiles: List<RNRecordFile>? = null,
    val thumbnailPath: String? = null,
    val token: String? = null,
    val winIndex: Int? = null,
    val isForceMts: Boolean? = null,
    val sourceType: String? = null,
    val userToken: String? = null,
    var streamInfo: StreamInfo = StreamInfo(),
)
