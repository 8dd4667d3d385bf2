/*
 * Implements the personal-center request adapter as one shared instance that turns each call into
 * a Retrofit request on one of two lazily created API proxies and returns the parsed response.
 * Almost every method builds a Call on the main API, hands it to RetrofitHelper.executeCall and
 * asserts that the result is non-null. The message-notification query instead goes through the
 * second API and is executed and parsed in this class. That path maps HTTP status, JSON and
 * network failures onto BusinessException codes. Both API proxies are created on first use and
 * shared by all later requests.
 */
package com.galtedex.my.projson

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.tabmy.IYLMyApi
import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceParam
import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceResp
import com.talberel.autonet.tabmy.bean.BindTerminalParam
import com.talberel.autonet.tabmy.bean.BindTerminalResp
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerParam
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerResp
import com.talberel.autonet.tabmy.bean.GetAlarmTimeResp
import com.talberel.autonet.tabmy.bean.GetMsgNotificationResp
import com.talberel.autonet.tabmy.bean.GetMyselfInfoParam
import com.talberel.autonet.tabmy.bean.GetMyselfInfoResp
import com.talberel.autonet.tabmy.bean.GetSpacesParam
import com.talberel.autonet.tabmy.bean.GetSpacesResp
import com.talberel.autonet.tabmy.bean.GetSuggestListResp
import com.talberel.autonet.tabmy.bean.GetTerminalListParam
import com.talberel.autonet.tabmy.bean.GetTerminalListResp
import com.talberel.autonet.tabmy.bean.GetTerminalManagerStatusResp
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoParam
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoResp
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListParam
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListResp
import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoParam
import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoResp
import com.talberel.autonet.tabmy.bean.GetVersionResp
import com.talberel.autonet.tabmy.bean.GetVideoResp
import com.talberel.autonet.tabmy.bean.ModifyMyselfParam
import com.talberel.autonet.tabmy.bean.ModifyMyselfResp
import com.talberel.autonet.tabmy.bean.MyValidCodeParam
import com.talberel.autonet.tabmy.bean.MyValidCodeResp
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerParam
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerResp
import com.talberel.autonet.tabmy.bean.RemoveAllSEParam
import com.talberel.autonet.tabmy.bean.RemoveAllSEResp
import com.talberel.autonet.tabmy.bean.SetAlarmTimeParam
import com.talberel.autonet.tabmy.bean.SetAlarmTimeResp
import com.talberel.autonet.tabmy.bean.SetMsgPlusParam
import com.talberel.autonet.tabmy.bean.SetMsgPlusResp
import com.talberel.autonet.tabmy.bean.SubmitSuggestInfoParam
import com.talberel.autonet.tabmy.bean.SubmitSuggestInfoResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.net.ConnectException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLHandshakeException
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call

/**
 * 个人中心的HTTP请求实现类
 */
class YLMyAdapterImpl : IYLMyAdapter {


    companion object {
        /**
         * Created on first read by the custom getter below; in this class the only reader is the
         * synchronized get(), so at most one instance is built.
         */
        private var instance: YLMyAdapterImpl? = null
            get() {
                if (field == null) {
                    field = YLMyAdapterImpl()
                }
                return field
            }

        @Synchronized
        fun get(): YLMyAdapterImpl {
            // The getter never returns null, so this !! cannot fail.
            return instance!!
        }
    }


    /**
     * Built from ApiClient's retrofit() configuration on first access; lazy's default mode
     * synchronizes that first creation, so concurrent callers share one proxy.
     */
    private val miImuApi: IYLMyApi? by lazy {
        ApiClient.get().retrofit().create(IYLMyApi::class.java)
    }

    /**
     * Uses the separate retrofit1() configuration; its getMsgNotification returns a raw
     * ResponseBody call, which is why that response is parsed by hand below.
     */
    private val miImuExtApi: IYLMyExtApi? by lazy {
        ApiClient.get().retrofit1().create(IYLMyExtApi::class.java)
    }

