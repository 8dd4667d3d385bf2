/*
 * Watches Wi-Fi and location state for the whole process from a companion object. Two broadcast
 * receivers, registered on the application context, turn system broadcasts into calls on the
 * listener lists. Listeners hear nothing until initWiFiReceiver or initLocationReceiver has been
 * called, and a flag makes repeated init or unInit calls do nothing. Each listener list is guarded
 * by its own lock, and each notification loops over a snapshot, so a listener may unregister
 * itself while it is being called.
 */
package com.galtedex.device.ui.lan

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.net.wifi.WifiManager
import com.melrarix.dhtracelogger.DHTraceLogger

/**
 * Watches the phone's Wi-Fi and location switches while a device is being added and tells the
 * registered listeners; the receivers are registered by init*Receiver and removed by unInit*Receiver.
 */
class AddDeviceHelper {
    companion object {
        private const val TAG = "AddDeviceHelper"
        /**
         * Shared by every caller in the process; a listener stays here until it is unregistered.
         */
        private val mWiFiListeners = ArrayList<WiFiStatusListener>()
        private val mLocationListeners = ArrayList<LocationStatusListener>()
        /**
         * These flags stop a second init from registering the receiver twice, and stop an unInit
         * before init from calling unregisterReceiver, which throws for a receiver that is not
         * registered.
         */
        private var wifiReceiverRegistered = false
        private var locationReceiverRegistered = false

        interface WiFiStatusListener {
            /**
             * Receives the SSID with its quotes removed, or null when it cannot be read.
             */
            fun onWifiChange(ssid: String?)
            /**
             * This class always passes true or false here, never null.
             */
            fun onWifiEnable(state: Boolean?)
        }

        interface LocationStatusListener {
            /**
             * This class always passes true or false: true when the GPS or network provider is on.
             */
            fun onLocationEnable(state: Boolean?)
        }

        private val wifiReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                when (intent.action) {
                    WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                        val state = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)
                        // Only the settled ENABLED and DISABLED states are reported; enabling,
                        // disabling and unknown are skipped.
                        if (state == WifiManager.WIFI_STATE_ENABLED || state == WifiManager.WIFI_STATE_DISABLED) {
                            notifyWifiEnable(state == WifiManager.WIFI_STATE_ENABLED)
                        }
                    }
                    WifiManager.NETWORK_STATE_CHANGED_ACTION -> {
                        // The SSID is read from WifiManager rather than from the broadcast, and
                        // every network state change sends a report, even when the SSID has not
                        // changed.
                        val wifiManager = context.applicationContext.getSystemService(Context.WIFI_SERVICE) as? WifiManager
                        // Android reports a named SSID wrapped in double quotes, so "\"Home\""
                        // becomes Home; missing connection info gives null.
                        notifyWifiChange(wifiManager?.connectionInfo?.ssid?.replace("\"", ""))
                    }
                }
            }
        }

        private val locationReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (LocationManager.PROVIDERS_CHANGED_ACTION == intent.action) {
                    val lm = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                    // A missing LocationManager counts as disabled.
                    val enable = lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                            || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
                    // The snapshot is taken under the lock and the callbacks run outside it, so a
                    // listener can register or unregister without blocking on the lock or causing
                    // a concurrent modification error.
                    synchronized(mLocationListeners) {
                        mLocationListeners.toList()
                    }.forEach { it.onLocationEnable(enable) }
                }
            }
        }

        private fun notifyWifiEnable(state: Boolean) {
            synchronized(mWiFiListeners) { mWiFiListeners.toList() }.forEach { it.onWifiEnable(state) }
        }

        private fun notifyWifiChange(ssid: String?) {
            DHTraceLogger.debug(TAG, "wifi change: $ssid")
            synchronized(mWiFiListeners) { mWiFiListeners.toList() }.forEach { it.onWifiChange(ssid) }
        }

        fun initWiFiReceiver(context: Context) {
            if (wifiReceiverRegistered) return
            val filter = IntentFilter()
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
            // On the application context the receiver outlives the calling screen until
            // unInitWiFiReceiver is called.
            context.applicationContext.registerReceiver(wifiReceiver, filter)
            wifiReceiverRegistered = true
        }

        fun unInitWiFiReceiver(context: Context) {
            if (!wifiReceiverRegistered) return
            context.applicationContext.unregisterReceiver(wifiReceiver)
            wifiReceiverRegistered = false
        }

        fun initLocationReceiver(context: Context) {
            if (locationReceiverRegistered) return
            context.applicationContext.registerReceiver(locationReceiver, IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
            locationReceiverRegistered = true
        }

        fun unInitLocationReceiver(context: Context) {
            if (!locationReceiverRegistered) return
            context.applicationContext.unregisterReceiver(locationReceiver)
            locationReceiverRegistered = false
        }

        fun registerWiFiListener(listener: WiFiStatusListener) {
            // Adding the same listener twice has no effect, so it is notified once per event.
            synchronized(mWiFiListeners) { if (!mWiFiListeners.contains(listener)) mWiFiListeners.add(listener) }
        }

        fun unRegisterWiFiListener(listener: WiFiStatusListener) {
            // Removing a listener that was never added does nothing.
            synchronized(mWiFiListeners) { mWiFiListeners.remove(listener) }
        }

        fun registerLocationListener(listener: LocationStatusListener) {
            synchronized(mLocationListeners) { if (!mLocationListeners.contains(listener)) mLocationListeners.add(listener) }
        }

        fun unRegisterLocationListener(listener: LocationStatusListener) {
            synchronized(mLocationListeners) { mLocationListeners.remove(listener) }
        }
    }
}
