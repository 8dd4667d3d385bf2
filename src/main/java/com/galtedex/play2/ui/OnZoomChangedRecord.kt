/*
 * Zoom counterpart of the scroll hook, with the same landscape seek-bar check and timing call.
 */
package com.galtedex.play2.ui

/**
 * 缩放变化时，若横屏进度条正在显示，则开始进度条计时。
 */
internal suspend fun VideoMainActivity.`onZoomChangedRecord`() {
    if (hasShowLandScapeSeekBar) {
        countStartEnterTimeRecordSeekBar(true)
    }
}
