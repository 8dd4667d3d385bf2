/*
 * Turns scanned QR text or a pre-add server bean into a DeviceInfo, and derives from it the add
 * type, SC-code support and Wi-Fi band. It also builds hotspot SSIDs and device display names,
 * collects guide images and text, and copies a password to the clipboard. transformSN parses the
 * scanned text and keeps the result only if the SN passes SnPattern. transformPreToDeviceInfo
 * fills the fields parseWIFIAndAddMode reads, then calls it. Both resolveDeviceName overloads
 * finish through stripscript. The object keeps no mutable state; DEVICE_EXIST_KEY is its only
 * constant.
 */
package com.galtedex.device.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.yldeviceconfig.bean.AddDevicePreBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceAddGuideBean
import com.galtedex.device.bean.DeviceInfo
import com.galtedex.device.bean.GuideInfo
import java.util.regex.Pattern

object DeviceExt {

    // 扫描二维码结果处理
    fun transformSN(code: String): DeviceInfo? {
        // Both branches fill this object; it is returned only if its sn passes SnPattern,
        // otherwise the result is null.
        val deviceInfo = DeviceInfo()
        DHTraceLogger.debug("", "$code")
        if (code.indexOf("") >= 0) {  // json形式的二维码
            try {
                // Removing slashes and braces leaves comma-separated key:value pairs. For example
                // "{a:1,b:2}" becomes "a:1,b:2" and then the map {a=1, b=2}.
                val scanResults = code.replace("/", "");
                val codes = HashMap<String, String>()
                val strJson: String =
                    "" + scanResults.replace("{", "").replace(
                        "}",
                        ""
                    )
                val strCodes = strJson.split(",")
                strCodes.forEach {
                    val code: List<String> = it.split(":")
                    // A pair with no colon makes code[1] throw, and the catch turns that into
                    // null. A value with more colons keeps only its second piece, and a repeated
                    // key overwrites the earlier one.
                    codes[code[0]] = code[1]
                }
                DHTraceLogger.debug("", "DeviceExt === transformSN === 解析到的二维码数据：$codes")
                deviceInfo.sn = codes[""] ?: "";
                deviceInfo.deviceType = codes[""] ?: ""
                val scCode: String = codes[""] ?: ""
                val ncCode: String = codes[""] ?: ""
                val IMEICode: String = codes["IMEI"] ?: ""
                val Code: String = codes[""] ?: ""
                // scCode takes the first non-empty candidate in this fixed order, with IMEI third,
                // and is empty if none is set.
                if (!TextUtils.isEmpty(scCode)) {
                    deviceInfo.scCode = scCode
                } else if (!TextUtils.isEmpty(ncCode)) {
                    deviceInfo.scCode = ncCode
                } else if (!TextUtils.isEmpty(IMEICode)) {
                    deviceInfo.scCode = IMEICode
                } else if (!TextUtils.isEmpty(Code)) {
                    deviceInfo.scCode = Code
                } else {
                    deviceInfo.scCode = ""
                }
                // Keeps the scanned code in its own field, separate from scCode.
                deviceInfo.originScCode = deviceInfo.scCode
                deviceInfo.ncCode = codes[""] ?: ""
                deviceInfo.deviceCodeModel = codes[""] ?: ""
                deviceInfo.deviceModelName = codes[""] ?: ""

            } catch (e: Exception) {
                DHTraceLogger.debug("", "DeviceExt === transformSN === 解析到的二维码数据异常：${e.toString()}")
                return null
            }
        } else {    // 文本形式二维码
            // Text that looks like a URL is rejected before any colon splitting.
            if (containsWebsitePattern(code)) {
                return null
            }
            // Positional fields: 0 is sn, 1 is scCode, 2 is type (also copied to model code and
            // model name), 3 is ncCode. For example "ABC:XYZ:T1" gives sn ABC, scCode XYZ and type
            // T1, and ncCode keeps its default.
            val scanInfo: List<String> = code.split(":");
            if (scanInfo.size > 0) {
                deviceInfo.sn = scanInfo[0]
                deviceInfo.scCode = ""
                deviceInfo.deviceType = ""
            }
            if (scanInfo.size > 1) {
                deviceInfo.scCode = scanInfo[1]
            }
            if (scanInfo.size > 2) {
                deviceInfo.deviceType = scanInfo[2]
                deviceInfo.deviceCodeModel = scanInfo[2]
                deviceInfo.deviceModelName = scanInfo[2]
            }
            if (scanInfo.size > 3) {
                deviceInfo.ncCode = scanInfo[3]
            }
        }
        // Reached by both branches, so every accepted scan is marked Normal.
        deviceInfo.devBusType = AddDeviceMode.DevBusType.Normal
        return if (SnPattern(deviceInfo.sn)) {
            deviceInfo
        } else {
            null
        }
    }

