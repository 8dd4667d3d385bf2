package com.galtedex.player.humanoidui

import com.fendarel.SMBProviderManager
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.databinding.FragmentDoorPlayMainBinding
import com.galtedex.player.utils.PlayStatusViewUtil

/**
 * Open base fragment for door playback that binds the play-control buttons and also listens for
 * play-status view events.
 */
open class DoorPlayFragment : BaseFragment<FragmentDoorPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    /**
     * 绑定播放控件的点击事件
     */
    private fun initControl() {
        // Every binding access is null-safe, so if the view binding is not yet created or already
        // released, the listener is simply not attached and nothing throws.
        fgViewBinding?.fragmentDoorPlay?.ivBack?.setOnClickListener {
            handleBack()
        }
        fgViewBinding?.fragmentDoorPlay?.ivSetting?.setOnClickListener {
            // The device setting page gets the current play info as it is when tapped, so a later
            // stream change is reflected without rebinding.
            SMBProviderManager.h5Provider.launchDeviceSetting(
                requireContext(),
                mVideoPlayFragmentModel.currentPlayInfoBean
            )
        }
        // The function bar, vertical record bar and horizontal record bar each have their own
        // voice button, all routed to one model call so the mute state stays shared across
        // orientations.
        fgViewBinding?.layoutPlayFunctionBar?.imgVoiceSwitch?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            //声音开关
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.imgVoiceSwitch?.setOnClickListener {
            //声音开关
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //拍照
        fgViewBinding?.layoutPlayFunctionBar?.imgScreenCapture?.setOnClickListener {
            // Called without an argument, the permission check uses its default, which these three
            // capture buttons rely on to mean a snapshot.
            handleCheckSnapOrRecordPermission()
        }

        //拍照
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setOnClickListener {
            handleCheckSnapOrRecordPermission()
        }

        //拍照
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivCapture?.setOnClickListener {
            handleCheckSnapOrRecordPermission()
        }
        //录像
        fgViewBinding?.layoutPlayFunctionBar?.imgScreenRecording?.setOnClickListener {
            // Passing false marks this as a recording request rather than a snapshot, and all
            // three record buttons must keep passing it.
            handleCheckSnapOrRecordPermission(false)
        }
        //录像
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setOnClickListener {
            handleCheckSnapOrRecordPermission(false)
        }
        //录像
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivRecord?.setOnClickListener {
            handleCheckSnapOrRecordPermission(false)
        }
        //播放
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivPlay?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //速率
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //速率
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivSpeed?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //播放
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivPlay?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //播放
        fgViewBinding?.fragmentDoorPlay?.layoutHorizontalScreenControl?.layoutHorizontalRecordControl?.ivPlay?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //切换码流
        fgViewBinding?.layoutPlayFunctionBar?.imgStreamSwitch?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //对讲
        fgViewBinding?.layoutPlayFunctionBar?.imgSipCall?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //全屏
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalLiveControl?.ivFullscreen?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //全屏
        fgViewBinding?.fragmentDoorPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivFullscreen?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
        //点击抓拍动画区域，开启抓拍列表
        fgViewBinding?.fragmentDoorPlay?.layoutPlayCapture?.playCaptureLayout?.setOnClickListener {
            mVideoPlayFragmentModel.handleVoiceSwitch()
        }
    }
}
