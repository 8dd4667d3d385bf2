package com.galtedex.play2.ui

import androidx.lifecycle.lifecycleScope
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.play2.ui.live.LandscapePTZFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The screen implements several listener interfaces itself, so the activity can be passed directly
 * as the callback for rotation settings, landscape PTZ events, orientation changes and height
 * changes.
 */
class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(), ScreenRotationSettingObserver.ScreenRotationSettingListener, LandscapePTZFragment.IPlayPTZEventListener, ScreenOrientationDetector.OrientationChangeListener, OnHeightChangedListener {
    // Starts one coroutine per view model UI flow, each collecting into a handler for this screen.
    override fun initObserver() {
        //播放状态更新
        lifecycleScope.launch {
            // Each collector is built with the activity so it can reach its views; all coroutines
            // belong to lifecycleScope, so they are cancelled when the activity is destroyed and
            // the collectors stop with it.
            mVideoPlayModel.uiPlayStatusFlow.collect(PlayStatusCollector(this@VideoMainActivity))
        }

        // Each flow gets its own coroutine because collect suspends for as long as its flow stays
        // active; two collect calls in one launch would leave the second waiting until the first
        // flow completed.
        lifecycleScope.launch {
            mVideoPlayModel.mTipState.collect(TipStateCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiTitleFlow.collect(TitleCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiShareIconFlow.collect(ShareIconCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLiveLayerAnimationFlow.collect(LiveLayerAnimationCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiDeviceStatusFlow.collect(
                DeviceStatusCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiIndicatorFlow.collect(
                IndicatorCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiMainBitrateFlow.collect(
                MainBitrateCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiVoiceFlow.collect(VoiceCollector(this@VideoMainActivity))
        }

        // Close, back-press and page-change requests arrive as flow values like any other state,
        // so the view model can ask for navigation without holding a reference to the activity.
        lifecycleScope.launch {
            mVideoPlayModel.uiCloseActivityFlow.collect(
                CloseActivityCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiPageChangeFlow.collect(
                PageChangeCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiUpdateBottomBarItemFlow.collect(
                UpdateBottomBarItemCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiMenuItemListFlow.collect(
                MenuItemListCollector(this@VideoMainActivity)
            )
        }

        // Unlike the other collectors, this one also receives the launching coroutine's scope (the
        // bare this here is that CoroutineScope, not the activity), so the handler can start or
        // tie further work to the same lifecycle-bound job.
        lifecycleScope.launch {
            mVideoPlayModel.uiLoadingProgressFlow.collect(
                LoadingProgressCollector(this, this@VideoMainActivity)
            )
        }

        // The controller and its flow are read with safe calls only once, when this coroutine
        // starts; if the controller is still null then, the coroutine ends at once and PTZ
        // visibility is never collected for this activity, even if the controller is set later.
        lifecycleScope.launch {
            mVideoPlayModel.mVideoMainLSController?.uiPtzShowFlow?.collect(PtzShowCollector(this@VideoMainActivity))
        }


        lifecycleScope.launch {
            mVideoPlayModel.uiUpdatePlayTypeFlow.collect(
                UpdatePlayTypeCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiSpeedStatusFlow.collect(
                SpeedStatusCollector(this@VideoMainActivity)
            )
        }
        // Only this launch names Dispatchers.Main explicitly; lifecycleScope already runs on the
        // main dispatcher, so every collector here updates views from the main thread either way.
        lifecycleScope.launch(Dispatchers.Main) {
            mVideoPlayModel.uiPlayBackProgressFlow.collect(
                PlayBackProgressCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiBtnRecordPlayStatusFlow.collect(
                BtnRecordPlayStatusCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiMoveEventFlow.collect(
                MoveEventCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLandscapeRecordToLiveFlow.collect(
                LandscapeRecordToLiveCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLiveLayerUIInVisibleFlow.collect(
                LiveLayerUiInVisibleCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiProgressFlow.collect(ProgressCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiNoRecordFlow.collect(NoRecordCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiVerifyPasswordFlow.collect(VerifyPasswordCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiVideoUIFunctionFlow.collect(
                VideoUiFunctionCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiBackPressFlow.collect(BackPressCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.mUiWhiteLightFlow.collect(WhiteLightFlowCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.mUiWhiteLightStatus.collect(WhiteLightStatusCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiAlarmFlow.collect(AlarmCollector(this@VideoMainActivity))
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiLandAlarmFlow.collect(LandAlarmCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiControlPTZResetFlow.collect(
                ControlPtzResetCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.ivsInfoFlow.collect(IvsInfoCollector(this@VideoMainActivity))
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiPtzToBottomFlow.collect(
                PtzToBottomCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiPlayBackLandScapeBarFlow.collect(
                PlayBackLandScapeBarCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.mUITimeCallBack.collect(
                TimeCallBackCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiLandscapeRecordTimeFlow.collect(
                LandscapeRecordTimeCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiRefreshAbilityListFlow.collect(
                RefreshAbilityListCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiResolutionModeFlow.collect(
                ResolutionModeCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiMultiPlayModeFlow.collect(
                MultiPlayModeCollector(this@VideoMainActivity)
            )
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiHandLoadingFlow.collect(HandLoadingCollector(this@VideoMainActivity))
        }
        lifecycleScope.launch {
            mVideoPlayModel.uiDeviceSdcardCheckFlow.collect(
                DeviceSdcardCheckCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiShowDurationStopFlow.collect(
                ShowDurationStopCollector(this@VideoMainActivity)
            )
        }

        lifecycleScope.launch {
            mVideoPlayModel.uiPlayOverFlow.collect(PlayOverCollector(this@VideoMainActivity))
        }

    }
}
