/*
 * Carries one scanned BLE device through a configuration session. On connection, it stores the
 * gatt in the device's record and posts service discovery to the main handler. After discovery, it
 * turns on notifications for the read characteristic and caches the read and write
 * characteristics. Every callback reads and updates
 * BlueConfigNetworkConstant.configNetworkRecordMap, keyed by the device's toString(), so a record
 * must exist there for the session to move forward. Descriptor writes are chained one per callback
 * through onDescriptorWrite before control passes to network.genKeyPair. Later writes and
 * notifications go to the network object according to the record's type, and any failed status
 * closes the gatt through network.closeBluetoothGatt.
 */
package com.galtedex.device.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult

import com.melrarix.dhtracelogger.DHTraceLogger

import java.util.UUID

/**
 * A getter rather than a stored value, so each log line names the thread it ran on: the callback
 * thread or the thread behind network.mainHandler.
 */
private val TAG: String
    get() = "bluetooth  ,Thread = " + Thread.currentThread().name

class ConnectGattCallback(private val scanResult: ScanResult, private val network: YLBlueConfigNetwork) : BluetoothGattCallback() {

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        DHTraceLogger.debug(
            TAG,
            "onConnectionStateChange newstate:" + newState + " status:" + status + " " + scanResult.device
        )
        // Any status other than GATT_SUCCESS counts as a failure, whatever newState says. Only
        // success together with STATE_CONNECTED moves the session on.
        when (status) {
            BluetoothGatt.GATT_SUCCESS ->
                when (newState) {
                    BluetoothProfile.STATE_CONNECTED -> {
                        // With no record for this device, the gatt is not stored and the posted
                        // block below returns without starting discovery.
                        val record = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
                        if (record != null) {
                            record.gatt = gatt
                        }
                        DHTraceLogger.debug(TAG, " bluetoothGatt =  $gatt")
                        DHTraceLogger.debug(
                            TAG,
                            "蓝牙连接成功 ============>GATT Connect Success！！<============= ${scanResult.device}"
                        )
                        //在主线程中开始查找服务
                        network.mainHandler.post {
                            // The record is looked up again when the post runs, so a record
                            // removed in the meantime skips discovery.
                            val record = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
                            if (record == null)
                                return@post
                            // The return value only says whether the request was queued. The
                            // discovery result arrives later in onServicesDiscovered.
                            val isservice = gatt.discoverServices()
                            DHTraceLogger.debug(
                                TAG,
                                "开始查找蓝牙服务 $isservice "
                            )
                        }
                    }

                    else -> {
                        DHTraceLogger.debug(
                            TAG,
                            " newState = " + newState + " 移除正在连接的蓝牙 " + scanResult.device
                        )
                        // Disconnection, or any other state, closes the gatt and removes the
                        // device key from curConnectBluetooth.
                        gatt.close()
                        BlueConfigNetworkConstant.curConnectBluetooth.remove(scanResult.device.toString())
                    }
                }

            else -> {
                DHTraceLogger.debug(
                    TAG,
                    " status = " + status + " 移除正在连接的蓝牙 " + scanResult.device
                )
                gatt.close()
                BlueConfigNetworkConstant.curConnectBluetooth.remove(scanResult.device.toString())
            }
        }
    }


    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        super.onServicesDiscovered(gatt, status)
        // The servicesDiscovered flag is set before the status is checked, so it also becomes true
        // when discovery failed.
        val record = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        if (record != null) {
            record.servicesDiscovered = true
        }
        DHTraceLogger.debug(TAG, "onServicesDiscovered(), status = $status")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            DHTraceLogger.debug(TAG, "查找蓝牙服务成功")
            // Only the service with this fixed UUID is used. A device without it has its gatt
            // closed.
            val infoService = gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
            if (infoService == null) {
                DHTraceLogger.debug(TAG, "Device Info Service is null ,disconnect GATT...")
                network.closeBluetoothGatt(gatt)
            } else {
                // The read characteristic is set up only if it is not already cached, so running
                // discovery again does not repeat the notification setup.
                if (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.readGattCharacteristic == null) {
                    val readGattCharacteristic =
                        infoService.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"))

                    //接收指令
                    val isEnableNotify = gatt.setCharacteristicNotification(readGattCharacteristic, true)
                    DHTraceLogger.debug(TAG, "isEnableNotify = $isEnableNotify")
                    // If enabling notification locally fails, no descriptor is written, but the
                    // characteristic is still cached below.
                    if (isEnableNotify) {
                        val descriptors = readGattCharacteristic.descriptors
                        if (descriptors != null && descriptors.size > 0) {
                            val record =
                                BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
                            if (record != null) {
                                record.descriptors = descriptors
                            }
                            // Only the first descriptor is written here, since a gatt handles one
                            // operation at a time. The others are written one by one from
                            // onDescriptorWrite, with descriptorWriteTime as the index.
                            val descriptor = descriptors[0]
                            descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                            //回调走onDescriptorWrite
                            val isWriteDescriptor = gatt.writeDescriptor(descriptor)
                            DHTraceLogger.debug(TAG, "isWriteDescriptor = $isWriteDescriptor")
                        }
                    }
                    val record =
                        BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
                    if (record != null) {
                        record.readGattCharacteristic = readGattCharacteristic
                    }
                }
                // Cached only once. It stays null if the service lacks this characteristic.
                if (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.writeGattCharacteristic == null) {
                    val writeGattCharacteristic =
                        infoService.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"))
                    val record =
                        BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
                    if (record != null) {
                        record.writeGattCharacteristic = writeGattCharacteristic
                    }
                }
            }
        } else {
            DHTraceLogger.debug(TAG, "onServicesDiscovered status false")
            network.closeBluetoothGatt(gatt)
        }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        super.onCharacteristicRead(gatt, characteristic, status)
        // A successful read is only logged. A failed read closes the gatt.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            DHTraceLogger.debug(TAG, "=====>读取到 success ")
        } else {
            DHTraceLogger.debug(TAG, "onCharacteristicRead status wrong")
            network.closeBluetoothGatt(gatt)
        }
    }

    override fun onCharacteristicWrite(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        status: Int
    ) {
        super.onCharacteristicWrite(gatt, characteristic, status)
        if (status == BluetoothGatt.GATT_SUCCESS) {
            DHTraceLogger.debug(TAG, "=====>write value = success")
            // The bytes just written are handed to the configuration handler unchanged.
            val value = characteristic.value
            //如果是进行配网，则继续
            val type = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.type
            // "wifi_config" passes the write on, and "validate" counts it. Any other type, or a
            // missing record, does nothing after a successful write.
            if (type == "wifi_config") {
                network.handleCharacteristicWrite(scanResult, value)
            }
            //如果是进行验证，写入不足9次时继续验证
            else if (type == "validate") {
                if (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()] != null) {
                    // The count starts from 0 when it is unset.
                    BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.characteristicWriteTime =
                        (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.characteristicWriteTime
                            ?: 0) + 1
                }
                // The record must still exist here. The count is 1 after the first successful
                // write, so validateMiddle runs after writes 1 to 8. After the 9th write the count
                // is 9, which is not below 9, so validation writes stop.
                if (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]!!.characteristicWriteTime < 9) {
                    network.validateMiddle(scanResult)
                }
            }
        } else {
            DHTraceLogger.debug(TAG, "onCharacteristicWrite status wrong")
            network.closeBluetoothGatt(gatt)
        }
    }

    override fun onDescriptorRead(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorRead(gatt, descriptor, status)
        DHTraceLogger.debug(TAG, "onDescriptorRead")
    }

    override fun onDescriptorWrite(
        gatt: BluetoothGatt?,
        descriptor: BluetoothGattDescriptor?,
        status: Int
    ) {
        super.onDescriptorWrite(gatt, descriptor, status)
        DHTraceLogger.debug(TAG, "onDescriptorWrite")
        if (status == BluetoothGatt.GATT_SUCCESS) {
            // Counts completed descriptor writes. The count is also the index of the next
            // descriptor to write.
            if (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()] != null) {
                BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptorWriteTime =
                    (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptorWriteTime
                        ?: 0) + 1
            }
            val descriptors = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptors
            // Example with two descriptors: discovery writes index 0. Its callback raises the
            // count to 1, which is below 2, so index 1 is written. The next callback raises the
            // count to 2, which is not below 2, so genKeyPair runs. With no descriptor list at
            // all, genKeyPair runs after the first callback.
            if (descriptors != null &&
                BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]!!.descriptorWriteTime <
                descriptors.size
            ) {
                val descriptor = descriptors!![BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]!!.descriptorWriteTime]
                descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                // The write goes through the record's bluetoothGatt, not the gatt passed to this
                // callback. The result is null if the record or that field is missing.
                val isWriteDescriptor = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.bluetoothGatt?.writeDescriptor(descriptor)
                DHTraceLogger.debug(TAG, "isWriteDescriptor = $isWriteDescriptor")
            } else {
                //生成密钥对
                network.genKeyPair(scanResult)
            }
        } else {
            DHTraceLogger.debug(TAG, "onDescriptorWrite status wrong")
            // A failed descriptor write closes the gatt, so the chain and key generation do not
            // happen.
            network.closeBluetoothGatt(gatt)
        }
    }

    override fun onCharacteristicChanged(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic
    ) {
        super.onCharacteristicChanged(gatt, characteristic)
        DHTraceLogger.debug(TAG, "onCharacteristicChanged:")
        val bytes = characteristic.value
        // The hex string is used only for logging. The handlers receive the raw bytes.
        val receiveData = ByteChangeTool.bytesToHexString(bytes)
        DHTraceLogger.debug(
            TAG,
            "receiveData: $receiveData"
        )
        val type = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.type
        // Only "validate" goes to the validation handler. Every other type, including a missing
        // record, goes to handleCharacteristicChanged.
        if (type == "validate") {
            network.handleValidateChanged(scanResult,bytes)
        }else{
            network.handleCharacteristicChanged(scanResult, bytes)
        }
        // After each notification has been handed on, any pending main-handler message with what 0
        // is cancelled.
        network.mainHandler.removeMessages(0)
    }
}
