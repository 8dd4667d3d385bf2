package com.talberel.autonet.ylhongdunspace;

import com.talberel.autonet.smbaccountandroid.bean.CommonResp;
import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityParam;
import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityResp;
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeParam;
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeResp;
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilityParam;
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilitybean;
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeBean;
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeParam;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Retrofit service of the safe space: device abilities and sentry mode.
 */
public interface YLHongdunSpaceApi {
    //查询设备能力
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/queryDeviceAbility")
    Call<CommonResp<QueryDeviceAbilitybean>> queryDeviceAbility(@Body QueryDeviceAbilityParam param);

    //配置设备能力
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/configDeviceAbility")
    Call<ConfigDeviceAbilityResp> configDeviceAbility(@Body ConfigDeviceAbilityParam param);

    //查询哨兵模式
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/sentryMode/query")
    Call<CommonResp<QuerySentryModeBean>> querySentryMode(@Body QuerySentryModeParam param);

    //配置哨兵模式
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/sentryMode/config")
    Call<ConfigSentryModeResp> configSentryMode(@Body ConfigSentryModeParam param);
}
