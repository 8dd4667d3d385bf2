package com.galtedex.my.help

import android.content.Intent
import android.os.Looper
import android.view.View
import cloudstub.CloudStub
import androidx.recyclerview.widget.RecyclerView
import com.galtedex.my.MyRun
import com.galtedex.my.ui.help.FeedbackActivity
import com.galtedex.my.ui.help.FeedbackFragment
import com.galtedex.web.ui.YLWebWthTitleActivity
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.StartScreen
import com.galtedex.web.ui.YLWebActivity
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * J56: help and feedback (from the My tab) shows the cloud's help videos when it opens (four, with "more" for the rest;
 * a video tapped opens its link);
 * "feedback" opens FeedbackActivity, which offers the cloud's feedback types and sends the typed feedback;
 * "help" opens the help manual web page through the H5 provider, "service phone" offers the number to dial and
 * "online service" opens its web page; "more" lists all the videos.
 */
@RunWith(AppTestRunner::class)
class J56HelpFeedbackTest {
    @After
    fun tearDown() = CloudStub.stop()

    private fun settle() = repeat(40) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }

    /** Waits, as a user looks at the opened screen, for the cloud's videos in its grid. */
    private fun videos(grid: RecyclerView): Int {
        repeat(100) { if (grid.adapter!!.itemCount == 0) settle() }
        return grid.adapter!!.itemCount
    }

    @Test
    fun helpScreenOpensFeedbackAndManual() {
        HomeSession.signIn()
        CloudStub.helpVideos += listOf("安装", "添加设备", "回放", "分享", "云存储")
        CloudStub.feedbackTypes["t1"] = "功能建议"
        val app = RuntimeEnvironment.getApplication()
        val activity = MyRun.open<HelpAndFeedbackActivity>(MyRun.tab().fgViewBinding!!.tvService).get()
        assertEquals(4, videos(activity.actViewBinding.grVideo))
        assertEquals(View.VISIBLE, activity.actViewBinding.tvMore.visibility)

        // a video tapped opens its link, which sends the video
        Finger.tap(activity.actViewBinding.grVideo.findViewHolderForAdapterPosition(0)!!.itemView)
        val video = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, video.action)
        assertTrue(URL(video.dataString).readBytes().contentEquals(CloudStub.HELP_VIDEO))

        Finger.tap(activity.actViewBinding.tvFeedback)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FeedbackActivity::class.java.name, started.component?.className)
        val feedbackRun = Robolectric.buildActivity(FeedbackActivity::class.java, started).setup()
        val feedback = feedbackRun.get()
        settle()
        val form = feedback.supportFragmentManager.fragments.filterIsInstance<FeedbackFragment>().single().fgViewBinding!!
        repeat(100) { if (form.recyclerView.adapter!!.itemCount == 0) settle() }   // the cloud's feedback types
        form.etContent.setText("回放太慢")
        assertTrue(form.tvSubmit.isEnabled)
        Finger.tap(form.tvSubmit)
        settle()
        assertEquals(listOf("t1:回放太慢"), CloudStub.feedbacks)
        assertTrue(feedback.isFinishing)
        feedbackRun.pause().stop().destroy()

        Finger.tap(activity.actViewBinding.tvHelp)
        val web = shadowOf(app).nextStartedActivity
        assertEquals(YLWebWthTitleActivity::class.java.name, web.component?.className)
        assertEquals("帮助手册", web.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_TITLE))

        Finger.tap(activity.actViewBinding.tvHelpTel)
        Finger.tap(StartScreen.shown(activity.window.decorView, TextView::class.java).single { it.text.toString() == "400-1234-567" })
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:400-1234-567", dial.action to dial.data.toString())
        Finger.tap(activity.actViewBinding.btnHelp)
        val online = shadowOf(app).nextStartedActivity
        assertEquals(YLWebActivity::class.java.name, online.component?.className)

        Finger.tap(activity.actViewBinding.tvMore)
        val more = Robolectric.buildActivity(HelpAndFeedbackMoreVideosActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        assertEquals(5, videos(more.actViewBinding.grVideo))
    }
}
