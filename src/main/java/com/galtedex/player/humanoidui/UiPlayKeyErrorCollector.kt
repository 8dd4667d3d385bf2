package com.galtedex.player.humanoidui

import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.utils.launchWithLoading
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class UiPlayKeyErrorCollector(private val fragment: DoorPlayFragment) :
    FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        // Ask for the password again on the main thread, showing a loading indicator
        withContext(Dispatchers.Main) {
            // The password check runs inside launchWithLoading, started from the main thread.
            fragment.launchWithLoading({
                fragment.mViewShareModel.verifyPassword(value)
            })
        }
    }
}
