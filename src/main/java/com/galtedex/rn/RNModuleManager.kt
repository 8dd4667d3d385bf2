/*
 * Builds the list of React Native packages that register native modules and view managers with a
 * React instance. A single companion function creates each package anew and returns them in a
 * mutable list. The list starts with MainReactPackage, which supplies the core modules, and the
 * rest follow it. Only one package needs the Application instance, and that is why the function
 * takes it.
 */
package com.galtedex.rn

import android.app.Application
import cl.json.RNSharePackage
import cn.reactnative.httpcache.HttpCachePackage
import cn.touna.reactnativersautil.ReactNativeRSAUtilPackage
import com.AlexanderZaytsev.RNI18n.RNI18nPackage
import com.RNFetchBlob.RNFetchBlobPackage
import com.beefe.picker.PickerViewPackage
import com.brentvatne.react.ReactVideoPackage
import com.talberel.dateseek.DateSeekBarReactPackage
import com.talberel.dhpay.RNReactNativeDhpayPackage
import com.talberel.fullscreen.FullScreenReactPackage
import com.talberel.imagedecryption.ImageDecryptionViewReactPackage
import com.talberel.permissions.RNSystemPermissionsPackage
import com.talberel.playerlib.DHPlayerReactPackage
import com.talberel.rnmccs.RNReactNativeMccsPackage
import com.talberel.videoplaybacktimeruler.VideoTimeRulerReactPackage
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.github.yamill.orientation.OrientationPackage
import com.heng.wheel.WheelPackage
import com.horcrux.svg.SvgPackage
import com.keyee.pdfview.PDFView
import com.learnium.RNDeviceInfo.RNDeviceInfo
import com.project.sketchpad.SketchpadReactPackage
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage
import com.reactnative.ivpusic.imagepicker.PickerPackage
import com.reactnativecommunity.art.ARTPackage
import com.reactnativecommunity.cameraroll.CameraRollPackage
import com.reactnativecommunity.netinfo.NetInfoPackage
import com.reactnativecommunity.picker.RNCPickerPackage
import com.reactnativecommunity.rnpermissions.RNPermissionsPackage
import com.reactnativecommunity.viewpager.RNCViewPagerPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.reactnativecomponent.barcode.RCTCapturePackage
import com.rnfs.RNFSPackage
import com.rnim.rn.audio.ReactNativeAudioPackage
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.theweflex.react.WeChatPackage
import com.wheelpicker.WheelPickerPackage
import com.galtedex.rn.module.RNRouteReactPackage
import com.galtedex.rn.upgrade.UpgradePackage
import com.zmxv.RNSound.RNSoundPackage
import fr.greweb.reactnativeviewshot.RNViewShotPackage
import io.expo.appearance.RNCAppearancePackage
import org.devio.rn.splashscreen.SplashScreenReactPackage
import org.pgsqlite.SQLitePluginPackage
import org.obrotia.aliyun.push.AliyunPushPackage

/**
 * description: RN 依赖的第三方库
 */
class RNModuleManager {
    companion object {
        /**
         * Each call builds a fresh list holding 46 new package objects, so callers can add to or
         * remove from their copy without touching other callers.
         */
        fun getReactPackages(application: Application): MutableList<ReactPackage> {
            // To add a native library, add its package instance here. Only
            // RNReactNativeMccsPackage receives the application; every other package is built with
            // no arguments.
            return mutableListOf(
                    MainReactPackage(),
                    ARTPackage(),
                    CameraRollPackage(),
                    RNDateTimePickerPackage(),
                    NetInfoPackage(),
                    RNCPickerPackage(),
                    RNCViewPagerPackage(),
                    RNCAppearancePackage(),
                    RNDeviceInfo(),
                    RNFetchBlobPackage(),
                    RNFSPackage(),
                    RNGestureHandlerPackage(),
                    RNI18nPackage(),
                    PickerPackage(),
                    OrientationPackage(),
                    RNPermissionsPackage(),
                    ReanimatedPackage(),
                    ReactNativeRSAUtilPackage(),
                    RNSharePackage(),
                    SplashScreenReactPackage(),
                    SQLitePluginPackage(),
                    SvgPackage(),
                    RNViewShotPackage(),
                    WeChatPackage(),
                    WheelPickerPackage(),
                    FullScreenReactPackage(),
                    WheelPackage(),
                    AliyunPushPackage(),
                    RCTCapturePackage(),
                    DateSeekBarReactPackage(),
                    DHPlayerReactPackage(),
                    SketchpadReactPackage(),
                    ReactVideoPackage(),
                    PickerViewPackage(),
                    RNCWebViewPackage(),
                    PDFView(),
                    RNReactNativeMccsPackage(application),
                    ReactNativeAudioPackage(),
                    RNSoundPackage(),
                    RNSystemPermissionsPackage(),
                    VideoTimeRulerReactPackage(),
                    ImageDecryptionViewReactPackage(),
                    HttpCachePackage(),
                    UpgradePackage(),
                    RNRouteReactPackage(),
                    RNReactNativeDhpayPackage()
                    )
        }
    }
}
