/*
 * Holds the mutable state of one Bluetooth GATT configuration session: connection handles, read
 * and write characteristics, descriptors, handshake flags, counters, key material and frame
 * buffers. The class has no logic apart from toString. Other code reads and writes its public
 * fields directly. It also exposes a lock object that callers can synchronize on when they share
 * one instance.
 */
package com.galtedex.device.bluetooth

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattDescriptor

/**
 * Every field is public and mutable and starts as null, zero, false or an empty list, so a new
 * instance holds no session state.
 */
class BlueConfigNetworkRecord {

    /**
     * 当前蓝牙连接
     */
    var bluetoothGatt: BluetoothGatt? = null

    /**
     * 通信通道gatt
     */
    var gatt: BluetoothGatt? = null

    /**
     * 读取通道
     */
    var readGattCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * 写入通道
     */
    var writeGattCharacteristic: BluetoothGattCharacteristic? = null

    /**
     * 设置的描述值
     */
    var descriptors: List<BluetoothGattDescriptor>? = null

    /**
     * 随机码
     */
    var random: ArrayList<Byte> = arrayListOf()

    /**
     * 是否开始读取随机码
     */
    var isReadRandom: Boolean = false

    /**
     * 是否发送签名数据
     */
    var isSendSignature: Boolean = false

    /**
     * Both are plain Int values that start at zero, and nothing in this class changes them.
     */
    var characteristicWriteTime: Int = 0
    var descriptorWriteTime: Int = 0

    /**
     * 启动时间
     */
    var startTime: Long? = null

    /**
     * 当前是否已获取到通信通道
     */
    var servicesDiscovered: Boolean = false

    /**
     * 帧序号
     */
    var frameIndex = 0

    /**
     * sn码
     */
    var sn: ByteArray? = null

    /**
     * 原始密钥
     */
    var originalKey: ByteArray? = null

    /**
     * 加密类型
     */
    var type: String? = null

    /**
     * 公钥
     */
    var publicKey: String? = null

    /**
     * 私钥
     */
    var privateKey: String? = null

    /**
     * aes向量
     */
    var aesIv: ByteArray? = null

    /**
     * 通信密钥
     */
    var communicationKey: ByteArray? = null

    /**
     * 每帧发送的数据
     */
    var frameDataByte: ByteArray? = null

    /**
     * 指令码 + 长度
     */
    var cmdAndLen: ByteArray? = null

    /**
     * 接收到设备返回的数据
     */
    var receiveData: ByteArray? = null

    /**
     * 锁对象
     */
    val lock = Any()

    /**
     * Byte arrays are rendered with contentToString so their bytes appear instead of the array
     * identity, and a null array prints as null through the safe call; key fields are included in
     * the output.
     */
    override fun toString(): String {
        return "BlueConfigNetworkRecord(bluetoothGatt=$bluetoothGatt, gatt=$gatt, readGattCharacteristic=$readGattCharacteristic, writeGattCharacteristic=$writeGattCharacteristic, random=$random, isReadRandom=$isReadRandom, isSendSignature=$isSendSignature, characteristicWriteTime=$characteristicWriteTime, frameIndex=$frameIndex, cmdAndLen=${cmdAndLen?.contentToString()}, frameDataByte=${frameDataByte?.contentToString()}, startTime=$startTime, servicesDiscovered=$servicesDiscovered, lock=$lock, descriptors=$descriptors, descriptorWriteTime=$descriptorWriteTime, sn=${sn?.contentToString()}, originalKey=${originalKey?.contentToString()}, type=$type, publicKey=$publicKey, privateKey=$privateKey, aesIv=${aesIv?.contentToString()}, communicationKey=${communicationKey?.contentToString()}, receiveData=${receiveData?.contentToString()})"
    }

}
