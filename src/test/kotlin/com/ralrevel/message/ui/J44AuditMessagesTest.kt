package com.ralrevel.message.ui

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.message.R
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** J44: the audit messages screen hosts AuditMessageFragment under the title it was opened with. */
@RunWith(AppTestRunner::class)
class J44AuditMessagesTest {
    @Test
    fun auditScreenListsItsMessages() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MessageActivity::class.java)
            .putExtra("title", AuditMessageFragment.AUDIT)
        val activity = Robolectric.buildActivity(MessageActivity::class.java, intent).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentByTag("AuditMessageFragment") as AuditMessageFragment
        assertEquals(AuditMessageFragment.AUDIT, fragment.fgViewBinding!!.commonTitle.titleTextView!!.text.toString())
        assertEquals(50, activity.findViewById<RecyclerView>(R.id.rcv_message).adapter!!.itemCount)
    }
}
