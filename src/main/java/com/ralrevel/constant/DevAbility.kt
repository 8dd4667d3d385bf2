/*
 * String names of device abilities; ChannelTalk is stored as "AudioTalkV1", and only SNDMV is a
 * compile-time constant.
 */
package com.ralrevel.constant

//  设备详情的设备能力
object DevAbility {
    val PlaybackByFilename = "PlaybackByFilename"
    val ChannelTalk = "AudioTalkV1"
    val WORKMV1 = "WORKMV1"
    val DORMANT_LOCATION = "DormantLocation"
    val TCM = "TCM"
    val RecordTypeQuery = "RecordTypeQuery"
    val RecordMutiEventQuery = "RecordMutiEventQuery"
    val HARMONY_OS = "HarmonyOS"
    val SDKCARD_DC = "DC"
    const val SNDMV = "SNDMV"
}
