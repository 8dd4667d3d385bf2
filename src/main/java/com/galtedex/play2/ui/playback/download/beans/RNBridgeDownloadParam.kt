/*
 * Carries one download request from the bridge as a data class whose fields are all nullable and
 * default to null, so a caller fills in only what it has. The extension trans2LCSDKDownloadJson
 * serializes it with Gson, so the property names become the keys of the map handed to
 * DownloadUtil2.
 */
package com.galtedex.play2.ui.playback.download.beans

import com.ralrevel.play.bean.StreamInfo

/**
 * Only streamInfo is a var, and it defaults to a new StreamInfo instead of null, so it appears in
 * the serialized map unless it is reassigned to null. Gson leaves out every other field while it
 * is still null, so unset fields produce no key at all.
 */
data class RNBridgeDownloadParam(val ability: String? = null,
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
                                 val isForceMts: Boolean? = null, // 强制mts 下载
                                 val isClippingMode: Boolean? = null, // 裁剪模式
                                 val sourceType: String? = null,
                                 val userToken:String?=null,
                                 var streamInfo: StreamInfo? = StreamInfo(),
)
