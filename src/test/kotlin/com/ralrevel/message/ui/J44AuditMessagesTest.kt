package com.ralrevel.message.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.message.R
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * J44: the audit messages screen (no screen of the app opens it: it is opened by its class) hosts AuditMessageFragment
 * under the title it was opened with; the title's "edit" shows the bar to select and delete.
 */
@RunWith(AppTestRunner::class)
class J44AuditMessagesTest {
    @Test
    fun auditScreenListsItsMessages() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java)
            .putExtra("title", AuditMessageFragment.AUDIT)
        val activity = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("AuditMessageFragment") as AuditMessageFragment
        val title = fragment.fgViewBinding!!.commonTitle
        assertEquals(AuditMessageFragment.AUDIT, title.titleTextView!!.text.toString())
        assertEquals(50, activity.findViewById<RecyclerView>(R.id.rcv_message).adapter!!.itemCount)

        Finger.tap(title.getmText_Right()!!)
        assertTrue(activity.findViewById<View>(R.id.cl_view).isShown)
    }
}
