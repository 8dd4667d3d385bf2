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
    private const val BAD_CAPTCHA = "YL101004"

    class Device(val deviceId: String, val name: String, val online: Boolean = true)
    class Message(val messageId: String, val deviceId: String, val channelId: String, val alarmTypeStr: String, val createTime: Long)

    private class Account(val telephone: String) {
        val id = UUID.randomUUID().toString()
        var password: String? = null
        val salt = UUID.randomUUID().toString().replace("-", "")
        var random: String? = null
        var failures = 0
        val devices = mutableListOf<Device>()
        val messages = mutableListOf<Message>()
    }

    private val gson = Gson()
    private val accounts = mutableMapOf<String, Account>()
    private val smsCodes = mutableMapOf<String, String>()
    private val tokens = mutableMapOf<String, Account>()
    private val keys: KeyPair by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair() }
    private var server: HttpServer? = null

    /** Starts the server (once) and returns its port. */
    @Synchronized
    fun start(): Int {
        server?.let { return it.address.port }
        val s = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        return s.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
        accounts.clear(); smsCodes.clear(); tokens.clear()
    }

    /** The last SMS code "sent" to a phone, as its owner would read it. */
    @Synchronized
    fun smsCode(telephone: String): String? = smsCodes[telephone]

    /** Puts a device / an alarm message on an existing account (what binding and devices would do). */
    @Synchronized
    fun addDevice(telephone: String, device: Device) { accounts.getValue(telephone).devices += device }

    @Synchronized
    fun addMessage(telephone: String, message: Message) { accounts.getValue(telephone).messages += message }

    @Synchronized
    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.removePrefix("/gateway/").removePrefix("/")
        val query = parse(ex.requestURI.rawQuery)
        val raw = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        val body = if (raw.startsWith("{")) gson.fromJson(raw, JsonObject::class.java) else JsonObject()
        fun field(name: String) = body.get(name)?.takeIf { !it.isJsonNull }?.asString ?: query[name]
        val user = ex.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")?.let { tokens[it] }
        val reply: Any = when (path) {
            "auth/user/getSalt" -> accounts[query["username"]]?.let {
                it.random = UUID.randomUUID().toString().replace("-", "")
                ok(mapOf("salt" to it.salt, "random" to it.random))
            } ?: fail(NO_ACCOUNT, "账号不存在")
            "membership/security/getPublicKey" -> ok(Base64.getEncoder().encodeToString(keys.public.encoded))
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
                else login(accounts.getOrPut(tel!!) { Account(tel) })
            }
            "auth/oauth/token" -> passwordLogin(query)
            "auth/oauth/revokeToken" -> { tokens.values.removeIf { it === user }; ok(null) }
            "membership/member/getMember/v2" -> user?.let {
                ok(mapOf("id" to it.id, "name" to it.telephone, "username" to it.telephone, "telephone" to it.telephone,
                    "companyId" to it.id, "accountType" to "1"))
            } ?: fail(TOKEN_INVALID, "token失效")
            "membership/regist/setPass" -> user?.let { it.password = decrypt(field("password")); ok(null) } ?: fail(TOKEN_INVALID, "token失效")
            "membership/regist/resetPass" -> {
                val tel = field("telephone")
                when {
                    tel !in accounts -> fail(NO_ACCOUNT, "账号不存在")
                    !checkCode(tel, field("code")) -> fail(BAD_CODE, "验证码错误")
                    else -> { accounts.getValue(tel!!).apply { password = decrypt(field("password")); failures = 0 }; ok(null) }
                }
            }
            "membership/account/updatePwd" -> when {
                user == null -> fail(TOKEN_INVALID, "token失效")
                !checkCode(user.telephone, field("code")) -> fail(BAD_CODE, "验证码错误")
                else -> { user.password = decrypt(body.getAsJsonObject("reqData")?.get("newPwd")?.asString); ok(null) }
            }
            "dcloud-device/device/getDeviceList" -> user?.let { u ->
                ok(mapOf("currentPage" to 1, "totalPage" to 1, "pageSize" to u.devices.size, "totalRows" to u.devices.size,
                    "pageData" to u.devices.map { deviceJson(it) }))
            } ?: fail(TOKEN_INVALID, "token失效")
            "device/lorreno/getDeviceListAndShareDeviceByCompanyId" -> user?.let { u ->
                ok(u.devices.filter { d -> field("searchKey").isNullOrEmpty() || d.name.contains(field("searchKey")!!) || d.deviceId == field("searchKey") }
                    .map { deviceJson(it) })
            } ?: fail(TOKEN_INVALID, "token失效")
            "messagecenter/smbMessage/messagePage" -> user?.let { u ->
                val pageNum = query["pageNum"]?.toIntOrNull() ?: 1
                val pageSize = query["pageSize"]?.toIntOrNull() ?: 20
                val rows = u.messages.filter { m -> query["deviceId"].isNullOrEmpty() || m.deviceId == query["deviceId"] }
                    .sortedByDescending { it.createTime }
                ok(mapOf("total" to rows.size, "rows" to rows.drop((pageNum - 1) * pageSize).take(pageSize).map {
                    mapOf("messageId" to it.messageId, "deviceId" to it.deviceId, "channelId" to it.channelId, "msgType" to 1,
                        "alarmTypeStr" to it.alarmTypeStr, "createTime" to it.createTime, "isRead" to 0)
                }))
            } ?: fail(TOKEN_INVALID, "token失效")
            else -> null
        } ?: run { ex.sendResponseHeaders(404, -1); return }
        val out = gson.toJson(reply).toByteArray()
        ex.responseHeaders.add("Content-Type", "application/json;charset=UTF-8")
        ex.sendResponseHeaders(200, out.size.toLong())
        ex.responseBody.write(out)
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
        return login(account)
    }

    private fun login(account: Account): Any {
        val token = UUID.randomUUID().toString()
        tokens[token] = account
        return ok(mapOf("access_token" to token, "token_type" to "bearer", "salt" to account.salt, "username" to account.telephone))
    }

    private fun deviceJson(d: Device) = mapOf("deviceId" to d.deviceId, "name" to d.name, "onlineStatus" to if (d.online) 1 else 0,
        "deviceChannels" to listOf(mapOf("channelId" to "0", "channelName" to d.name, "deviceId" to d.deviceId)))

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
