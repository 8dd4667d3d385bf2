package com.galtedex.play2.ui.playback

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galtedex.play2.PlayRun
import com.galtedex.play2.ui.VideoFunctionFragment
import com.galtedex.play2.ui.VideoMainActivity
import com.ralrevel.home.HomeSession
import com.ralrevel.play.R
import com.talberel.yunruilite.testing.Finger

/** What the playback job tests share: the player opened on a device of the home list, as the app opens it. */
object PlaybackRun {
    /**
     * Opens the live view of [deviceId] from the home list (PlayRun.liveView) and taps the "records" tab of the
     * function panel below the player: PlayBackMainFragment shows the day's records of its source (cloud first).
     */
    fun openPlayback(deviceId: String): VideoMainActivity {
        val screen = PlayRun.liveView(deviceId)
        val function = screen.supportFragmentManager.findFragmentById(R.id.fl_video_function_root) as VideoFunctionFragment
        Finger.tap(function.fgViewBinding!!.tlBottom.getTabAt(1)!!.view)
        HomeSession.settle()
        return screen
    }

    inline fun <reified T : Fragment> find(activity: FragmentActivity): T =
        all(activity.supportFragmentManager.fragments).filterIsInstance<T>().first()

    fun all(list: List<Fragment>): List<Fragment> = list + list.flatMap { all(it.childFragmentManager.fragments) }
}
