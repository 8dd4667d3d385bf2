package com.ralrevel.home.ui.activity

import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.alibaba.android.arouter.launcher.ARouter
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J17: the group manager (its route) lists the groups and creates a new one in the cloud. */
@RunWith(AppTestRunner::class)
class J17GroupsTest {
    @Test
    fun createGroupReachesCloudAndList() {
        HomeSession.signIn()
        val app = RuntimeEnvironment.getApplication()
        ARouter.getInstance().build("/moduleGroup/groupManager").navigation(app)
        com.ralrevel.home.HomeSession.settle()
        val intent = shadowOf(app).nextStartedActivity
        val activity: FragmentActivity = Robolectric.buildActivity(GroupManagerActivity::class.java, intent).setup().get()
        HomeSession.settle()

        activity.findViewById<android.view.View>(R.id.actv_create_group).performClick()
        HomeSession.settle()
        activity.findViewById<EditText>(R.id.hdcet).setText("客厅")
        activity.findViewById<android.view.View>(R.id.actv_confirm).performClick()
        HomeSession.settle()

        assertEquals(listOf("客厅"), YLHomeAdapterImpl.get()!!.queryGroupList().map { it.groupName })
        assertEquals("客厅", GroupManager.getGroupData().first().groupName)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rv_group_list).adapter!!.itemCount)
    }
}
