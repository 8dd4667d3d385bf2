/*
 * Retrofit call definition that POSTs to the message notification endpoint with fixed JSON,
 * language and client-type headers, returning the unparsed body.
 */
package com.galtedex.my.projson

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Headers
import retrofit2.http.POST

interface IYLMyExtApi {
    @Headers("Accept:application/json", "Content-Type:application/json","Accept-Language:zh-CN","clientType:7")
    @POST("messagecenter/msgNotification/getMsgNotification")
    fun getMsgNotification(): Call<ResponseBody>
}
