/*
 * Holds the shared constants and process-wide state for Bluetooth Low Energy Wi-Fi setup: GATT
 * UUIDs, packet headers, opcodes, result codes, advertisement flag bytes, and concurrent maps of
 * scan results and setup records. ByteChangeTool builds every byte value once, when the companion
 * object is first used, so all readers share the same arrays. The maps are mutable vars in the
 * companion, so all code in the process sees them and can replace them.
 */
package com.galtedex.device.bluetooth

import android.bluetooth.le.ScanResult
import java.util.concurrent.ConcurrentHashMap

/**
 * Has no instance members; everything is reached through the companion, so an instance adds
 * nothing.
 */
class BlueConfigNetworkConstant {
    companion object{
        const val REQUEST_ENABLE_BT = 2001
        /**
         * The service UUID and both characteristic UUIDs use the Bluetooth Base UUID form and
         * differ only in their short 16-bit part.
         */
        const val BLUE_TOOTH_GATT_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb"
        const val WRITE_GATT_CHARACTERISTIC_UUID = "0000fff1-0000-1000-8000-00805f9b34fb"
        const val READ_GATT_CHARACTERISTIC_UUID = "0000fff2-0000-1000-8000-00805f9b34fb"

        /**
         * There are eight headers, four for encrypted data and four for plain data. Their hex text
         * all ends in 4000 and differs only in the first byte pair.
         */
        val BLUETOOTH_HEAD_INFO_FIRST = ByteChangeTool.hexToByteArray("d54000")
        val BLUETOOTH_HEAD_INFO_SINGLE = ByteChangeTool.hexToByteArray("dd4000")
        val BLUETOOTH_HEAD_INFO_END = ByteChangeTool.hexToByteArray("d94000")
        val BLUETOOTH_HEAD_INFO_MIDDLE = ByteChangeTool.hexToByteArray("d14000")
        val BLUETOOTH_HEAD_INFO_FIRST_NO_ENCTYPT = ByteChangeTool.hexToByteArray("d44000")
        val BLUETOOTH_HEAD_INFO_SINGLE_NO_ENCTYPT = ByteChangeTool.hexToByteArray("dc4000")
        val BLUETOOTH_HEAD_INFO_END_NO_ENCTYPT = ByteChangeTool.hexToByteArray("d84000")
        val BLUETOOTH_HEAD_INFO_MIDDLE_NO_ENCTYPT = ByteChangeTool.hexToByteArray("d04000")

        val BLUETOOTH_GET_DEVICE_SN_REQUEST = ByteChangeTool.hexToByteArray("010e")
        val BLUETOOTH_GET_DEVICE_SN_RESPONSE = ByteChangeTool.hexToByteArray("018e")

        val BLUETOOTH_GET_DEVICE_SC_REQUEST = ByteChangeTool.hexToByteArray("0505")
        val BLUETOOTH_GET_DEVICE_SC_RESPONSE = ByteChangeTool.hexToByteArray("0585")

        val BLUETOOTH_WIFI_CONFIG_REQUEST = ByteChangeTool.hexToByteArray("0501")
        val BLUETOOTH_WIFI_CONNECT_RESPONSE = ByteChangeTool.hexToByteArray("0502")
        /**
         * The hex text of these results matches the BLUETOOTH_WIFI_CONNECT_*_CODE values 0 to 3
         * below; timeout code 4 has no byte form here.
         */
        val BLUETOOTH_WIFI_CONNECT_SUCCESS = ByteChangeTool.hexToByteArray("00")
        val BLUETOOTH_WIFI_CONNECT_PWD_ERROR = ByteChangeTool.hexToByteArray("01")
        val BLUETOOTH_WIFI_CONNECT_SSID_NOT_FOUND = ByteChangeTool.hexToByteArray("02")
        val BLUETOOTH_WIFI_CONNECT_UNKNOWN_ERROR = ByteChangeTool.hexToByteArray("03")
        val BLUETOOTH_WIFI_CONFIG_RESPONSE = ByteChangeTool.hexToByteArray("0581")

        val BLUETOOTH_CLOUD_STATE_RESPONSE = ByteChangeTool.hexToByteArray("0503")
        val BLUETOOTH_CLOUD_STATE_OFFLINE = ByteChangeTool.hexToByteArray("dd400005050301010a")
        val BLUETOOTH_CLOUD_STATE_ONLINE = ByteChangeTool.hexToByteArray("dd400005050301010a")

        val BLUETOOTH_SYNC_TIME_REQUEST = ByteChangeTool.hexToByteArray("0103")
        val BLUETOOTH_SYNC_TIME_RESPONSE = ByteChangeTool.hexToByteArray("0183")
        const val BLUETOOTH_DH_SIGN = 0x4844

        const val BLUETOOTH_TYPE_VALIDATE = "validate"
        const val BLUETOOTH_TYPE_WIFI_CONFIG = "wifi_config"
        /**
         * 连接成功
         */
        const val BLUETOOTH_WIFI_CONNECT_SUCCESS_CODE = 0

        /**
         * 密码错误
         */
        const val BLUETOOTH_WIFI_CONNECT_PWD_ERROR_CODE = 1
        /**
         * Wi-Fi 未找到
         */
        const val BLUETOOTH_WIFI_CONNECT_SSID_NOT_FOUND_CODE = 2
        /**
         * 未知错误
         */
        const val BLUETOOTH_WIFI_CONNECT_UNKNOWN_ERROR_CODE = 3
        /**
         * 设备连接云端超时
         */
        const val BLUETOOTH_WIFI_CONNECT_TIMEOUT = 4

        /**
         * ConcurrentHashMap rejects null keys and values, so callers must check before put. These
         * are vars, so a reassignment swaps the map for later readers, while code holding the old
         * reference keeps using it.
         */
        var configNetworkRecordMap = ConcurrentHashMap<String,BlueConfigNetworkRecord>()
        var curConnectBluetooth = ConcurrentHashMap<String,ScanResult>()
        var prepareConnectBluetooth = ConcurrentHashMap<String,ScanResult>()

        // 蓝牙AD协议InfoLen规定单个数据包大小不能超过16省略
        // d54000 分包数据开始
        // dd4000 启用加密单包数据
        // d94000 分包数据结尾
        // d14000 分包数据中间
        // d44000 分包数据开始
        // dc4000 不加密单包数据
        // d84000 分包数据结尾
        // d04000 分包数据中间

        val BLUETOOTH_SN_SIGN = ByteChangeTool.hexToByte("0x09")
        /**
         * Unlike the arrays above, these single bytes are parsed from text with a 0x prefix; the
         * five *_FLAG values run 0x01 to 0x05 in order.
         */
        val BLUETOOTH_DEVICE_TYPE_FLAG = ByteChangeTool.hexToByte("0x01")
        val BLUETOOTH_SN_FLAG = ByteChangeTool.hexToByte("0x02")
        val BLUETOOTH_UPDATE_FLAG = ByteChangeTool.hexToByte("0x03")
        val BLUETOOTH_DEVICE_MODEL_FLAG = ByteChangeTool.hexToByte("0x04")
        val BLUETOOTH_ENCRYPT_MODEL_FLAG = ByteChangeTool.hexToByte("0x05")

        /**
         * A compile-time Int, so it can be used wherever a const is required.
         */
        const val BLUETOOTH_DATA_LENGTH_LIMIT = 16
        /**
         * The same sharing and null rules apply as for the maps above.
         */
        var scanResultRecordMap = ConcurrentHashMap<String,BlueScanResultRecord>()
    }
}
