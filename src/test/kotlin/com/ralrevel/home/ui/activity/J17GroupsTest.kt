package com.ralrevel.home.ui.activity

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.galtedex.core.ui.pop.DialogPopup
import com.ralrevel.account.AccountRun
import com.ralrevel.home.HomeSession
import com.ralrevel.home.R
import com.ralrevel.home.manager.GroupManager
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.home.ui.fragment.CreateGroupFragment
import com.ralrevel.home.ui.fragment.EditGroupNameFragment
import com.ralrevel.home.ui.group.SingleGroupManagerFragment
import com.ralrevel.home.ui.group.TransferDeviceFragment
import com.ralrevel.home.ui.group.TransferDeviceGroupFragment
import com.ralrevel.smbhomeandroid.ISMBHome
import com.talberel.retrofitlib.api.SmbApiClient
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * J17: the home tab's group menu opens the group manager (its route), whose "new group" creates a group in the
 * cloud that the list then shows; the group row's menu renames it; the group's own page, headed by its name, adds cameras
 * to it, and a camera row's menu moves one to another group and takes one out.
 */
@RunWith(AppTestRunner::class)
class J17GroupsTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun createGroupReachesCloudAndList() {
        HomeSession.signIn()
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN171", "Yard", devType = 1))
        CloudStub.addDevice(HomeSession.PHONE, CloudStub.Device("SN172", "Porch", devType = 1))
        val home = HomeSession.home()

        Finger.tap(home.requireView().findViewById(R.id.iv_groups_setting))
        // the menu's window lies within the screen
        val menu = shadowOf(AccountRun.app).latestPopupWindow.contentView.rootView
        val at = IntArray(2).also { menu.getLocationOnScreen(it) }
        val screen = menu.resources.displayMetrics.widthPixels
        assertTrue("menu at ${at[0]}, ${menu.width} px wide, screen $screen", at[0] >= 0 && at[0] + menu.width <= screen)
        Finger.tap(menuItem(home.getString(com.talberel.yunruilite.R.string.Common_Home_Group_Manager)))
        val activity = AccountRun.open<GroupManagerActivity>(generateSequence { AccountRun.nextStarted() }
            .first { it.component?.className == GroupManagerActivity::class.java.name })

        Finger.tap(activity.findViewById(R.id.actv_create_group))
        activity.findViewById<EditText>(R.id.hdcet).setText("客厅")
        Finger.tap(activity.findViewById(R.id.actv_confirm))
        HomeSession.settle()

        assertEquals(listOf("客厅"), YLHomeAdapterImpl.get()!!.queryGroupList().map { it.groupName })
        assertEquals("客厅", GroupManager.getGroupData().first().groupName)
        val list = activity.findViewById<RecyclerView>(R.id.rv_group_list)
        assertEquals(1, list.adapter!!.itemCount)

