/*
 * Shows a zoom control panel for a live stream, with a seek bar and step buttons that send zoom
 * values to the device through ZoomFocusViewModel. Device id, channel id and play state come from
 * the activity-scoped VideoHandlerShareViewModel flows and are cached in fields. The view model's
 * zoom value is written back into the seek bar, and its loading flag shows or hides the loading
 * indicator. The controls are enabled only while playing, and each step button is also disabled
 * when the bar sits at its end.
 */
package com.galtedex.player.ui.live.ptzmenu.focus

import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.galtedex.core.base.BaseFragment
import com.galtedex.player.databinding.FragmentZoomFocusBinding
import com.galtedex.player.ui.VideoHandlerShareViewModel
import kotlinx.coroutines.launch

class ZoomFocusFragment : BaseFragment<FragmentZoomFocusBinding>(FragmentZoomFocusBinding::inflate) {
    private val mTAG = "ZoomFocusFragment"
    private val mVideoViewShareModel: VideoHandlerShareViewModel by activityViewModels()
    private val mViewModel: ZoomFocusViewModel by viewModels()
    /**
     * Keeps its default until uiPlayInfoBean emits a non-null bean, so earlier requests go out
     * with these defaults.
     */
    private var channelId:String="0"
    private var deviceId:String=""
    private var isPlay=false

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayInfoBean
                .collect(){bean->
                    bean ?: return@collect
                    channelId=bean.channelId.toString()
                    deviceId=bean.deviceId.toString()
                }
        }

        lifecycleScope.launch {
            mViewModel.loadingShow.collect(){
                // This lambda parameter shadows the isPlay field and holds the loading flag, not
                // the play state.
                isPlay->
                if (isPlay){
                    showLoading()
                }else{
                    hideLoading()
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.uiZoomFocus.collect(){
                value ->
                fgViewBinding?.seekbar?.setProgress(value)
            }
        }

        lifecycleScope.launch {
            mVideoViewShareModel.uiPlayerStatus
                .collect() {
                    bean ->
                    bean ?: return@collect
                    isPlay=bean.isPlay

                    // Enablement is recomputed on every status emission, not just when the play
                    // state changes.
                    setDeviceDisable(isPlay)
                }
        }
    }
    fun getZoomFocus(){
        mViewModel.getZoomFocus(deviceId,channelId)
    }
    fun setZoomFocus(value:Int){
        mViewModel.setZoomFocus(deviceId,channelId,value)
    }
    override fun initData() {
    }

    override fun initView() {
        fgViewBinding?.ivBack?.setOnClickListener {
            lifecycleScope.launch {
                mVideoViewShareModel.showZoomFocusFragment(false)
            }
        }
        fgViewBinding?.zoomPlus?.setOnClickListener {
            fgViewBinding?.run {
                // For example, progress 95 becomes 105 and is clamped to 100, so the bar shows 100
                // and 100 is sent.
                var value = seekbar.progress + 10
                if (value > 100) {
                    value = 100
                }
                seekbar.setProgress(value)
                setZoomFocus(value)
            }
        }
        fgViewBinding?.zoomReduce?.setOnClickListener {
            fgViewBinding?.run {
                var value = seekbar.progress - 10
                if (value < 0) {
                    value = 0
                }
                seekbar.setProgress(value)
                setZoomFocus(value)
            }
        }


        fgViewBinding?.seekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // While dragging, only send every 10th step to the device
                if (fromUser){
                    // For example, dragging from 23 to 31 sends only 30, and the release callback
                    // then sends 31.
                    if ((progress%10)==0){
                        setZoomFocus(progress)
                    }
                }
                // This also runs for programmatic progress changes from the buttons or the
                // uiZoomFocus collector, so the end-button states follow the new value.
                setDeviceDisable(isPlay)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The release value is always sent, even if the drag already sent it because it
                // was a multiple of 10.
                seekBar?.let { setZoomFocus(it.progress) }
            }
        })

    }

    private fun setDeviceDisable(isPlay:Boolean){
        fgViewBinding?.run {
            if (isPlay) {
                refreshZoomView()
            } else {
                seekbar.setEnabled(false, "当前设备变焦功能不可用")
                zoomReduce.setEnabled(false, "当前设备变焦功能不可用")
                zoomPlus.setEnabled(false, "当前设备变焦功能不可用")
            }
        }
    }
    fun refreshZoomView(){
        fgViewBinding?.run {
            val zoomFocus = seekbar.progress
            seekbar.setEnabled(true)
            // At progress 100 the plus button is disabled, and at 0 the minus button is.
            zoomPlus.setEnabled((zoomFocus!=100),"当前已到最大值")
            zoomReduce.setEnabled((zoomFocus!=0),"当前已到最小值")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A clickable root consumes touches, so they do not pass through to views beneath this
        // panel.
        view.isClickable = true
        super.onViewCreated(view, savedInstanceState)
        // Uses whatever device and channel ids are cached at this moment.
        getZoomFocus()
    }
}
