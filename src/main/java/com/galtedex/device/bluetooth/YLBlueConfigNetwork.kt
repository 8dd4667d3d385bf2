/*
 * Runs a Bluetooth LE Wi-Fi provisioning exchange with a scanned device. It opens GATT, sends a
 * fresh RSA public key in plain frames, and turns the device's RSA-encrypted reply into an AES key
 * and IV. It then sends AES-CBC encrypted frames for time sync, serial, sc and Wi-Fi credentials.
 * Per-device state lives in BlueConfigNetworkConstant.configNetworkRecordMap under
 * device.toString(), and the GATT callbacks built in connectBlueToothGatt receive this instance so
 * acks and notifications return to the handle methods. Payloads go out as a 3-byte head, a length
 * byte and at most 16 data bytes. Encrypted sends fail until handleOriginalKey sets the key and
 * IV, and results reach callers through BluetoothHelper notifications.
 */
package com.galtedex.device.bluetooth

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanResult
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.MD5Helper
import com.galtedex.device.bluetooth.helper.AesHelper
import com.galtedex.device.bluetooth.helper.BluetoothHelper
import com.galtedex.device.bluetooth.helper.RsaHelper
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Base64
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Holds the Context used for connectGatt together with a shared main-thread handler and thread
 * pool; all device state is kept in the BlueConfigNetworkConstant maps rather than here.
 */
class YLBlueConfigNetwork(var context: Context) {
    /**
     * GATT connects, disconnects and closes are posted here so they run on the main looper,
     * whatever thread calls in.
     */
    var mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Core size is the processor count and the maximum twice that, idle extra threads end after
     * 100 seconds, and only 10 tasks can wait; once the queue is full and every thread is busy,
     * execute rejects further tasks under the executor's default abort policy.
     */
    var threadPoolExecutor: ExecutorService =
        ThreadPoolExecutor(Runtime.getRuntime().availableProcessors(),
            Runtime.getRuntime().availableProcessors() * 2,
            100, TimeUnit.SECONDS,
            LinkedBlockingQueue(10))

