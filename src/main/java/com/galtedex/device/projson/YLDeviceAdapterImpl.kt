/*
 * Adapts device setup, binding, sharing and lookup requests onto two Retrofit service interfaces.
 * Most methods build a parameter object or map, call YLDeviceConfigApi from the primary client and
 * hand the Call to executeCall. The serial-number check and the bind check instead go through
 * DeviceCheckApi from the second client and parse the raw JSON here, with handleException turning
 * every failure into a BusinessException. The constructor runs init, so the services exist at
 * once; after unInit both are null until init runs again, and executeCall is then given a null
 * call. The companion object keeps one lazily created shared instance.
 */
package com.galtedex.device.projson

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.yldeviceconfig.YLDeviceConfigApi
import com.talberel.autonet.yldeviceconfig.bean.AddDeviceParam
import com.talberel.autonet.yldeviceconfig.bean.AddDevicePreBean
import com.talberel.autonet.yldeviceconfig.bean.AddPreParam
import com.talberel.autonet.yldeviceconfig.bean.BindDeviceParam
import com.talberel.autonet.yldeviceconfig.bean.CheckApplyRecodeParam
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindBean
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindParam
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotParam
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.yldeviceconfig.bean.DeviceAddGuideBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceBindBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerParam
import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp
import com.talberel.autonet.yldeviceconfig.bean.DeviceOnLineStatusBean
import com.talberel.autonet.yldeviceconfig.bean.DeviceOnlineParam
import com.talberel.autonet.yldeviceconfig.bean.DeviceShare
import com.talberel.autonet.yldeviceconfig.bean.EmptyBean
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchParam
import com.talberel.autonet.yldeviceconfig.bean.GetBluetoothDeviceGuideBatchResp
import com.talberel.autonet.yldeviceconfig.bean.ModifyDeviceNameParam
import com.talberel.autonet.yldeviceconfig.bean.ReceiveDeviceShareByQRCodeParam
import com.talberel.autonet.yldeviceconfig.bean.SelectShareCodeStatusParam
import com.talberel.autonet.yldeviceconfig.bean.UnBindDeviceBean
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper.executeCall
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galtedex.core.utils.storage.PreferencesMMKVHelper
import com.galtedex.device.bean.DeviceInfo
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

class YLDeviceAdapterImpl : IYLDeviceAdapter {

    /**
     * Primary service used by every executeCall-based method; nullable so unInit can drop it,
     * which is why each call site goes through mApi?.
     */
    private var mApi: YLDeviceConfigApi? = null

    /**
     * Service built from retrofit1(), used only by addDevicePre and checkDeviceBindOrNot, whose
     * replies are parsed by hand rather than through executeCall.
     */
    private var mApi1: DeviceCheckApi? = null

    init {
        // Runs at construction so a new instance can serve requests immediately; calling init
        // later rebuilds both services from ApiClient.
        init()
    }

    override fun init() {
        mApi = ApiClient.get().retrofit().create(YLDeviceConfigApi::class.java)
        mApi1 = ApiClient.get().retrofit1().create(DeviceCheckApi::class.java)

    }

    /**
     * Nothing re-creates the services automatically after this, so init must be called again
     * before further requests.
     */
    override fun unInit() {
        mApi = null
        mApi1 = null
    }

    /**
     * 获取通用token/序列号合法性校验
     */
    override fun addDevicePre(url: String): CommonResp<AddDevicePreBean> {
        val param = AddPreParam()
        param.url = url
        // When mApi1 is null the call is null, and commonCheckDevice reports that as the generic
        // "1" error.
        return commonCheckDevice(mApi1?.addPre(param))
    }

    /** 检查设备是否绑定
     */
    override fun checkDeviceBindOrNotForUnbind(deviceId: String): CommonResp<CheckDeviceBindOrNotForUnbindBean> {
        // Builds the request only when mApi exists; otherwise call stays null and executeCall
        // receives null.
        val call = mApi?.let { api ->
            CheckDeviceBindOrNotForUnbindParam().also {
                it.deviceId = deviceId
            }.let {
                api.checkDeviceBindOrNotForUnbind(it)
            }
        }
        return executeCall(call, true)
    }

