/*
 * Turns the end of a seek-bar drag into a playback seek; onProgressChanged and
 * onStartTrackingTouch do nothing. onStopTrackingTouch checks the fragment's horizontal seek bar
 * and logs the playback begin and end times with a derived timestamp. If the drag reached the
 * maximum, it lowers the progress by one. It then asks the play model, on the main thread, to seek
 * the current play item's index to that progress.
 */
package com.galtedex.player.ui

import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoPlayFragmentSeekBarListener(private var fragment: VideoPlayFragment) : OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        //进度条的时间轴时间
        val fragmentVideoPlayBinding = fragment.fgViewBinding
        val seekBarCaivas=fragmentVideoPlayBinding?.fragmentVideoPlay?.seekbarHori
        // Returns without seeking when the binding or its layout is gone, the horizontal seek bar
        // is missing, or that bar's isUse() is false.
        if (fragmentVideoPlayBinding == null || fragmentVideoPlayBinding.fragmentVideoPlay == null || seekBarCaivas==null|| !seekBarCaivas.isUse())return
        var seekBarProgress=seekBar?.progress
        DHTraceLogger.info("FlingProgressView", "startTime=" + fragment.mVideoPlayFragmentModel.mCurrentPlaybackInfo?.beginTime)
        DHTraceLogger.info("FlingProgressView", "endTime=" + fragment.mVideoPlayFragmentModel.mCurrentPlaybackInfo?.endTime)
        // This timestamp is only logged: begin time 1000 plus progress 250 gives 1250, a null
        // progress counts as 0, and a null begin time yields null.
        val currentTimeStamp: Int? = fragment.mVideoPlayFragmentModel.mCurrentPlaybackInfo?.beginTime?.plus(seekBarProgress?:0)
        DHTraceLogger.info("FlingProgressView", "currentTimeStamp=$currentTimeStamp")
        // A drag to the very end is pulled back one step, so a max of 600 is sent as 599.
        if (seekBarProgress == seekBar?.max){
            seekBarProgress=seekBarProgress?.minus(1)
            DHTraceLogger.debug("FlingProgressView", "seekBar.pro=$seekBarProgress")

        }
        fragment.lifecycleScope.launch(Dispatchers.Main){
            // A null progress, which comes from a null seek bar, skips the seek.
            seekBarProgress?.let { fragment.mVideoPlayFragmentModel.seekByProgress(fragment.currentPlayInfoBean.index, it) }

        }
    }
}
