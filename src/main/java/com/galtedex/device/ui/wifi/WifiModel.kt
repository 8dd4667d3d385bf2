/*
 * Backs the Wi-Fi step of adding a device. It asks NativeAddModule for the phone's current Wi-Fi
 * and for nearby networks, turns each map result into a WifiData, and pushes the results through
 * shared flows that the UI collects. It also tracks the location switch, either through an
 * AddDeviceHelper listener or through a direct BluetoothHelper check, and shows XPopup dialogs
 * asking the user to turn Wi-Fi or location on. Live location changes reach uiLocation only after
 * initLocationReceiver and addLocationListener have both run; unInitLocationReceiver and
 * clearLocationListener undo them. When a native promise is rejected, nothing is emitted.
 */
package com.galtedex.device.ui.wifi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.lifecycle.viewModelScope

import com.lxj.xpopup.XPopup
import com.galtedex.core.ui.pop.DialogPermissionPopup
import com.galtedex.device.R
import com.galtedex.device.bean.Callback
import com.galtedex.device.bean.Promise
import com.galtedex.device.bean.WifiData
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.ui.base.BaseAddModel
import com.galtedex.device.ui.lan.AddDeviceHelper
import com.galtedex.device.util.NativeAddModule

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class WifiModel : BaseAddModel() {

    /**
     * Overrides the tag declared in BaseAddModel.
     */
    override var mTAG = "WifiModel"


    //wifi列表
    var wifiList = listOf<WifiData>()
    /**
     * Created with the default settings, so the flow keeps no replay: a list emitted while no
     * collector is subscribed is dropped, and wifiList is then the only place it survives.
     */
    private val mWifiList = MutableSharedFlow<List<WifiData>>()

    /**
     * 更新wifi列表
     */
    val uiWifiList: SharedFlow<List<WifiData>> = mWifiList


    /**
     * Carries the current Wi-Fi, one value per successful getCurrentWifi call, with the same
     * no-replay behaviour as mWifiList.
     */
    private val mWifi = MutableSharedFlow<WifiData>()
    val uiWifi: SharedFlow<WifiData> = mWifi

    /**
     * 附近wifi列表中排除的ssid
     */
    var mSsid = ""

    /**
     * 获取当前手机wifi
     */
    fun getCurrentWifi() {

        // The SSID is only requested when Wi-Fi is enabled. If it is disabled, no value is emitted
        // and the UI keeps whatever it showed before.
        NativeAddModule.getInstance().isWifiEnable(object : Callback {
            override fun invoke(enabled: Boolean) {
                if (enabled) {

                    NativeAddModule.getInstance().getCurrentWifiSSId(object : Promise {
                        override fun resolve(result: Any) {
                            // The result must be a Map. A missing "SSID" key gives null, but a
                            // "frequency" value that is not an Int makes the cast throw inside
                            // this callback, outside the coroutine's exceptionHandler.
                            val data = result as Map<*, *>
                            val ssid = data["SSID"] as String?
                            val frequency = data["frequency"] as Int?
                            viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
                                // The frequency is set after construction, so a WifiData built
                                // from a map without that key keeps a null frequency.
                                val wifiData = WifiData(ssid)
                                wifiData.frequency = frequency
                                mWifi.emit(wifiData)
                            }
                        }
                        // A rejection is ignored, so uiWifi gets no value.
                        override fun reject(code: String, message: String) {

                        }
                    })
                }
            }
        })

    }

    /**
     * 获得附近的wifi列表
     */
    fun getLocalWifiList() {
        NativeAddModule.getInstance().getLocalWifiList(object : Promise {
            override fun resolve(result: Any) {
                // The result must be a Collection whose items are Maps with the same keys as the
                // current-Wi-Fi result.
                val mList = result as Collection<*>
                val newList = mutableListOf<WifiData>()
                mList.forEach { item ->
                    val data = item as Map<*, *>
                    val ssid = data["SSID"] as String?
                    val frequency = data["frequency"] as Int?
                    if (ssid != mSsid) {
                        // Only entries whose SSID differs from mSsid are kept. With mSsid "Home",
                        // an entry "Home" is dropped, while an entry with a null SSID and
                        // duplicate SSIDs other than "Home" are all kept.
                        val model = WifiData(ssid)
                        model.frequency = frequency
                        newList += model
                    }
                }
                // The list is stored synchronously, before the coroutine emits it, so code that
                // reads wifiList right after resolve sees the new list.
                wifiList = newList
                // Each emit carries the list built by its own resolve.
                viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                    mWifiList.emit(newList)
                }

            }

            // On rejection, wifiList and uiWifiList stay unchanged.
            override fun reject(code: String, message: String) {

            }
        })
    }


    /**
     * 定位开关状态监听器
     */
    private val locationStatusListener = object : AddDeviceHelper.Companion.LocationStatusListener {
        // A null state is discarded, so only definite on/off values reach uiLocation.
        override fun onLocationEnable(state: Boolean?) {
            viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
                if (state != null) {
                    mLocation.emit(state)
                }
            }
        }
    }


    /**
     * The same listener instance is registered here and unregistered below, so unregistering
     * matches this registration.
     */
    fun addLocationListener() {
        AddDeviceHelper.registerLocationListener(locationStatusListener)
    }

    fun clearLocationListener() {
        AddDeviceHelper.unRegisterLocationListener(locationStatusListener)
    }


    /**
     * 初始化-监听 手机定位开关
     */
    fun initLocationReceiver(context: Context?) {
        // A null context skips the receiver setup, so no system location changes are reported.
        context?.let {
            AddDeviceHelper.initLocationReceiver(context)
        }
    }

    fun unInitLocationReceiver(context: Context?) {
        context?.let {
            AddDeviceHelper.unInitLocationReceiver(context)
        }
    }

    /**
     * Declared after locationStatusListener, which is safe because the listener only reads
     * mLocation when a callback fires, after construction is finished.
     */
    private val mLocation = MutableSharedFlow<Boolean>()
    val uiLocation: SharedFlow<Boolean> = mLocation


    /**
     * 获得是否开启定位
     */
    fun getLocationEnable(activity: Activity) {
        // Reads the location switch once and emits it on the same flow that the listener feeds.
        viewModelScope.launch(Dispatchers.Main + exceptionHandler) {
            val state = BluetoothHelper.isLocationEnable(activity)
            mLocation.emit(state)
        }
    }


    /**
     * 打开WiFi开关
     */
    fun openWiFiPop(activity: Activity?, callback: Callback?) {

        NativeAddModule.getInstance().isWifiEnable(object : Callback {
            override fun invoke(enabled: Boolean) {
                if (!enabled) {

                    // This popup is shown only when Wi-Fi is off. Its cancel action does nothing,
                    // its confirm action asks the native module to turn Wi-Fi on and ignores the
                    // outcome, and neither action calls callback.
                    XPopup.Builder(activity)
                        .hasNavigationBar(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true)
                        .hasBlurBg(false)
                        .dismissOnTouchOutside(true)
                        .autoDismiss(true)
                        .asCustom(activity?.let {
                            // When activity is null, asCustom receives null instead of a popup
                            // view.
                            DialogPermissionPopup(
                                it,
                                it.getString(R.string.title_open_wifi_pop),
                                it.getString(R.string.title_wifi_content_pop),
                                it.getString(R.string.tools_cancel),
                                it.getString(R.string.title_open_wifi_pop),
                                null,
                                R.color.white,
                                false,
                                {

                                },
                                {
                                    NativeAddModule.getInstance().openWifi(object : Callback {
                                        override fun invoke(enabled: Boolean) {

                                        }
                                    })

                                }
                            )
                        })
                        .show()
                }else {
                    // With Wi-Fi on, true is reported only if location is also on. With location
                    // off, this branch stays silent.
                    if (BluetoothHelper.isLocationEnable(activity)) {
                        callback?.invoke(true)
                    }
                }
            }
        })


        // This check runs right after isWifiEnable is called, without waiting for its callback, so
        // the enabled branch reports true only when location is also on.
        if (!BluetoothHelper.isLocationEnable(activity)) {
            callback?.invoke(false)
        }


    }

    /**
     * 开启位置
     */
    fun openLocationPop(activity: Activity?, callback: Callback?) {

        // When location is off, a popup is shown. Cancel reports false, while confirm opens the
        // system settings without calling callback.
        if (!BluetoothHelper.isLocationEnable(activity)) {

            XPopup.Builder(activity)
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(activity?.let {
                    DialogPermissionPopup(
                        it,
                        "开启定位",
                        it.getString(R.string.title_content_location),
                        it.getString(R.string.tools_cancel),
                        "开启定位",
                        null,
                        R.color.white,
                        false,
                        {
                            if (callback != null) {
                                callback.invoke(false)
                            }
                        },
                        {
                            // Here it is the non-null activity captured by the let block.
                            goToLocationSetting(it)
                        }
                    )
                })
                .show()

        } else {
            // Location is already on, so true is reported at once and no popup is shown.
            callback?.invoke(true)
        }
    }




    /**
     * 跳转到系统的位置设置界面开启位置权限
     */
    fun goToLocationSetting(activity: Activity?) {
        // Opens the system's location-source settings screen. A null activity means nothing is
        // started.
        val locationIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity?.startActivity(locationIntent)
    }


}