    /**
     * 判断当前设备是否通过已被子网关添加
     */
    override fun checkApplyRecode(deviceId: String): CommonResp<Boolean> {
        val call = mApi?.let { api ->
            CheckApplyRecodeParam().also {
                it.deviceId = deviceId
            }.let {
                api.checkApplyRecode(it)
            }
        }
        return executeCall(call, true)
    }

    /**
     * 获取直连设备token/序列号合法性校验的返回
     */
    private fun commonCheckDevice(call: Call<ResponseBody>?): CommonResp<AddDevicePreBean> {
        // Outcomes: a body with success true is parsed into the typed response, a body with
        // success false becomes a BusinessException carrying the server code, and network or
        // parsing failures are mapped by handleException.
        return try {
            // A missing client (after unInit) or a null body on a 2xx reply becomes
            // IllegalAccessException, which handleException turns into the generic "1"
            // BusinessException rather than a timeout.
            val response = call?.execute() ?: throw IllegalAccessException()
            if (response.isSuccessful && response.body() == null) {
                throw IllegalAccessException()
            }
            // An unsuccessful response, which has no body, reports the "500" error.
            if (!response.isSuccessful) {
                throw BusinessException("500", errorMessage = "服务器异常")
            }
            // An OkHttp ResponseBody can be read only once, so the text is kept in responseStr and
            // parsed twice: by JSONObject for the success flag and by Gson for the typed result.
            val responseStr = response.body()?.string()
            val jsonObject = JSONObject(responseStr)
            // getBoolean throws JSONException when "success" is missing or not a boolean; that is
            // caught below and surfaces as error "1".
            if (jsonObject.getBoolean("success")) {
                return Gson().fromJson(responseStr, object : TypeToken<CommonResp<AddDevicePreBean>>() {}.type)
            } else {
                val errorCode = jsonObject.getString("code")
                val errorMessage = jsonObject.getString("errMsg")
                // The server message for YL101001 is replaced with a local one about allowed
                // characters and length, while the code itself is kept.
                if (errorCode == "YL101001") {
                    throw BusinessException(errorCode, errorMessage = "设备序列号不合法，只允许输入字母和数字且长度不可以超过20位")
                }
                if (errorCode == "YL104022" || errorCode == "YL104023") {
                    // For YL104022 and YL104023 the companyId from the reply's data object is
                    // stored under "companyId" before the error is thrown; if data or companyId is
                    // absent, the JSONException raised here replaces the server code with the
                    // generic "1" error.
                    PreferencesMMKVHelper.set("companyId", jsonObject.getJSONObject("data").get("companyId").toString())
                }
                throw BusinessException(errorCode, errorMessage = errorMessage)
            }
        } catch (e: Exception) {
            // handleException returns Nothing, so the catch branch always throws and the try
            // expression still types as the response.
            e.printStackTrace()
            handleException(e)
        }
    }

