package com.galtedex.player.ui.setting.motion

// Collecting a StateFlow never completes normally
internal suspend fun PersonMotionActivity.collectPlayInfoState() {
    // Suspends for as long as the calling scope stays active.
    mViewModel.mPlayInfoBeanState.collect(PlayInfoMotionCollector(this))
}