        // the group row's menu: 修改名称 opens the name page, whose new name reaches the cloud
        Finger.tap(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.aciv_right))
        Finger.tap(menuItem(activity.getString(R.string.Common_Group_Edit_Name)))
        val edit = activity.supportFragmentManager.fragments.filterIsInstance<EditGroupNameFragment>().single().fgViewBinding!!
        edit.hdcet.setText("卧室")
        Finger.tap(edit.actvConfirm)
        HomeSession.settle()
        assertEquals(listOf("卧室"), YLHomeAdapterImpl.get()!!.queryGroupList().map { it.groupName })

        // the group's page: 添加设备 puts both cameras in it; a row's menu moves one to another group (移动到其他分组)
        // and takes the other out (移出分组): the page lists neither, and the cloud holds the moved one in the other group
        Finger.tap(activity.findViewById(R.id.actv_create_group))
        activity.findViewById<EditText>(R.id.hdcet).setText("书房")
        Finger.tap(activity.findViewById(R.id.actv_confirm))
        HomeSession.settle()
        Finger.tap(StartScreen.shown(list, TextView::class.java).single { it.text == "卧室" })
        HomeSession.settle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<SingleGroupManagerFragment>().single().fgViewBinding!!
        assertEquals("卧室", page.commonTitle.titleTextView!!.text.toString())   // the group's name heads its page, read whole
        Reading.reads(page.commonTitle, com.ralrevel.common.R.id.title_center)
        Finger.tap(page.groupAddDevice)
        HomeSession.settle()
        val add = activity.supportFragmentManager.fragments.filterIsInstance<TransferDeviceFragment>().single().fgViewBinding!!
        (0..1).forEach { Finger.tap(add.singleGroupRv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.device_select_iv)) }
        Finger.tap(add.confirmTv)
        HomeSession.settle()
        fun menuOf(name: String) = (StartScreen.shown(page.singleGroupRv, TextView::class.java).single { it.text == name }.parent as View)
            .findViewById<View>(R.id.group_operation_more)
        Finger.tap(menuOf("Yard"))
        Finger.tap(menuItem(activity.getString(R.string.home_group_move_to)))
        val to = activity.supportFragmentManager.findFragmentByTag(TransferDeviceGroupFragment.SHOW_TAG) as DialogFragment
        // the sheet reads, top to bottom, its title, the other group, 新建分组 and 取消, each on a row of 48dp, a line under the title
        val sheet = to.dialog!!.window!!.decorView
        val words = StartScreen.shown(sheet, TextView::class.java)
        assertEquals(listOf(activity.getString(R.string.home_group_move_to), "书房", activity.getString(R.string.group_create),
            activity.getString(R.string.cancel)), words.map { it.text.toString() })
        Reading.reads(sheet, R.id.tv_title, R.id.btn_create_group, R.id.btn_cancel)
        val rows = words.map { if (it.id == R.id.group_name) it.parent as View else it }
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        assertTrue(rows.all { it.height >= 48 * sheet.resources.displayMetrics.density })
        assertTrue(rows.zipWithNext().all { (a, b) -> top(b) >= top(a) + a.height })
        val line = sheet.findViewById<View>(R.id.view_line)
        assertTrue(line.isShown && line.height > 0 && line.width > 0 && line.background != null && top(line) >= top(rows[0]) + rows[0].height)
        Finger.tap(StartScreen.shown(to.dialog!!.window!!.decorView, TextView::class.java).single { it.text == "书房" })
        HomeSession.settle()
        Finger.tap(menuOf("Porch"))
        Finger.tap(menuItem(activity.getString(R.string.home_group_remove_device)))
        val sure = StartScreen.shown(activity.window.decorView, DialogPopup::class.java).single()
        Finger.tap(StartScreen.shown(sure, TextView::class.java).single { it.text == activity.getString(R.string.confirm) })
        HomeSession.settle()
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast())
        assertTrue(StartScreen.visibleTexts(page.root).none { it == "Yard" || it == "Porch" })
        val study = YLHomeAdapterImpl.get()!!.queryGroupList().single { it.groupName == "书房" }.groupId
        assertEquals(listOf("Yard"), YLHomeAdapterImpl.get()!!.queryGroupDeviceList(mutableListOf(study), false)!!.data!!.deviceList!!.map { it.name })
    }

    @Test
    fun createGroupAnsweredWithoutIdIsNoSuccess() {
        HomeSession.signIn()
        // the cloud answers the new group with success but no id: no 分组创建成功, the page stays open
        val smb = SmbApiClient.get().retrofit()
        val client = (smb.callFactory() as OkHttpClient).newBuilder().addInterceptor { chain ->
            chain.proceed(chain.request()).let { if (!chain.request().url().encodedPath().endsWith("addGroup")) it
                else it.newBuilder().body(ResponseBody.create(null, """{"success":true,"code":"10000"}""")).build() }
        }.build()
        YLHomeAdapterImpl.get()!!.newSmbApi = smb.newBuilder().client(client).build().create(ISMBHome::class.java)
        val activity = AccountRun.open<GroupManagerActivity>(android.content.Intent(AccountRun.app, GroupManagerActivity::class.java))
        Finger.tap(activity.findViewById(R.id.actv_create_group))
        activity.findViewById<EditText>(R.id.hdcet).setText("客厅")
        Finger.tap(activity.findViewById(R.id.actv_confirm))
        HomeSession.settle()
        YLHomeAdapterImpl.get()!!.initNewAPi()
        assertNotEquals(activity.getString(R.string.Common_Create_Group_Success), ShadowToast.getTextOfLatestToast())
        assertEquals(1, activity.supportFragmentManager.fragments.filterIsInstance<CreateGroupFragment>().size)
    }

    /** The word of the shown menu's row: the row holds it whole (a menu row, as tall as its word or taller). */
    private fun menuItem(word: String): TextView {
        val menu = shadowOf(AccountRun.app).latestPopupWindow.contentView
        val item = StartScreen.shown(menu, TextView::class.java).single { it.text.toString() == word }
        assertTrue(item.top >= 0 && item.bottom <= (item.parent as View).height)
        return item
    }
}
