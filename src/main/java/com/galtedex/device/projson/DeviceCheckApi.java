/*
 * Declares Retrofit endpoints for device checks; each returns the raw response body for the caller
 * to parse.
 */
package com.galtedex.device.projson;

import com.talberel.autonet.yldeviceconfig.bean.AddPreParam;
import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotParam;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface DeviceCheckApi {

    //查询设备信息
    @POST("device/lorreno/checkDeviceBindOrNot")
    Call<ResponseBody> checkDeviceBindOrNot(@Body CheckDeviceBindOrNotParam param);

    /**
     * Each map entry is sent as a query parameter alongside the deviceId path value.
     */
    @GET("device/lorreno/unBindDeviceAllInfo/{deviceId}")
    Call<ResponseBody> unBindDeviceAllInfo(@Path("deviceId") String deviceId, @QueryMap Map<String, String> map);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, not under the base
     * URL's path.
     */
    @POST("/gateway/device/addPre")
    Call<ResponseBody> addPre(@Body AddPreParam param);



}