    fun connectBluetooth(scanResult: ScanResult) {
        DHTraceLogger.debug("bluetooth", "connectBluetooth")
        threadPoolExecutor.execute {
            try {
                // putIfAbsent makes connecting happen once per device: only the first call for a
                // given device string creates a new record and posts the connect, and later calls
                // while the entry exists do nothing.
                if (BlueConfigNetworkConstant.curConnectBluetooth.putIfAbsent(scanResult.device.toString(), scanResult) == null) {
                    val bluetoothConfigNetworkRecord = BlueConfigNetworkRecord()
                    BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()] =
                        bluetoothConfigNetworkRecord
                    // The connect itself is moved to the main thread through mainHandler.
                    mainHandler.post { connectBlueToothGatt(scanResult, scanResult.device) }
                }
            } catch (e: InterruptedException) {
                DHTraceLogger.debug("bluetooth , Thread = " + Thread.currentThread().name,
                    "threadPoolExecutor showdown")
                e.printStackTrace()
            }
        }
    }

    /**
     * Walks the advertised records for one whose sn, as a hex string, equals sn and returns its
     * scan result; the first match wins and null means no record matched. The comparison is exact
     * string equality, so the hex digit case must match what bytesToHexString produces.
     */
    fun getMatchScanResult(sn: String): ScanResult? {
        for ((key, value) in BlueConfigNetworkConstant.scanResultRecordMap) {
            if (ByteChangeTool.bytesToHexString(value.sn) == sn) return value.scanResult
        }
        return null
    }

    /**
     * 配网
     */
    fun configWifi(scanResult: ScanResult, ssid: String, pwd: String) {
        // Builds the Wi-Fi config plaintext, encrypts it, stores it on the record and starts
        // chunked sending; frameIndex and the write counter are reset so a repeat call starts
        // again from byte 0.
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        configNetworkRecord?.frameIndex = 0
        val wifiConfigCmd = BlueConfigNetworkConstant.BLUETOOTH_WIFI_CONFIG_REQUEST
        // SSID and password go into fixed zero-padded fields of 32 and 64 bytes; a UTF-8 form
        // longer than its field makes arraycopy throw IndexOutOfBoundsException.
        val ssidByte = ByteArray(32)
        val pwdByte = ByteArray(64)
        val ssidSrc = ssid.toByteArray(StandardCharsets.UTF_8)
        val pwdSrc = pwd.toByteArray(StandardCharsets.UTF_8)
        System.arraycopy(ssidSrc, 0, ssidByte, 0, ssidSrc.size)
        System.arraycopy(pwdSrc, 0, pwdByte, 0, pwdSrc.size)
        val lnData = byteArrayOf(ByteChangeTool.hexToByte("0x0a"))
        // frameData is always 32 + 64 + 1 = 97 bytes, so the length byte written after the command
        // is 97.
        val frameData = ByteChangeTool.concatByte(ByteChangeTool.concatByte(ssidByte, pwdByte), lnData)
        // The check value covers the command, the length byte and the data, and is appended after
        // the data to give cmd | length | data | check before encryption.
        var sumCheck =
            ByteChangeTool.sumCBC(ByteChangeTool.concatByte(wifiConfigCmd,
                frameData.size.toByte()),
                frameData)
        val wifiConfigData =
            ByteChangeTool.concatByte(ByteChangeTool.concatByte(wifiConfigCmd, frameData.size.toByte()),
                ByteChangeTool.concatByte(frameData, sumCheck))
        // Null when no key or IV exists yet; aesEncrypt has then already sent a failure
        // notification.
        val encryData = aesEncrypt(wifiConfigData, scanResult)
        DHTraceLogger.debug("bluetooth", "configWifi, encryptData=" + encryData?.size)
        configNetworkRecord?.frameDataByte = encryData
        configNetworkRecord?.characteristicWriteTime = 0
        configWifiFirst(scanResult)
    }

    /**
     * 配网 第一包数据
     */
    private fun configWifiFirst(scanResult: ScanResult) {
        // Sends the first chunk of frameDataByte from frameIndex: with more than 16 bytes left it
        // uses the FIRST head and 16 bytes, otherwise the whole remainder goes as one SINGLE
        // frame. Any exception reports failure -1 and is rethrown wrapped in RuntimeException.
        try {
            val configNetworkRecord =
                BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
            val dataTotalLength: Int =
                if (configNetworkRecord?.frameDataByte?.size != null) configNetworkRecord.frameDataByte?.size!! - (configNetworkRecord.frameIndex ?: 0) else 0
            val headInfo: ByteArray = if (dataTotalLength > 16) {
                BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_FIRST
            } else {
                BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE
            }
            val data = ByteArray(if (dataTotalLength > 16) 16 else dataTotalLength)
            if (configNetworkRecord?.frameDataByte != null) {
                System.arraycopy(configNetworkRecord.frameDataByte, configNetworkRecord.frameIndex, data, 0, data.size)
            }
            // frameIndex moves past the bytes just sent so configWifiMiddle continues where this
            // left off.
            configNetworkRecord?.frameIndex = ((configNetworkRecord?.frameIndex ?: 0) + data.size)
            // Frame layout is head | one byte holding data.size | data.
            var sendMsg =
                ByteChangeTool.concatByte(ByteChangeTool.concatByte(headInfo, data.size.toByte()),
                    data)
            sendDataToBluetooth(configNetworkRecord, sendMsg, scanResult)
        } catch (exception: Exception) {
            BluetoothHelper.notifyBluetoothConnectFailed(-1)
            throw RuntimeException(exception)
        }
    }

    /**
     * Sends the next chunk after a write ack: the MIDDLE head while more than 16 bytes remain, the
     * END head for the last 1 to 16 bytes. With nothing left it still sends an END frame of length
     * 0. Example: a 112-byte ciphertext goes as FIRST with bytes 0–15, MIDDLE at 16, 32, 48, 64
     * and 80, then END with bytes 96–111.
     */
    private fun configWifiMiddle(scanResult: ScanResult) {
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val dataTotalLength: Int =
            if (configNetworkRecord?.frameDataByte?.size != null) configNetworkRecord.frameDataByte?.size!! - (configNetworkRecord.frameIndex ?: 0) else 0
        val headInfo: ByteArray = if (dataTotalLength > 16) {
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_MIDDLE
        } else {
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_END
        }
        val data = ByteArray(if (dataTotalLength > 16) 16 else dataTotalLength)
        if (configNetworkRecord?.frameDataByte != null) {
            System.arraycopy(configNetworkRecord.frameDataByte, configNetworkRecord.frameIndex, data, 0, data.size)
        }
        configNetworkRecord?.frameIndex = ((configNetworkRecord?.frameIndex ?: 0) + data.size)
        var sendMsg =
            ByteChangeTool.concatByte(ByteChangeTool.concatByte(headInfo, data.size.toByte()),
                data)
        sendDataToBluetooth(configNetworkRecord, sendMsg, scanResult)
    }

    /**
     * 获取 sn
     *  1、发送蓝牙数据
     */
    private fun getDeviceSn(scanResult: ScanResult) {
        // Asks for the serial number with one SINGLE frame whose body is the encrypted fixed
        // command bytes; the answer comes back through handleCharacteristicChanged and
        // handleFrameData, which calls notifySnGet.
        DHTraceLogger.debug("bluetooth", "getDeviceSn")
        try {
            val configNetworkRecord =
                BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
            val headInfo = BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE
            val encrypLengthData = ByteChangeTool.hexToByteArray("10")
            //encrypLengthData: 常规加密方式的传输数据时必传，计算方式为：发送的明文数据字节组长度n，计算n%16，如果有余数则返回（n/16+1）*16，如果无余数则返回n
            val dataByte = ByteChangeTool.hexToByteArray("010e000f")
            //dataByte：发送的明文数据，常规加密方式的发送的数据都必须为字节组形式
            val encryData = aesEncrypt(dataByte, scanResult)
            val sendMsg =
                ByteChangeTool.concatByte(ByteChangeTool.concatByte(headInfo, encrypLengthData),
                    encryData)
            sendDataToBluetooth(configNetworkRecord, sendMsg, scanResult)
        } catch (exception: Exception) {
            BluetoothHelper.notifyBluetoothConnectFailed(-1)
            throw RuntimeException(exception)
        }
    }

    private fun getDeviceSc(scanResult: ScanResult) {
        // Same shape as getDeviceSn with a different fixed command, and the reply ends in
        // notifyScGet; here exceptions are not turned into a failure notification.
        DHTraceLogger.debug("bluetooth", "getDeviceSc")
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val headInfo = BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE
        val encrypLengthData = ByteChangeTool.hexToByteArray("10")
        //encrypLengthData: 常规加密方式的传输数据时必传，计算方式为：发送的明文数据字节组长度n，计算n%16，如果有余数则返回（n/16+1）*16，如果无余数则返回n
        val dataByte = ByteChangeTool.hexToByteArray("0505000a")
        //dataByte：发送的明文数据，常规加密方式的发送的数据都必须为字节组形式
        val encryData = aesEncrypt(dataByte, scanResult)
        val sendMsg =
            ByteChangeTool.concatByte(ByteChangeTool.concatByte(headInfo, encrypLengthData),
                encryData)
        sendDataToBluetooth(configNetworkRecord, sendMsg, scanResult)
    }

    /**
     * Public entry to getDeviceSn; it needs the key exchange finished, since the frame body is AES
     * encrypted.
     */
    fun getScanResultSn(scanResult: ScanResult) {
        getDeviceSn(scanResult)
    }

    fun getScanResultSc(scanResult: ScanResult) {
        getDeviceSc(scanResult)
    }

    /**
     * 1、蓝牙连接上第一步发送公钥
     */
    fun validate(scanResult: ScanResult) {
        // Builds the unencrypted key frame: a fixed command, one length byte, the public key bytes
        // decoded from the hex string and a check value. It then marks the record as "validate"
        // and sends the first chunk. The length is written with toByte, so only its low 8 bits
        // reach the device.
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val cmdData = ByteChangeTool.hexToByteArray("000c")
        val publicKeyByte = ByteChangeTool.hexToByteArray(configNetworkRecord?.publicKey)
        DHTraceLogger.debug("bluetooth", "validate, publicKey=" + configNetworkRecord?.publicKey)
        val dataLength = publicKeyByte.size
        var sumCheck =
            ByteChangeTool.sumCBC(ByteChangeTool.concatByte(cmdData, dataLength.toByte()),
                publicKeyByte)
        val frameData = ByteChangeTool.concatByte(ByteChangeTool.concatByte(cmdData, dataLength.toByte()),
            ByteChangeTool.concatByte(publicKeyByte, sumCheck))
        configNetworkRecord?.frameDataByte = frameData
        configNetworkRecord?.type = "validate"
        configNetworkRecord?.characteristicWriteTime = 0
        validateFirst(scanResult)
    }

    /**
     * 公钥发送
     */
    private fun validateFirst(scanResult: ScanResult) {
        // Plaintext counterpart of configWifiFirst: FIRST_NO_ENCTYPT with 16 bytes when more than
        // 16 remain, otherwise the whole rest in one SINGLE_NO_ENCTYPT frame.
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val dataTotalLength: Int =
            if (configNetworkRecord?.frameDataByte?.size != null) configNetworkRecord.frameDataByte?.size!! - (configNetworkRecord.frameIndex ?: 0) else 0
        val headInfo: ByteArray = if (dataTotalLength > 16) {
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_FIRST_NO_ENCTYPT
        } else {
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE_NO_ENCTYPT
        }
        val data = ByteArray(if (dataTotalLength > 16) 16 else dataTotalLength)
        System.arraycopy(configNetworkRecord?.frameDataByte, configNetworkRecord?.frameIndex ?: 0, data, 0, data.size)
        configNetworkRecord?.frameIndex = ((configNetworkRecord?.frameIndex ?: 0) + data.size)
        val sendMsg =
            ByteChangeTool.concatByte(ByteChangeTool.concatByte(headInfo, data.size.toByte()),
                data)
        sendDataToBluetooth(configNetworkRecord, sendMsg, scanResult)
    }

    /**
     * Sends the next plaintext chunk with MIDDLE_NO_ENCTYPT or, for the last 16 bytes or fewer,
     * END_NO_ENCTYPT. It is internal and is not called from this class, so code elsewhere in the
     * module drives it.
     */
    internal fun validateMiddle(scanResult: ScanResult) {
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val dataTotalLength: Int =
            if (configNetworkRecord?.frameDataByte?.size != null) configNetworkRecord.frameDataByte?.size!! - (configNetworkRecord.frameIndex ?: 0) else 0
        val headInfo: ByteArray = if (dataTotalLength > 16) {
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_MIDDLE_NO_ENCTYPT
        } else {
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_END_NO_ENCTYPT
        }
        val data = ByteArray(if (dataTotalLength > 16) 16 else dataTotalLength)
        System.arraycopy(configNetworkRecord?.frameDataByte, configNetworkRecord?.frameIndex ?: 0, data, 0, data.size)
        configNetworkRecord?.frameIndex = ((configNetworkRecord?.frameIndex ?: 0) + data.size)
        val sendMsg =
            ByteChangeTool.concatByte(ByteChangeTool.concatByte(headInfo, data.size.toByte()),
                data)
        sendDataToBluetooth(configNetworkRecord, sendMsg, scanResult)
    }


    /**
     * Called with the bytes of a completed characteristic write. A SINGLE head is decrypted and
     * its command compared with the serial and sc requests. Any other head counts as one more
     * acked chunk of the Wi-Fi config.
     */
    internal fun handleCharacteristicWrite(scanResult: ScanResult, receiveData: ByteArray) {
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val head = getHead(receiveData)
        if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE, head)) {
            val deData = aesDecrypt(getFrameData(receiveData), scanResult)
            var cmd = deData?.let { getFrameDataCmd(it) }
            if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_GET_DEVICE_SN_REQUEST,
                    cmd) || Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_GET_DEVICE_SC_REQUEST,
                    cmd)
            ) {
                //sn获取或者sc获取
            } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_GET_DEVICE_SC_REQUEST, cmd)) {

            }
        } else {
            configNetworkRecord?.characteristicWriteTime = (configNetworkRecord?.characteristicWriteTime ?: 0) + 1
            // The limit of 7 caps the chain at the first frame plus six more. With a 112-byte
            // ciphertext, acks 1 to 5 send the MIDDLE chunks, ack 6 sends bytes 96–111 under the
            // END head, and ack 7 sends nothing.
            if ((configNetworkRecord?.characteristicWriteTime ?: 0) < 7) {
                configWifiMiddle(scanResult)
            }
        }
    }

    /**
     * Reassembles an encrypted notification. FIRST starts receiveData afresh, MIDDLE appends, END
     * appends and hands the whole buffer to handleFrameData, and SINGLE replaces and handles at
     * once; other heads are ignored. Each piece loses its 4 leading bytes through getFrameData,
     * and heads are compared as hex strings.
     */
    internal fun handleCharacteristicChanged(scanResult: ScanResult, receiveData: ByteArray) {
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val head = getHead(receiveData)
        DHTraceLogger.debug("bluetooth",
            "当前特征值改变的返回头部->" + ByteChangeTool.bytesToHexString(head))
        if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_FIRST)
            == ByteChangeTool.bytesToHexString(head)
        ) {
            configNetworkRecord?.receiveData = getFrameData(receiveData)
        } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_MIDDLE)
            == ByteChangeTool.bytesToHexString(head)
        ) {
            configNetworkRecord?.receiveData = ByteChangeTool.concatByte(configNetworkRecord?.receiveData,
                getFrameData(receiveData))
        } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_END)
            == ByteChangeTool.bytesToHexString(head)
        ) {
            configNetworkRecord?.receiveData = ByteChangeTool.concatByte(configNetworkRecord?.receiveData,
                getFrameData(receiveData))
            handleFrameData(configNetworkRecord?.receiveData!!, scanResult)
        } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE)
            == ByteChangeTool.bytesToHexString(head)
        ) {
            configNetworkRecord?.receiveData = getFrameData(receiveData)
            handleFrameData(configNetworkRecord?.receiveData!!, scanResult)
        }
    }

    /**
     * 处理接收到的数据
     */
    private fun handleFrameData(frameData: ByteArray, scanResult: ScanResult) {
        // Decrypts a reassembled reply, reads its 2-byte command and the payload between the
        // 3-byte prefix and the trailing byte, then dispatches on the command.
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        DHTraceLogger.debug("bluetooth", "handleFrameData=" + ByteChangeTool.bytesToHexString(frameData))
        val deData = aesDecrypt(frameData, scanResult)
        val cmd = deData?.let { getFrameDataCmd(it) }
        DHTraceLogger.debug("bluetooth", "cmd=" + ByteChangeTool.bytesToHexString(cmd))
        val frameData2 = deData?.let { getRealData(it) }
        if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_GET_DEVICE_SN_RESPONSE, cmd)) {
            // The raw payload is kept on the record before being turned into text for notifySnGet.
            configNetworkRecord?.sn = frameData2
            val sn =
                ByteChangeTool.toStringHex(ByteChangeTool.bytesToHexString(configNetworkRecord?.sn))
            DHTraceLogger.debug("bluetooth", "sn= $sn")
            BluetoothHelper.notifySnGet(sn)
        } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_GET_DEVICE_SC_RESPONSE, cmd)) {
            val sc = ByteChangeTool.toStringHex(ByteChangeTool.bytesToHexString(frameData2))
            DHTraceLogger.debug("bluetooth", "sc= $sc")
            BluetoothHelper.notifyScGet(sc)
        } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_WIFI_CONNECT_RESPONSE, cmd)) {
            //配网结果
            DHTraceLogger.debug("bluetooth", "wifiResData=" + ByteChangeTool.bytesToHexString(frameData2))
            // Codes passed on are 0 for success, 1 for wrong password, 2 for SSID not found and 3
            // for unknown error; any other payload produces no notification.
            if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_WIFI_CONNECT_SUCCESS, frameData2)
            ) {
                //wifi 连接成功，传递给用户
                BluetoothHelper.notifyWifiConfig(true, 0)
            } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_WIFI_CONNECT_PWD_ERROR,
                    frameData2)
            ) {
                //wifi 密码错误
                BluetoothHelper.notifyWifiConfig(false, 1)
            } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_WIFI_CONNECT_SSID_NOT_FOUND,
                    frameData2)
            ) {
                //wifi 未发现
                BluetoothHelper.notifyWifiConfig(false, 2)
            } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_WIFI_CONNECT_UNKNOWN_ERROR,
                    frameData2)
            ) {
                //wifi未知错误
                BluetoothHelper.notifyWifiConfig(false, 3)
            }
        } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_WIFI_CONFIG_RESPONSE, cmd)) {

        } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_CLOUD_STATE_RESPONSE, cmd)) {

        } else if (Arrays.equals(BlueConfigNetworkConstant.BLUETOOTH_SYNC_TIME_RESPONSE, cmd)) {
            // The time sync reply is where the link is reported connected, so
            // notifyBluetoothConnect(true) arrives only after the key exchange and syncTime have
            // both worked.
            BluetoothHelper.notifyBluetoothConnect(true)
        } else {
            // Also reached when decryption returned null, since Arrays.equals with a null cmd is
            // false for every constant.
            BluetoothHelper.notifyBluetoothConnectFailed(-1)
        }
    }

    /**
     * Drops the first 3 bytes (2-byte command and length byte) and the trailing check byte of a
     * decrypted frame. Example: 8 bytes in gives bytes 3–6 out. Fewer than 4 bytes makes the array
     * size negative and throws.
     */
    fun getRealData(receiveData: ByteArray): ByteArray {
        val result = ByteArray(receiveData.size - 4)
        System.arraycopy(receiveData, 3, result, 0, result.size)
        return result
    }

    /**
     * Returns the first two bytes; inputs shorter than 2 bytes make arraycopy throw.
     */
    fun getFrameDataCmd(receiveData: ByteArray): ByteArray {
        val frameDataCmd = ByteArray(2)
        System.arraycopy(receiveData, 0, frameDataCmd, 0, frameDataCmd.size)
        return frameDataCmd
    }

    /**
     * Rebuilds the device's key reply from plaintext frames into originalKey through getData. On
     * the END head it switches the record type to "wifi_config" and derives the session keys. Only
     * the FIRST, MIDDLE and END NO_ENCTYPT heads are acted on.
     */
    internal fun handleValidateChanged(scanResult: ScanResult, receiveData: ByteArray) {
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val head = getHead(receiveData)
        if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_FIRST_NO_ENCTYPT)
            == ByteChangeTool.bytesToHexString(head)
        ) {
            configNetworkRecord?.originalKey = getData(receiveData)
        } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_MIDDLE_NO_ENCTYPT)
            == ByteChangeTool.bytesToHexString(head)
        ) {
            configNetworkRecord?.originalKey = ByteChangeTool.concatByte(configNetworkRecord?.originalKey,
                getData(receiveData))
        } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_END_NO_ENCTYPT)
            == ByteChangeTool.bytesToHexString(head)
        ) {
            configNetworkRecord?.originalKey = ByteChangeTool.concatByte(configNetworkRecord?.originalKey,
                getData(receiveData))
            configNetworkRecord?.type = "wifi_config"
            handleOriginalKey(configNetworkRecord?.originalKey, scanResult)
        }
    }

    /**
     * 通信秘钥生成
     */
    fun genKeyPair(scanResult: ScanResult) {
        // RsaHelper.genKeyPair fills the shared RsaHelper.keyMap, whose entries 0 and 1 are copied
        // onto this record at once as public and private key before validate sends the public one.
        // Only NoSuchAlgorithmException is caught, and it is rethrown unchecked.
        try {
            val configNetworkRecord =
                BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
            RsaHelper.genKeyPair()
            configNetworkRecord?.publicKey = RsaHelper.keyMap[0]
            configNetworkRecord?.privateKey = RsaHelper.keyMap[1]
            DHTraceLogger.debug("bluetooth", "genKeyPair->" + scanResult)
            validate(scanResult)
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    /**
     * Base64-encodes the collected bytes because RsaHelper.decrypt takes a string, then decrypts
     * with this record's private key. The first 32 hex characters become the 16-byte AES IV, and
     * communicationKey comes from the MD5 digest of all the decrypted hex bytes. It then sends
     * syncTime, the first encrypted frame. Any failure, such as a result shorter than 32
     * characters, reports -1 and rethrows.
     */
    fun handleOriginalKey(originalKey: ByteArray?, scanResult: ScanResult) {
        DHTraceLogger.debug("bluetooth", "notifyOriginalKey=" + ByteChangeTool.bytesToHexString(originalKey))
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        try {
            var base64Res: String? = null
            // java.util.Base64 exists only from API 26; below that android.util.Base64 with
            // NO_WRAP gives the same single-line, standard-alphabet output.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                base64Res = Base64.getEncoder().encodeToString(originalKey)
                DHTraceLogger.debug("bluetooth", "base64Res=$base64Res")
            } else {
                base64Res = android.util.Base64.encodeToString(originalKey, android.util.Base64.NO_WRAP)
            }
            val decryptRes = RsaHelper.decrypt(base64Res, configNetworkRecord?.privateKey)
            configNetworkRecord?.aesIv = ByteChangeTool.hexToByteArray(decryptRes.substring(0, 32))
            DHTraceLogger.debug("bluetooth", "iv=" + ByteChangeTool.bytesToHexString(configNetworkRecord?.aesIv))
            val md5 = MD5Helper.encryptMD5(ByteChangeTool.hexToByteArray(decryptRes))
            configNetworkRecord?.communicationKey = ByteChangeTool.hexToByteArray(
                ByteChangeTool.stringToHexString(ByteChangeTool.bytesToHexString(md5)))
            syncTime(scanResult)
        } catch (exception: Exception) {
            BluetoothHelper.notifyBluetoothConnectFailed(-1)
            throw java.lang.RuntimeException(exception)
        }
    }

    /**
     * Returns the lowercase hex MD5 of bytes; padStart restores leading zeros that
     * BigInteger.toString drops, so the result is always 32 characters.
     */
    private fun md5(bytes: ByteArray): String {
        val digest = MessageDigest.getInstance("MD5")
        val md5Bytes = digest.digest(bytes)
        return BigInteger(1, md5Bytes).toString(16).padStart(32, '0')
    }


    /**
     * Sends the current Unix time in seconds as one encrypted SINGLE frame of cmd | length | time
     * bytes | check. The time passes through a hex string, so a value with 8 hex digits becomes 4
     * bytes and a length byte of 4. The device's answer leads to notifyBluetoothConnect(true) in
     * handleFrameData.
     */
    fun syncTime(scanResult: ScanResult) {
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        val utcTime = getUtcTime()
        DHTraceLogger.debug("bluetooth", "utcTime=$utcTime")
        val hexTime = utcTime.toString(16)
        DHTraceLogger.debug("bluetooth", "hexTime=$hexTime")
        val headInfo = BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE
        val encrypLengthData = ByteChangeTool.hexToByteArray("10")
        val syncTimeCmd = BlueConfigNetworkConstant.BLUETOOTH_SYNC_TIME_REQUEST
        val hexData = ByteChangeTool.hexToByteArray(hexTime)
        // If hexToByteArray gives null, Byte.MIN_VALUE is written as the length.
        val dataLength = hexData?.size?.toByte() ?: Byte.MIN_VALUE
        val sumCheck =
            ByteChangeTool.sumCBC(ByteChangeTool.concatByte(syncTimeCmd, dataLength),
                hexData)
        val frameData =
            ByteChangeTool.concatByte(ByteChangeTool.concatByte(syncTimeCmd, dataLength),
                ByteChangeTool.concatByte(hexData, sumCheck))
        val encryData = aesEncrypt(frameData, scanResult)
        val sendData = ByteChangeTool.concatByte(ByteChangeTool.concatByte(headInfo, encrypLengthData),
            encryData)
        sendDataToBluetooth(configNetworkRecord, sendData, scanResult)
    }

    /**
     * Seconds since the Unix epoch, truncated from milliseconds.
     */
    private fun getUtcTime(): Long {
        return Date().time / 1000
    }

    /**
     * Extracts one received frame's data from the length byte at index 3, read unsigned, and the
     * head. FIRST heads start at index 7 and take length − 3, SINGLE heads start at 7 and take
     * length − 4, MIDDLE heads start at 4 and take the full length, and END heads start at 4 and
     * take length − 1. Negative sizes clamp to 0. A too-short frame leaves the array zero-filled,
     * and frames of 4 bytes or fewer, or with an unknown head, throw at the final !!.
     */
    private fun getData(receiveData: ByteArray): ByteArray {
        val head = getHead(receiveData)
        var dataByte: ByteArray? = null
        if (receiveData.size > 4) {
            var dataLength: Int = receiveData[3].toInt() and 0xFF
            if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_FIRST)
                == ByteChangeTool.bytesToHexString(head) || ByteChangeTool.bytesToHexString(
                    BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_FIRST_NO_ENCTYPT) == ByteChangeTool.bytesToHexString(
                    head)
            ) {
                dataLength = (dataLength - 3).coerceAtLeast(0)
                dataByte = ByteArray(dataLength)
                if (receiveData.size >= dataByte.size + 7) {
                    System.arraycopy(receiveData, 7, dataByte, 0, dataByte.size)
                }
            } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE)
                == ByteChangeTool.bytesToHexString(head) || ByteChangeTool.bytesToHexString(
                    BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE_NO_ENCTYPT) == ByteChangeTool.bytesToHexString(
                    head)
            ) {
                dataLength = (dataLength - 4).coerceAtLeast(0)
                dataByte = ByteArray(dataLength)
                if (receiveData.size >= dataByte.size + 7) {
                    System.arraycopy(receiveData, 7, dataByte, 0, dataByte.size)
                }
            } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_MIDDLE)
                == ByteChangeTool.bytesToHexString(head) || ByteChangeTool.bytesToHexString(
                    BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_MIDDLE_NO_ENCTYPT) == ByteChangeTool.bytesToHexString(
                    head)
            ) {

                dataByte = ByteArray(dataLength)
                if (receiveData.size >= dataByte.size + 4) {
                    System.arraycopy(receiveData, 4, dataByte, 0, dataByte.size)
                }
            } else if (ByteChangeTool.bytesToHexString(BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_END)
                == ByteChangeTool.bytesToHexString(head) || ByteChangeTool.bytesToHexString(
                    BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_END_NO_ENCTYPT) == ByteChangeTool.bytesToHexString(
                    head)
            ) {
                // Example: a length byte of 9 copies 8 bytes from index 4, provided the frame
                // holds at least 13 bytes.
                dataLength = (dataLength - 1).coerceAtLeast(0)
                dataByte = ByteArray(dataLength)
                if (receiveData.size >= dataByte.size + 5) {
                    System.arraycopy(receiveData, 4, dataByte, 0, dataByte.size)
                }
            }
        }
        return dataByte!!
    }

    /**
     * 获取cmd
     */
    private fun getCmd(receiveData: ByteArray): ByteArray {
        // Returns bytes 4 and 5, or two zero bytes when the frame has 6 bytes or fewer.
        var cmd = ByteArray(2)
        if (receiveData.size > 6) {
            System.arraycopy(receiveData, 4, cmd, 0, cmd.size)
        }
        return cmd
    }

    /**
     * Returns the first 3 bytes; frames of 3 bytes or fewer give three zero bytes.
     */
    private fun getHead(receiveData: ByteArray): ByteArray {
        val header = ByteArray(3)
        if (receiveData.size > 3) {
            System.arraycopy(receiveData, 0, header, 0, header.size)
        }
        return header
    }

    /**
     * 获取去除3个字节打头信息和1个字节长度后的数据
     */
    fun getFrameData(receiveData: ByteArray): ByteArray {
        // Strips the 3-byte head and the length byte and keeps everything after them; inputs under
        // 4 bytes throw.
        val result = ByteArray(receiveData.size - 4)
        System.arraycopy(receiveData, 4, result, 0, result.size)
        return result
    }

    /**
     * Like getFrameData but also drops the final byte, so it needs at least 5 bytes.
     */
    fun getFrameDataWithoutSumCheck(receiveData: ByteArray): ByteArray {
        val result = ByteArray(receiveData.size - 5)
        System.arraycopy(receiveData, 4, result, 0, result.size)
        return result
    }

    /**
     * True when head equals any of the four NO_ENCTYPT heads, meaning the frame carries plaintext.
     */
    fun isNoEncrypt(head: ByteArray): Boolean {
        return Arrays.equals(head, BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_FIRST_NO_ENCTYPT) || Arrays.equals(
            head,
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_MIDDLE_NO_ENCTYPT) || Arrays.equals(
            head,
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_END_NO_ENCTYPT) || Arrays.equals(
            head,
            BlueConfigNetworkConstant.BLUETOOTH_HEAD_INFO_SINGLE_NO_ENCTYPT)
    }


    /**
     * 开始连接蓝牙 利用gatt
     */
    private fun connectBlueToothGatt(scanResult: ScanResult, device: BluetoothDevice) {
        // Runs on the main thread, posted by connectBluetooth. It marks the device connected,
        // drops it from the pending map and opens GATT without auto-connect. API 23 and up forces
        // the LE transport with ConnectGattCallback, and older versions use
        // YLBlueConfigNetworkGattCallback. The returned BluetoothGatt is stored on the record so
        // sends and closes can reach it, and is not stored when the record is gone.
        DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name,
            "开始蓝牙连接 " + scanResult.device + "   " + device.name)
        BlueConfigNetworkConstant.curConnectBluetooth[scanResult.device.toString()] = scanResult
        BlueConfigNetworkConstant.prepareConnectBluetooth.remove(scanResult.device.toString())
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val bg = device.connectGatt(context,
                false,
                ConnectGattCallback(scanResult, this),
                BluetoothDevice.TRANSPORT_LE)
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.bluetoothGatt =
                bg
        } else {
            val bg = device.connectGatt(context, false, YLBlueConfigNetworkGattCallback(scanResult, this))
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]?.bluetoothGatt =
                bg
        }
    }

    /**
     * 数据加密
     */
    fun aesEncrypt(sendData: ByteArray, scanResult: ScanResult): ByteArray? {
        // Encrypts with the record's communicationKey and aesIv in AES/CBC/PKCS5Padding, so the
        // output is the input rounded up to a multiple of 16, plus a full extra block when it
        // already is one. Example: 101 bytes in gives 112 out. A missing record or key reports -1
        // and a missing IV reports -2, and both return null.
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        DHTraceLogger.debug("bluetooth", "aesEncypt, size=" + sendData.size)
        DHTraceLogger.debug("bluetooth", "configNetworkRecordMap=$configNetworkRecord")
        if (configNetworkRecord?.communicationKey == null) {
            BluetoothHelper.notifyBluetoothConnectFailed(-1)
            return null
        }
        if (configNetworkRecord.aesIv == null) {
            BluetoothHelper.notifyBluetoothConnectFailed(-2)
            return null
        }
        val encryptData = AesHelper.encrypt(sendData,
            configNetworkRecord.communicationKey,
            configNetworkRecord.aesIv,
            "AES/CBC/PKCS5Padding")
        DHTraceLogger.debug("bluetooth",
            "encyptData=" + ByteChangeTool.bytesToHexString(encryptData))
        return encryptData
    }

    /**
     * 数据解密
     */
    fun aesDecrypt(receiveData: ByteArray, scanResult: ScanResult): ByteArray? {
        // Mirror of aesEncrypt with the same key, IV, transformation and failure codes; a null
        // return means no key or IV was available.
        val configNetworkRecord =
            BlueConfigNetworkConstant.configNetworkRecordMap[scanResult.device.toString()]
        DHTraceLogger.debug("bluetooth",
            "aesDecrypt=" + ByteChangeTool.bytesToHexString(receiveData))
        if (configNetworkRecord?.communicationKey == null) {
            BluetoothHelper.notifyBluetoothConnectFailed(-1)
            return null
        }
        if (configNetworkRecord.aesIv == null) {
            BluetoothHelper.notifyBluetoothConnectFailed(-2)
            return null
        }
        val decryptData = AesHelper.decrypt(receiveData,
            configNetworkRecord.communicationKey,
            configNetworkRecord.aesIv,
            "AES/CBC/PKCS5Padding")
        DHTraceLogger.debug("bluetooth",
            "decyptData=" + ByteChangeTool.bytesToHexString(decryptData))
        return decryptData
    }

    /**
     * 发送数据
     */
    fun sendDataToBluetooth(
        configNetworkRecord: BlueConfigNetworkRecord?,
        sendData: ByteArray,
        scanResult: ScanResult
    ): Boolean {
        // Puts sendData on the record's write characteristic and asks the stored BluetoothGatt to
        // write it. The result only says whether the write was started, and the ack comes later
        // through the GATT callback. It is false when there is no record or no BluetoothGatt, and
        // it is also stored in isReadRandom.
        var send = false
        configNetworkRecord?.writeGattCharacteristic?.value = sendData
        send = if (configNetworkRecord != null && configNetworkRecord.bluetoothGatt != null) configNetworkRecord.bluetoothGatt!!.writeCharacteristic(
            configNetworkRecord.writeGattCharacteristic) else false
        DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name,
            "下发 send data result = " + ByteChangeTool.bytesToHexString(sendData))
        configNetworkRecord?.isReadRandom = send
        DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name,
            "下发是否成功 = $send")
        return send
    }


    /**
     * 关闭蓝牙连接
     */
    fun closeBluetooth() {
        // Posts disconnect and close for every connected device's BluetoothGatt, captured now,
        // then empties curConnectBluetooth at once, before the posted closes run.
        // configNetworkRecordMap is left in place.
        DHTraceLogger.debug("bluetooth", "closeBluetooth")
        for ((_, value) in BlueConfigNetworkConstant.curConnectBluetooth) {
            val configNetworkRecord =
                BlueConfigNetworkConstant.configNetworkRecordMap[value.device.toString()]
            val bluetoothGatt = configNetworkRecord?.bluetoothGatt
            mainHandler.post {
                bluetoothGatt?.disconnect()
                bluetoothGatt?.close()
            }
        }
        BlueConfigNetworkConstant.curConnectBluetooth.clear()
    }

    /**
     * Closes one BluetoothGatt on the main thread, but clears every entry of curConnectBluetooth
     * and reports disconnected for the whole link state, not only this device.
     */
    internal fun closeBluetoothGatt(bluetoothGatt: BluetoothGatt?) {
        mainHandler.post {
            bluetoothGatt?.disconnect()
            bluetoothGatt?.close()
        }
        DHTraceLogger.debug("bluetooth", "closeBluetoothGatt")
        BlueConfigNetworkConstant.curConnectBluetooth.clear()
        BluetoothHelper.notifyBluetoothConnect(false)
    }

    /**
     * 清除数据
     */
    fun clearData() {
        // Clears the scan, connected and pending maps at once; records and their GATT links are
        // disconnected and removed later on the main thread by endBlueConnect.
        DHTraceLogger.debug("bluetooth  ,Thread = " + Thread.currentThread().name, "清除数据 clearData")
        BlueConfigNetworkConstant.scanResultRecordMap.clear()
        BlueConfigNetworkConstant.curConnectBluetooth.clear()
        BlueConfigNetworkConstant.prepareConnectBluetooth.clear()
        endBlueConnect()
    }

    /**
     * Disconnects every stored BluetoothGatt in one posted task and then empties
     * configNetworkRecordMap. The 100 ms sleep per device holds the main thread, so ten records
     * hold it for one second.
     */
    fun endBlueConnect() {
        mainHandler.post {
            for (result in BlueConfigNetworkConstant.configNetworkRecordMap) {
                val bluetoothGatt = result.value.bluetoothGatt
                bluetoothGatt?.disconnect()
                Thread.sleep(100)
            }
            BlueConfigNetworkConstant.configNetworkRecordMap.clear()
        }
    }
}
