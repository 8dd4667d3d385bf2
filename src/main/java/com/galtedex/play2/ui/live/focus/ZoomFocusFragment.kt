/*
 * Shows a zoom/focus control, a seekbar plus plus and minus step buttons, for the device channel
 * currently selected in the activity-shared VideoPlayViewModel. Each chosen value goes to
 * ZoomFocusViewModel with the stored device and channel ids, and that view model's loading and
 * zoom-value flows are mirrored back into the UI. Whether the controls are enabled follows the
 * current play state. It is re-checked whenever the shared play-status flow emits and on every
 * seekbar change.
 */
package com.galtedex.play2.ui.live.focus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.fendarel.FlowEventBus
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.databinding.FragmentZoomFocusPlayBinding
import com.galtedex.core.base.BaseFragment2
import com.galtedex.play2.ui.VideoPlayViewModel
import kotlinx.coroutines.launch

class ZoomFocusFragment : BaseFragment2<FragmentZoomFocusPlayBinding>() {

    private val mTAG = "ZoomFocusFragment"

    private val mViewModel by viewModels<ZoomFocusViewModel>()
    internal val mVideoViewModel by activityViewModels<VideoPlayViewModel>()

    override fun getViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentZoomFocusPlayBinding {
        return FragmentZoomFocusPlayBinding.inflate(inflater, container, false)
    }

    var channelId = "0"
    var deviceId = ""
    var isPlay = false

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mViewModel.loadingShow.collect { isShow ->
                if (isShow) showLoading() else hideLoading()
            }
        }
        lifecycleScope.launch {
            mViewModel.uiZoomFocus.collect {
                // Setting progress from code reports fromUser as false to the listener, so a value
                // coming from the view model is not sent back to the device.
                fgViewBinding?.seekbar?.progress = it
            }
        }
        //初始化一次视频信息
        val currentDevicePlayEntity = mVideoViewModel.getCurrentDevicePlayEntity()
        // If there is no current entity, the nullable toString yields the text "null" for both
        // ids, and isPlay becomes false.
        channelId = currentDevicePlayEntity?.channelId.toString()
        deviceId = currentDevicePlayEntity?.deviceId.toString()
        isPlay = currentDevicePlayEntity?.isPlay == true
        lifecycleScope.launch {
            // Each play-status emission re-reads the selected entity rather than using the emitted
            // value, so the ids always match the current selection.
            mVideoViewModel.uiPlayStatusFlow.collect {
                //获取当前选中的设备信息
                val currentDevicePlayEntity = mVideoViewModel.getCurrentDevicePlayEntity()
                channelId = currentDevicePlayEntity?.channelId.toString()
                deviceId = currentDevicePlayEntity?.deviceId.toString()
                isPlay = currentDevicePlayEntity?.isPlay == true
                setDeviceDisable(isPlay)
            }
        }
    }

    fun getZoomFocus() {
        mViewModel.getZoomFocus(deviceId, channelId)
    }

    fun setZoomFocus(progress: Int) {
        mViewModel.setZoomFocus(deviceId, channelId, progress)
    }

    override fun initView() {
        fgViewBinding?.ivBack?.setOnClickListener {
            lifecycleScope.launch {
                FlowEventBus.post(PlayEvent.zoomFocusClose())
            }
        }
        fgViewBinding?.zoomPlusPlay?.setOnClickListener {
            fgViewBinding?.apply {
                // Steps by 10 and clamps at 100, so 95 becomes 100. Assigning the progress also
                // triggers the listener, which refreshes the button states.
                val progress = seekbar.progress + 10
                val realProgress = if (progress > 100) 100 else {
                    progress
                }
                seekbar.progress = realProgress
                setZoomFocus(realProgress)
            }
        }
        fgViewBinding?.zoomReduce?.setOnClickListener {
            fgViewBinding?.apply {
                // Steps down by 10 and clamps at 0, so 4 becomes 0.
                val progress = seekbar.progress - 10
                val realProgress = if (progress < 0) 0 else {
                    progress
                }
                seekbar.progress = realProgress
                setZoomFocus(realProgress)
            }
        }
        fgViewBinding?.seekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While dragging, only multiples of 10 are sent. A drag through 30 sends 30, but
                // 33 sends nothing. The release handler below then sends the final value.
                if (fromUser && progress % 10 == 0) {
                    // 用户操作导致的变化（非程序设置）
                    setZoomFocus(progress)
                }
                // Runs on every change, including changes made from code, so the end buttons are
                // disabled as soon as the value reaches 0 or 100.
                setDeviceDisable(isPlay)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let { setZoomFocus(it.progress) }
            }

        })
    }

    override fun initData() {

    }

    /**
     * The argument is the play state. When it is false, all three controls are disabled with an
     * unavailable message, whatever the progress.
     */
    internal fun setDeviceDisable(enable: Boolean) {
        if (enable) {
            refreshZoomView()
        } else {
            fgViewBinding?.apply {
                seekbar.setEnabled(false, "当前设备变焦功能不可用")
                zoomReduce.setEnabled(false, "当前设备变焦功能不可用")
                zoomPlusPlay.setEnabled(false, "当前设备变焦功能不可用")
            }
        }
    }

    private fun refreshZoomView() {
        fgViewBinding?.apply {
            val progress = seekbar.progress
            seekbar.setEnabled(true)
            // The plus button is off only at exactly 100 and the minus button only at exactly 0.
            // The seekbar itself stays usable.
            zoomPlusPlay.setEnabled(progress != 100, "当前已到最大值")
            zoomReduce.setEnabled(progress != 0, "当前已到最小值")
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches so they do not reach views beneath this overlay.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
        // Requests the current zoom value for whatever ids are held at this point. They are "0"
        // and empty until the current entity is read.
        getZoomFocus()
    }
}
