package com.galtedex.rn

import android.content.Intent
import com.facebook.react.ReactActivity
import com.facebook.react.ReactInstanceManager
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.DeviceEntity
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J47 / J48: the RN provider opens the album, address book, electric monitor and alarm host
 * screens; each screen's React host loads its own bundle.
 */
@RunWith(AppTestRunner::class)
class J48OtherRNScreensTest {

    @Test
    fun rnProviderOpensEachScreen() {
        val app = RuntimeEnvironment.getApplication()
        val rn = SMBProviderManager.getRNProvider()
        rn.launchAlbum(app, "image")
        val album = shadowOf(app).nextStartedActivity
        assertEquals(AlbumRNActivity::class.java.name, album.component?.className)
        assertEquals("image", album.getStringExtra(AlbumRNActivity.KEY_MEDIA_TYPE))
        assertBundle(album, "index_album")
        rn.launchAddressBook(app)
        assertBundle(shadowOf(app).nextStartedActivity, "index_address_book")
        rn.launchElectricMonitor(app)
        assertBundle(shadowOf(app).nextStartedActivity, "index_electric_monitor")
        rn.launchAlarmDevice(app, DeviceEntity("alarm-48"))
        assertBundle(shadowOf(app).nextStartedActivity, "index_alarm_host")
    }

    companion object {
        /** The started screen's React instance asks for [bundle] (developer support: from the packager by that name). */
        fun assertBundle(intent: Intent, bundle: String) {
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<ReactActivity>, intent).create().get()
            val manager = ReactActivity::class.java.getDeclaredMethod("getReactInstanceManager").apply { isAccessible = true }
                .invoke(screen) as ReactInstanceManager
            val source = manager.devSupportManager.sourceUrl
            assertTrue(source, source.contains("/$bundle.bundle"))
        }
    }
}
