package com.ralrevel.play.ui.playback.videocut

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCamera
import com.android.dhsdk.play.camera.PBCamera.RTSPPBCameraParam
import com.android.dhsdk.play.common.RecordFileInfo
import com.android.dhsdk.play.windowcomponent.window.PlayWindow
import com.galtedex.play2.PeriodWheels
import com.galtedex.play2.PlayRun
import com.ralrevel.play.R
import com.ralrevel.play.view.videocut.VideoCutView
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J36: a playback camera with two recordings is handed to /play/videoCut as play2 does; the cut
 * screen shows the recordings on its time axis and plays the camera in its window (the SDK
 * stand-in gives no frames); a picked range inside a recording comes back as the cut result,
 * one between recordings is refused.
 */
@RunWith(AppTestRunner::class)
class J36VideoCutTest {

    private val day = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }.timeInMillis / 1000

    @Test
    fun cutRangeComesBackAsResult() {
        val activity = openCut()
        val viewModel = ViewModelProvider(activity)[PlaybackVideoCutViewModel::class.java]
        assertEquals(listOf(36000 to 36300, 39600 to 40200), viewModel.recordList.value)
        assertTrue("drag view shown", viewModel.dragViewVisible.value)
        val window = activity.findViewById<PlayWindow>(R.id.play_window).getPlayerWindowInfo(0)!!
        assertTrue("cut camera requested in window 0", window.isPlaying)

        // the period picker's confirm hands its range to the cut view: 10:01:00 - 10:03:00
        pick(activity, 36060, 36180)

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(day + 36060, result.getLongExtra("play_record_cut_start_timestamp", 0))
        assertEquals(day + 36180, result.getLongExtra("play_record_cut_end_timestamp", 0))
    }

    @Test
    fun rangeWithoutRecordingIsRefused() {
        val activity = openCut()
        pick(activity, 43200, 43320) // 12:00 - 12:02, between the recordings
        assertEquals(activity.getString(R.string.Video_Records_Not_Found), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun rangeShorterThan30sIsRefused() {
        val activity = openCut()
        pick(activity, 36060, 36070) // 10:01:00 - 10:01:10, inside a recording but 10 s long
        assertEquals(activity.getString(R.string.Video_Records_Less_30s), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun periodPickedOnWheels() {
        val activity = openCut()
        val range = activity.findViewById<TextView>(R.id.tv_video_cut_duration)
        Finger.tap(range)
        settle()
        // the picker: 开始时间 and 结束时间, each beside its hour, minute and second wheels, turned by a finger; 确定
        val picker = PlayRun.shown(activity.window.decorView).filterIsInstance<CutTimeWheelPickerPopup>().single()
        PeriodWheels.set(picker, "10:01:00", PeriodWheels.START, R.id.start_time_tv, "开始时间")
        PeriodWheels.set(picker, "10:03:30", PeriodWheels.END, R.id.end_time_tv, "结束时间")
        Finger.tap(picker.findViewById(R.id.confirm_btn))
        settle()
        assertEquals("10:01:00－10:03:30", range.text.toString())
    }

    /** From the app's start: a playback camera with two recordings handed to /play/videoCut as play2 does. */
    private fun openCut(): PlaybackVideoCutActivity {
        val app = RuntimeEnvironment.getApplication()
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
        // the system gives the shown window focus, which reaches every view of it (setup() does not)
        val activity = Robolectric.buildActivity(PlaybackVideoCutActivity::class.java, intent).setup().windowFocusChanged(true).get()
        settle()
        return activity
    }

    private fun pick(activity: Activity, startSecond: Int, endSecond: Int) {
        // The range is scrolled on the period picker's wheels (no tap); the picker's confirm hands it to the cut view so.
        activity.findViewById<VideoCutView>(R.id.video_cut_view).setTimePicker(startSecond, endSecond)
        settle()
        Finger.tap(activity.findViewById(R.id.btn_download))
    }

    private fun record(begin: Long, end: Long) = RecordFileInfo().apply {
        beginTime = begin.toInt(); endTime = end.toInt()
    }

    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
}