    // 校验sn格式
    private fun SnPattern(str: String?) = str?.matches("".toRegex()) == true

    // 正则匹配传入的是否含有网址
    fun containsWebsitePattern(input: String): Boolean {
        // Matches case-insensitively anywhere in the text, so "WWW", ".COM" or "https" inside a
        // longer string all count. For example "SN1:abc.cn" returns true.
        val websitePattern = "(http|ftp|https|www|\\.net|\\.com|\\.org|\\.cn|\\.edu|\\.info)".toRegex(RegexOption.IGNORE_CASE)
        return websitePattern.containsMatchIn(input)
    }

    // 配网模式和配网类型解析
    fun parseWIFIAndAddMode(deviceInfo: DeviceInfo) {
        // 解析添加类型
        if (deviceInfo.wifiConfigMode.indexOf("Bluetooth") >= 0 || deviceInfo.wifiConfigMode.indexOf("BlueTooth") >= 0) {
            // Bluetooth is checked first in either capitalization, so a mode string that also
            // lists SoftAP still ends up bluetooth. This branch also clears addProcess.
            deviceInfo.addType = AddDeviceMode.AddType.bluetooth
            deviceInfo.addProcess = ""
        } else if (deviceInfo.wifiConfigMode.indexOf("SoftAP") >= 0) {
            // SoftAP is tested only after Bluetooth has been ruled out.
            deviceInfo.addType = AddDeviceMode.AddType.softAp
        } else {
            // The later choices run only for modes with neither Bluetooth nor SoftAP. An online
            // device gets none and needs no network setup.
            if (deviceInfo.isOnline) {
                deviceInfo.addType = AddDeviceMode.AddType.none
            } else {
                // sim卡模式
                if (deviceInfo.wifiConfigMode.indexOf("") >= 0
                    || deviceInfo.deviceCodeModel.indexOf("") > 0
                    || deviceInfo.deviceCodeModel.indexOf("") > 0
                ) {
                    deviceInfo.addType = AddDeviceMode.AddType.SIMCard
                } else {
                    if (deviceInfo.wifiConfigMode.indexOf("SmartConfig") >= 0
                        || deviceInfo.wifiConfigMode.indexOf("SoundWave") >= 0
                        || deviceInfo.wifiConfigMode.indexOf("") >= 0
                    ){
                        deviceInfo.addType = AddDeviceMode.AddType.wlan
                    } else {
                        // softAp is the fallback for offline devices whose mode string matches no
                        // known keyword.
                        deviceInfo.addType = AddDeviceMode.AddType.softAp
                    }
                }
            }
        }
        // 解析是否支持SCCode
        if (deviceInfo.wifiConfigMode.indexOf("SCCode") >= 0) {
            // isSCCode is set apart from addType and depends only on the "SCCode" keyword.
            deviceInfo.isSCCode = true
        } else {
            deviceInfo.isSCCode = false
        }

        // 解析配网频段
        if (deviceInfo.wifiTransferMode.indexOf("") >= 0) {
            // The band comes from wifiTransferMode alone; anything that does not match falls back
            // to 2.4 GHz.
            deviceInfo.wiFiType = AddDeviceMode.WiFiType.wiFi5_0GHZ
        } else {
            deviceInfo.wiFiType = AddDeviceMode.WiFiType.wiFi2_4GHZ
        }
    }

    // 获取热点的SSID
    fun getHotSsid(wifiVersion: String, wifiName: String, sn: String): String {
        val hotSsid: String
        val replaceName = replaceConsecutiveX(wifiName)
        // A matching version appends the whole SN. Any other version appends only the last four
        // characters, so sn must be at least four characters long or substring throws. For
        // example, sn "ABC12345" adds "2345" after the cleaned name.
        if (wifiVersion == "") {
            hotSsid = replaceName + sn
        } else {
            val last4Chars = sn.substring(sn.length - 4)
            hotSsid = replaceName + last4Chars
        }
        return hotSsid
    }

