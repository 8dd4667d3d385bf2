package com.galtedex.player.ui

import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SpeedSource
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.databinding.FragmentVideoPlayMainBinding
import com.galtedex.player.ui.adapter.HorizontalControlAdapter
import com.galtedex.player.ui.controller.AudioController
import com.galtedex.player.utils.getResolutionFromLocal
import com.galtedex.player.utils.PlayStatusViewUtil

open class VideoPlayFragment : BaseFragment<FragmentVideoPlayMainBinding>(),
    PlayStatusViewUtil.PlayStatusViewListener {

    lateinit var mHorizontalControlAdapter: HorizontalControlAdapter
    private var horizontalMenuList: ArrayList<GetMenuBean>? = null
    lateinit var audioController: AudioController
    private var layoutVerticalRecordControlSpeed = false

    /**
     * 根据设备状态通知横屏菜单更新
     */
    fun notifyHorizontal(playInfoBean: PlayInfoBean) {
        // The list is kept in a field as well as submitted, so it always matches what the adapter
        // was last given.
        horizontalMenuList = mVideoPlayFragmentModel.getHorizontalMenu(playInfoBean)
        mHorizontalControlAdapter.submitList(horizontalMenuList)
    }

    /**
     * Refreshes every function bar section from the same PlayInfoBean: buttons, stream switching,
     * PTZ, then intercom.
     */
    fun initFunctionBarState(playInfoBean: PlayInfoBean) {
        initBarBtnStatus(playInfoBean)
        // 双vq处理等
        initBadeStatus(playInfoBean)
        // 云台
        setPTZEnable(playInfoBean.isPtzOperable)
        // 对讲
        audioController.changePlayInfo(playInfoBean)
    }

    /**
     * Puts the vertical record controls into an inactive state: the voice, speed, capture and
     * record buttons are disabled, but their icons still reflect the current voice and speed
     * state.
     */
    private fun initRecordStopPauseStatus(playInfoBean: PlayInfoBean) {
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.isEnabled =
            false
        // This flag is reset together with disabling ivSpeed so the two stay in agreement.
        layoutVerticalRecordControlSpeed = false
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.isEnabled =
            false
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.isEnabled =
            false
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.isEnabled =
            false

        //是否开启语音监听
        if (playInfoBean.isVoice) {
            getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_open_press)
        } else {
            getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.imgVoiceSwitch?.setBackgroundResource(R.mipmap.ic_voice_close_press)
        }

        //速度
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
            R.mipmap.ic_speed_press
        )
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivCapture?.setBackgroundResource(
            R.mipmap.ic_capture_press
        )
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivRecord?.setImageResource(
            R.mipmap.ic_recording_press
        )
        // ivDownload only gets its icon here, and its enabled state is left unchanged.
        getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivDownload?.setBackgroundResource(
            R.mipmap.ic_download_press
        )

        //更新速度UI
        val playSpeed = playInfoBean.speed
        // There is no else branch, so any speed outside these five keeps the ic_speed_press
        // background set just above.
        when (playSpeed) {
            SpeedSource.normal -> {
                getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_press
                )
            }

            SpeedSource.double -> {
                getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_twice_press
                )
            }

            SpeedSource.quadruple -> {
                getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quadruple_press
                )
            }

            SpeedSource.quarter -> {
                getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_quarter_press
                )
            }

            SpeedSource.half -> {
                getFgViewBinding()?.fragmentVideoPlay?.layoutVerticalScreenControl?.layoutVerticalRecordControl?.ivSpeed?.setBackgroundResource(
                    R.mipmap.ic_speed_half_press
                )
            }
        }
    }

    /**
     * Chooses between the dual-stream text button and the single-stream icon, based on
     * supportVQS().
     */
    private fun initBadeStatus(playInfoBean: PlayInfoBean) {
        // 获取音视频状态来判断是否可以进行码流切换操作
        val isPlaying = playInfoBean.isPrivacy ||
                playInfoBean.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey ||
                playInfoBean.isSleep

        if (playInfoBean.supportVQS()) {
            // 双码流切换按钮状态
            getFgViewBinding()?.layoutPlayFunctionBar?.tvBinoCularStreamSwitch?.apply {
                // Dual-stream switching is allowed only when the device is not in privacy mode,
                // offline or asleep.
                isEnabled = !isPlaying
                // 设置当前双码流文字
                text = getResolutionFromLocal(context, playInfoBean.deviceId)?.name ?: "高清"
            }
        } else {
            // Single-stream devices: the icon and enabled state of imgStreamSwitch both follow the
            // same privacy, offline and sleep check.
            if (isPlaying) {
                // 禁用码流切换功能
                getFgViewBinding()?.layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = false

                // 设置当前码流图标（禁用状态）
                if (playInfoBean.bateMode == 1) {
                    getFgViewBinding()?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_low_press)
                } else {
                    getFgViewBinding()?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.mipmap.ic_bade_high_press)
                }
            } else {
                // 启用码流切换功能
                getFgViewBinding()?.layoutPlayFunctionBar?.imgStreamSwitch?.isEnabled = true

                // 设置当前码流图标（正常状态）
                if (playInfoBean.bateMode == 1) {
                    getFgViewBinding()?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_low_selector)
                } else {
                    getFgViewBinding()?.layoutPlayFunctionBar?.imgStreamSwitch?.setBackgroundResource(R.drawable.btn_bade_high_selector)
                }
            }

        }
    }
}
