/*
 * Implements the adapter by delegating each operation to a Retrofit service created from the
 * shared ApiClient. The resulting Call goes to RetrofitHelper.executeCall with true as its second
 * argument, and that result is returned unchanged. The service proxy is built lazily on first use,
 * and callers reach one shared instance through get().
 */
package com.galtedex.hongdun.projson

import com.talberel.autonet.ylhongdunspace.YLHongdunSpaceApi
import com.talberel.autonet.smbaccountandroid.bean.CommonResp
import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityResp
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeParam
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeResp
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilityParam
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilitybean
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeBean
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeParam
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper

class YLHongDunAdapterImpk : IYLHongDunAdapter {

    /**
     * By default, lazy initialization is synchronized, so the proxy is created once even if
     * several threads call methods for the first time together.
     */
    private val mIHongdunApi: YLHongdunSpaceApi? by lazy {
        ApiClient.get().retrofit().create(
            YLHongdunSpaceApi::class.java
        )
    }


    companion object {
        private var instance: YLHongDunAdapterImpk? = null

        @Synchronized
        fun get(): YLHongDunAdapterImpk {
            return getInstance()
        }

        private fun getInstance(): YLHongDunAdapterImpk {
            if (instance == null) {
                instance = YLHongDunAdapterImpk()
            }
            return instance!!
        }
    }



    /**
     * Java callers holding this class see BusinessException in the throws clause; through the
     * interface they see Exception.
     */
    @Throws(BusinessException::class)
    override  fun queryDeviceAbility(queryDeviceAbilityParam: QueryDeviceAbilityParam): CommonResp<QueryDeviceAbilitybean?>? {
        return RetrofitHelper.executeCall(
            mIHongdunApi?.queryDeviceAbility(queryDeviceAbilityParam),true)
    }

    @Throws(BusinessException::class)
    override  fun configDeviceAbility(configDeviceAbilityParam: ConfigDeviceAbilityParam): ConfigDeviceAbilityResp {
        return RetrofitHelper.executeCall(
            mIHongdunApi?.configDeviceAbility(configDeviceAbilityParam),true)
    }


    override fun querySentryMode(querySentryModeParam: QuerySentryModeParam):CommonResp<QuerySentryModeBean?>?{
        return RetrofitHelper.executeCall(
            mIHongdunApi?.querySentryMode(querySentryModeParam),true)
    }

    override fun configSentryMode(configSentryModeParam: ConfigSentryModeParam): ConfigSentryModeResp {
        return RetrofitHelper.executeCall(
            mIHongdunApi?.configSentryMode(configSentryModeParam),true)
    }
}
