/*
 * Holds one BLE scan result with its MAC and raw byte fields, all nullable until assigned.
 */
package com.galtedex.device.bluetooth

import android.bluetooth.le.ScanResult

class BlueScanResultRecord {
    var scanResult: ScanResult? = null

    var mac: String? = null
    var deviceType: ByteArray? = null
    var deviceModel: ByteArray? = null
    var sn: ByteArray? = null
    var updateFlag: ByteArray? = null
    var encryptModel: ByteArray? = null
}
