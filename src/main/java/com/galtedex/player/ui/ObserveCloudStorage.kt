/*
 * Collects cloud storage requests from the shared view model and passes them to handleCloudStorage
 * only when the current device allows it.
 */
package com.galtedex.player.ui

import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.DevType
import com.galtedex.player.R

import kotlinx.coroutines.flow.FlowCollector

suspend fun VideoPlayFragment.observeCloudStorage() {
    mViewShareModel.uiCloudStorage.collect(object : FlowCollector<Int> {
        override suspend fun emit(value: Int) {
            val currentPlayInfoBean = mVideoPlayFragmentModel.getCurrentPlayInfoBean()
            // Shared devices are checked first, then door and entrance types; each refusal shows
            // its own toast and returns before handleCloudStorage runs.
            if (currentPlayInfoBean.accessSource == AccessSource.shareDevice) {
                toast(getString(R.string.tip_share_un_support))
                return
            } else if (currentPlayInfoBean.devType == DevType.door ||
                currentPlayInfoBean.devType == DevType.entrance
            ) {
                toast(getString(R.string.tip_door_un_support))
                return
            }
            mVideoPlayFragmentModel.handleCloudStorage()
        }
    })
}
