package com.galtedex.play2.ui

import android.content.res.Configuration
import android.view.View
import com.melrarix.dhtracelogger.DHTraceLogger
import com.fendarel.SMBProviderManager
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.galtedex.play2.ui.live.adapter.AbilityMenuAdapter

class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(), ScreenRotationSettingObserver.ScreenRotationSettingListener,
    LandscapePTZFragment.IPlayPTZEventListener, ScreenOrientationDetector.OrientationChangeListener,
    OnHeightChangedListener {


    private lateinit var abilityMenuAdapter: AbilityMenuAdapter


    internal fun handleRecordSeekUiWithLoading(showUi: Boolean): Unit {

        val windowController = mVideoPlayModel.mVideoMainPlayWindowController
        windowController?.showCustomPlayLoading(showUi)

        // Whenever the record-seek loading state changes, the vertical record buttons are hidden,
        // whether loading is shown or not.
        handleRecordVerticalButtonVis(false)
    }

    internal fun handleRecordVerticalButtonVis(visible: Boolean): Unit {
        actViewBinding.ibRecordVerticalBack.visibility = if (visible) View.VISIBLE else View.GONE


        actViewBinding.ibRecordVerticalPlayStop.visibility = if (visible) View.VISIBLE else View.GONE

        actViewBinding.ibRecordVerticalPre.visibility = if (visible) View.VISIBLE else View.GONE
    }


    private fun handleMore(position: Int, item: MultiWindowBottomMenuItem) {

        // Orientation is read from the application context's configuration.
        if (applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {

            //横屏打开更多窗口
            mVideoPlayModel.playLiveToolBarFixController?.showLandScapeDialog(position)

        } else {

            //竖屏弹出更多菜单

            val bgHeight = ScreenUtils.dipToPx(this, 0f)

            val functionRootHeight = actViewBinding.flVideoFunctionRoot.measuredHeight

            // bgHeight comes from 0 dp, so it is 0 here and the full measured height of tl_bottom
            // is used.
            val tbBottomHeight = actViewBinding.flVideoFunctionRoot.findViewById<View>(com.ralrevel.play.R.id.tl_bottom).measuredHeight - bgHeight

            DHTraceLogger.debug("118625 VideoMainActivity handleMore bgHeight:$bgHeight,functionRootHeight:$functionRootHeight,tbBottomHeight:$tbBottomHeight")

            // The popup offset is the function root height minus the bottom toolbar height. For
            // example, 600 px minus 120 px gives 480. Both are measured heights, so they read 0
            // before the first layout pass.
            val offsetY = functionRootHeight - tbBottomHeight


            mVideoPlayModel.playLiveToolBarFixController?.showPortraitMorePop(actViewBinding.viewTemp11, actViewBinding.singleWindowToolbar, abilityMenuAdapter, offsetY, position)
        }


    }


    companion object{

        private fun initViewSmbLambda(activity: VideoMainActivity) {
            val location = IntArray(2)
            activity.actViewBinding.clTitle.getLocationOnScreen(location)
            // This is the title's on-screen top Y plus its bottom edge within its parent. For
            // example, 40 + 56 gives 96.
            activity.getToolbarDistanceFromScreenTop = location[1] + activity.actViewBinding.clTitle.bottom
            DHTraceLogger.debug("getToolbarDistanceFromScreenTop:" + activity.getToolbarDistanceFromScreenTop)
        }
    }

    internal fun handleBack(): Unit {


        val playLiveCaptureRecordController = mVideoPlayModel.playLiveCaptureRecordController

        // The last snapshot is handled before recording and talk are stopped and the activity
        // finishes.
        playLiveCaptureRecordController?.handleLastSnap()


        //notifySnapshotUpdate
        val devicePlayEntity = mVideoPlayModel.currentDevicePlayEntity
        // The home snapshot is refreshed only when this entity's window actually played a stream.
        if (devicePlayEntity != null && mVideoPlayModel.getPlayManager().isStreamPlayed(devicePlayEntity.winIndex)) {

            // A null deviceId is sent as an empty string instead of skipping the call.
            SMBProviderManager.getHomeProvider().notifySnapshotUpdate(devicePlayEntity.deviceId ?: "", devicePlayEntity.channelId.toString())
        }
        mVideoPlayModel.mRecordMainController?.stopRecordControl()
        mVideoPlayModel.mRecordMainController?.stopTalkControl()
        finish()
    }
}
