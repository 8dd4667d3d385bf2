/*
 * Drives one device's BLE provisioning session through Android's GATT callbacks, using the shared
 * BlueConfigNetworkConstant.configNetworkRecordMap keyed by the scanned device's string form. A
 * successful connect stores the gatt and posts service discovery. Discovery caches the read and
 * write characteristics and enables notifications on the first descriptor of the read
 * characteristic. onDescriptorWrite then enables the remaining descriptors one at a time before
 * asking the network object to generate a key pair. Later writes and notifications are routed to
 * the network object according to the record's type, "wifi_config" or "validate". Failed statuses
 * end the session, either through closeBluetoothGatt or by closing the gatt directly.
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
 * Holds one scan result and its network object; every record lookup uses
 * scanResult.device.toString() as the key, so one instance serves one device.
 */
class YLBlueConfigNetworkGattCallback(
	private val scanResult: ScanResult,
	private val network: YLBlueConfigNetwork
) : BluetoothGattCallback() {
	
	override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
		DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onConnectionStateChange newstate:$newState status:$status ${scanResult.device}")
		// Only a successful status together with STATE_CONNECTED keeps the link; every other
		// state, and any failed status, closes the gatt and drops the device from
		// curConnectBluetooth.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			when (newState) {
				BluetoothProfile.STATE_CONNECTED -> {
					// Stores the gatt on the device's record; if no record exists, nothing is
					// stored.
					BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.gatt =
						gatt
					DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , " bluetoothGatt =  $gatt")
					DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "蓝牙连接成功 ============>GATT Connect Success！！<============= ${scanResult.device}")
					//连接成功之后查找服务
					network.mainHandler.post(Runnable {
						// skip discovery once the record is gone
						BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
							?: return@Runnable
						// The boolean only says whether discovery was started; the outcome arrives
						// later in onServicesDiscovered.
						val discoverServices = gatt.discoverServices()
						DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "开始查找蓝牙服务 $discoverServices ")
					})
				}
				BluetoothProfile.STATE_DISCONNECTED -> {
					DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , " newState = $newState 移除正在连接的蓝牙 ${scanResult.device}")
					gatt.close()
					BlueConfigNetworkConstant.curConnectBluetooth.remove(scanResult.device.toString())
				}
				else -> {
					DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , " newState = $newState 移除正在连接的蓝牙 ${scanResult.device}")
					gatt.close()
					BlueConfigNetworkConstant.curConnectBluetooth.remove(scanResult.device.toString())
				}
			}
		} else {
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , " status = $status 移除正在连接的蓝牙 ${scanResult.device}")
			gatt.close()
			BlueConfigNetworkConstant.curConnectBluetooth.remove(scanResult.device.toString())
		}
	}
	
	override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
		super.onServicesDiscovered(gatt, status)
		// Set before the status check, so a failed discovery is also marked as discovered.
		BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.servicesDiscovered =
			true
		DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onServicesDiscovered(), status = $status")
		if (status == BluetoothGatt.GATT_SUCCESS) {
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "查找蓝牙服务成功")
			val service =
				gatt.getService(UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb"))
			// Without the expected service, the session is torn down through closeBluetoothGatt.
			if (service == null) {
				DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "Device Info Service is null ,disconnect GATT...")
				network.closeBluetoothGatt(gatt)
			} else {
				val configNetworkRecord = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
				// The characteristics are looked up only while they are still unset on the record,
				// so a repeated discovery neither re-enables notifications nor restarts the
				// descriptor chain.
				if (configNetworkRecord?.readGattCharacteristic == null) {
					val gattCharacteristic =
						service.getCharacteristic(UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb"))
					val isEnableNotify =
						gatt.setCharacteristicNotification(gattCharacteristic, true)
					DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "isEnableNotify = $isEnableNotify")
					// If enabling notification returns false, no descriptor is written here, so
					// the onDescriptorWrite chain and key generation are not started from this
					// path; the characteristic is still cached below.
					if (isEnableNotify) {
						val descriptors =
							gattCharacteristic.descriptors
						if (descriptors != null && descriptors.size > 0) {
							// The whole list is kept so onDescriptorWrite can walk the rest; only
							// the first descriptor is written now, since Android GATT accepts one
							// outstanding operation at a time.
							BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptors =
								descriptors
							val descriptor =
								descriptors[0]
							descriptor.value =
								BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
							val isWriteDescriptor =
								gatt.writeDescriptor(descriptor)
							DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "isWriteDescriptor = $isWriteDescriptor")
						}
					}
					BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.readGattCharacteristic =
						gattCharacteristic
				}
				if (BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.writeGattCharacteristic == null) {
					val gattCharacteristic =
						service.getCharacteristic(UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb"))
					BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.writeGattCharacteristic =
						gattCharacteristic
				}
			}
		} else {
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onServicesDiscovered status false")
			network.closeBluetoothGatt(gatt)
		}
	}
	
	override fun onCharacteristicRead(
		gatt: BluetoothGatt,
		characteristic: BluetoothGattCharacteristic,
		status: Int
	) {
		super.onCharacteristicRead(gatt, characteristic, status)
		// A successful read only logs; any other status closes the session.
		if (status == BluetoothGatt.GATT_SUCCESS) {
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onCharacteristicRead=====>读取到 success ")
		} else {
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onCharacteristicRead status wrong")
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
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onCharacteristicWrite=====>write value = success")
			// Holds the value that was just written, which is handed to the wifi_config handler.
			val toSend = characteristic.value
			val configNetworkRecord = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
			// Only these two record types act on a successful write; with any other type or no
			// record, the write is only logged.
			if (configNetworkRecord?.type == "wifi_config") {
				network.handleCharacteristicWrite(scanResult, toSend)
			} else if (configNetworkRecord?.type == "validate") {
				// Counts successful validate writes, and validateMiddle runs while the count stays
				// below 9. Starting from 0, writes 1 through 8 each trigger validateMiddle, and
				// the ninth write stops the sequence.
				configNetworkRecord?.characteristicWriteTime =
					configNetworkRecord!!.characteristicWriteTime + 1
				if (configNetworkRecord!!.characteristicWriteTime < 9) {
					network.validateMiddle(scanResult)
				}
			}
		} else {
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onCharacteristicWrite status wrong")
			network.closeBluetoothGatt(gatt)
		}
	}
	
	override fun onDescriptorRead(
		gatt: BluetoothGatt?,
		descriptor: BluetoothGattDescriptor?,
		status: Int
	) {
		super.onDescriptorRead(gatt, descriptor, status)
		// Descriptor reads are only logged; nothing depends on them.
		DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onDescriptorRead")
	}
	
	override fun onDescriptorWrite(
		gatt: BluetoothGatt?,
		descriptor: BluetoothGattDescriptor?,
		status: Int
	) {
		super.onDescriptorWrite(gatt, descriptor, status)
		DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onDescriptorWrite")
		if (status == BluetoothGatt.GATT_SUCCESS) {
			// descriptorWriteTime counts confirmed descriptor writes and also serves as the index
			// of the next descriptor to write. With two descriptors and a count starting at 0, the
			// first confirmation makes it 1, and since 1 < 2, descriptors[1] is written; the
			// second confirmation makes it 2, so genKeyPair runs.
			BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptorWriteTime =
				BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptorWriteTime!! + 1
			val descriptors =
				BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptors
			// enable notification on each remaining descriptor in turn, then start key exchange
			if (descriptors != null && BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptorWriteTime!! < descriptors.size) {
				val descriptor =
					descriptors[BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.descriptorWriteTime!!]
				descriptor.value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
				// The next write goes through the record's bluetoothGatt, not the gatt argument,
				// and it is skipped if that field is null.
				val isWriteDescriptor =
					BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.bluetoothGatt?.writeDescriptor(
						descriptor
					)
				DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "isWriteDescriptor = $isWriteDescriptor")
			} else {
				// Reached once every descriptor is confirmed, or when the record holds no
				// descriptor list.
				network.genKeyPair(scanResult)
			}
		} else {
			DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onDescriptorWrite status wrong")
			// Any failed descriptor write ends the session, whichever descriptor it was.
			network.closeBluetoothGatt(gatt)
		}
	}
	
	@Deprecated("Deprecated in Java")
	override fun onCharacteristicChanged(
		gatt: BluetoothGatt,
		characteristic: BluetoothGattCharacteristic
	) {
		super.onCharacteristicChanged(gatt, characteristic)
		DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "onCharacteristicChanged:")
		// The notified payload is logged as hex and passed on unchanged.
		val receiveData = characteristic.value
		val receiveDataStr = ByteChangeTool.bytesToHexString(receiveData)
		DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name , "receiveData: $receiveDataStr")
		val configNetworkRecord = BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
		DHTraceLogger.debug("bluetooth","configNetworkRecord?.type->${configNetworkRecord?.type}")
		// Records of type "validate" go to the validation handler; any other type, or a missing
		// record, goes to the general handler.
		if (configNetworkRecord?.type == "validate") {
			network.handleValidateChanged(scanResult, receiveData)
		} else {
			network.handleCharacteristicChanged(scanResult, receiveData)
		}
		// Clears any pending messages with what 0 from mainHandler after each notification,
		// whichever handler received it.
		network.mainHandler.removeMessages(0)
	}
}
