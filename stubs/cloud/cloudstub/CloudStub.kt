package cloudstub

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.UUID
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Stand-in for the app's cloud API (the server ApiClient / SmbApiClient talk to under
 * "<scheme>://<host>:<port>/gateway/"), which cannot be had here. A plain HTTP server on 127.0.0.1
 * (free port), state in memory: accounts with SMS codes, salts, RSA-protected passwords and
 * bearer tokens, each account's devices and alarm messages. Replies use the envelope the app's
 * beans parse: {success, code, errMsg, data}. Point the app at it through its own server setting
 * (host 127.0.0.1, the returned port, https off).
 */
object CloudStub {
    private const val OK = "10000"
    private const val TOKEN_INVALID = "YL101002"   // YLHttpErrorCode.TokenValid
    private const val BAD_CODE = "YL101003"
    private const val NO_ACCOUNT = "AUTH1002"
    private const val BAD_PASSWORD = "AUTH1003"
    private const val LOCKED = "AUTH1004"          // LoginViewModel: too many wrong passwords
    private const val UNKNOWN_DEVICE = "YL101016"  // BaseAddModel: "设备序列号有误，请确认"
    private const val BOUND_BY_ME = "YL104022"     // DeviceAddScanActivity: "查看设备"
    private const val BOUND_BY_OTHER = "YL104024"  // DeviceAddScanActivity: "申请解绑"
    private const val BAD_SAFETY_CODE = "YL104010"
    private const val SHARE_INVALID = "YL104040"
    private const val BAD_CAPTCHA = "YL101004"
    private const val DEVICE_OFFLINE = "PE10007"    // PlayBackSDCardViewModel: the card of an offline device is out of reach
    /** The installer behind the version link: plain bytes (nothing here installs it). */
    val APP_FILE = ByteArray(256 * 1024) { it.toByte() }

    /** companyId null: the device is in the account's personal space; devType 1 is a camera (DeviceTypeConst.TYPE_CCTV);
     *  ability: the device's ability list (Preset,Tour,SBPD together offer cruise plans: DeviceAbilityHelper.supportCruise);
     *  sdCard: whether a storage card is in the device; unitType 1: an intercom channel (what the visual talk keeps of the channel list);
     *  netType (wifi, lan, simcard) and signalIntensity (0-5): how the device is on the network; electric: its battery in percent (null: mains);
     *  devSubType with devType (DeviceTypeConst: 1/1 an NVR, 8/23 a multi-door controller with door channels of unitType 7, 11/3 an AC);
     *  channels: how many channels it has (0..n-1, named "name n" when more than one). */
    class Device(val deviceId: String, var name: String, val online: Boolean = true, val companyId: String? = null, val devType: Int = 0,
                 val accessSource: Int = 0, val channelAbility: String = "", val ability: String = "", val sdCard: Boolean = true,
                 val unitType: Int = 0, val netType: String = "wifi", val signalIntensity: Int = 4, val electric: Int? = null,
                 val devSubType: Int = 0, val channels: Int = 1) {
        /** The account (telephone) that shared this record to the one holding it, null when held as made or bound. */
        var sharedBy: String? = null
        /** The record as a receiver of a share holds it: all of it, in the receiver's own space. */
        fun sharedFrom(sharer: String) = Device(deviceId, name, online, null, devType, accessSource, channelAbility, ability, sdCard, unitType,
            netType, signalIntensity, electric, devSubType, channels).also { it.sharedBy = sharer }
    }

    /** A device the cloud knows (made and registered), whether or not anybody has bound it yet. */
    class CloudDevice(val sn: String, val sc: String, val model: String, val wifiConfigMode: String = "SoftAP,LAN,SmartConfig",
                      val addProcess: String = "Dahua", var online: Boolean = true)

    private class UnbindOrder(val orderNumber: String, val applicant: Account, val deviceId: String, val submitTime: Long,
                              val labelPic: String?, val handPic: String?)
    /** jumpTowards: what a tap on its events-tab row opens: "messageList" the channel's message list, anything else (null) the device's page.
     *  alarmType: the code of its type (as the app's icons know them: "2" motion, "3" person, ...), by which the events tab filters. */
    class Message(val messageId: String, val deviceId: String, val channelId: String, val alarmTypeStr: String, val createTime: Long,
                  val jumpTowards: String? = null, val alarmType: String? = null) {
        var read = false
        var status = 0                 // MessageHandleStatus: 0 untreated, 2 processed, 3 ignored, 4 false report
        var handleMessage: String? = null
        var handleName: String? = null // who handled it (the account's name) and when (ms)
        var handleTime = 0L
    }
    /** A PTZ preset ("collection point") of a device channel. */
    class Preset(val id: String, val deviceId: String, val channelId: String, val index: Int, var name: String)
    /** A cruise plan of a device channel: the presets (their indexes) it visits in turn, staying [duration] seconds at each; enable 1 while it runs. */
    class CruisePlan(val deviceId: String, val channelId: String, val index: Int, var name: String, var duration: Int, var presets: List<Int>,
                     var enable: Int = 0)
    private class Group(val id: String, var name: String, val deviceIds: MutableSet<String> = mutableSetOf())
    /** A team space; made: the account holds it as the one who made it (the first account it was added to). */
    private class Space(val companyId: String, val name: String, val made: Boolean)

    private class Account(var telephone: String) {
        val id = UUID.randomUUID().toString()
        var password: String? = null
        val salt = UUID.randomUUID().toString().replace("-", "")
        var random: String? = null
        var failures = 0
        var wechatCode: String? = null   // the WeChat authorisation the account is bound to
        var name: String? = null         // the user's own name (the phone number until set)
        val devices = mutableListOf<Device>()
        val messages = mutableListOf<Message>()
        val groups = mutableListOf<Group>()
        val spaces = mutableListOf<Space>()
        var company: String = id     // the space the account is working in
        val notifyOff = mutableSetOf<String>()  // message types (noticeSubType) the user switched off; device pushes off: "deviceId$channelId#type"
        var alarmTime = "00:00" to "23:59"      // the period of the day alarms are pushed in
        var terminalLock = false                // terminal management switched on (terminal/openBindValid)
        fun spaceDevices() = devices.filter { (it.companyId ?: id) == company }
    }

