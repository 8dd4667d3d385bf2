package com.galtedex.my.ui

import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.fendarel.RouterPath
import com.galtedex.protocol.router.frame.tab.IDHFrameTabMyProvider
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * J61: the developer test screen is entered from the My tab only in non-release builds; this is a
 * release build (flavor_release), so the entry stays hidden and a tap opens nothing.
 */
@RunWith(AppTestRunner::class)
class J61DevTestEntryTest {

    @Test
    fun releaseBuildHidesTheTestEntry() {
        val provider = ARouter.getInstance().build(RouterPath.SERVICE_TAB_MY).navigation() as IDHFrameTabMyProvider
        val fragment = provider.getTabBean().fragment as TabMyFragment
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val binding = fragment.fgViewBinding!!
        assertEquals(View.GONE, binding.tvTest.visibility)
        assertEquals(View.GONE, binding.viewTest.visibility)
        binding.tvTest.performClick()
        assertNull(shadowOf(host).nextStartedActivity)
    }
}
