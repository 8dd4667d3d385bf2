package com.galtedex.player.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo

/**
 * Network state checks used before playing or downloading records.
 */
object NetworkUtils {

    /** True when some network is connected. */
    @JvmStatic
    fun isConnectedAvailableNetwork(context: Context): Boolean = activeNetwork(context)?.isConnected == true

    /** True when the connected network is Wi-Fi. */
    @JvmStatic
    fun isWifiNetwork(context: Context): Boolean {
        val info = activeNetwork(context)
        return info != null && info.isConnected && info.type == ConnectivityManager.TYPE_WIFI
    }

    @Suppress("DEPRECATION")
    private fun activeNetwork(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager)?.activeNetworkInfo
}