    /**
     * Cleans wifiName before getHotSsid appends the SN suffix.
     */
    private fun replaceConsecutiveX(input: String): String {
        val pattern = Pattern.compile("")
        val matcher = pattern.matcher(input)
        return matcher.replaceAll("")
    }

    // 设备名称解析(通用)
    // 由设备类型解析出设备名称，设备类型为空时返回设备ID
    fun resolveDeviceName(deviceType: String, deviceId: String): String {
        // An empty deviceType returns deviceId unchanged.
        if (!TextUtils.isEmpty(deviceType)) {
            // 取设备名前两或者后三个做设备名
            val device = deviceType.split(*charArrayOf())
            var deName = deviceType
            if (deName.length > 3&&deName.substring(0, 3)=="") {
                if (device.size -1 > 2) {
                    var index = deviceType.indexOf("-")
                    repeat(2) {
                        index = deviceType.indexOf("-", index + 1)
                    }
                    // The result is the text between the first and third hyphens. For example
                    // "X-AB-CD-EF" gives "AB-CD".
                    deName = deviceType.substring(deviceType.indexOf("-") + 1, index)
                 } else {
                    // The result is everything after the first hyphen, for example "X-AB" gives
                    // "AB". With no hyphen, indexOf returns -1, so the start is 0 and the whole
                    // string is kept.
                    val firstIndexOf = deviceType.indexOf("-") + 1
                    deName = deviceType.substring(
                        firstIndexOf,
                        deviceType.length
                    )
                }
            } else {
                if (device.size > 1) {
                    // Otherwise the first two split pieces are joined with a hyphen.
                    deName = device[0] + "-" + device[1]
                }
            }
            return stripscript(deName)
        }
        return deviceId
    }

    /**
     * Picks images and introductions by exact name. A null list or missing name leaves the field
     * empty, and a later entry with the same name overwrites an earlier one.
     */
    fun handleDeviceGuideInfo(data: DeviceAddGuideBean): GuideInfo {
        // 配网引导主流程图
        var stepOneImages = ""
        var stepTwoImages = ""
        var resultImages = ""
        data.images?.forEach {
            if ((it.imageName ?: "") == "SoftAPModeGuidingStepOneImage") { // 第一步图片
                stepOneImages = it.imageUrl ?: ""
            } else if ((it.imageName ?: "") == "SoftAPModeGuidingStepTwoImage") { // 第二步图片
                stepTwoImages = it.imageUrl ?: ""
            } else if ((it.imageName
                    ?: "") == "SoftAPModeResultPromptImage"
            ) { // 结果提示流程图
                resultImages = it.imageUrl ?: ""
            }
        }

        // 配网引导信息
        var wifiVersion = ""    // wifi版本
        var wifiName = ""   // wifi名称
        data.introductions?.forEach {
            if ((it.introductionName ?: "") == "SoftAPModeWifiVersion") { // wifi版本
                wifiVersion = it.introductionContent ?: ""
            } else if ((it.introductionName ?: "") == "SoftAPModeWifiName") {   // wifi名称
                wifiName = it.introductionContent ?: ""
            }
        }
        return GuideInfo().apply {
            this.stepOneImage = stepOneImages
            this.stepTwoImage = stepTwoImages
            this.resultImage = resultImages
            this.wifiVersion = wifiVersion
            this.wifiName = wifiName
        }
    }

    /**
     * 设备名称解析，设备类型为空时返回设备ID
     */
    fun resolveDeviceName(deviceInfo: DeviceInfo): String {
        val deviceId = deviceInfo.sn
        val deviceType = deviceInfo.deviceType

        //如果设备类型为null字符串，则直接用设备ID做说明
        if (deviceType == "null") {
            return deviceId
        }
        var deName = deviceType
        val strlen = deviceType.length

        if (strlen > 0) {
            //取设备名前两或者后三个做设备名
            val device = deviceType.split(*charArrayOf())
            if (deName.length > 3&&deName.substring(0, 3)=="") {
                if (device.size - 1 > 2) {
                    var index = deviceType.indexOf("-")
                    repeat(2) {
                        index = deviceType.indexOf("-", index + 1)
                    }
                    deName = deviceType.substring(deviceType.indexOf("-") + 1, index)
                } else {
                    val firstIndexOf = deviceType.indexOf("-") + 1
                    deName = deviceType.substring(
                        firstIndexOf,
                        deviceType.length
                    )
                }
            } else {
                if (device.size > 1) {
                    deName = device[0] + "-" + device[1]
                }
            }
            return stripscript(deName)
        }
        return deviceId
    }

