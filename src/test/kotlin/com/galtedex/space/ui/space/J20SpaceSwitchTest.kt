package com.galtedex.space.ui.space

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.space.R
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.StartScreen
import com.talberel.yunruilite.testing.AppTestRunner
import com.talberel.yunruilite.testing.Finger
import com.talberel.yunruilite.testing.Reading
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/**
 * J20: the home tab's space name opens the space list (ISceneProvider.showSceneListView); tapping a team asks the
 * cloud for that space (IYLSpace getSpaces) and makes it current; "my space" goes back to the personal space. The
 * first home after the start already shows the fetched space's function row (通讯录, 门禁管理, ...).
 */
@RunWith(AppTestRunner::class)
class J20SpaceSwitchTest {
    @After
    fun tearDown() = CloudStub.stop()

    @Test
    fun tapTeamSwitchesSpace() {
        HomeSession.signIn()
        CloudStub.addSpace(HomeSession.PHONE, "team201", "Shop Team")
        val home = HomeSession.home()
        // the first home after the start shows the function row of the space it fetched
        val row = StartScreen.visibleTexts(home.requireView().findViewById(com.ralrevel.home.R.id.fl_function))
        assertTrue(row.containsAll(listOf(R.string.home_address_book, R.string.home_access_control).map { home.getString(it) }))

        Finger.tap(home.requireView().findViewById(com.ralrevel.home.R.id.tv_space))
        val list = home.requireActivity().supportFragmentManager.fragments.filterIsInstance<YLSpaceListFragment>().single()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        // the list lies on the drawer's white panel, the window's height, over the home's cards; its team reads on it
        val panel = list.requireView().parent.parent as View
        assertEquals(Color.WHITE, (panel.background as ColorDrawable).color)
        assertEquals(panel.rootView.height, panel.height)
        Reading.reads(rv.findViewHolderForAdapterPosition(0)!!.itemView, R.id.tv_my_team)
        Finger.tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        HomeSession.settle()

        val current = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()!!
        assertEquals("team201", current.getCurrentCompanyId())
        assertTrue(current.toB!!.single { it.companyId == "team201" }.selected)

        // "my space" goes back to the personal space
        Finger.tap(home.requireView().findViewById(com.ralrevel.home.R.id.tv_space))
        val again = home.requireActivity().supportFragmentManager.fragments.filterIsInstance<YLSpaceListFragment>().last()
        Finger.tap(again.requireView().findViewById(R.id.tv_my_space))
        HomeSession.settle()
        val personal = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()!!
        assertEquals(personal.toC.companyId, personal.getCurrentCompanyId())
    }
}
