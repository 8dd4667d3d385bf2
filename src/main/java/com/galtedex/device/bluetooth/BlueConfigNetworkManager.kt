/*
 * Manages the Bluetooth LE provisioning scan through one shared instance: it turns the adapter on,
 * walks a chain of Android permission requests, starts and stops a low-latency scan, and records
 * matching devices. Scan callbacks go through addScanResult, which drops devices already known to
 * the BlueConfigNetworkConstant maps. It parses each new device's advertisement bytes into a
 * BlueScanResultRecord keyed by device.toString(). The getBroadcast getters read those records
 * back. The scan must be started by startScanBlueTooth; each permission grant re-enters the chain,
 * so startScan runs only after every check passes, and stopScan clears the record map so the next
 * scan reports devices again.
 */
package com.galtedex.device.bluetooth

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.melrarix.dhtracelogger.DHTraceLogger
import com.google.gson.Gson
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.permission.PermissionX
import com.galtedex.device.bluetooth.helper.BluetoothHelper

import java.util.Timer

/**
 * Only the fragment is a constructor property, so the generated equals, hashCode and copy look at
 * the fragment alone; the scan state lives in body fields.
 */
data class BlueConfigNetworkManager(
    var fragment: Fragment,
) {
    /**
     * sInstance is shared by every caller, so scan state, isScanning and the record map belong to
     * one object for the whole process.
     */
    companion object {
        var sInstance: BlueConfigNetworkManager? = null

        /**
         * 利用synchronized线程安全的获取实例
         */
        @Synchronized
        fun getInstance(fragment: Fragment): BlueConfigNetworkManager? {
            // The instance is created on the first call only; later calls return it unchanged and
            // their fragment argument is not stored.
            if (sInstance == null) {
                sInstance = BlueConfigNetworkManager(fragment)
            }
            return sInstance
        }

        /**
         * This overload never creates an instance and returns null until the Fragment overload has
         * run once.
         */
        @Synchronized
        fun getInstance(fragment: FragmentActivity): BlueConfigNetworkManager? {
            return sInstance
        }

        // 使用 Activity 判断是否有权限，避免强制转换。
        fun hasPermission(activity: Activity?, permission: String): Boolean {
            // Below Android 6 runtime permissions do not exist, so true is returned; a null
            // activity makes the safe call yield null, which is not equal to PERMISSION_GRANTED,
            // so the result is false.
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 低版本默认所有权限都给
                true
            } else {
                // null, 返回规定为false
                activity?.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
            }
        }

        /**
         * 判断是否安卓12以上版本
         */
        fun isAndroid12(): Boolean {
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
        }
        fun requestSinglePermission(
            fragment: Fragment,
            permission: String,
            callback: ((Boolean) -> Unit)? = null,
        ) {
            DHTraceLogger.debug("bluetooth", "requestSinglePermission: $permission ")
            // PermissionX shows no rationale because the explain block is empty; on a permanent
            // denial it offers a settings dialog for the denied list, and the callback receives
            // only the overall granted flag.
            PermissionX.init(fragment)
                .permissions(permission)
                .onExplainRequestReason { _, _, _ ->
                }
                .onForwardToSettings { scope, deniedList ->
                    val message = "权限申请失败，请您前往设置页面手动授权，否则功能无法正常使用"
                    scope.showForwardToSettingsDialog(deniedList, message, "前往设置", "取消")
                }
                .request { isGranted, _, _ ->
                    if (isGranted) {
                        callback?.invoke(true)
                    } else {
                        // 权限申请失败，您也可以结合返回的 deniedList 向用户解释为什么需要这些权限
                        callback?.invoke(false)
                    }
                }
        }
        fun requestSinglePermission(
            fragment: FragmentActivity,
            permission: String,
            callback: ((Boolean) -> Unit)? = null,
        ) {
            DHTraceLogger.debug("bluetooth", "requestSinglePermission: $permission ")
            // Same flow as the Fragment overload, hosted by an activity, for callers without a
            // fragment.
            PermissionX.init(fragment)
                .permissions(permission)
                .onExplainRequestReason { _, _, _ ->
                }
                .onForwardToSettings { scope, deniedList ->
                    val message = "权限申请失败，请您前往设置页面手动授权，否则功能无法正常使用"
                    scope.showForwardToSettingsDialog(deniedList, message, "前往设置", "取消")
                }
                .request { isGranted, _, _ ->
                    if (isGranted) {
                        callback?.invoke(true)
                    } else {
                        // 权限申请失败，您也可以结合返回的 deniedList 向用户解释为什么需要这些权限
                        callback?.invoke(false)
                    }
                }
        }
    }

    /**
     * Request code passed to startActivityForResult; the user's answer to the enable prompt
     * arrives in the host's onActivityResult with this code.
     */
    val ENABLE_REQUEST = 1

    /**
     * 蓝牙扫描定时器
     */
    private var timer: Timer? = null

    /**
     * Reset to false when a scan starts and set to true once addScanResult records a device.
     */
    private var hasScanResult = false //是否有扫描到设备

    /**
     * Overwritten by openBluetooth and startScanBlueTooth with the current system adapter; it is
     * null on hardware without Bluetooth.
     */
    var mBluetoothAdapter: BluetoothAdapter? = null  //蓝牙管理
    /**
     * Guards startScan from starting a second scan and tells stopScan whether a scan is running.
     */
    var isScanning = false //扫描开关
    /**
     * Taken from the adapter in startScanBlueTooth; it stays null until that call has run.
     */
    private var scanner: BluetoothLeScanner? = null //蓝牙扫描器

    /**
     * 最后一次扫描到的设备，同一个设备发起多次链接请求时，进行过滤处理
     */
    var lastScanResult: String? = null

    /**
     * 最后一次扫描到的时间
     */
    var lastTime = 0L


    /**
     * 打开蓝牙，监听回调在onActivityResult中处理
     */
    fun openBluetooth(fragment: Fragment) {
        // The manager comes from the application context, so this works even when the fragment is
        // not attached.
        val bluetoothManager =
            Utils.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
        val adapter = mBluetoothAdapter
        //仅在蓝牙关闭时请求打开
        if (adapter != null && adapter.state == BluetoothAdapter.STATE_OFF) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

            // From Android 12 the enable-request intent needs BLUETOOTH_CONNECT, so the prompt is
            // launched only after that permission is granted.
            if (isAndroid12()) {
                if (!hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    requestSinglePermission(
                        fragment,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) {
                        if (it) {
                            fragment.startActivityForResult(enableBtIntent, ENABLE_REQUEST)
                        } else {
                            ToastUtils.showShortText(
                                Utils.getContext(),
                                "搜索附近设备权限已拒绝,请前往设置页面设置"
                            )
                        }
                    }
                } else {
                    fragment.startActivityForResult(enableBtIntent, ENABLE_REQUEST)
                }
            } else {
                fragment.startActivityForResult(enableBtIntent, ENABLE_REQUEST)
            }

        }
    }

    /**
     * Activity-hosted twin of the Fragment version; here the activity supplies both the system
     * service and the toast context.
     */
    fun openBluetooth(activity: FragmentActivity) {
        val bluetoothManager =
          activity.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
        val adapter = mBluetoothAdapter
        //仅在蓝牙关闭时请求打开
        if (adapter != null && adapter.state == BluetoothAdapter.STATE_OFF) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)

            if (isAndroid12()) {
                if (!hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    requestSinglePermission(
                        activity,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) {
                        if (it) {
                            activity.startActivityForResult(enableBtIntent, ENABLE_REQUEST)
                        } else {
                            ToastUtils.showShortText(
                                activity,
                                "搜索附近设备权限已拒绝,请前往设置页面设置"
                            )
                        }
                    }
                } else {
                    activity.startActivityForResult(enableBtIntent, ENABLE_REQUEST)
                }
            } else {
                activity.startActivityForResult(enableBtIntent, ENABLE_REQUEST)
            }

        }
    }

    /**
     * 开始扫描（如果当前未处于扫描状态）
     */
    fun startScanBlueTooth(fragment: Fragment) {
        // If the fragment is detached its context is null, and casting null to BluetoothManager
        // throws, so call this only while the fragment is attached.
        val bluetoothManager = fragment.context?.getSystemService(Context.BLUETOOTH_SERVICE)
                as BluetoothManager
        mBluetoothAdapter = bluetoothManager.adapter
        scanner = mBluetoothAdapter?.bluetoothLeScanner
        if (isAndroid12()) {
            if (hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                //检查蓝牙的连接权限
             scannerBlueTooth(fragment)
            } else {
                //请求蓝牙连接权限
                requestBluetoothConnectPermission(fragment)
            }
        } else {
            scannerBlueTooth(fragment)
        }
    }

    /**
     * Each permission request below, once granted, calls this method again, so the checks rerun in
     * order: scan permission, then fine location, and startScan only when all pass. A denial shows
     * a toast and ends the chain.
     */
    fun scannerBlueTooth(activity: Fragment) {
        DHTraceLogger.debug("bluetooth", "scannerBlueTooth")
        if (isAndroid12()) {
            //android12
            if (hasPermission(Manifest.permission.BLUETOOTH_SCAN)) {//检查扫描权限
                if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {//检查定位权限
                    startScan()
                } else {
                    //申请定位权限
                    requestLocationPermission(activity)
                }
            } else {
                //请求蓝牙扫描权限
                requestBluetoothScanPermission(activity)
            }
        } else {
            //android12以下
            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {//检查定位权限
                startScan()
            } else {
                //申请定位权限
                requestLocationPermission(activity)
            }
        }
    }

    /**
     * 开始扫描动作
     */
    private fun startScan() {
        // Logs the adapter state, the scan flag and the scanner before the guard below decides
        // whether to start.
        DHTraceLogger.debug("bluetooth", "${isOpenBluetooth()}   isScanning->$isScanning   scanner->$scanner")
        // Scanning only starts when the adapter is enabled, no scan is already running, and a
        // scanner exists. isScanning is set only when a scan starts, so a call skipped while
        // Bluetooth is off leaves a later call free to start one.
        if (isOpenBluetooth() && !isScanning && scanner != null) {
            DHTraceLogger.debug("bluetooth , Thread = ${Thread.currentThread().name}", "开始启动蓝牙扫描 ")
            BluetoothHelper.notifyBluetoothStarted()
            hasScanResult = false
            scanner?.startScan(null, ScanSettings.Builder().apply {
                this.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
            }.build(), scanCallback)
            isScanning = true
        }
    }

    /**
     * 停止扫描，在蓝牙关闭的情况下不进行操作
     */
    fun stopScan() {
        // The record map is cleared only when a running scan is really stopped, which lets the
        // next scan report the same devices again.
        if (isOpenBluetooth() && isScanning && scanner != null) {
            scanner?.stopScan(scanCallback)
            DHTraceLogger.debug("bluetooth , Thread = ${Thread.currentThread().name}", "停止蓝牙扫描")
            BlueConfigNetworkConstant.scanResultRecordMap.clear()
        }
        // Reset even when Bluetooth is off or no scanner exists, so a later startScan is never
        // blocked by a stale flag.
        isScanning = false
    }

    /**
     * The manager and adapter are looked up on every call; a device without Bluetooth has a null
     * adapter and counts as off.
     */
    private fun isOpenBluetooth(): Boolean {
        val bluetoothManager =
            Utils.getContext().getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        return if (bluetoothManager.adapter == null) {
            //没有蓝牙功能，直接返回false
            false
        } else {
            bluetoothManager.adapter.isEnabled
        }
    }

    private fun isAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    /**
     * 蓝牙扫描回调
     */
    private val scanCallback: ScanCallback = object : ScanCallback() {
        // Results are kept only while the adapter is enabled and only when the record carries
        // manufacturer-specific data under the ID passed to getManufacturerSpecificData; all
        // others are ignored.
        override fun onScanResult(callbackType: Int, result: ScanResult) {
            if (isOpenBluetooth()) {
                //蓝牙打开的
                if (result.scanRecord != null) {
                    val scanRecord = result.scanRecord
                    //只处理带有指定厂商标识的设备
                    val data = scanRecord?.getManufacturerSpecificData(18500)

                    if (data != null) {
                        addScanResult(result)
                    }
                }
            }
        }

        // The error code is passed on to BluetoothHelper listeners; isScanning stays as set by
        // startScan.
        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
            BluetoothHelper.notifyBluetoothScanFailed(errorCode)
        }
    }

    /**
     * 添加扫描结果
     */
    @Synchronized
    fun addScanResult(result: ScanResult) {
        //过滤规则：
        // 1.已经处于添加中的设备
        // 2.已经扫到的设备
        // 判断设备是否已经添加
        for ((macAddress, _) in BlueConfigNetworkConstant.scanResultRecordMap) {
            // The record map is keyed by device.toString(), so a device already recorded in this
            // scan is dropped here.
            if (macAddress == result.device.toString()) return
        }

        // Devices already connected or queued for connection are not reported again.
        if (BlueConfigNetworkConstant.curConnectBluetooth.containsKey(result.device.toString())){
            return
        }

        if (BlueConfigNetworkConstant.prepareConnectBluetooth.containsKey(result.device.toString())){
            return
        }

        // lastTime changes only when the same device comes back less than 1500 ms after lastTime;
        // a different device leaves it unchanged.
        if (result.device.toString() == lastScanResult) {
            //当前信息和上次返回的一致且间隔小于1.5秒时，更新时间
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastTime < 1500) {
                lastTime = currentTime
            }
        }
        // The record is stored before listeners are notified, so getBroadcast getters called from
        // a notifyBluetoothFound listener already find it.
        lastScanResult = result.device.toString()
        // The parsed advertisement is stored under the same key the getters below use.
        BlueConfigNetworkConstant.scanResultRecordMap[result.device.toString()] =
            handleScanResult(result)
        //通知扫描到设备
        BluetoothHelper.notifyBluetoothFound(result)
        hasScanResult = true

        //扫描到设备时，取消定时器
        timer?.cancel()
    }

    /**
     * Each getter returns null when the device has no record, for example after stopScan has
     * cleared the map.
     */
    fun getBroadcastSn(scanResult: ScanResult): ByteArray? {
        return BlueConfigNetworkConstant.scanResultRecordMap[scanResult.device.toString()]?.sn
    }

    fun getBroadcastDeviceType(scanResult: ScanResult): ByteArray? {
        return BlueConfigNetworkConstant.scanResultRecordMap[scanResult.device.toString()]?.deviceType
    }

    fun getBroadcastDeviceModel(scanResult: ScanResult): ByteArray? {
        return BlueConfigNetworkConstant.scanResultRecordMap[scanResult.device.toString()]?.deviceModel
    }

    fun getBroadcastType(scanResult: ScanResult): ByteArray? {
        return BlueConfigNetworkConstant.scanResultRecordMap[scanResult.device.toString()]?.deviceModel
    }

    fun getBroadcastFlag(scanResult: ScanResult): ByteArray? {
        return BlueConfigNetworkConstant.scanResultRecordMap[scanResult.device.toString()]?.updateFlag
    }

    fun getBroadcastEncryptMode(scanResult: ScanResult): ByteArray? {
        return BlueConfigNetworkConstant.scanResultRecordMap[scanResult.device.toString()]?.encryptModel
    }

    /**
     * The SN is read from either the 0x09 or the 0xFF block, and the flag fields from the other
     * one; flag parsing assumes the flag block's first nine bytes hold no flags.
     */
    private fun handleScanResult(scanResult: ScanResult): BlueScanResultRecord {

        // A missing scan record becomes an empty array, so both parser calls return null and the
        // record keeps only mac, scanResult and an empty SN.
        var broadcastData = scanResult.scanRecord?.bytes ?: byteArrayOf()

        //蓝牙广播原始数据
        DHTraceLogger.debug("bluetooth", "原始数据broadcastData->${Gson().toJson(broadcastData)}")

        //整体广播数据解析->设备类型字段(0x09)
        val typeFlagBytes =
            bluetoothBroadcastParser(broadcastData, 9)
        //整体广播数据解析->设备类型字段(0xff)->厂商数据
        val sensorBytes =
            bluetoothBroadcastParser(broadcastData, 255)
        // By default flags come from the 0xFF block; the else branch below switches them to the
        // 0x09 block.
        var recordTypeFlags = sensorBytes
        val snBytes: ByteArray?
        val typeFlag = typeFlagBytes?.get(0)
        // typeFlag is element 0 of the parser result, which the parser sets to the requested type
        // code, so this compares BLUETOOTH_SN_SIGN with 9 when a 0x09 block exists and with null
        // when it does not.
        if (BlueConfigNetworkConstant.BLUETOOTH_SN_SIGN == typeFlag) {
            //从 0x09 数据中提取 SN 数据，标识字段从 0xff 数据中解析
            val snLength = ((typeFlagBytes?.size ?: 0) - 5).coerceAtLeast(0)
            // The SN is everything after the first five bytes of the block. A 12-byte block gives
            // a 7-byte SN copied from indexes 5 to 11; a block of 5 or fewer bytes, or none, gives
            // an empty array.
            snBytes = ByteArray(snLength)
            if (snLength > 0) {
                System.arraycopy(typeFlagBytes, 5, snBytes, 0, snLength)
            }
        } else {
            //从 0xff 数据中提取 SN 数据，标识字段从 0x09 数据中解析
            val snLength = ((sensorBytes?.size ?: 0) - 5).coerceAtLeast(0)
            // Same five-byte offset as above, applied to the 0xFF block.
            snBytes = ByteArray(snLength)
            if (snLength > 0) {
                System.arraycopy(sensorBytes, 5, snBytes, 0, snLength)
            }
            recordTypeFlags = typeFlagBytes
        }


        // Fields not found in the flag block stay at the defaults of BlueScanResultRecord.
        val broadcastModel = BlueScanResultRecord()
        broadcastModel.sn = snBytes
        broadcastModel.mac = scanResult.device.toString()
        broadcastModel.scanResult = scanResult

        // A null flag block gives length 0, so the loop below does not run.
        val length = recordTypeFlags?.size ?: 0
        /**
         * 从第9个字节开始解析标识字段
         */
        var i = 9
        // Flags are tag and value pairs; i < length - 1 keeps i + 1 in range. With length 14 the
        // pairs at 9 and 11 are read, then i reaches 13 and the loop ends.
        while (i < length - 1) {
            val b: Byte = recordTypeFlags?.get(i) ?: 0
            if (b == BlueConfigNetworkConstant.BLUETOOTH_DEVICE_TYPE_FLAG) {  //是否设备类型
                broadcastModel.deviceType =
                    byteArrayOf(recordTypeFlags?.get(i + 1) ?: 0)
            } else if (b == BlueConfigNetworkConstant.BLUETOOTH_UPDATE_FLAG) { //是否OTA更新状态标识
                broadcastModel.updateFlag = byteArrayOf(recordTypeFlags?.get(i + 1) ?: 0)
            } else if (b == BlueConfigNetworkConstant.BLUETOOTH_DEVICE_MODEL_FLAG) { //是否设备型号标识
                // The two model bytes are copied only when both fit; the index still advances by
                // three, past the tag and both bytes.
                if (i + 2 < length) {
                    val newData = ByteArray(2)
                    System.arraycopy(recordTypeFlags, i + 1, newData, 0, 2)
                    broadcastModel.deviceModel = newData
                }
                // The model entry is three bytes wide, so continue skips the usual step of two.
                i += 3
                continue
            } else if (b == BlueConfigNetworkConstant.BLUETOOTH_ENCRYPT_MODEL_FLAG) { //加密模式标识
                broadcastModel.encryptModel = byteArrayOf(recordTypeFlags?.get(i + 1) ?: 0)
            } else if (b == BlueConfigNetworkConstant.BLUETOOTH_SN_FLAG) { //SN码标识
                // The SN entry is skipped as 16 bytes in total, tag included.
                i += 16
                continue
            }
            i += 2
        }
        return broadcastModel
    }


    /**
     * 从获取的蓝牙广播数据中，提取设备名称
     *
     * @param data
     * @return ByteArray
     */
    private fun getLocalName(data: ByteArray): ByteArray {
        // The first byte, turned into text by ByteChangeTool.byteToHexString and parsed as base
        // 16, is taken as the name length, and that many bytes after it are returned; a length
        // longer than the data throws.
        var first = data[0]
        val firstStr = ByteChangeTool.byteToHexString(first)
        val firstInt = Integer.parseInt(firstStr, 16)
        val localNameValue = ByteArray(firstInt)
        System.arraycopy(data, 1, localNameValue, 0, firstInt)
        return localNameValue

    }


    /**
     * 1.从获取的蓝牙广播数据中，根据蓝牙广播协议进行解析,返回指定类型的数据
     * 2. 核心目标：从 data 里找第一个类型字段 == type 的块，返回 类型字段 + 该段的数据，或 null 如果没找到
     * @param data
     * @return ByteArray  ByteArray[0]为类型字段,之后为实际的字节数据
     *
     *          1、Data 中第一个 byte 为数据长度，即 length。
     *          2、从第二个字节开始是具体数据，长度为刚才获取到的 length
     *          3、第二个字节为数据类型 ，具体数据类型可以根据蓝牙广播字段进行确认。
     *          4、下一个数据长度的位置为当前 index + length + 1。
     *
     */
    fun
            /**
             * The advertisement is a sequence of length, type, payload blocks. For [02 01 06 05 09
             * 41 42 43 44] and type 9: index 0 has length 2 and type 1, so index moves to 3; there
             * length 5 and type 9 match, and [09 41 42 43 44] is returned.
             */
            bluetoothBroadcastParser(data: ByteArray, type: Int): ByteArray? {

        var index = 0
        while (index < data.size) {
            //如果数据长度为0，直接退出循环
            val length = 0xFF and data[index].toInt()
            // A zero length byte marks the end of meaningful data, as in trailing zero padding.
            if (length == 0x00) {
                break
            }
            //数据块超出广播数据范围，直接退出循环
            if (index + length >= data.size) {
                // A block whose last byte, at index + length, would fall outside the array ends
                // the search, so copyOfRange below never goes past the end.
                break
            }
            // Masking with 0xFF turns the signed byte into 0 to 255, so type codes such as 255
            // compare correctly.
            val dataType = 0xFF and data[index + 1].toInt()
            //匹配到指定数据类型
            if (dataType == type) {
                /***********
                 * | 取从指定类型数据开始的数据
                 * | data[index + 1] 为类型的值
                 * | data[index + 2] 为类型数据的值
                 *************/
                val dataByte = data.copyOfRange(index + 2, index + length + 1)
                //数组的长度为length,其中第一位为类型
                val newData = ByteArray(length)
                // The result has the block's own length: the type byte replaces the length byte,
                // followed by length - 1 payload bytes.
                newData[0] = type.toByte()
                System.arraycopy(dataByte, 0, newData, 1, length - 1)
                return newData
            }
            // Moves past the length byte and the length bytes it counts.
            index += length + 1
        }
        return null
    }


    /**
     * 从蓝牙广播原始数据中截取厂商数据
     *
     * @param data
     * @return ByteArray
     */
    private fun getSpecificData(data: ByteArray): ByteArray {
        // Skips the first block and returns the second block's content including its type byte.
        // For [02 01 06 05 FF a b c d], firstInt is 2 and the second length at index 3 is 5, so
        // the five bytes from index 4, FF a b c d, are returned.
        val first = data[0]
        val firstStr = ByteChangeTool.byteToHexString(first)
        val firstInt = Integer.parseInt(firstStr, 16)
        // The data must hold the second length byte and all bytes it counts, or the index or copy
        // throws.
        val second = data[firstInt + 1]
        val secondStr = ByteChangeTool.byteToHexString(second)
        val secondInt = Integer.parseInt(secondStr, 16)
        val manufacturerSpecific = ByteArray(secondInt)
        System.arraycopy(data, firstInt + 2, manufacturerSpecific, 0, secondInt)
        return manufacturerSpecific

    }


    /**
     * 请求蓝牙连接权限，主要针对Android12及以上版本
     *
     */
    private fun requestBluetoothConnectPermission(fragment: Fragment) {
        // Android 12 以下不需要该权限。
        if (!isAndroid12()) {
            // Below Android 12 nothing happens here, and startScanBlueTooth calls scannerBlueTooth
            // directly instead.
            return
        }
        // On grant, startScanBlueTooth is called again, so the adapter and scanner are fetched
        // anew before the scan checks run.
        if (!checkSinglePermission(Manifest.permission.BLUETOOTH_CONNECT)) {
            //请求android12的蓝牙连接权限
            requestSinglePermission(
                fragment,
                Manifest.permission.BLUETOOTH_CONNECT
            ) {
                if (it) {
                    startScanBlueTooth(fragment)
                } else {
                    ToastUtils.showShortText(Utils.getContext(), "搜索附近设备权限已拒绝,请前往设置页面设置")
                }
            }
        }
    }

    /**
     * 请求定位权限,android12以上及以下扫描都需要,
     * ${@link requestSinglePermission)}
     */
    private fun requestLocationPermission(fragment: Fragment) {
        // When the permission is already granted nothing is requested and no callback fires, so
        // the chain continues only through the caller's own check.
        if (!checkSinglePermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
            //请求定位权限
            requestSinglePermission(
                fragment,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) {
                if (it) {
                    scannerBlueTooth(fragment)
                } else {
                    //没有定位权限
                    ToastUtils.showShortText(Utils.getContext(), "权限已拒绝")
                }
            }
        }
    }

    /**
     * 请求蓝牙扫描权限，主要针对android12及以上
     */
    private fun requestBluetoothScanPermission(fragment: Fragment) {
        // On grant the chain re-enters scannerBlueTooth, which then moves on to the location
        // check; the denial toast uses requireContext, which throws if the fragment has been
        // detached.
        if (!checkSinglePermission(Manifest.permission.BLUETOOTH_SCAN)) {
            //请求android12的蓝牙扫描权限,在权限请求成功回调中调用
            requestSinglePermission(
                fragment,
                Manifest.permission.BLUETOOTH_SCAN
            ) {
                if (it) {
                    scannerBlueTooth(fragment)
                } else {
                    //没有蓝牙扫描权限
                    ToastUtils.showShortText(fragment.requireContext(), "权限已拒绝")
                }
            }
        }
    }

    /**
     * 检查单独一个权限
     */
    private fun checkSinglePermission(permission: String): Boolean {
        // Same result as hasPermission; kept as the name the request helpers use.
        return hasPermission(permission)
    }

    /**
     * PermissionX checks the grant against the application context, so no activity or fragment is
     * needed.
     */
    private fun hasPermission(permission: String): Boolean {
        return PermissionX.isGranted(Utils.getContext(), permission)
    }

    /**
     * 单个权限申请和检测，这里需要其他地方根据检测的提醒，再进行调用，
     * 检测逻辑参考${@link checkSinglePermission)}
     */
    private fun requestSinglePermission(
        activity: FragmentActivity,
        permission: String,
        callback: ((Boolean) -> Unit)? = null,
    ) {
        DHTraceLogger.debug("bluetooth", "requestSinglePermission permission:$permission")
        // Activity-hosted version of the companion's permission flow, kept private to this
        // instance.
        PermissionX.init(activity)
            .permissions(permission)
            .onExplainRequestReason { _, _, _ ->
            }
            .onForwardToSettings { scope, deniedList ->
                val message = "权限申请失败，请您前往设置页面手动授权，否则功能无法正常使用"
                scope.showForwardToSettingsDialog(deniedList, message, "前往设置", "取消")
            }
            .request { isGranted, _, _ ->
                if (isGranted) {
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
            }
    }


}
