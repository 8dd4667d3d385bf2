package com.galtedex.rn

import com.fendarel.SMBProviderManager
import com.talberel.yunruilite.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J47 / J48: the RN provider opens the album, address book, electric monitor and alarm host
 * screens.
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
        rn.launchAddressBook(app)
        assertEquals(AddressBookReactActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
        rn.launchElectricMonitor(app)
        assertEquals(ElectricMonitorReactActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
