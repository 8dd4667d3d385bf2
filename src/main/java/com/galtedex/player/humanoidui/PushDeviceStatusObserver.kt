package com.galtedex.player.humanoidui

//监听推送设备信息
internal class PushDeviceStatusObserver(private val fragment: DoorPlayFragment) {
    /**
     * Suspends while collection runs; each pushed device status goes to UiDeviceDeleteCollector.
     */
    suspend fun observe() {
        fragment.mVideoPlayFragmentModel.uiPushDeviceStatus
            .collect(UiDeviceDeleteCollector(fragment))
    }
}
