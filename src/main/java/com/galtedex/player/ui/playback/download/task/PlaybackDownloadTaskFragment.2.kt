package com.galtedex.player.ui.playback.download.task

/**
 * Key string under which the task fragment's height is stored and read back; both sides must use
 * this same constant.
 */
const val PlaybackDownloadTaskFragmentHeight = "PlaybackDownloadTaskFragmentHeight"
