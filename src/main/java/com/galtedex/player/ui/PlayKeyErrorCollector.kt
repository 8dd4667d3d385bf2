/*
 * For each play-info item that has a play-key error, asks the shared model to verify the password
 * for that item.
 */
package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

//region kt
    class PlayKeyErrorCollector(private val fragment: VideoPlayFragment) : FlowCollector<PlayInfoBean> {
        override suspend fun emit(bean: PlayInfoBean) {
            fragment.mViewShareModel.verifyPassword(bean)
        }
    }
    //endregion
