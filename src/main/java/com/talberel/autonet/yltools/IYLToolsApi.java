package com.talberel.autonet.yltools;

import com.talberel.autonet.yltools.bean.ApiGetWifiCheckAddrResp;
import com.talberel.autonet.yltools.bean.ApiResetCodeAppV2Param;
import com.talberel.autonet.yltools.bean.ApiResetCodeAppV2Resp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The tools' HTTP API (device password reset, Wi-Fi check).
 */
public interface IYLToolsApi {
    /**
     * 设备密码重置：发送安全码
     */
    @POST(URLs.RESETCODEAPPV2_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<ApiResetCodeAppV2Resp> resetCodeAppV2(@Body ApiResetCodeAppV2Param param);

    /**
     * WiFi诊断：获取测速地址
     */
    @GET(URLs.GETWIFICHECKADDR_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<ApiGetWifiCheckAddrResp> getWifiCheckAddr();
}
