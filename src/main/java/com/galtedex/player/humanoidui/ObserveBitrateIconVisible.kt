/*
 * Suspends while the model's uiBitrateIconVisible flow is collected into the shared
 * BitrateIconVisibleCollector.
 */
package com.galtedex.player.humanoidui

/**
 * 监听码流切换按钮显示状态
 */
suspend fun DoorPlayFragment.observeBitrateIconVisible(){
    mVideoPlayFragmentModel.uiBitrateIconVisible.collect(
        BitrateIconVisibleCollector
    )
}
