package com.galtedex.player.ui.playback.cloud

import com.galtedex.player.ui.playback.download.PlaybackDownloadRecordListVM

/**
 * 回放录像列表
 */
class CloudRecordListVM : PlaybackDownloadRecordListVM(){

}
