package com.galtedex.my.help

import android.content.Intent
import android.os.Looper
import com.galtedex.my.ui.help.FeedbackActivity
import com.galtedex.web.ui.YLWebWthTitleActivity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J56: help and feedback (from the My tab): "feedback" opens FeedbackActivity, "help" opens the
 * help manual web page through the H5 provider.
 */
@RunWith(AppTestRunner::class)
class J56HelpFeedbackTest {

    @Test
    fun helpScreenOpensFeedbackAndManual() {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(HelpAndFeedbackActivity::class.java,
            Intent(app, HelpAndFeedbackActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.actViewBinding.tvFeedback.performClick()
        assertEquals(FeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, feedback.isFinishing)

        activity.actViewBinding.tvHelp.performClick()
        val web = shadowOf(app).nextStartedActivity
        assertEquals(YLWebWthTitleActivity::class.java.name, web.component?.className)
        assertEquals("帮助手册", web.getStringExtra(YLWebWthTitleActivity.YL_WEB_URL_TITLE))
    }
}