    override fun getMyselfInfo(req: GetMyselfInfoParam): GetMyselfInfoResp {
        val headerMaps = mutableMapOf<String, String>()
        // The token is sent as an explicit header named access_token, taken from the param's
        // authorization field, instead of being passed in the request object.
        headerMaps["access_token"] = req.authorization
        // If executeCall yields null, the !! turns that into a NullPointerException instead of
        // returning a null response; every other executeCall wrapper below follows the same
        // pattern.
        return RetrofitHelper.executeCall(miImuApi?.getMyselfInfo(headerMaps), true)!!
    }

    override fun modifyMyself(req: ModifyMyselfParam): ModifyMyselfResp {
        return RetrofitHelper.executeCall(miImuApi?.modifyMyself(req), true)!!
    }

    override fun getTerminalManagerStatus(): GetTerminalManagerStatusResp {
        return RetrofitHelper.executeCall(miImuApi?.getTerminalManagerStatus(), true)!!
    }

    override fun myValidCode(req: MyValidCodeParam): MyValidCodeResp {
        return RetrofitHelper.executeCall(miImuApi?.myValidCode(req), true)!!
    }

    override fun openTerminalManager(req: OpenTerminalManagerParam): OpenTerminalManagerResp {
        return RetrofitHelper.executeCall(miImuApi?.openTerminalManager(req), true)!!
    }

    override fun closeTerminalManager(req: CloseTerminalManagerParam): CloseTerminalManagerResp {
        return RetrofitHelper.executeCall(miImuApi?.closeTerminalManager(req), true)!!
    }

    override fun getTerminalList(req: GetTerminalListParam): GetTerminalListResp {
        return RetrofitHelper.executeCall(miImuApi?.getTerminalList(req), true)!!
    }

    override fun unbindTerminal(req: BindTerminalParam): BindTerminalResp {
        return RetrofitHelper.executeCall(miImuApi?.bindTerminal(req), true)!!
    }

    override fun getMsgNotification(): GetMsgNotificationResp {
        // Not routed through RetrofitHelper: the private helper below executes the call and
        // decodes the raw body itself.
        return commonCheckGetMsgNotificationResp(miImuExtApi?.getMsgNotification())
    }

    override fun updateMsgNotification(req: SetMsgPlusParam): SetMsgPlusResp {
        return RetrofitHelper.executeCall(miImuApi?.setMsgPlus(req), true)!!
    }

    /**
     * 获取账号注消信息
     */
    override fun getUserRemoveInfo(req: GetUserRemoveInfoParam): GetUserRemoveInfoResp {
        return RetrofitHelper.executeCall(miImuApi?.getUserRemoveInfo(req), true)!!
    }

    /**
     * 账号注消
     */
    override fun removeAllSE(req: RemoveAllSEParam): RemoveAllSEResp {
        return RetrofitHelper.executeCall(miImuApi?.removeAllSE(req), true)!!
    }

    /**
     * 获取免打扰时间
     */
    override fun getAlarmTime(): GetAlarmTimeResp {
        return RetrofitHelper.executeCall(miImuApi?.getAlarmTime(), true)!!
    }

    /**
     * 设置免打扰时间
     */
    override fun setAlarmTime(param: SetAlarmTimeParam): SetAlarmTimeResp {
        return RetrofitHelper.executeCall(miImuApi?.setAlarmTime(param), true)!!
    }


    /**
     * 获取未绑定的设备列表信息
     */
    override fun getUnbindDeviceList(req: GetUnbindDeviceListParam): GetUnbindDeviceListResp {
        return RetrofitHelper.executeCall(miImuApi?.getUnbindDeviceList(req), true)!!
    }

    /**
     * 获取未绑定的设备的信息
     */
    override fun getUnbindDeviceInfo(req: GetUnbindDeviceInfoParam): GetUnbindDeviceInfoResp {
        return RetrofitHelper.executeCall(miImuApi?.getUnbindDeviceInfo(req), true)!!
    }


    override fun applyUnbindDevice(req: ApplyUnbindDeviceParam): ApplyUnbindDeviceResp {
        return RetrofitHelper.executeCall(miImuApi?.applyUnbindDevice(req), true)!!
    }

