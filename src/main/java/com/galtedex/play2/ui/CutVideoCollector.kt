/*
 * Opens the video-cut screen for the record that is playing now; the emitted value is ignored. It
 * reads the play view model's current play entity, playing record and record list, works out a
 * start offset, and builds a Camera through the cloud or local helper. It packs these into ARouter
 * extras and launches them through the fragment's result launcher, so the result returns to the
 * fragment. Nothing is launched when there is no play entity.
 */
package com.galtedex.play2.ui

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.camera.inner.Camera
import com.chad.library.adapter.base2.util.toInt
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.ui.playback.videocut.PlaybackVideoCutActivity
import com.galtedex.play2.util.playback.PlayBackCameraUtil
import kotlinx.coroutines.flow.FlowCollector

/**
 * 剪切
 */
internal class CutVideoCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        val cnf = fragment.mPlayViewModel.currentDevicePlayEntity
        // The offset is the playing record's currentTime only for alarm, local or cloud record
        // play. Live or any other type gives 0, and so does a missing record.
        val currentOffSetTime: Int = if (cnf?.playType == PlayType.AlarmRecord) {
            fragment.mPlayViewModel.playingRecord?.currentTime.toInt() ?: 0
        } else if (fragment.mPlayViewModel.currentDevicePlayEntity?.playType == PlayType.LocalRecord || fragment.mPlayViewModel.currentDevicePlayEntity?.playType == PlayType.CloudRecord) {
            fragment.mPlayViewModel.playingRecord?.currentTime.toInt() ?: 0
        } else {
            0
        }
        fragment.mPlayViewModel.currentDevicePlayEntity?.let {
            // The cloud or local helper is chosen by the record's isCloud flag, not by the play
            // type. A null playing record therefore takes the local branch.
            val cameraBean: Camera = if (fragment.mPlayViewModel.playingRecord?.isCloud == true) {
                PlayBackCameraUtil.handlePlayRecordCloud(
                    currentOffSetTime, it, fragment.mPlayViewModel.currentRecordList
                )
            } else {
                PlayBackCameraUtil.handlePlayRecordLocal(
                    currentOffSetTime, it, fragment.mPlayViewModel.currentRecordList
                )
            }
            // The ARouter postcard only carries the extras here, since navigation is never called
            // on it.
            val bundleRecord = ARouter.getInstance().build("/play/videoCut")
                .withSerializable("play_record_cut_camera", cameraBean)
                .withSerializable(
                    "play_record_cut_child_camera",
                    cameraBean.childCamera
                )
                .withLong("play_record_cut_start_timestamp",
                    currentOffSetTime.toLong())
                .withParcelable(
                    "play_record_cut_play_entity", fragment.mPlayViewModel.currentDevicePlayEntity
                )
            // An explicit Intent lets the cut screen start through cutActivityResultLauncher
            // instead of the router.
            val newIntent = Intent(fragment.activity,PlaybackVideoCutActivity::class.java)
            newIntent.putExtras(bundleRecord.extras)
            fragment.cutActivityResultLauncher.launch(newIntent)
        }
    }
}
