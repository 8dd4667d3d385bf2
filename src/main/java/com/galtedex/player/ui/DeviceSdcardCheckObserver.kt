/*
 * Suspends while it collects the shared model's sdcard-check flow into a collector for this
 * fragment.
 */
package com.galtedex.player.ui

suspend fun observeDeviceSdcardCheck(fragment: VideoPlayFragment){
    fragment.mViewShareModel.deviceSdcardCheck.collect(DeviceSdcardCheckCollector(fragment))
}
