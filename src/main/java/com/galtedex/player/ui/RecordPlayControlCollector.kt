/*
 * Handles record-playback toggles: every emission hides the loading indicator, and a true value
 * switches the current window into recorded-playback state.
 */
package com.galtedex.player.ui

import kotlinx.coroutines.flow.FlowCollector

class RecordPlayControlCollector(private val fragment :VideoPlayFragment): FlowCollector<Boolean> {

    override suspend fun emit(it: Boolean) {
        //隐藏loading
        fragment.hideLoading()
        // Only true does further work, and false changes nothing beyond hiding loading. Flags are
        // cleared on the shared currentPlayInfoBean first, so initFunctionBarState receives it
        // with PTZ and voice already off, and each overlay removal uses that bean's index.
        if (it){
            var currentPlayInfoBean = fragment.currentPlayInfoBean
            //取消体感控制
            currentPlayInfoBean.isPTZ = false
            //开启录像播放关闭语音
            currentPlayInfoBean.isVoice = false
            //关闭左右滑动view显示
            fragment.initRockerViewZoomViewShow(false)
            //删除播放结束显示页面
            fragment.mVideoPlayFragmentModel.removePlayOverView(currentPlayInfoBean.index)
            //删除超时或播放失败显示的view
            fragment.mVideoPlayFragmentModel.removePlayFailOrTimeoutView(currentPlayInfoBean.index)
            //删除无录像显示view
            fragment.mVideoPlayFragmentModel.removeNoRecordView(currentPlayInfoBean.index)
            //功能栏显示
            fragment.initFunctionBarState(currentPlayInfoBean)
            //录像播放，取消正在录像的状态
            fragment.mVideoPlayFragmentModel.stopRecordControl()
            //录像播放，对讲断开
            fragment.mVideoPlayFragmentModel.stopTalkControl()
        }
    }
}