    /** 检查设备是否绑定
     * @param sn String 设备序列号
     * @return CommonResp<DeviceBindBean>
     */
    override fun checkDeviceBindOrNot(sn: String): CommonResp<DeviceBindBean> {
        val param = CheckDeviceBindOrNotParam()
        param.deviceId = sn
        // Follows the same steps as commonCheckDevice, but on DeviceCheckApi's bind check and
        // typed as DeviceBindBean.
        return try {
            // A null mApi1, for example after unInit, throws IllegalAccessException and ends as
            // the generic "1" error.
            val response = mApi1?.checkDeviceBindOrNot(param)?.execute() ?: throw IllegalAccessException()
            if (response.isSuccessful && response.body() == null) {
                throw IllegalAccessException()
            }

            if (!response.isSuccessful) {
                throw BusinessException("500", errorMessage = "服务器异常")
            }

            val responseStr = response.body()?.string()
            val jsonObject = JSONObject(responseStr)
            if (jsonObject.getBoolean("success")) {
                return Gson().fromJson(responseStr, object : TypeToken<CommonResp<DeviceBindBean>>() {}.type)
            } else {
                val errorCode = jsonObject.getString("code")
                val errorMessage = jsonObject.getString("errMsg")
                if (errorCode == "YL101001") {
                    throw BusinessException(errorCode, errorMessage = "设备序列号不合法，只允许输入字母和数字且长度不可以超过20位")
                }
                if (errorCode == "YL104022" || errorCode == "YL104023") {
                    PreferencesMMKVHelper.set("companyId", jsonObject.getJSONObject("data").get("companyId").toString())
                }
                throw BusinessException(errorCode, errorMessage = errorMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            handleException(e)
        }
    }

    /** 将请求异常统一转换为 BusinessException 抛出
     */
    private fun handleException(e: Exception) : Nothing {
        // Timeouts and unresolved hosts both map to code "13" with the same network message,
        // keeping the original exception as the cause.
        if (e is SocketTimeoutException) {
            throw BusinessException("13", null, "网络连接超时，请检查网络", e)
        }
        if (e is UnknownHostException) {
            throw BusinessException("13", null, "网络连接超时，请检查网络", e)
        }
        if (e is BusinessException) {
            // A BusinessException is rebuilt with only its code and message; for example the "500"
            // error from an unsuccessful response passes through unchanged in code and text.
            throw BusinessException(e.errorCode, errorMessage = e.errorMessage)
        }
        // Everything else, such as JSONException or IllegalAccessException, becomes code "1" with
        // the original exception as cause.
        throw BusinessException("1", null, "网络出小差", e)
    }

    /** 解绑设备
     * @param deviceInfo DeviceInfo 设备信息
     * @return CommonResp<UnBindDeviceBean>
     */
    override fun unBindDeviceAllInfo(deviceInfo: DeviceInfo): CommonResp<UnBindDeviceBean> {
        // Map values may be null because the DeviceInfo fields are passed as they are; the serial
        // number goes as a separate argument.
        val param = mutableMapOf<String, String?>()
        param["ncCode"] = deviceInfo.ncCode
        param["deviceCodeModel"] = deviceInfo.deviceCodeModel
        param["deviceModelName"] = deviceInfo.deviceModelName
        return executeCall(mApi?.unBindDeviceAllInfo(deviceInfo.sn, param), true)
    }

    /** 绑定设备
     * @param name String 设备名
     * @param code String
     * @param deviceId String 设备序列号
     * @param storeId String
     * @param devPassword String
     * @param type String
     * @return CommonResp<Any>
     */
    override fun bindDevice(name: String, code: String, deviceId: String, storeId: String, devPassword: String, type: String): CommonResp<Any> {
        val param = BindDeviceParam().also {
            it.deviceId = deviceId
            it.code = code
            it.name = name
            it.storeId = storeId
            it.devPassword = devPassword
            it.type = type
        }

        return executeCall(mApi?.bindDevice(param), true)
    }

    /** 获取添加设备引导
     * @param deviceId String
     * @param deviceModelName String
     * @param deviceCodeModel String
     * @return CommonResp<DeviceAddGuideBean>
     */
    override fun getAddingDeviceGuide(
        deviceId: String,
        deviceModelName: String,
        deviceCodeModel: String
    ): CommonResp<DeviceAddGuideBean> {
        val param = mutableMapOf<String, String?>()
        // Both an empty string and the literal text "null" leave deviceCodeModel out, so for
        // "null" the map holds only deviceModelName.
        if (deviceCodeModel == "null" || deviceCodeModel.isEmpty()) {
            DHTraceLogger.debug(msg = "deviceCodeModel 为空不需要传，不然服务无法返回正常数据")
        } else {
            param["deviceCodeModel"] = deviceCodeModel
        }
        param["deviceModelName"] = deviceModelName
        return executeCall(mApi?.addingDeviceGuide(deviceId, param), true)
    }

    /** 修改设备名
     * @param deviceId String 序列号
     * @param name String 设备名
     * @return CommonResp<EmptyBean>
     */
    override fun modifyDeviceName(deviceId: String, name: String): CommonResp<EmptyBean> {
        val param = ModifyDeviceNameParam().also {
            it.deviceId = deviceId
            it.name = name
        }
        return executeCall(mApi?.modifyDeviceName(param), true)
    }

    override fun addDevice(
        deviceId: String, devUserName: String, devPassword: String,
        storeId: String, devType: String, codeType: String
    ): CommonResp<Any> {
        // codeType is set only when non-empty; otherwise the field keeps whatever default
        // AddDeviceParam gives it.
        val param = AddDeviceParam().also {
            it.deviceId = deviceId
            it.devUsername = devUserName
            it.devPassword = devPassword
            it.storeId = storeId
            it.devType = devType
            if (codeType.isNotEmpty()) {
                it.codeType = codeType
            }
        }
        return executeCall(mApi?.addDevice(param), true);
    }

    /** 获取添加设备引导url批量
     * @param list List<GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean>
     * @return GetBluetoothDeviceGuideBatchResp
     */
    override fun getBluetoothDeviceGuideBatch(list: List<GetBluetoothDeviceGuideBatchParam.GuideBatchGetListBean>?): GetBluetoothDeviceGuideBatchResp {
        val param = GetBluetoothDeviceGuideBatchParam()
        // A null list is passed through as is.
        param.guideBatchGetList = list
        // Unlike the other executeCall uses, no second argument is passed, so executeCall's
        // default for it applies.
        return executeCall(mApi?.getBluetoothDeviceGuideBatch(param))
    }

    /** 批量从服务端获取设备图片链接
     * @param deviceType String
     * @param deviceModels List<String>
     * @return DeviceImageServerResp
     */
    override fun getDeviceImageFromServer(deviceType: String, deviceModels: List<String>): DeviceImageServerResp {
        val param = DeviceImageServerParam()
        param.deviceType = deviceType
        param.deviceModels = deviceModels
        // Every model in deviceModels goes out in one request, under the single deviceType.
        return executeCall(mApi?.deviceImageServer(param), true)
    }

    /** 设备上线
     * @param sn String
     * @return CommonResp<DeviceOnLineStatusBean>
     */
    override fun deviceOnline(sn: String): CommonResp<DeviceOnLineStatusBean> {
        val param = DeviceOnlineParam()
        param.deviceId = sn
        return executeCall(mApi?.deviceOnline(param), true)
    }

    /** 查询二维码状态
     * @param QRCode String
     * @param beSharedUserId String
     * @param beSharedUserTelephone String
     * @return CommonResp<DeviceShare>
     */
    override fun selectShareCodeStatus(QRCode: String, beSharedUserId: String, beSharedUserTelephone: String): CommonResp<DeviceShare> {
        val param = SelectShareCodeStatusParam()
        param.QRCode = QRCode
        param.beSharedUserId = beSharedUserId
        param.beSharedUserTelephone = beSharedUserTelephone
        return executeCall(mApi?.selectShareCodeStatus(param), true)
    }

    /** 设备分享同意/拒绝
     * @param QRCode String
     * @param result Boolean
     * @return CommonResp<Any>
     */
    override fun receiveDeviceShareByQRCode(QRCode: String, result: Boolean): CommonResp<Any> {
        val param = ReceiveDeviceShareByQRCodeParam()
        param.QRCode = QRCode
        param.result = result
        return executeCall(mApi?.receiveDeviceShareByQRCode(param), true)
    }

    companion object {

        /**
         * The getter creates the instance on first read and returns the same one afterwards.
         */
        private var instance: YLDeviceAdapterImpl? = null
            get() {
                if (null == field) {
                    field = YLDeviceAdapterImpl()
                }
                return field
            }

        /**
         * Synchronizing get keeps two threads from each creating an instance on the first read;
         * the getter has just filled the field, so the !! does not fail. The public constructor
         * can still create separate instances outside this path.
         */
        @Synchronized
        fun get(): YLDeviceAdapterImpl {
            return instance!!
        }
    }
}
