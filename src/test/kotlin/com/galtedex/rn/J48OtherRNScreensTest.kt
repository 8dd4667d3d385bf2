package com.galtedex.rn

import android.content.Intent
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera
import com.facebook.react.ReactActivity
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.JavaScriptModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ThemedReactContext
import com.fendarel.SMBProviderManager
import com.galtedex.protocol.router.scene.OrgBean
import com.galtedex.protocol.router.scene.PersonalBean
import com.galtedex.protocol.router.scene.SceneBean
import com.galtedex.rn.upgrade.DownloadService
import com.galtedex.rn.upgrade.UpgradeModule
import com.galtedex.space.router.YLSpaceManager
import com.lorreno.opensdk.LCOpenSDK_PlayWindow
import com.ralrevel.bean.DeviceEntity
import com.sun.net.httpserver.HttpServer
import com.talberel.playerlib.DHPlayerViewManager
import com.talberel.playerlib.EnumPlayCommand
import com.talberel.playerlib.RCTDHPlayer
import com.talberel.playerlib.ReceiveCommandManager
import com.talberel.yunruilite.testing.AppTestRunner
import android.os.Looper
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J47 / J48: the RN provider opens the album, address book, electric monitor and alarm host
 * screens; each screen's React host loads its own bundle. The update a page asks for is downloaded and handed to
 * the installer through the app's file provider.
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

    @Test
    fun addressBookOpensWhenNoTeamIsSelected() {
        val app = RuntimeEnvironment.getApplication()
        // the personal space is not current, and of the teams none is marked selected
        YLSpaceManager.setCurrentSpaceInfo(SceneBean(
            PersonalBean(0, "c48", "Me", false, "001", "u48", "p48", "mine", name = "Me"),
            listOf(OrgBean(1, "team48", "Team 48", false, "048", "u48", "o48", "joined", name = "Me"))))
        try {
            SMBProviderManager.getRNProvider().launchAddressBook(app)
            assertBundle(shadowOf(app).nextStartedActivity, "index_address_book")
        } finally {
            YLSpaceManager.setCurrentSpaceInfo(null)
        }
    }

    /** A React Native page's player given a camera with its own login and the TCM ability plays it TCM-encrypted (type 3). */
    @Test
    fun rnPlayerCameraWithOwnLoginKeepsItsEncryption() {
        val app = RuntimeEnvironment.getApplication()
        val player = RCTDHPlayer(ThemedReactContext(ReactApplicationContext(app), app))
        ReceiveCommandManager.getInstance().receiveCommand(player, EnumPlayCommand.UPDATE_CAMERA.ordinal, JavaOnlyArray.of(0, JavaOnlyMap.of(
            "camera", "RTCamera", "deviceId", "SN48", "devLoginName", "admin", "devLoginPassword", "pwd48", "ability", "TCM")))
        assertEquals(3, (player.playManager.getCamera(0) as RTSPRTCamera).cameraParam.encryptType)
    }

    /** When React drops a page's player view after it played a camera, every player window the view made is released. */
    @Test
    fun rnPlayerDroppedReleasesItsPlayerWindows() {
        val app = RuntimeEnvironment.getApplication()
        val first = LCOpenSDK_PlayWindow().apply { uninitPlayWindow() }.playGroupHandle
        val player = RCTDHPlayer(ThemedReactContext(ReactApplicationContext(app), app)).apply { initPlayer(1, 1) }
        ReceiveCommandManager.getInstance().receiveCommand(player, EnumPlayCommand.UPDATE_CAMERA.ordinal, JavaOnlyArray.of(0, JavaOnlyMap.of(
            "camera", "RTCamera", "deviceId", "SN48", "devLoginName", "admin", "devLoginPassword", "pwd48")))
        ReceiveCommandManager.getInstance().receiveCommand(player, EnumPlayCommand.PLAY.ordinal, JavaOnlyArray.of(0))
        DHPlayerViewManager().onDropViewInstance(player)
        val last = LCOpenSDK_PlayWindow().apply { uninitPlayWindow() }.playGroupHandle // a window still held answers its play group
        assertEquals(emptyList<Long>(), (first + 1 until last).filter { LCOpenSDK_PlayWindow.setPlayGroupCacheMode(it, 0) == 0 })
    }

    @Test
    fun bundleUpdateHandsDownloadedPackageToInstaller() {
        val app = RuntimeEnvironment.getApplication()
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { // where the page's update link points
            createContext("/") { ex -> ex.sendResponseHeaders(200, 48); ex.responseBody.use { it.write(ByteArray(48)) } }
            start()
        }
        try {
            UpgradeModule(object : ReactApplicationContext(app) { // the JS side is not running here: its events go nowhere
                override fun <T : JavaScriptModule> getJSModule(jsInterface: Class<T>): T =
                    jsInterface.cast(Proxy.newProxyInstance(jsInterface.classLoader, arrayOf(jsInterface)) { _, _, _ -> null })
            }).upgrade("http://127.0.0.1:${server.address.port}/yl-48.apk?sign=48")
            Robolectric.buildService(DownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
            var install: Intent? = null
            repeat(200) { if (install == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); install = shadowOf(app).nextStartedActivity } }
            assertEquals(Intent.ACTION_VIEW, install!!.action)
            assertEquals("application/vnd.android.package-archive", install!!.type)
            assertEquals("com.talberel.yunruilite.provider", install!!.data!!.authority)
            app.contentResolver.query(install!!.data!!, null, null, null, null)!!.use { // the installer reads the package there
                it.moveToFirst()
                assertEquals("yl-48.apk" to 48L, it.getString(0) to it.getLong(1)) // display name, size
            }
        } finally {
            server.stop(0)
        }
    }

    companion object {
        /** The started screen's React instance asks for [bundle] (developer support: from the packager by that name); the instance. */
        fun assertBundle(intent: Intent, bundle: String): ReactInstanceManager {
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<ReactActivity>, intent).create().get()
            val manager = ReactActivity::class.java.getDeclaredMethod("getReactInstanceManager").apply { isAccessible = true }
                .invoke(screen) as ReactInstanceManager
            val source = manager.devSupportManager.sourceUrl
            assertTrue(source, source.contains("/$bundle.bundle"))
            return manager
        }
    }
}