    private val gson = Gson()
    private val accounts = mutableMapOf<String, Account>()
    private val smsCodes = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, Account>()
    private val carrierTokens = mutableMapOf<String, String>()    // one-click login token -> phone of the SIM
    private val cloudDevices = mutableMapOf<String, CloudDevice>()
    private val owners = mutableMapOf<String, Account>()           // device serial -> account it is bound to
    private val shareCodes = mutableMapOf<String, Pair<Account, String>>()  // share QR code -> (sharer, serial)
    private val unbindOrders = mutableListOf<UnbindOrder>()
    val presets = mutableListOf<Preset>()
    val cruisePlans = mutableListOf<CruisePlan>()
    /** PTZ moves of SmartPSS-connected cameras ("deviceId$channelId:command/direct"; command 1 moves, 0 stops). */
    val ptzMoves = mutableListOf<String>()
    /** Analytics visual events (appEventConfigId -> name) and what each is bound to ("buttonId@pageId"). */
    val visualEvents = mutableMapOf<String, String>()
    val eventBindings = mutableMapOf<String, String>()
    /** Crash reports the monitor sent (each body as sent: a list of one report). */
    val crashReports = mutableListOf<String>()
    /** Door opens asked of the cloud ("deviceId$channelId@type"), door-open records shown per device, door mode per device. */
    val doorOpens = mutableListOf<String>()
    val doorRecords = mutableMapOf<String, MutableList<Map<String, String>>>()
    val doorModes = mutableMapOf<String, String>()
    /** Intercom calls: callId -> "deviceId$channelId" and each call's steps (invite, answer, cancel, hangup) in order. */
    val calls = mutableMapOf<String, String>()
    val callSteps = mutableListOf<String>()
    /** Motion detection regions saved on a channel ("deviceId$channelId"): each region's name and corner points. */
    val motionRegions = mutableMapOf<String, List<Pair<String, List<Pair<Int, Int>>>>>()
    /** Camera switches of a channel ("deviceId$channelId" -> enableType -> "on"/"off", e.g. whiteLight, dormantLocation), the channels
     *  in privacy mode (closeCamera on) and the sirens sounding (deviceId, or "deviceId$channelId" for each channel sent -> start time). */
    val cameraSwitches = mutableMapOf<String, MutableMap<String, String>>()
    val privacyOn = mutableSetOf<String>()
    val sirens = mutableMapOf<String, String>()
    /** Recordings of a device channel ("yyyy-MM-dd HH:mm:ss"), kept in the cloud (cloudRecords) or on the device's SD card (cardRecords). */
    class Record(val deviceId: String, val begin: String, val end: String, val channelId: String = "0", val id: String = UUID.randomUUID().toString())
    val cloudRecords = mutableListOf<Record>()
    val cardRecords = mutableListOf<Record>()
    /** A device's cloud-storage flag (ChannelEntity.cloudStorageFlag: 3 in use, 4 expired, none when absent). */
    val cloudStorage = mutableMapOf<String, Int>()
    /** The newest app version the cloud offers (membership/appVersion/getVersion), none when null. */
    var appVersion: String? = null
    /** The link of the system notice page the cloud shows at start (us/systemNotice no-auth), none when null. */
    var notice: String? = null
    /** Titles of the help videos the cloud offers (portal/video/getVideo). */
    val helpVideos = mutableListOf<String>()
    /** What a help video's link sends: an MP4 header (ftyp box: isom, mp41) with no tracks; its cover: a 16x9 grey PNG. */
    val HELP_VIDEO = byteArrayOf(0, 0, 0, 0x18) + "ftypisom".toByteArray() + byteArrayOf(0, 0, 2, 0) + "isommp41".toByteArray()
    val HELP_COVER: ByteArray by lazy {
        val rows = java.io.ByteArrayOutputStream().apply { repeat(9) { write(0); repeat(16 * 3) { write(0x9E) } } }.toByteArray()
        val out = java.io.ByteArrayOutputStream().apply { write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10)) }
        fun chunk(type: String, data: ByteArray) = java.io.DataOutputStream(out).run {
            val typed = type.toByteArray() + data
            writeInt(data.size); write(typed); writeInt(java.util.zip.CRC32().apply { update(typed) }.value.toInt())
        }
        chunk("IHDR", java.nio.ByteBuffer.allocate(13).putInt(16).putInt(9).put(8).put(2).put(0).put(0).put(0).array())
        chunk("IDAT", java.io.ByteArrayOutputStream().also { java.util.zip.DeflaterOutputStream(it).use { z -> z.write(rows) } }.toByteArray())
        chunk("IEND", ByteArray(0))
        out.toByteArray()
    }
    /** Feedback types the cloud offers (portal/suggest/dic: id -> name) and the feedback it received ("type:content"). */
    val feedbackTypes = mutableMapOf<String, String>()
    val feedbacks = mutableListOf<String>()
    /** The soft-AP add guide of a device model (deviceModelName -> its hotspot's name and Wi-Fi version). */
    val softApGuides = mutableMapOf<String, Pair<String, String>>()
    /** Message types the cloud pushes (msgNotification): each type's group (noticeType -> name), its own id and name, what it tells
     *  of (desc) and its icon's link (pic). */
    class NoticeType(val group: String, val groupName: String, val type: String, val name: String, val desc: String = "", val pic: String = "")
    val noticeTypes = mutableListOf<NoticeType>()
    /** Where a channel's PTZ stands ("deviceId$channelId" -> preset index it turned to) and its zoom/focus (0..1). */
    val ptzAt = mutableMapOf<String, Int>()
    val zoomFocus = mutableMapOf<String, Double>()
    /** Doorbell calls: deviceId -> "ringing" (the device calls), "answered"; hung-up calls are gone. */
    val doorbellCalls = mutableMapOf<String, String>()
    /** The terminal each token signed in from (a login's jti, the app's uniqueCode, its model, the login time). */
    private class Terminal(val jti: String, val uniqueCode: String, var mode: String?, val loginDate: String)
    private val terminals = mutableMapOf<String, Terminal>()
    /** The token each device's play info carries for its streams (made when first handed out). */
    private val playTokens = mutableMapOf<String, String>()
    /** Each device's sentry mode ("on"/"off"), as the app last configured it. */
    val sentryModes = mutableMapOf<String, String>()
    private val keys: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair() }
    private var server: HttpServer? = null

    /** The port of the last start: the app's clients keep the server they were built with, so a restart takes it again. */
    private var lastPort = 0

    /** Starts the server (once) and returns its port. */
    @Synchronized
    fun start(): Int {
        server?.let { return it.address.port }
        // The same port again when free: the app keeps API clients built for it across tests of one run.
        val s = runCatching { HttpServer.create(InetSocketAddress("127.0.0.1", lastPort), 0) }
            .getOrElse { HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0) }
        lastPort = s.address.port
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        return s.address.port
    }

    fun stop() {
        // The server stops outside the lock: a request still in flight holds its handler, which waits for the lock.
        synchronized(this) { server.also { server = null } }?.stop(0)
        clear()
    }

    @Synchronized
    private fun clear() {
        accounts.clear(); smsCodes.clear(); tokens.clear(); carrierTokens.clear()
        cloudDevices.clear(); owners.clear(); shareCodes.clear(); unbindOrders.clear(); presets.clear(); cruisePlans.clear(); ptzMoves.clear(); appVersion = null
        visualEvents.clear(); eventBindings.clear(); crashReports.clear()
        doorOpens.clear(); doorRecords.clear(); doorModes.clear(); calls.clear(); callSteps.clear(); motionRegions.clear()
        cloudRecords.clear(); cardRecords.clear(); cloudStorage.clear(); notice = null
        cameraSwitches.clear(); privacyOn.clear(); sirens.clear(); helpVideos.clear(); feedbackTypes.clear(); feedbacks.clear()
        softApGuides.clear()
        sentryModes.clear()
        noticeTypes.clear(); ptzAt.clear(); zoomFocus.clear(); doorbellCalls.clear(); terminals.clear(); playTokens.clear()
    }

    /** The last SMS code "sent" to a phone, as its owner would read it. */
    @Synchronized
    fun smsCode(telephone: String): String? = smsCodes[telephone]

    /** An account that has registered and set its password. */
    @Synchronized
    fun addAccount(telephone: String, password: String) { accounts.getOrPut(telephone) { Account(telephone) }.password = password }

    /** The token the carrier's one-click login would hand the app for the SIM of this phone. */
    @Synchronized
    fun carrierToken(telephone: String): String = ("carrier-" + UUID.randomUUID()).also { carrierTokens[it] = telephone }

    /** Ends every session of the account, as the cloud does when it kicks a login out. */
    @Synchronized
    fun kickOut(telephone: String) { tokens.values.removeIf { it.telephone == telephone } }

    /** Puts a device / an alarm message on an existing account (what binding and devices would do); the first account a device is put on owns it. */
    @Synchronized
    fun addDevice(telephone: String, device: Device) {
        val account = accounts.getValue(telephone)
        account.devices += device
        owners.putIfAbsent(device.deviceId, account)
    }

    /** Adds a team space to an account (the first account it is added to made it); devices join it through Device.companyId. */
    @Synchronized
    fun addSpace(telephone: String, companyId: String, name: String) {
        accounts.getValue(telephone).spaces += Space(companyId, name, accounts.values.none { a -> a.spaces.any { it.companyId == companyId } })
    }

    @Synchronized
    fun addMessage(telephone: String, message: Message) { accounts.getValue(telephone).messages += message }

    /** Serials on the account's device list. */
    @Synchronized
    fun deviceIds(telephone: String): List<String> = accounts.getValue(telephone).devices.map { it.deviceId }

    /** Makes a device known to the cloud (its label: serial and safety code), as the factory would. */
    @Synchronized
    fun registerDevice(device: CloudDevice) { cloudDevices[device.sn] = device }

    /** The share QR code the owner of a bound device would show to share it. */
    @Synchronized
    fun shareCode(telephone: String, sn: String): String {
        val code = "share-" + UUID.randomUUID().toString().replace("-", "")
        shareCodes[code] = accounts.getValue(telephone) to sn
        return code
    }

    /** Binds a known device to an account, putting it on the account's device list. */
    private fun bind(account: Account, d: CloudDevice, name: String?) {
        owners[d.sn] = account
        account.devices.removeAll { it.deviceId == d.sn }
        account.devices += Device(d.sn, name?.takeIf { it.isNotEmpty() } ?: d.model, d.online)
    }

    private fun unbind(sn: String) {
        owners.remove(sn)?.devices?.removeAll { it.deviceId == sn }
    }

    /** The device a scanned code names: its serial, or a link that carries it. */
    private fun scanned(code: String?) = cloudDevices.values.firstOrNull { code.orEmpty().contains(it.sn) }

    /** Why sn cannot be bound by user (null when it can). */
    private fun bindCheck(user: Account, sn: String?): Any? {
        val owner = owners[sn]
        return when {
            sn == null || sn !in cloudDevices -> fail(UNKNOWN_DEVICE, "设备序列号有误，请确认")
            owner === user -> mapOf("success" to false, "code" to BOUND_BY_ME, "errMsg" to "设备已被您绑定", "data" to mapOf("companyId" to user.id))
            owner != null -> fail(BOUND_BY_OTHER, "设备已被他人绑定")
            else -> null
        }
    }

    private fun devicePre(d: CloudDevice) = mapOf("status" to if (d.online) "online" else "offline", "bindStatus" to if (d.sn in owners) "bind" else "unbind",
        "addProcess" to d.addProcess, "ability" to "", "catalog" to "IPC", "deviceCodeModel" to d.model, "deviceExist" to "exist",
        "deviceModelName" to d.model, "support" to "true", "wifiConfigMode" to d.wifiConfigMode, "wifiConfigModeOptional" to "false",
        "wifiTransferMode" to "", "requestData" to mapOf("sn" to d.sn, "sc" to d.sc, "nc" to ""))

    private fun unboundInfo(d: CloudDevice) = mapOf("ability" to "", "addProcess" to d.addProcess, "bindStatus" to if (d.sn in owners) "bind" else "unbind",
        "catalog" to "IPC", "deviceCodeModel" to d.model, "deviceExist" to "exist", "deviceModelName" to d.model,
        "status" to if (d.online) "online" else "offline", "support" to true, "type" to d.model, "wifiConfigMode" to d.wifiConfigMode,
        "wifiConfigModeOptional" to false, "wifiTransferMode" to "")

    /** The add-device, share and forced-unbind endpoints (null: not one of them). */
    private fun deviceAdd(path: String, user: Account?, field: (String) -> String?): Any? {
        val id = path.substringAfterLast('/')
        val route = when {
            path.startsWith("device/lorreno/unBindDeviceAllInfo/") -> "device/lorreno/unBindDeviceAllInfo"
            path.startsWith("device/lorreno/deviceAddingProcessGuideInfoGet/") -> "device/lorreno/deviceAddingProcessGuideInfoGet"
            else -> path
        }
        val known = setOf("device/addPre", "device/lorreno/checkDeviceBindOrNot", "device/lorreno/checkDeviceBindOrNotForUnbind",
            "device/lorreno/unBindDeviceAllInfo", "device/lorreno/deviceAddingProcessGuideInfoGet", "device/lorreno/deviceOnline",
            "device/lorreno/bindDevice", "device/lorreno/modifyDeviceName", "device/deviceShare/selectShareCodeStatus",
            "device/deviceShare/receiveDeviceShareByQRCode", "dcloud-user/unbindDevice/v1/checkApplyRecode",
            "devicemanage/forcedUnbindDevice/applyUnbindDevice", "devicemanage/forcedUnbindDevice/getUnbindDeviceList",
            "devicemanage/forcedUnbindDevice/getUnbindDeviceInfo")
        if (route !in known) return null
        if (user == null) return fail(TOKEN_INVALID, "token失效")
        return when (route) {
            "device/addPre" -> {
                // The scanned link carries the serial; the device must be known to the cloud.
                val d = scanned(field("url"))
                if (d == null) fail(UNKNOWN_DEVICE, "设备序列号有误，请确认") else bindCheck(user, d.sn) ?: ok(devicePre(d))
            }
            "device/lorreno/checkDeviceBindOrNot" -> bindCheck(user, field("deviceId")) ?: ok(mapOf("isBind" to false))
            "device/lorreno/checkDeviceBindOrNotForUnbind" -> scanned(field("deviceId"))?.let { ok(mapOf("isBind" to (it.sn in owners))) }
                ?: fail(UNKNOWN_DEVICE, "设备序列号有误，请确认")
            "device/lorreno/unBindDeviceAllInfo" -> cloudDevices[id]?.let { ok(unboundInfo(it)) } ?: fail(UNKNOWN_DEVICE, "设备序列号有误，请确认")
            "device/lorreno/deviceAddingProcessGuideInfoGet" -> ok(mapOf("images" to emptyList<Any>(), "introductions" to
                softApGuides[field("deviceModelName")]?.let { (name, version) -> listOf(mapOf("introductionName" to "SoftAPModeWifiName",
                    "introductionContent" to name), mapOf("introductionName" to "SoftAPModeWifiVersion", "introductionContent" to version)) }.orEmpty()))
            "device/lorreno/deviceOnline" -> cloudDevices[field("deviceId")]?.let { ok(mapOf("onLine" to if (it.online) "1" else "0")) }
                ?: fail(UNKNOWN_DEVICE, "设备序列号有误，请确认")
            "device/lorreno/bindDevice" -> {
                val d = cloudDevices[field("deviceId")]
                when {
                    d == null -> fail(UNKNOWN_DEVICE, "设备序列号有误，请确认")
                    field("code") != d.sc -> fail(BAD_SAFETY_CODE, "设备安全码错误")
                    else -> bindCheck(user, d.sn) ?: run { bind(user, d, field("name")); ok(null) }
                }
            }
            "device/lorreno/modifyDeviceName" -> user.devices.firstOrNull { it.deviceId == field("deviceId") }
                ?.let { it.name = field("name").orEmpty(); ok(null) } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "device/deviceShare/selectShareCodeStatus" -> shareCodes[field("QRCode")]?.let { (sharer, sn) ->
                val d = sharer.devices.firstOrNull { it.deviceId == sn }
                ok(mapOf("deviceId" to sn, "deviceName" to d?.name, "channelId" to "0", "channelName" to d?.name,
                    "devType" to 1, "devSubType" to 2, "fromUserTelephone" to sharer.telephone))
            } ?: fail(SHARE_INVALID, "分享二维码已失效")
            "device/deviceShare/receiveDeviceShareByQRCode" -> shareCodes.remove(field("QRCode"))?.let { (sharer, sn) ->
                if (field("result") == "true") {
                    sharer.devices.firstOrNull { it.deviceId == sn }?.let { d ->
                        user.devices.removeAll { it.deviceId == sn }
                        user.devices += d.sharedFrom(sharer.telephone)
                    }
                }
                ok(null)
            } ?: fail(SHARE_INVALID, "分享二维码已失效")
            "dcloud-user/unbindDevice/v1/checkApplyRecode" -> ok(unbindOrders.any { it.deviceId == scanned(field("deviceId"))?.sn })
            "devicemanage/forcedUnbindDevice/applyUnbindDevice" -> scanned(field("deviceId"))?.sn?.let { sn ->
                // The label photos prove possession: the device is taken from whoever holds it.
                unbind(sn)
                unbindOrders += UnbindOrder(UUID.randomUUID().toString(), user, sn, System.currentTimeMillis(),
                    field("deviceLabelPic"), field("deviceAndHandPic"))
                ok(null)
            } ?: fail(UNKNOWN_DEVICE, "设备序列号有误，请确认")
            // Requests wait for review (status 0) until somebody at the cloud decides them.
            "devicemanage/forcedUnbindDevice/getUnbindDeviceList" -> ok(mapOf("pageNum" to (field("pageNum")?.toInt() ?: 1),
                "list" to unbindOrders.filter { it.applicant === user }.map {
                    mapOf("orderNumber" to it.orderNumber, "deviceId" to it.deviceId, "submitTime" to it.submitTime, "unbindStatus" to 0)
                }))
            else -> unbindOrders.firstOrNull { it.orderNumber == field("orderNumber") }?.let {
                ok(mapOf("deviceId" to it.deviceId, "submitTime" to it.submitTime, "deviceLabelPic" to it.labelPic,
                    "deviceAndHandPic" to it.handPic, "unbindStatus" to "0"))
            } ?: fail(UNKNOWN_DEVICE, "工单不存在")
        }
    }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/gateway/").removePrefix("/")
        val query = parse(ex.requestURI.rawQuery)
        val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (raw.startsWith("{")) gson.fromJson(raw, JsonObject::class.java) else JsonObject()
        fun field(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: query[name]
        val bearer = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val user = bearer?.let { tokens[it] }
        if (path == "membership/member/getMember/v2") terminals[bearer]?.mode = field("terminalMode")   // the terminal the token signed in on
        val reply: Any = when (path) {
            "auth/user/getSalt" -> accounts[query["username"]]?.let {
                it.random = UUID.randomUUID().toString().replace("-", "")
                ok(mapOf("salt" to it.salt, "random" to it.random))
            } ?: fail(NO_ACCOUNT, "账号不存在")
            "membership/security/getPublicKey" -> ok(Base64.getEncoder().encodeToString(keys.public.encoded))
            // Uploads go to this server's "oss" path (the object storage's form upload answers 201 Created).
            "membership/storeMap/policy" -> ok(mapOf("host" to "http://127.0.0.1:${ex.localAddress.port}/oss", "dir" to "upload",
                "policy" to "stub-policy", "accessId" to "stub", "signature" to "stub-signature"))
            "oss" -> { ex.sendResponseHeaders(201, -1); return }
            // The file the version answer links to (the offered installer), sent whole: 256 KiB, so a download reports progress.
            "app-$appVersion.apk" -> { ex.sendResponseHeaders(200, APP_FILE.size.toLong()); ex.responseBody.write(APP_FILE); return }
            "membership/captcha/unLoginValidCode", "membership/captcha/loginValidCode", "dcloud-user/validCode/v1/getValidCode",
            "dcloud-user/validCode/v1/loginGetValidCode", "membership/regist/getIdenCode/V2" ->
                if (!captchaPassed(path, field("captchaVerification"))) fail(BAD_CAPTCHA, "安全验证失败")
                else phone(field("telephone") ?: field("account"))?.let { sendCode(it); ok(null) } ?: fail(BAD_CODE, "手机号不正确")
            "membership/captcha/validCode/registOrReset", "dcloud-user/validCode/v1/registOrResetGetValidCode" ->
                if (!captchaPassed(path, field("captchaVerification"))) fail(BAD_CAPTCHA, "安全验证失败")
                else phone(field("telephone") ?: field("account"))?.let { sendCode(it); ok(mapOf("registed" to accounts.containsKey(it))) }
                    ?: fail(BAD_CODE, "手机号不正确")
            "membership/regist/validTelephone" ->
                if (checkCode(field("telephone"), field("code"), consume = false)) ok(null) else fail(BAD_CODE, "验证码错误")
            "auth/smscode/token" -> {
                val tel = query["telephone"]
                if (!checkCode(tel, query["msgCode"])) fail(BAD_CODE, "验证码错误")
                else login(accounts.getOrPut(tel!!) { Account(tel) }, query["uniqueCode"])
            }
            "auth/oauth/token" -> passwordLogin(query)
            "auth/onelogin/token" -> carrierTokens.remove(query["AccessToken"])?.let { tel -> login(accounts.getOrPut(tel) { Account(tel) }, query["uniqueCode"]) }
                ?: fail(BAD_CODE, "一键登录失败")
            // WeChat login: the account bound to this WeChat authorisation, else "no account bound" (YLHttpErrorCode.THIRD_ACCOUNT_NOT_BIND).
            "auth/thirdPlatform/token" -> accounts.values.firstOrNull { it.wechatCode != null && it.wechatCode == query["code"] }?.let { login(it) }
                ?: fail("YL102006", "该微信未绑定账号")
            "membership/appVersion/getVersion/12" -> ok(appVersion?.let { v ->
                mapOf("version" to v, "forceUpdate" to "0", "desc" to "", "url" to "http://127.0.0.1:${server?.address?.port}/app-$v.apk?version=$v")
            })
            // No other play servers than those the app starts with: the env config names none.
            "portal/appVersion/getEnvConfig" -> ok(emptyMap<String, Any>())
            // Asked before sign-in too; without a notice the cloud answers "none" (the app reads data whenever success is true).
            "us/systemNotice/v1/no-auth/getNotice" -> notice?.let { ok(mapOf("id" to "1", "type" to "0", "content" to gson.toJson(mapOf("CN" to it)))) }
                ?: fail("SN1001", "暂无公告")
            // Each asked channel ("deviceId$channelId") of the account's devices, in the device list's cloudStorageFlag terms.
            "cloudstorage/channel/getChannelsOpenStatus" -> user?.let { u ->
                ok(gson.fromJson(raw, Array<String>::class.java).map { it.substringBefore('$') }.filter { id -> u.devices.any { it.deviceId == id } }
                    .map { mapOf("status" to (cloudStorage[it] ?: 0).toString()) })
            } ?: fail(TOKEN_INVALID, "token失效")
            // The live view's device details (GetSingleDeviceInfoResp: its name, the channel's name and cloud-storage flag)
            // and the firmware check of the asked devices (BatchSearchDeviceVersionResp: no upgrade known to the stand-in).
            "device/lorreno/getDeviceInfo/${path.substringAfterLast('/')}" -> user?.let { u ->
                u.devices.firstOrNull { it.deviceId == path.substringAfterLast('/') }?.let { d ->
                    ok(mapOf("deviceId" to d.deviceId, "name" to d.name, "ability" to d.ability, "accessSource" to d.accessSource,
                        "devType" to d.devType, "channels" to listOf(mapOf("deviceId" to d.deviceId, "channelId" to "0", "channelName" to d.name,
                            "unitType" to "${d.unitType}", "csStatus" to (cloudStorage[d.deviceId] ?: 0), "onlineStatus" to if (d.online) 1 else 0,
                            "cameraStatus" to if ("${d.deviceId}\$0" in privacyOn) "on" else "off"))))
                } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            } ?: fail(TOKEN_INVALID, "token失效")
            "devicemanage/batchUpgrade/batchSearchDeviceVersion" -> user?.let { u ->
                val ids = gson.fromJson(raw, Array<String>::class.java).filter { id -> u.devices.any { it.deviceId == id } }
                ok(mapOf("count" to ids.size, "deviceVersionList" to ids.map { mapOf("deviceId" to it, "canBeUpgrade" to false) }))
            } ?: fail(TOKEN_INVALID, "token失效")
            // A device's sentry mode (the safe space's guard): "on"/"off" as last configured, "off" until then.
            "devicemanage/sentryMode/query", "devicemanage/sentryMode/config" -> user?.let { u ->
                u.devices.firstOrNull { it.deviceId == field("deviceId") }?.let { d ->
                    if (path.endsWith("config")) { sentryModes[d.deviceId] = field("enable").orEmpty(); ok(null) }
                    else ok(mapOf("enable" to (sentryModes[d.deviceId] ?: "off")))
                } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            } ?: fail(TOKEN_INVALID, "token失效")
            // Each video and its cover are files this server sends (help/video/<n>.mp4, help/cover/<n>.png).
            "portal/video/getVideo" -> "http://${ex.localAddress.hostString}:${ex.localAddress.port}/help".let { base ->
                ok(helpVideos.indices.map { mapOf("title" to helpVideos[it], "coverImage" to "$base/cover/$it.png", "video" to "$base/video/$it.mp4") })
            }
            "help/video/${path.substringAfterLast('/')}", "help/cover/${path.substringAfterLast('/')}" ->
                path.substringAfterLast('/').substringBefore('.').toIntOrNull()?.takeIf { it in helpVideos.indices }?.let {
                    val video = path.startsWith("help/video/")
                    val file = if (video) HELP_VIDEO else HELP_COVER
                    ex.responseHeaders.add("Content-Type", if (video) "video/mp4" else "image/png")
                    ex.sendResponseHeaders(200, file.size.toLong()); ex.responseBody.write(file); return
                } ?: run { ex.sendResponseHeaders(404, -1); return }
            "portal/suggest/dic" -> ok(feedbackTypes.map { mapOf("id" to it.key, "strValue" to it.value) })
            "portal/suggest" -> user?.let { feedbacks += "${field("type")}:${field("content")}"; ok(null) } ?: fail(TOKEN_INVALID, "token失效")
            // What still ties the account (its devices, cloud storage in use, team spaces) before it may be closed: "0" none, "1" some.
            "portal/user/getUserRemoveInfo" -> user?.let { u -> fun check(any: Boolean) = if (any) "1" else "0"
                ok(mapOf("cardComboCheck" to "0", "cloudstorageCheck" to check(u.devices.any { cloudStorage[it.deviceId] == 3 }),
                    "deviceCheck" to check(u.devices.isNotEmpty()), "spaceCheck" to check(u.spaces.isNotEmpty())))
            } ?: fail(TOKEN_INVALID, "token失效")
            // Terminal management: the terminals the account is signed in on, one per uniqueCode (its newest login); the one asking cannot unbind itself.
            "membership/terminal/bindStatus" -> user?.let { ok(mapOf("status" to if (it.terminalLock) "open" else "close")) } ?: fail(TOKEN_INVALID, "token失效")
            "membership/terminal/openBindValid" -> user?.let { u -> if (checkCode(u.telephone, field("code"))) { u.terminalLock = true; ok(null) } else fail(BAD_CODE, "验证码错误") }
                ?: fail(TOKEN_INVALID, "token失效")
            "membership/terminal/closeBindValid" -> user?.let { it.terminalLock = false; ok(null) } ?: fail(TOKEN_INVALID, "token失效")
            "membership/terminal/listBind" -> user?.let { u ->
                ok(terminals.filterKeys { tokens[it] === u }.values.groupBy { it.uniqueCode }.values.map { it.last() }.map { t ->
                    mapOf("jti" to t.jti, "uniqueCode" to t.uniqueCode, "terminalMode" to t.mode, "loginDate" to t.loginDate,
                        "canUnbind" to (t.uniqueCode != terminals[bearer]?.uniqueCode))
                })
            } ?: fail(TOKEN_INVALID, "token失效")
            "membership/terminal/unbind" -> user?.let { u ->
                terminals.filter { (token, t) -> tokens[token] === u && t.uniqueCode == field("uniqueCode") }.keys.forEach { tokens -= it; terminals -= it }; ok(null)
            } ?: fail(TOKEN_INVALID, "token失效")
            "membership/user/updateAppletUser" -> user?.takeIf { it.id == field("id") }?.let { u ->
                body.getAsJsonObject("memContactVO")?.get("name")?.takeIf { !it.isJsonNull }?.let { u.name = it.asString }; ok(null)
            } ?: fail(TOKEN_INVALID, "token失效")
            // The app sends the token it signs out in the query (it has already dropped it from its headers).
            "auth/oauth/revokeToken" -> { (query["access_token"]?.takeIf { it.isNotEmpty() } ?: bearer)?.let { tokens -= it; terminals -= it }; ok(null) }
            "membership/member/getMember/v2" -> user?.let {
                ok(mapOf("id" to it.id, "name" to (it.name ?: it.telephone), "username" to it.telephone, "telephone" to it.telephone,
                    "companyId" to it.id, "accountType" to "1",
                    "memUserOpenList" to listOfNotNull(it.wechatCode?.let { mapOf("socialType" to "wechat", "type" to "2", "nickName" to "微信用户") })))
            } ?: fail(TOKEN_INVALID, "token失效")
            "membership/thirdPlatform/account/bind" -> user?.let { it.wechatCode = field("code"); ok(null) } ?: fail(TOKEN_INVALID, "token失效")
            "membership/regist/setPass" -> user?.let { it.password = decrypt(field("password")); ok(null) } ?: fail(TOKEN_INVALID, "token失效")
            "membership/regist/resetPass" -> {
                val tel = field("telephone")
                when {
                    tel !in accounts -> fail(NO_ACCOUNT, "账号不存在")
                    !checkCode(tel, field("code")) -> fail(BAD_CODE, "验证码错误")
                    else -> { accounts.getValue(tel!!).apply { password = decrypt(field("password")); failures = 0 }; ok(null) }
                }
            }
            // A new phone for the signed-in account, with the code texted to that phone: the account signs in with it from now on.
            "membership/account/updateTelephone" -> user?.let { u ->
                val tel = body.getAsJsonObject("reqData")?.get("telephone")?.takeIf { !it.isJsonNull }?.asString
                when {
                    tel == null || tel in accounts -> fail("YL101001", "该手机号已注册")
                    !checkCode(tel, field("code")) -> fail(BAD_CODE, "验证码错误")
                    else -> { accounts -= u.telephone; u.telephone = tel; accounts[tel] = u; ok(null) }
                }
            } ?: fail(TOKEN_INVALID, "token失效")
            // Closing the account (nothing ties it any more, getUserRemoveInfo), with the code texted to its phone: its sign-ins
            // and terminals end and the account is gone.
            "portal/user/removeAllSE" -> user?.let { u ->
                if (!checkCode(u.telephone, field("code"))) fail(BAD_CODE, "验证码错误")
                else { tokens.filterValues { it === u }.keys.forEach { tokens -= it; terminals -= it }; accounts -= u.telephone; ok(null) }
            } ?: fail(TOKEN_INVALID, "token失效")
            "membership/account/updatePwd" -> when {
                user == null -> fail(TOKEN_INVALID, "token失效")
                !checkCode(user.telephone, field("code")) -> fail(BAD_CODE, "验证码错误")
                else -> { user.password = decrypt(body.getAsJsonObject("reqData")?.get("newPwd")?.asString); ok(null) }
            }
            "dcloud-device/device/getDeviceList" -> user?.let { u ->
                val devices = u.spaceDevices()
                ok(mapOf("currentPage" to 1, "totalPage" to 1, "pageSize" to devices.size, "totalRows" to devices.size,
                    "pageData" to devices.map { deviceJson(it, u) }))
            } ?: fail(TOKEN_INVALID, "token失效")
            "device/lorreno/getDeviceListAndShareDeviceByCompanyId" -> user?.let { u ->
                ok(u.spaceDevices().filter { d -> field("searchKey").isNullOrEmpty() || d.name.contains(field("searchKey")!!) || d.deviceId == field("searchKey") }
                    .map { deviceJson(it, u) })
            } ?: fail(TOKEN_INVALID, "token失效")
            // The play info of the asked devices again (the players ask when theirs lacks the login or stream token).
            "device/device/refreshPlayPage" -> user?.let { u -> val ids = body.getAsJsonArray("deviceIds")?.map { it.asString }.orEmpty()
                ok(mapOf("pageData" to u.devices.filter { it.deviceId in ids }.map { mapOf("deviceId" to it.deviceId, "playInfo" to playInfo(it), "playToken" to playToken(it)) }))
            } ?: fail(TOKEN_INVALID, "token失效")
            // The speed test's server is this one: the check times a connect, a download of the file size it posts, an upload.
            "devicemanage/tools/getWifiCheckAddr" -> "http://${ex.localAddress.hostString}:${ex.localAddress.port}/wifiCheck".let { base ->
                val session = UUID.randomUUID().toString()
                ok(mapOf("urlDownload" to "$base/download?session=$session", "urlUpload" to "$base/upload?session=$session"))
            }
            "wifiCheck/download" -> field("filesize")!!.toInt().let { size -> ex.sendResponseHeaders(200, size.toLong()); ex.responseBody.write(ByteArray(size)); return }
            "wifiCheck/upload" -> ok(mapOf("size" to raw.length))
            // Device password reset: the device's reset QR code (INetSDK.GetDescriptionForResetPwd) names its security code and
            // reset contact; the code is texted to the phone typed, else to that contact.
            "devicemanage/tools/resetCodeAppV2" -> parse(field("code")).let { qr ->
                when {
                    field("captchaVerification").isNullOrEmpty() -> fail(BAD_CAPTCHA, "安全验证失败")
                    qr["code"] == null -> fail("DT1001", "设备二维码无效")
                    else -> phone(field("mobile")?.takeIf { it.isNotEmpty() } ?: qr["phone"])?.let { smsCodes[it] = qr.getValue("code"); ok(null) }
                        ?: fail(BAD_CODE, "手机号不正确")
                }
            }
            "messagecenter/smbMessage/messagePage" -> user?.let { u ->
                val pageNum = query["pageNum"]?.toIntOrNull() ?: 1
                val pageSize = query["pageSize"]?.toIntOrNull() ?: 20
                // The asked days ("yyyy-MM-dd HH:mm:ss", the phone's time), when asked.
                fun time(name: String) = query[name]?.let { runCatching { java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it).time }.getOrNull() }
                val from = time("createStartTime") ?: Long.MIN_VALUE
                val to = time("createEndTime") ?: Long.MAX_VALUE
                val rows = u.messages.filter { m -> (query["deviceId"].isNullOrEmpty() || m.deviceId == query["deviceId"]) && m.createTime in from..to &&
                    (query["alarmType"].isNullOrEmpty() || m.alarmType == query["alarmType"]) }
                    .sortedByDescending { it.createTime }
                ok(mapOf("total" to rows.size, "rows" to rows.drop((pageNum - 1) * pageSize).take(pageSize).map {
                    mapOf("messageId" to it.messageId, "deviceId" to it.deviceId, "channelId" to it.channelId, "msgType" to 1,
                        "alarmType" to it.alarmType, "alarmTypeStr" to it.alarmTypeStr, "createTime" to it.createTime, "isRead" to if (it.read) 1 else 0,
                        "deviceName" to u.devices.find { d -> d.deviceId == it.deviceId }?.name)
                }))
            } ?: fail(TOKEN_INVALID, "token失效")
            // The analytics server (ServiceConstant's base): visual events an app button can be bound to.
            "stat/dashboard/customEventManage/getAppVisualEventListByAppKey" -> {
                val rows = visualEvents.filter { it.value.contains(field("searchKey") ?: "") }
                mapOf("success" to true, "code" to 0, "total_size" to rows.size,
                    "data" to rows.map { mapOf("appEventConfigId" to it.key, "eventName" to it.value) })
            }
            // The monitor's app-start report, sent once its initializer points it here.
            "events/sessionGzip" -> mapOf("success" to true, "code" to 0)
            "stat/datasink/events/crash" -> { crashReports += raw; mapOf("success" to true, "code" to 0) }
            "stat/dashboard/customEventManage/bindAppVisualEventConfig" -> field("appEventConfigId")?.takeIf { it in visualEvents }
                ?.let { eventBindings[it] = field("bindEventId") + "@" + field("bindEventViewName"); mapOf("success" to true, "code" to 0) }
                ?: mapOf("success" to false, "code" to 1)
            else -> deviceAdd(path, user, ::field) ?: player(path, user, body, ::field) ?: records(path, user, ::field) ?: home(path, user, body, ::field)
        } ?: run { ex.sendResponseHeaders(404, -1); return }
        val out = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.write(out)
    }

    /** Groups, spaces, unread counts and the message centre (part home). */
    private fun home(path: String, user: Account?, body: JsonObject, field: (String) -> String?): Any? {
        val u = user ?: return if (path.startsWith("dcloud-device/deviceGroup/") || path.startsWith("messagecenter/") ||
            path.endsWith("message/v1/unReadNum") || path == "membership/space/getSpaces") fail(TOKEN_INVALID, "token失效") else null
        fun ids(name: String) = body.getAsJsonArray(name)?.map { if (it.isJsonObject) it.asJsonObject.get("deviceId").asString else it.asString }.orEmpty()
        return when (path) {
            "dcloud-device/deviceGroup/queryList" ->
                ok(mapOf("groupList" to u.groups.map { mapOf("id" to it.id, "name" to it.name, "deviceCount" to it.deviceIds.size) }))
            "dcloud-device/deviceGroup/addGroup" -> Group((1001 + u.groups.size).toString(), field("name") ?: "").let {
                u.groups += it; ok(mapOf("id" to it.id))
            }
            "dcloud-device/deviceGroup/updateGroupName" ->
                u.groups.find { it.id == field("id") }?.let { it.name = field("name") ?: it.name; ok(null) } ?: fail("DG1001", "分组不存在")
            "dcloud-device/deviceGroup/deleteGroup" -> { u.groups.removeIf { it.id in ids("ids") }; ok(null) }
            "dcloud-device/deviceGroup/queryDeviceList" -> {
                val groupIds = ids("groupIds")
                val all = body.get("queryAll")?.asBoolean == true
                ok(mapOf("deviceList" to u.spaceDevices().filter { d -> all || u.groups.any { it.id in groupIds && d.deviceId in it.deviceIds } }.map { d ->
                    val inGroups = u.groups.filter { d.deviceId in it.deviceIds }.map { it.id }
                    mapOf("deviceId" to d.deviceId, "name" to d.name, "devType" to d.devType, "devSubType" to 0, "groupIds" to inGroups,
                        "accessSource" to d.accessSource, "deviceChannels" to listOf(mapOf("deviceId" to d.deviceId, "channelId" to "0",
                            "channelName" to d.name, "unitType" to 0, "groupId" to inGroups.firstOrNull(), "channelAbility" to d.channelAbility,
                            "accessSource" to d.accessSource)))
                }))
            }
            "dcloud-device/deviceGroup/groupRelChange", "dcloud-device/deviceGroup/deleteGroupRel" -> {
                val group = u.groups.find { it.id == field("groupId") } ?: return fail("DG1001", "分组不存在")
                val moved = ids("deviceChannelList").toSet()
                if (path.endsWith("groupRelChange")) { u.groups.forEach { it.deviceIds.removeAll(moved) }; group.deviceIds += moved }
                else group.deviceIds.removeAll(moved)
                ok(null)
            }
            "membership/space/getSpaces" -> {
                field("companyId")?.takeIf { c -> c == u.id || u.spaces.any { it.companyId == c } }?.let { u.company = it }
                val file = mapOf("id" to u.id, "name" to u.telephone, "storeId" to u.company, "facePhotoPath" to "")
                ok(mapOf("personal" to listOf(mapOf("accountType" to 1, "companyId" to u.id, "companyName" to u.telephone,
                    "selected" to (u.company == u.id), "userId" to u.id, "spaceBelong" to "1", "facePath" to "", "personFile" to file)),
                    "org" to u.spaces.map { mapOf("accountType" to if (it.made) 3 else 2, "companyId" to it.companyId, "companyName" to it.name,
                        "selected" to (u.company == it.companyId), "userId" to u.id, "spaceBelong" to "2", "personFile" to file) }))
            }
            "iotcard/notice/getNotices", "us/systemNotice/v1/getNotice" -> ok(null)
            "user/message/v1/unReadNum", "dcloud-user/message/v1/unReadNum" -> ok(mapOf("1" to u.messages.count { !it.read }))
            // A row per device channel, its newest message on top; a tap opens what that message's jumpTowards names (see Message).
            "messagecenter/smbMessage/aggregate" -> ok(u.messages.groupBy { it.deviceId to it.channelId }.values.map { list ->
                val last = list.maxByOrNull { it.createTime }!!
                mapOf("messageId" to last.messageId, "deviceId" to last.deviceId, "channelId" to last.channelId, "msgType" to 1,
                    "alarmTypeStr" to last.alarmTypeStr, "createTime" to last.createTime, "unReadNum" to list.count { !it.read },
                    "deviceName" to u.devices.find { it.deviceId == last.deviceId }?.name, "devType" to "1", "jumpTowards" to last.jumpTowards)
            })
            // The types of the device's events (the events tab's filter offers them), each once.
            "messagecenter/smbMessage/getAlarmMessageType" -> ok(u.messages.filter { it.deviceId == field("deviceId") && it.alarmType != null }
                .distinctBy { it.alarmType }.map { mapOf("alarmType" to it.alarmType, "alarmTypeStr" to it.alarmTypeStr) })
            // Each day holding the device's events (of the asked type, when asked): the day's start (the phone's time) and how many.
            "messagecenter/smbMessage/getMessageCountByDay" -> ok(u.messages.filter { it.deviceId == field("deviceId") &&
                (field("alarmType").isNullOrEmpty() || it.alarmType == field("alarmType")) }
                .groupBy { java.time.Instant.ofEpochMilli(it.createTime).atZone(java.time.ZoneId.systemDefault()).toLocalDate() }
                .map { (day, list) -> mapOf("time" to day.atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli(), "count" to list.size) })
            "messagecenter/smbMessage/setRead" -> {
                val read = ids("messageIds")
                u.messages.filter { read.isEmpty() || it.messageId in read }.forEach { it.read = true }
                ok(null)
            }
            // Fresh picture urls of the events older than a day the list shows (none here: the stand-in's events have no pictures).
            "messagecenter/crypto/getPicUrls" -> ok(ids("messageIds").map { mapOf("messageId" to it) })
            "devicemanage/cruise/presets/query" -> {
                val size = field("pageSize")!!.toInt()
                ok(mapOf("result" to presets.filter { it.deviceId == field("deviceId") && it.channelId == field("channelId") }
                    .drop((field("pageNum")!!.toInt() - 1) * size).take(size)
                    .map { mapOf("id" to it.id, "pointIndex" to it.index, "pointName" to it.name, "pointCode" to "${it.index}") }))
            }
            // A new preset takes the channel's next index; the app sends the name it was given as pointCode.
            "devicemanage/cruise/presets" -> {
                val index = (presets.filter { it.deviceId == field("deviceId") && it.channelId == field("channelId") }.maxOfOrNull { it.index } ?: 0) + 1
                val p = Preset(UUID.randomUUID().toString(), field("deviceId")!!, field("channelId")!!, index, field("pointCode")!!).also { presets += it }
                ok(mapOf("id" to p.id, "deviceId" to p.deviceId, "channelId" to p.channelId, "pointIndex" to p.index, "pointName" to p.name,
                    "pointCode" to "${p.index}", "pic" to field("pic")))
            }
            "devicemanage/smartpss/ptz/operatedirect" -> { ptzMoves += "${field("deviceId")}$${field("channelId")}:${field("command")}/${field("direct")}"; ok(null) }
            "devicemanage/cruise/presets/delete" -> {
                val gone = ids("ids")
                presets.removeIf { it.deviceId == field("deviceId") && it.channelId == field("channelId") && (gone.isEmpty() || it.id in gone) }
                ok(null)
            }
            // A device stays 10 s to 60 min at each point of a cruise.
            "devicemanage/cruise/getDeviceCruiseDuration" -> ok(mapOf("defaultDuration" to 10, "minDuration" to 10, "maxDuration" to 3600))
            "devicemanage/cruise/getCruisePlan" -> ok(cruisePlans.filter { it.deviceId == field("deviceId") && it.channelId == field("channelId") }.map { c ->
                mapOf("index" to c.index, "name" to c.name, "duration" to c.duration, "speed" to 0, "enable" to c.enable, "presetCount" to c.presets.size,
                    "presets" to c.presets.map { i -> mapOf("index" to i, "name" to presets.find { it.deviceId == c.deviceId && it.index == i }?.name.orEmpty()) })
            })
            "devicemanage/cruise/addCruisePlan" -> {
                val channel = cruisePlans.filter { it.deviceId == field("deviceId") && it.channelId == field("channelId") }
                cruisePlans += CruisePlan(field("deviceId")!!, field("channelId")!!, (channel.maxOfOrNull { it.index } ?: 0) + 1, field("name").orEmpty(),
                    field("duration")!!.toInt(), body.getAsJsonArray("presets")?.map { it.asJsonObject.get("index").asInt }.orEmpty())
                ok(null)
            }
            "devicemanage/cruise/enableCruisePlan" -> cruisePlans.find { it.deviceId == field("deviceId") && it.channelId == field("channelId") &&
                it.index.toString() == field("index") }?.let { it.enable = field("enable")!!.toInt(); ok(null) } ?: fail("DC1001", "巡航不存在")
            "devicemanage/cruise/renameCruisePlan", "devicemanage/cruise/updateCruisePlan", "devicemanage/cruise/deleteCruisePlan" -> cruisePlans.find {
                it.deviceId == field("deviceId") && it.channelId == field("channelId") && it.index.toString() == field("index") }?.let { c ->
                when (path.substringAfterLast('/')) {
                    "renameCruisePlan" -> c.name = field("name").orEmpty()
                    "updateCruisePlan" -> { c.duration = field("duration")!!.toInt()   // the presets in the order of their "point"
                        c.presets = body.getAsJsonArray("presets")?.map { it.asJsonObject }?.sortedBy { it.get("point").asInt }?.map { it.get("index").asInt }.orEmpty() }
                    else -> cruisePlans -= c
                }
                ok(null)
            } ?: fail("DC1001", "巡航不存在")
            "devicemanage/cruise/presets/update" -> presets.find { it.id == field("id") }?.let { it.name = field("pointName").orEmpty(); ok(null) } ?: fail("DC1002", "预置点不存在")
            // The app sends the preset's index, and its pointCode (the index here) as pointName.
            "devicemanage/cruise/presets/turn" -> presets.find { it.deviceId == field("deviceId") && it.channelId == field("channelId") &&
                (field("pointIndex") ?: field("pointName")) == "${it.index}" }?.let { ptzAt["${it.deviceId}$${it.channelId}"] = it.index; ok(null) }
                ?: fail("DC1002", "预置点不存在")
            // Message types pushed to the account (on unless switched off), the period of the day alarms come in, a device channel's alarm pushes.
            "messagecenter/msgNotification/getMsgNotification" -> ok(noticeTypes.groupBy { it.group }.map { (group, types) ->
                mapOf("noticeType" to group, "noticeTypeName" to types.first().groupName, "msgSubTypes" to types.map {
                    mapOf("noticeSubType" to it.type, "noticeSubTypeName" to it.name, "noticeSubTypeDesc" to it.desc, "noticeSubTypePic" to it.pic,
                        "enable" to (it.type !in u.notifyOff))
                })
            })
            "messagecenter/msgNotification/updateMsgNotification" -> noticeTypes.find { it.type == field("notifyType") }?.let {
                if (field("enable") == "true") u.notifyOff -= it.type else u.notifyOff += it.type; ok(null)
            } ?: fail("MN1001", "消息类型不存在")
            "messagecenter/msgNotification/getAlarmTime" -> ok(mapOf("startTime" to u.alarmTime.first, "endTime" to u.alarmTime.second))
            "messagecenter/msgNotification/setAlarmTime" -> { u.alarmTime = field("startTime").orEmpty() to field("endTime").orEmpty(); ok(null) }
            "messagecenter/msgNotification/getDeviceMsgNotify" -> u.devices.find { it.deviceId == field("deviceId") }?.let {
                ok(listOf(mapOf("deviceNotifyType" to "2", "deviceEnable" to "${"${it.deviceId}$${field("channelId")}#2" !in u.notifyOff}")))
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "messagecenter/msgNotification/setDeviceMessageNotify" -> u.devices.find { it.deviceId == field("deviceId") }?.let {
                "${it.deviceId}$${field("channelId")}#${field("alarmType")}".let { key -> if (field("deviceEnable") == "true") u.notifyOff -= key else u.notifyOff += key }
                ok(null)
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "messagecenter/alarmMessage/handle" -> {
                val handled = ids("messageIds")
                u.messages.filter { it.messageId in handled }.forEach { it.status = field("status")!!.toInt(); it.handleMessage = field("content")
                    it.handleName = u.name ?: u.telephone; it.handleTime = System.currentTimeMillis() }
                ok(null)
            }
            "messagecenter/smbMessage/deleteMessage" -> {
                val gone = ids("messageIds")
                u.messages.removeIf { it.messageId in gone || (gone.isEmpty() && it.deviceId == field("deviceId")) }
                ok(null)
            }
            else -> if (!path.startsWith("messagecenter/smbAlarmMessage/info/")) null
                else u.messages.find { it.messageId == path.substringAfterLast("/") }?.let { m ->
                    val d = u.devices.find { it.deviceId == m.deviceId }   // its channel named as the device list names it
                    ok(mapOf("messageId" to m.messageId, "deviceId" to m.deviceId, "channelId" to m.channelId, "msgType" to 1,
                        "alarmTypeStr" to m.alarmTypeStr, "createTime" to m.createTime, "isRead" to if (m.read) 1 else 0, "status" to m.status, "sendmessage" to m.handleMessage,
                        "deviceName" to d?.name, "channelName" to d?.let { if (it.channels == 1) it.name else "${it.name} ${(m.channelId.toIntOrNull() ?: 0) + 1}" },
                        "handleName" to m.handleName, "handleTime" to m.handleTime))
                } ?: fail("MS1001", "消息不存在")
        }
    }

    /** The player's channel list, door control / records and the intercom calls (part player). */
    private fun player(path: String, user: Account?, body: JsonObject, field: (String) -> String?): Any? {
        val known = path == "device/channel/channelList" || path == "devicemanage/checkDeviceStatus" || path.startsWith("acs-") || path.startsWith("dsc-vims/callTalk/") ||
            path == "dsc-messagecenter/openDoorRecord/lite/ownerRecords" || path == "devicemanage/multiFlag/getDetectionregion" ||
            path == "devicemanage/storage/sdCardStatus" || path.startsWith("devicemanage/ability/") || path.startsWith("devicemanage/doorbellCall")
        if (!known) return null
        val u = user ?: return fail(TOKEN_INVALID, "token失效")
        fun own(deviceId: String?) = u.devices.firstOrNull { it.deviceId == deviceId }
        fun sirenKeys(d: Device) = body.getAsJsonArray("channels")?.map { "${d.deviceId}$${it.asString}" } ?: listOf(d.deviceId)
        return when (path) {
            "device/channel/channelList" -> ok((body.getAsJsonArray("devChnIds")?.map { it.asString }?.takeIf { it.isNotEmpty() }
                ?: u.devices.map { "${it.deviceId}\$0" }).mapNotNull { id ->   // no ids asked: every channel of the account
                val (deviceId, channelId) = id.split("$", limit = 2).let { it[0] to it.getOrElse(1) { "0" } }
                own(deviceId)?.let { d -> mapOf("deviceId" to deviceId, "channelId" to channelId, "channelName" to d.name,
                    "onlineStatus" to if (d.online) "1" else "0", "accessSource" to 0, "encrypt" to false, "unitType" to d.unitType,
                    "devAbility" to d.ability, "channelAbility" to d.channelAbility, "csStatus" to "${cloudStorage[deviceId] ?: 0}") }
            })
            "devicemanage/checkDeviceStatus" -> own(field("deviceId"))?.let { ok(null) } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/multiFlag/getDetectionregion" -> own(field("deviceId"))?.let {
                ok(mapOf("regionInfo" to motionRegions["${it.deviceId}$${field("channelId")}"].orEmpty().map { (name, points) ->
                    mapOf("regionName" to name, "region" to points.map { (x, y) -> mapOf("x" to x, "y" to y) })
                }))
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/storage/sdCardStatus" -> own(field("deviceId"))?.let {
                if (!it.online) fail(DEVICE_OFFLINE, "设备离线") else ok(mapOf("status" to if (it.sdCard) "normal" else "empty"))
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/ability/getDeviceCameraStatus" -> own(field("deviceId"))?.let {
                ok(mapOf("status" to (cameraSwitches["${it.deviceId}$${field("channelId")}"]?.get(field("enableType")) ?: "off")))
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/ability/setDeviceCameraStatus" -> own(field("deviceId"))?.let {
                cameraSwitches.getOrPut("${it.deviceId}$${field("channelId")}") { mutableMapOf() }[field("enableType").orEmpty()] =
                    if (field("enable") == "true") "on" else "off"
                ok(null)
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/ability/setDeviceCloseCameraStatus" -> own(field("deviceId"))?.let {
                "${it.deviceId}$${field("channelId")}".let { ch -> if (field("enable") == "true") privacyOn += ch else privacyOn -= ch }
                ok(null)
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/ability/setDeviceSirenStart" -> own(field("deviceId"))?.let { d ->
                sirenKeys(d).forEach { sirens[it] = field("clientLocalTime").orEmpty() }; ok(null)
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/ability/setDeviceSirenStop" -> own(field("deviceId"))?.let { d -> sirenKeys(d).forEach { sirens -= it }; ok(null) }
                ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/ability/getZoomFocus" -> own(field("deviceId"))?.let {
                ok(mapOf("channels" to listOf(mapOf("channelId" to field("channelId"), "zoomFocus" to (zoomFocus["${it.deviceId}$${field("channelId")}"] ?: 0.0)))))
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/ability/setZoomFocus" -> own(field("deviceId"))?.let {
                zoomFocus["${it.deviceId}$${field("channelId")}"] = field("zoomFocus")!!.toDouble(); ok(null)
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            // A doorbell's call (the device rang: doorbellCalls) answered in the app, then hung up.
            "devicemanage/doorbellCallAnswer" -> own(field("deviceId"))?.let { d ->
                if (doorbellCalls[d.deviceId] == "ringing") { doorbellCalls[d.deviceId] = "answered"; ok(null) } else fail("DB1001", "呼叫已结束")
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "devicemanage/doorbellCallHangUp" -> own(field("deviceId"))?.let { doorbellCalls -= it.deviceId; ok(null) } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "acs-door/doorMode/getOne" -> own(field("deviceId"))?.let { ok(mapOf("doorMode" to (doorModes[it.deviceId] ?: "Normal"))) }
                ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "acs-control/accessControl/openDoor" -> own(field("deviceId"))?.let {
                doorOpens += "${it.deviceId}$${field("channelId")}@${field("type")}"; ok(null)
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            "dsc-messagecenter/openDoorRecord/lite/ownerRecords" -> {
                val ids = body.getAsJsonArray("devices")?.map { it.asJsonObject.get("deviceId").asString }.orEmpty()
                val size = field("pageSize")?.toInt() ?: 10
                val page = field("pageNum")?.toInt() ?: 1
                val rows = ids.filter { own(it) != null }.flatMap { doorRecords[it].orEmpty() }
                ok(mapOf("currentPage" to page, "totalPage" to maxOf(1, (rows.size + size - 1) / size),
                    "result" to rows.drop((page - 1) * size).take(size)))
            }
            "dsc-vims/callTalk/invite" -> own(field("deviceId"))?.let {
                val callId = UUID.randomUUID().toString()
                calls[callId] = "${it.deviceId}$${field("channelId")}"
                callSteps += "invite"
                ok(mapOf("callId" to callId))
            } ?: fail(UNKNOWN_DEVICE, "设备不存在")
            else -> field("callId")?.takeIf { it in calls }?.let { callSteps += path.substringAfterLast('/'); ok(null) }
                ?: fail("VT1001", "呼叫不存在")
        }
    }

    /** Cloud recordings (newest first, as cloudRecordsGet pages backwards) and SD-card recordings (oldest first) of a time window, or the days of a month that hold some. */
    private fun records(path: String, user: Account?, field: (String) -> String?): Any? {
        val source = when (path) {
            "dcloud-media/video/v1/cloudRecordsGet", "dcloud-media/video/v1/cloudRecordBitmapQuery" -> cloudRecords
            "dcloud-media/video/v1/localRecordsQuery", "dcloud-media/video/v1/localRecordBitmapQuery" -> cardRecords
            else -> return null
        }
        val u = user ?: return fail(TOKEN_INVALID, "token失效")
        if (path.endsWith("BitmapQuery")) java.time.YearMonth.of(field("year")!!.toInt(), field("month")!!.toInt()).let { month ->   // the month's days, '1' for each holding records
            return ok(mapOf("bitmap" to (1..month.lengthOfMonth()).joinToString("") { day -> if (source.any { r -> u.devices.any { it.deviceId == r.deviceId } &&
                r.deviceId == field("deviceId") && r.channelId == field("channelId") && r.begin.startsWith("${month.atDay(day)}") }) "1" else "0" }))
        }
        val count = field("count")?.toIntOrNull() ?: 30
        val found = source.filter { r -> u.devices.any { it.deviceId == r.deviceId } && r.deviceId == field("deviceId") &&
            r.channelId == field("channelId") && r.begin >= field("beginTime").orEmpty() && r.begin <= field("endTime").orEmpty() }
        return ok(mapOf("records" to (if (source === cloudRecords) found.sortedByDescending { it.begin } else found.sortedBy { it.begin })
            .take(count).map { mapOf("deviceId" to it.deviceId, "channelId" to it.channelId, "channelID" to it.channelId, "recordId" to it.id,
                "beginTime" to it.begin, "endTime" to it.end, "type" to "2000", "size" to "1024", "fileLength" to 1024,
                "recordRegionId" to "region-1", "recordPath" to "records/${it.id}", "thumbUrl" to "") }))
    }

    private fun passwordLogin(q: Map<String, String>): Any {
        val account = accounts[q["username"]] ?: return fail(NO_ACCOUNT, "账号不存在")
        if (account.failures >= 5) return fail(LOCKED, "密码错误次数过多，请稍后再试")
        val pwd = account.password
        val random = account.random
        account.random = null
        if (q["grant_type"] != "password" || pwd == null || random == null ||
            hmacMd5(hmacMd5(pwd, account.salt), random) != q["password"]) {
            account.failures++
            return fail(if (account.failures >= 5) LOCKED else BAD_PASSWORD, "账号或密码错误")
        }
        account.failures = 0
        return login(account, q["uniqueCode"])
    }

    private fun login(account: Account, uniqueCode: String? = null): Any {
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        terminals[token] = Terminal(UUID.randomUUID().toString(), uniqueCode.orEmpty(), null,
            java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(java.util.Date()))
        return ok(mapOf("access_token" to token, "token_type" to "bearer", "salt" to account.salt, "username" to account.telephone,
            "loginFirst" to (account.password == null)))
    }

    /** shareStatus: "owner" when this account owns the device (bound or added it), else "share" (it reached this one by a share). */
    private fun deviceJson(d: Device, u: Account) = mapOf("deviceId" to d.deviceId, "name" to d.name, "onlineStatus" to if (d.online) 1 else 0, "devType" to d.devType,
        "devSubType" to d.devSubType, "accessSource" to d.accessSource, "ability" to d.ability, "shareStatus" to if (owners[d.deviceId] === u) "owner" else "share",
        "netType" to d.netType, "signalIntensity" to d.signalIntensity.toString(), "electric" to d.electric?.toString(),
        "playInfo" to playInfo(d), "playToken" to playToken(d), "deviceStatus" to mapOf("status" to 0,
            "receiveShare" to d.sharedBy?.let { shareOf(it) },   // who shared it to this account; whom the owner shared it to
            "sendShare" to accounts.values.filter { a -> a.devices.any { it.deviceId == d.deviceId && it.sharedBy == u.telephone } }.map { shareOf(it.telephone) }),
        "deviceChannels" to (0 until d.channels).map { i -> mapOf("channelId" to "$i", "channelName" to if (d.channels == 1) d.name else "${d.name} ${i + 1}",
            "deviceId" to d.deviceId, "onlineStatus" to if (d.online) 1 else 0,
            "cloudStorageFlag" to (cloudStorage[d.deviceId] ?: 0), "channelAbility" to d.channelAbility, "accessSource" to d.accessSource,
            "cameraStatus" to if ("${d.deviceId}\$$i" in privacyOn) "on" else "off") + unitTypeOf(d) })

    /** One end of a share: the person (a telephone; masked as the app shows it) and what the share lets the receiver do. */
    private fun shareOf(telephone: String) = mapOf("sharePermission" to "Real,Talk,Ptz,Capture,RecordReplay,Alarm", "sharePerson" to telephone,
        "sharePersonBlur" to telephone.take(3) + "****" + telephone.takeLast(4))

    /** A channel's unitType ("1" a video channel, UnitTypeConst) when the device was given one: a door station's list opens its video channels. */
    private fun unitTypeOf(d: Device) = if (d.unitType == 0) emptyMap() else mapOf("unitType" to "${d.unitType}")

    /** A device's play info as the cloud hands it out: JSON, AES-128-CBC encrypted and Base64, keyed as the app decrypts it
     *  (Decrypter.decryptIOTPlayInfo, the device id as key and IV: the first 16 bytes of its SHA-256, its MD5). */
    private fun playInfo(d: Device): String {
        val json = gson.toJson(mapOf("deviceId" to d.deviceId, "devLoginName" to "admin", "devLoginPassword" to cloudDevices[d.deviceId]?.sc.orEmpty(),
            "ability" to d.ability, "userToken" to playToken(d), "streamInfo" to mapOf("channelId" to 0)))
        fun digest(algorithm: String) = java.security.MessageDigest.getInstance(algorithm).digest(d.deviceId.toByteArray())
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(digest("SHA-256").copyOf(16), "AES"), IvParameterSpec(digest("MD5")))
        return Base64.getEncoder().encodeToString(cipher.doFinal(json.toByteArray()))
    }

    private fun playToken(d: Device) = playTokens.getOrPut(d.deviceId) { UUID.randomUUID().toString() }

    /** The code requests behind the captcha (dcloud-user/validCode) need the captcha's token; any non-empty one passes. */
    private fun captchaPassed(path: String, token: String?) = !path.startsWith("dcloud-user/validCode/") || !token.isNullOrEmpty()

    private fun phone(value: String?) = value?.takeIf { it.matches(Regex("\\d{11}")) }

    private fun sendCode(telephone: String) {
        smsCodes[telephone] = (100000..999999).random().toString()
    }

    private fun checkCode(telephone: String?, code: String?, consume: Boolean = true): Boolean {
        val ok = telephone != null && code != null && smsCodes[telephone] == code
        if (ok && consume) smsCodes.remove(telephone)
        return ok
    }

    /** Passwords arrive RSA-encrypted (Base64) with the key of getPublicKey. */
    private fun decrypt(value: String?): String? = value?.let {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(Cipher.DECRYPT_MODE, keys.private)
        String(cipher.doFinal(Base64.getDecoder().decode(it)), Charsets.UTF_8)
    }

    /** Lower-case hex HmacMD5 of data keyed with key, as the client hashes the password for login. */
    fun hmacMd5(data: String, key: String): String {
        val mac = Mac.getInstance("HmacMD5")
        mac.init(SecretKeySpec(key.toByteArray(), "HmacMD5"))
        return mac.doFinal(data.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    private fun ok(data: Any?) = mapOf("success" to true, "code" to OK, "errMsg" to "", "data" to data)

    private fun fail(code: String, msg: String) = mapOf("success" to false, "code" to code, "errMsg" to msg)

    private fun parse(raw: String?): Map<String, String> = raw.orEmpty().split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }
}
