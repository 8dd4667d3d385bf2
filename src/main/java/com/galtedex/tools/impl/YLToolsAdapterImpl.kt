/*
 * Sends the tool HTTP requests through one shared instance and an API interface built from
 * ApiClient's Retrofit. Each request wraps its call in RetrofitHelper.executeCall and forces the
 * result non-null.
 */
package com.galtedex.tools.impl

import com.talberel.autonet.yltools.IYLToolsApi
import com.talberel.autonet.yltools.bean.ApiGetWifiCheckAddrResp
import com.talberel.autonet.yltools.bean.ApiResetCodeAppV2Param
import com.talberel.autonet.yltools.bean.ApiResetCodeAppV2Resp
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper

/**
 * 工具（设备密码重置、WiFi诊断）的HTTP请求实现类
 */
class YLToolsAdapterImpl {

    companion object {
        private var instance: YLToolsAdapterImpl? = null
            get() {
                // Made on first read; the only reader is the synchronized get, so two threads
                // cannot both create it.
                if (field == null) {
                    field = YLToolsAdapterImpl()
                }
                return field
            }

        @Synchronized
        fun get(): YLToolsAdapterImpl? {
            return instance
        }
    }

    private var miToolsApi: IYLToolsApi? = null

    /**
     * Builds the API from the current server setting; the requests below build it on first use
     * when init was not called.
     */
    fun init() {
        miToolsApi = ApiClient.get().retrofit().create(IYLToolsApi::class.java)
    }

    private fun api(): IYLToolsApi? {
        // Built once and reused; calling init again rebuilds it from ApiClient's current Retrofit.
        if (miToolsApi == null) init()
        return miToolsApi
    }

    /**
     * 设备密码重置：向设备预留手机号发送安全码
     */
    fun apiResetCodeAppV2(code: String, mobile: String, captchaVerification: String): ApiResetCodeAppV2Resp {
        // The !! throws when executeCall returns null, so callers get a response or an exception.
        return RetrofitHelper.executeCall(api()?.resetCodeAppV2(ApiResetCodeAppV2Param(code, mobile, captchaVerification)), true)!!
    }

    /**
     * WiFi诊断：获取测速地址
     */
    fun apiGetWifiCheckAddr(): ApiGetWifiCheckAddrResp {
        return RetrofitHelper.executeCall(api()?.getWifiCheckAddr(), true)!!
    }
}
