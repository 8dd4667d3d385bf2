/*
 * When a password check succeeds, hides that window's key error view and has the model reopen the
 * stream in the share model's current play mode. A null or failed result does nothing here.
 */
package com.galtedex.player.ui

import android.view.View
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.player.utils.PlayStatusViewUtil

import kotlinx.coroutines.flow.FlowCollector

/**
 * 密码验证结果：成功时收起密码错误视图并用新密码重新拉流；失败的提示与弹框由 ViewModel 发出。
 */
internal class VerifyPasswordResultCollector(private val fragment: VideoPlayFragment) : FlowCollector<PlayInfoBean?> {
    override suspend fun emit(value: PlayInfoBean?) {
        if (value?.isVerifySuccess != true) return
        PlayStatusViewUtil.get()?.showKeyErrorView(value.index, View.GONE)
        fragment.mVideoPlayFragmentModel.handleVerifyPswResult(fragment.mViewShareModel.playModel)
    }
}
