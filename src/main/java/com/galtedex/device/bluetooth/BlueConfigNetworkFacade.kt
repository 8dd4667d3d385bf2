/*
 * Gives static entry points that pass Bluetooth setup calls to two back ends. Scan, enable and
 * advertisement-parsing calls look up BlueConfigNetworkManager through getInstance on each call,
 * and use ?. so a null lookup becomes a no-op or a null result. Connect, disconnect, Wi-Fi setup,
 * SN/SC queries and data clearing each build a fresh YLBlueConfigNetwork from the Context, store
 * it in blueConfigNetwork, then call it. The facade keeps no other state and enforces no call
 * order.
 */
package com.galtedex.device.bluetooth

import android.bluetooth.le.ScanResult
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

class BlueConfigNetworkFacade {
    companion object {
        /**
         * Holds only the object built by the latest YL-based call. Each such call overwrites it
         * before use, so no call acts on an instance an earlier call created.
         */
        var blueConfigNetwork: YLBlueConfigNetwork? = null

        /**
         * The FragmentActivity and Fragment overloads differ only in which getInstance overload
         * they pass through.
         */
        fun openBluetooth(activity: FragmentActivity) {
            BlueConfigNetworkManager.getInstance(activity)?.openBluetooth(activity)
        }

        fun openBluetooth(activity: Fragment) {
            BlueConfigNetworkManager.getInstance(activity)?.openBluetooth(activity)
        }

        /**
         * 扫描蓝牙设备
         */
        fun startScan(fragment: Fragment) {
            // Start and stop each fetch the manager anew; the facade does not keep the object the
            // scan ran on.
            BlueConfigNetworkManager.getInstance(fragment)?.startScanBlueTooth(fragment)
        }

        /**
         * 停止扫描蓝牙设备
         */
        fun stopScan(activity: Fragment) {
            BlueConfigNetworkManager.getInstance(activity)?.stopScan()
        }

        fun connectBluetooth(scanResult: ScanResult, context: Context) {
            blueConfigNetwork = YLBlueConfigNetwork(context)
            blueConfigNetwork?.connectBluetooth(scanResult)
        }

        /**
         * 断开蓝牙
         */
        fun disconnectBluetooth(context: Context) {
            // Builds a new instance before closing, so it does not use the object connectBluetooth
            // left in blueConfigNetwork.
            blueConfigNetwork = YLBlueConfigNetwork(context)
            blueConfigNetwork?.closeBluetooth()
        }

        fun clearData(context: Context) {
            blueConfigNetwork = YLBlueConfigNetwork(context)
            blueConfigNetwork?.clearData()
        }

        /**
         * 给设备配置网络
         */
        fun configWifi(scanResult: ScanResult, ssid: String, pwd: String, context: Context) {
            // Kotlin's non-null String parameters reject null at the call boundary; empty ssid or
            // pwd is passed on unchanged.
            blueConfigNetwork = YLBlueConfigNetwork(context)
            blueConfigNetwork?.configWifi(scanResult, ssid, pwd)
        }

        fun getMatchScanResult(sn: String, context: Context): ScanResult? {
            blueConfigNetwork = YLBlueConfigNetwork(context)
            // The ?. is needed only because blueConfigNetwork is a public var. Right after the
            // assignment it holds the new instance, so a null normally comes from
            // getMatchScanResult itself.
            return blueConfigNetwork?.getMatchScanResult(sn)
        }

        /**
         * This method and getScanResultSc return nothing, so any SN or SC read must reach callers
         * another way.
         */
        fun getScanResultSn(scanResult: ScanResult, context: Context) {
            blueConfigNetwork = YLBlueConfigNetwork(context)
            blueConfigNetwork?.getScanResultSn(scanResult)
        }

        fun getScanResultSc(scanResult: ScanResult, context: Context) {
            blueConfigNetwork = YLBlueConfigNetwork(context)
            blueConfigNetwork?.getScanResultSc(scanResult)
        }

        /**
         * 获取广播中的设备SN码
         */
        fun getBroadcastSn(scanResult: ScanResult, fragment: Fragment): ByteArray? {
            // A null here may come from getInstance as well as from the manager; the facade does
            // not tell the two apart.
            return BlueConfigNetworkManager.getInstance(fragment)?.getBroadcastSn(scanResult)
        }

        /**
         * 获取广播中的设备类型
         */
        fun getBroadcastDeviceType(scanResult: ScanResult, fragment: Fragment): ByteArray? {
            return BlueConfigNetworkManager.getInstance(fragment)?.getBroadcastDeviceType(scanResult)
        }

        /**
         * 获取设备型号
         */
        fun getBroadcastDeviceModel(scanResult: ScanResult, activity: Fragment): ByteArray? {
            return BlueConfigNetworkManager.getInstance(activity)
                ?.getBroadcastDeviceModel(scanResult)
        }

        /**
         * 获取广播中的配网模式类型
         */
        fun getBroadcastType(scanResult: ScanResult, fragment: Fragment): ByteArray? {
            // The type, flag and encrypt-mode getters each have Fragment and FragmentActivity
            // overloads that forward the same way. The SN, device-type and model getters take only
            // a Fragment.
            return BlueConfigNetworkManager.getInstance(fragment)?.getBroadcastType(scanResult)
        }

        fun getBroadcastType(scanResult: ScanResult, activity: FragmentActivity): ByteArray? {
            return BlueConfigNetworkManager.getInstance(activity)?.getBroadcastType(scanResult)
        }

        /**
         * 获取广播中的配网模式
         */
        fun getBroadcastFlag(scanResult: ScanResult, fragment: Fragment): ByteArray? {
            return BlueConfigNetworkManager.getInstance(fragment)?.getBroadcastFlag(scanResult)
        }

        fun getBroadcastFlag(scanResult: ScanResult, activity: FragmentActivity): ByteArray? {
            return BlueConfigNetworkManager.getInstance(activity)?.getBroadcastFlag(scanResult)
        }

        /**
         * 获取配网加密模式
         */
        fun getBroadcastEncryptMode(scanResult: ScanResult, fragment: Fragment): ByteArray? {
            return BlueConfigNetworkManager.getInstance(fragment)?.getBroadcastEncryptMode(scanResult)
        }

        fun getBroadcastEncryptMode(scanResult: ScanResult, activity: FragmentActivity): ByteArray? {
            return BlueConfigNetworkManager.getInstance(activity)?.getBroadcastEncryptMode(scanResult)
        }
    }
}
