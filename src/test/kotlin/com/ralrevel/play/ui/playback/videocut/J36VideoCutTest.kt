package com.ralrevel.play.ui.playback.videocut

import android.app.Activity
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam
import com.android.dhsdk.play.common.RecordFileInfo
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.ralrevel.play.R
import com.ralrevel.play.view.videocut.VideoCutView
import com.talberel.yunruilite.testing.AppTestRunner
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J36: a playback camera with two recordings is handed to /play/videoCut as play2 does; the cut
 * screen shows the recordings on its time axis and plays the camera in its window (the SDK
 * stand-in gives no frames); a picked range inside a recording comes back as the cut result.
 */
@RunWith(AppTestRunner::class)
class J36VideoCutTest {

    @Test
    fun cutRangeComesBackAsResult() {
        val app = RuntimeEnvironment.getApplication()
        val day = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
        }.timeInMillis / 1000
        val param = RTSPPBCameraParam().apply {
            addRecordFile(record(day + 36000, day + 36300))   // 10:00 - 10:05
            addRecordFile(record(day + 39600, day + 40200))   // 11:00 - 11:10
        }
        ARouter.getInstance().build("/play/videoCut")
            .withSerializable("play_record_cut_camera", RTSPPBCamera(param))
            .withLong("play_record_cut_start_timestamp", day + 36000)
            .navigation(app)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(PlaybackVideoCutActivity::class.java.name, intent.component?.className)

        val controller = Robolectric.buildActivity(PlaybackVideoCutActivity::class.java, intent).setup()
        val activity = controller.get()
        settle()
        val viewModel = ViewModelProvider(activity)[PlaybackVideoCutViewModel::class.java]
        assertEquals(listOf(36000 to 36300, 39600 to 40200), viewModel.recordList.value)
        assertTrue("drag view shown", viewModel.dragViewVisible.value)
        val window = activity.findViewById<PlayWindow>(R.id.play_window).getPlayerWindowInfo(0)!!
        assertTrue("cut camera requested in window 0", window.isPlaying)

        // the period picker's confirm hands its range to the cut view: 10:01:00 - 10:03:00
        activity.findViewById<VideoCutView>(R.id.video_cut_view).setTimePicker(36060, 36180)
        settle()
        activity.findViewById<android.view.View>(R.id.btn_download).performClick()

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(day + 36060, result.getLongExtra("play_record_cut_start_timestamp", 0))
        assertEquals(day + 36180, result.getLongExtra("play_record_cut_end_timestamp", 0))
    }

    private fun record(begin: Long, end: Long) = RecordFileInfo().apply {
        beginTime = begin.toInt(); endTime = end.toInt()
    }

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
}