    override fun getSpaces(req: GetSpacesParam): GetSpacesResp {
        return RetrofitHelper.executeCall(miImuApi?.getSpaces(req), true)!!
    }

    override fun getSuggestList(): GetSuggestListResp {
        return RetrofitHelper.executeCall(miImuApi?.getSuggestList(), true)!!
    }

    /**
     * 提交反馈
     */
    override fun submitSuggestInfo(req: SubmitSuggestInfoParam): SubmitSuggestInfoResp {
        return RetrofitHelper.executeCall(miImuApi?.submitSuggestInfo(req), true)!!
    }

    override fun getVersion(): GetVersionResp {
        return RetrofitHelper.executeCall(miImuApi?.getVersion(), true)!!
    }

    override fun getHeplVideos(): GetVideoResp {
        return RetrofitHelper.executeCall(miImuApi?.getVideo(), true)!!
    }

    /**
     * 执行请求并自行解析原始响应体，按HTTP状态码和success字段转换为BusinessException
     */
    private fun commonCheckGetMsgNotificationResp(call: Call<ResponseBody>?): GetMsgNotificationResp {

            var responseStr: String? = null
            try {
                // Runs synchronously on the calling thread; a null API proxy leaves call null and
                // therefore response null.
                val response = call?.execute()
                // Both a missing response and a successful one without a body raise
                // IllegalAccessException, which the catch below converts to error code "1".
                if (response == null || (response.isSuccessful && response.body() == null)) {
                    throw IllegalAccessException()
                }
                return if (response.isSuccessful) {
                    // A response body can be read only once, so its text is kept for both the
                    // JSONObject check and the Gson decode.
                    responseStr = response.body()?.string()
                    val resultJson = JSONObject(responseStr)
                    // getBoolean throws a JSONException if success is missing or not a boolean,
                    // and that also ends up as code "1"; comparing the string form is the same as
                    // testing for boolean true.
                    if ("true" == resultJson.getBoolean("success").toString()) {
                        Gson().fromJson(responseStr, object : TypeToken<GetMsgNotificationResp>() {}.type)
                    } else {
                        // Example: a 200 body {"success":false,"code":"E01","errMsg":"bad"} throws
                        // with code E01 and message bad; the catch below then rebuilds it with the
                        // same code and message.
                        throw BusinessException(resultJson.getString("code"), "1", resultJson.getString("errMsg"), null, 0)
                    }
                } else {
                    // A non-2xx status becomes the error code: 404 yields "404" with a fixed
                    // server-interface message, while 500 yields "500" with other arguments that
                    // the catch below normalizes.
                    if ("404" == response.code().toString()) {
                        throw BusinessException(response.code().toString(), "1", "服务器接口异常", null, 0)
                    } else {
                        throw BusinessException(response.code().toString(), "网络请求异常", null, null, 0)
                    }
                }
            } catch (e: Exception) {
                // Every exception thrown above lands here, including the BusinessExceptions, so
                // each failure path leaves through one of the throws below.
                e.printStackTrace()
                DHTraceLogger.debug("406176", "RetrofitHelper === executeCall === 请求异常了:$e")
                // Timeouts map to code 13, and refused connections or failed TLS handshakes map to
                // code 15; both keep the original exception as the cause.
                if (e is SocketTimeoutException) {
                    throw BusinessException("13", "1", null, e, 0)
                } else if (e is ConnectException || e is SSLHandshakeException) {
                    throw BusinessException("15", "1", null, e, 0)
                }

                if (e is BusinessException) {
                    // Rebuilt with the same errorCode and errorMessage, "1" as the second argument
                    // and no cause, so all business errors leave in one shape.
                    throw BusinessException(e.errorCode, "1", e.errorMessage, null, 0)
                } else {
                    // Anything else becomes code 1 with the exception as the cause, for example a
                    // JSON parse error or the IllegalAccessException above.
                    throw BusinessException("1", "1", null, e, 0)
                }
            }


    }

}
