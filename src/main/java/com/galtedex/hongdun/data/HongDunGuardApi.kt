/*
 * Declares a Retrofit service with two POST endpoints that send a query or a config parameter
 * object as the request body and return the raw response body.
 */
package com.galtedex.hongdun.data

import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilityParam

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Retrofit builds the implementation; no request is sent until the caller executes or enqueues the
 * returned Call.
 */
interface HongDunGuardApi {
    /**
     * 查询设备能力
     */
    @POST("iot-pgw/action/developer/queryDeviceAbility")
    fun queryDeviceAbility(@Body param: QueryDeviceAbilityParam?): Call<ResponseBody?>


    /**
     * 配置设备能力
     */
    @POST("iot-pgw/action/developer/configDeviceAbility")
    fun configDeviceAbility(@Body param: ConfigDeviceAbilityParam?): Call<ResponseBody?>

}
