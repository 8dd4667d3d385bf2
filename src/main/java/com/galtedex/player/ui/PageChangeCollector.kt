/*
 * Applies each emitted PlayInfoBean to the play fragment's views, view models and controllers. An
 * out-of-range page only hides the landscape controls, channel name, live link and detail view. An
 * in-range page shows the channel name and sets control visibility by orientation. It then passes
 * the bean through the shared view model, the title, the bars and the mode, audio and detail
 * controllers, in that order. The class keeps no state of its own. It reads and writes the
 * fragment's fields directly, and binding access is null-safe, so missing views are skipped.
 */
package com.galtedex.player.ui

import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import kotlinx.coroutines.flow.FlowCollector

class PageChangeCollector(private val fragment: VideoPlayFragment) : FlowCollector<PlayInfoBean> {
    override suspend fun emit(playInfoBean: PlayInfoBean) {
        // For an out-of-range page no play info reaches the view models or controllers; only views
        // are hidden.
        if (playInfoBean.isOutOfSize) {
            //当页面超过有效范围，隐藏全屏，标题，详情
            fragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility =
                View.GONE
            fragment.fgViewBinding?.fragmentVideoPlay?.tvChannelName?.visibility = View.GONE
            fragment.fgViewBinding?.fragmentVideoPlay?.tvNavToLive?.visibility = View.GONE
            fragment.detailController.showDetail(false)
        } else {
            fragment.fgViewBinding?.fragmentVideoPlay?.tvChannelName?.visibility = View.VISIBLE
            // Orientation comes from the fragment's bLandscape flag, not from the bean.
            if (fragment.bLandscape) {
                //当横屏时，显示全屏限制返回与ptz控制
                fragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility =
                    View.VISIBLE
                //隐藏直播
                fragment.fgViewBinding?.fragmentVideoPlay?.tvNavToLive?.visibility = View.GONE
                //是否显示ptz控制
                if (playInfoBean.isPTZ) {
                    //判断是否支持ptz及变焦
                    if (playInfoBean.supportPTZAndZoomFocus()){
                        // supportPTZAndZoomFocus decides only the zoom view; the rocker is shown
                        // for any PTZ bean.
                        fragment.fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.visibility = View.VISIBLE
                    }else{
                        fragment.fgViewBinding?.fragmentVideoPlay?.zoomViewHorizontal?.visibility = View.GONE
                    }
                    fragment.fgViewBinding?.fragmentVideoPlay?.rockerViewHorizontal?.visibility =
                        View.VISIBLE
                } else {
                    // A non-PTZ bean in landscape hides both rocker and zoom through the same
                    // helper used for portrait.
                    fragment.initRockerViewZoomViewShow(false)
                }
            } else {
                //竖屏隐藏全屏限制控制
                fragment.fgViewBinding?.fragmentVideoPlay?.layoutHorizontalScreenControl?.layoutHorizontalScreenControl?.visibility =
                    View.GONE
                //隐藏live pttz
                fragment.mViewShareModel.showLivePTZRootFragment(false)
                //隐藏rockerview zoomview
                fragment.initRockerViewZoomViewShow(false)
            }

            //标题
            fragment.setTitle(playInfoBean)
            //处理相关联的设备开关
            fragment.mViewShareModel.handlePlayInfoBean(playInfoBean)
            //存储相关联设备状态
            fragment.mViewShareModel.setDeviceStatus(playInfoBean)
            //功能栏状态
            fragment.initFunctionBarState(playInfoBean)
            //全屏设置
            fragment.initHorizontalControl(playInfoBean)
            //分享按钮 分享直播
            fragment.initShowShare()
            //码流切换
            fragment.showStreamSwitch()
            //全屏
            fragment.showVerticalFullScreenIcon()
            // mResolutionLandScapeView is nullable, so resolutions refresh only when it exists;
            // the list and default size come from the fragment, not the bean.
            fragment.mResolutionLandScapeView?.refreshResolutions(
                fragment.getResolutions(),
                fragment.getDefaultImageSize()
            )

            // The mode, audio and detail controllers get the bean after the shared view model and
            // bars; detail also receives the current orientation.
            fragment.modeController.changePlayInfo(playInfoBean)

            fragment.audioController.changePlayInfo(playInfoBean)


            fragment.detailController.changePlayInfo(playInfoBean, fragment.bLandscape)

            // The resolution query tests the fragment's currentPlayInfoBean, not the emitted bean:
            // it runs only when that bean supports VQS and its onlineStatus equals
            // DevicePlayerStatus.ONLINE.secondKey.
            val resultBean = fragment.currentPlayInfoBean

            if (resultBean.supportVQS() && resultBean.onlineStatus == DevicePlayerStatus.ONLINE.secondKey) {

                DHTraceLogger.debug("406176","VideoPlayFragment === getResolutionModeAndRefresh === getDefaultResolution："+ fragment.getDefaultResolution())

                fragment.mVideoPlayFragmentModel.getResolutionModeAndRefresh(fragment.getDefaultResolution())
            }
        }
        // This runs for both in-range and out-of-range pages; while isSpilt is true, PTZ is
        // enabled only if the emitted bean is PTZ-operable.
        if (fragment.mVideoPlayFragmentModel.isSpilt) {
            fragment.setPTZEnable(playInfoBean.isPtzOperable())
        }
        //开启隐藏
        if (fragment.mPlayViewToolUIHide) {
            // While the tool UI is in hide mode, every page change, out-of-range ones included,
            // calls countStartEnterTime(true).
            fragment.mVideoPlayFragmentModel.countStartEnterTime(true)
        }
    }
}
