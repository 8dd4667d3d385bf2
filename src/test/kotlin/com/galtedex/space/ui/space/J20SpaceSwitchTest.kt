package com.galtedex.space.ui.space

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import cloudstub.CloudStub
import com.fendarel.SMBProviderManager
import com.galtedex.space.R
import com.ralrevel.home.HomeSession
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * J20: the space list the home tab's space name opens (ISceneProvider.showSceneListView); tapping a
 * team asks the cloud for that space (IYLSpace getSpaces) and makes it current.
 * (The home tab itself lists devices through player's PlayProvider, not yet in the build.)
 */
@RunWith(AppTestRunner::class)
class J20SpaceSwitchTest {
    @Test
    fun tapTeamSwitchesSpace() {
        HomeSession.signIn()
        CloudStub.addSpace(HomeSession.PHONE, "team201", "Shop Team")
        val provider = SMBProviderManager.getGalteDexSpaceProvider()
        val scene = provider.getSpace()!!
        provider.updateSpace(scene)
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        provider.showSceneListView(scene, activity)
        HomeSession.settle()

        val list = activity.supportFragmentManager.fragments.filterIsInstance<YLSpaceListFragment>().single()
        val rv = list.requireView().findViewById<RecyclerView>(R.id.rcv_list)
        rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        HomeSession.settle()

        val current = provider.getCurrentSpaceInfo()!!
        assertEquals("team201", current.getCurrentCompanyId())
        assertTrue(current.toB!!.single { it.companyId == "team201" }.selected)
    }
}
