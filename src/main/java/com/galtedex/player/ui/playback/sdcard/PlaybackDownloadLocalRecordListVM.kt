package com.galtedex.player.ui.playback.sdcard

import com.galtedex.player.ui.playback.download.PlaybackDownloadRecordListVM

/**
 * 设备存储卡录像列表
 */
class PlaybackDownloadLocalRecordListVM : PlaybackDownloadRecordListVM()
