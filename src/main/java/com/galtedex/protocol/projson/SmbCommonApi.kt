/*
 * Sends device-status, announcement and grey-release requests through the SMB client's Retrofit
 * service. Each function wraps its inputs in a request bean where needed and hands the resulting
 * call to RetrofitHelper.executeSmbCall. It then casts the returned value to the expected response
 * type, so a value of another type, or null, fails with a cast exception at the return. All
 * functions share one service instance, and @JvmStatic lets Java code call them as static methods.
 */
package com.galtedex.protocol.projson

import com.talberel.autonet.smbcommonandroid.IYLCommonApi
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceNetWorkBySyncResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceStaticWifiInfoResp
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayParam
import com.talberel.autonet.smbcommonandroid.bean.GetDeviceUpStreamWithDelayResp
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateParam
import com.talberel.autonet.smbcommonandroid.bean.GetUserMessageDateResp
import com.talberel.autonet.smbcommonandroid.bean.GreyListParam
import com.talberel.autonet.smbcommonandroid.bean.GreyListResp
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.RetrofitHelper
import com.talberel.retrofitlib.api.SmbApiClient
import kotlin.jvm.Throws

object SmbCommonApi {
    /**
     * The service is created on first use from SmbApiClient's Retrofit instance; Kotlin's default
     * lazy is synchronized, so concurrent first callers still share one instance.
     */
    private val smbCommonApi: IYLCommonApi by lazy {
        SmbApiClient.get().retrofit().create(IYLCommonApi::class.java)
    }

    /**
     * 获取设备静态wifi信息
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceStaticWifiInfo(deviceId: String): GetDeviceStaticWifiInfoResp {
        // The three device checks all follow one shape: build a param bean from deviceId alone,
        // execute it, then cast the result.
        val data = RetrofitHelper.executeSmbCall(
            smbCommonApi.getDeviceStaticWifiInfo(
                GetDeviceStaticWifiInfoParam(
                    deviceId
                )
            )
        )

        // @Throws only declares BusinessException for Java callers; nothing is caught in this
        // function.
        return data as GetDeviceStaticWifiInfoResp
    }

    /**
     * 检测设备是否同一局域网
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceNetWorkBySync(deviceId: String): GetDeviceNetWorkBySyncResp {
        val data = RetrofitHelper.executeSmbCall(
            smbCommonApi.getDeviceNetWorkBySync(
                GetDeviceNetWorkBySyncParam(
                    deviceId
                )
            )
        )

        return data as GetDeviceNetWorkBySyncResp
    }

    /**
     * 检测设备是否异常离线
     */
    @JvmStatic
    @Throws(BusinessException::class)
    fun getDeviceUpStreamWithDelay(deviceId: String): GetDeviceUpStreamWithDelayResp {
        val data = RetrofitHelper.executeSmbCall(
            smbCommonApi.getDeviceUpStreamWithDelay(
                GetDeviceUpStreamWithDelayParam(
                    deviceId
                )
            )
        )

        return data as GetDeviceUpStreamWithDelayResp
    }

    /**
     * 获取公告
     */
    @JvmStatic
    fun getUserMessageDate(param: GetUserMessageDateParam): GetUserMessageDateResp {
        // This call takes a param built by the caller instead of building one. Unlike the device
        // calls it declares no @Throws, so Java callers are not made to handle BusinessException,
        // though any exception still propagates.
        val data = RetrofitHelper.executeSmbCall(
            smbCommonApi.getUserMessageDate(
                param
            )
        )
        return data as GetUserMessageDateResp
    }


    @JvmStatic
    @Throws(BusinessException::class)
    fun getGreyReleaseList(param: GreyListParam): GreyListResp {
        // This uses the same execute-and-cast path as the calls above, written as a single
        // expression.
        return RetrofitHelper.executeSmbCall(smbCommonApi.greyList(param)) as GreyListResp
    }

}
