package com.ralrevel.home.ui.activity

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * J17: the home tab's group menu opens the group manager (its route), whose "new group" creates a group in the
 * cloud that the list then shows.
 */
@RunWith(AppTestRunner::class)
class J17GroupsTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun createGroupReachesCloudAndList() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN171", "Yard", devType = 1))
        val home = HomeSession.home()

        Finger.tap(home.requireView().findViewById(R.id.iv_groups_setting))
        val menu = shadowOf(AccountRun.app).latestPopupWindow.contentView
        val manager = home.getString(com.talberel.yunruilite.R.string.Common_Home_Group_Manager)
        Finger.tap(StartScreen.shown(menu, android.widget.TextView::class.java).single { it.text.toString() == manager }.parent as View)
        val activity = AccountRun.open<GroupManagerActivity>(generateSequence { AccountRun.nextStarted() }
            .first { it.component?.className == GroupManagerActivity::class.java.name })

        Finger.tap(activity.findViewById(R.id.actv_create_group))
        activity.findViewById<EditText>(R.id.hdcet).setText("客厅")
        Finger.tap(activity.findViewById(R.id.actv_confirm))
        HomeSession.settle()

        assertEquals(listOf("客厅"), YLHomeAdapterImpl.get()!!.queryGroupList().map { it.groupName })
        assertEquals("客厅", GroupManager.getGroupData().first().groupName)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.rv_group_list).adapter!!.itemCount)
    }
}