    fun copyPassword(context: Context, textToCopy: String) {
        // If the clipboard service is null, the copy is skipped but the toast still appears.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        val clip = ClipData.newPlainText("dh_device_password", textToCopy)
        clipboard?.setPrimaryClip(clip)
        ToastUtil.showShort(context, "密码已复制到剪贴板")
    }

    fun stripscript(content: String): String {
        var content = content
        val pattern = Pattern.compile("")
        val matcher = pattern.matcher(content)
        content = matcher.replaceAll("")
        // Trims leading and trailing whitespace after the pattern replacement.
        return content.trim()
    }

    // 是否仅支持局域网添加模式
    fun isSupportOnlyLAN(wifiConfigMode: String):Boolean = wifiConfigMode == "" || wifiConfigMode == "" || wifiConfigMode == ""

    // 是否支持局域网添加模式
    fun isSupportLAN(wifiConfigMode: String):Boolean = wifiConfigMode.indexOf("") >= 0

    // 是否支持热点添加模式
    fun isSupportSoftAP(wifiConfigMode: String):Boolean = wifiConfigMode.indexOf("SoftAP") >= 0

    /**
     * Only this exact value sets deviceExist in transformPreToDeviceInfo; null or any other text
     * gives false.
     */
    const val DEVICE_EXIST_KEY = "exist"

    /**
     * Null gives false; the "http" prefix test is case-sensitive.
     */
    fun isAddDevicePreData(str:String?): Boolean = str?.startsWith("http") == true


    fun preseDeviceSnFromScanResult(result:String):String{
        // transformSN runs, and logs, even when the raw result is returned unchanged below.
        val deviceSn = transformSN(result)?.sn ?: ""
        DHTraceLogger.info("checkDeviceInUnbindList", "result--$result")
        // URL-style results are returned unchanged. Otherwise the parsed SN is returned, or empty
        // when transformSN returns null.
        return if (isAddDevicePreData(result))result else  deviceSn
    }

    /**
     * Replaces each nullable bean field with a non-null default. deviceType is copied from
     * deviceModelName, and the request's sc fills both scCode and originScCode.
     */
    fun transformPreToDeviceInfo(addDevicePreBean:AddDevicePreBean): DeviceInfo {
        val deviceInfo = DeviceInfo().apply {
            status = addDevicePreBean.status ?: ""
            bindStatus = addDevicePreBean.bindStatus?:""
            addProcess = addDevicePreBean.addProcess ?: ""
            ability = addDevicePreBean.ability ?: ""
            catalog = addDevicePreBean.catalog?:""
            deviceCodeModel = addDevicePreBean.deviceCodeModel ?: ""
            deviceExist = (addDevicePreBean.deviceExist ?: "") == DEVICE_EXIST_KEY
            deviceModelName = addDevicePreBean.deviceModelName ?: ""
            support = addDevicePreBean.support
            deviceType = addDevicePreBean.deviceModelName ?: ""
            wifiConfigMode = addDevicePreBean.wifiConfigMode?:""
            wifiConfigModeOptional = addDevicePreBean.wifiConfigModeOptional
            wifiTransferMode = addDevicePreBean.wifiTransferMode ?: ""
            sn = addDevicePreBean.requestData?.sn ?: ""
            scCode = addDevicePreBean.requestData?.sc ?: ""
            originScCode = addDevicePreBean.requestData?.sc ?: ""
            ncCode = addDevicePreBean.requestData?.nc ?: ""
        }

        // Must run after wifiConfigMode and wifiTransferMode are set, because it derives addType,
        // isSCCode and wiFiType from them.
        parseWIFIAndAddMode(deviceInfo)
        DHTraceLogger.info("AddDevicePre", "transfrom$deviceInfo")
        return deviceInfo
    }
}
