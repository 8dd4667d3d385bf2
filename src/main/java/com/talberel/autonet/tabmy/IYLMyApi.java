/*
 * Declares the Retrofit service interface for account, terminal, device-unbinding, notification
 * and feedback requests; BaseRetrofitClient.create turns it into a proxy. Each method returns a
 * Call, which sends nothing until it is executed or enqueued. Every path comes from a URLs
 * constant, and each of the 22 URLs constants is used by exactly one method here. Every method
 * sends the same fixed headers: JSON accept and content type, zh-CN language and clientType 7.
 * Methods with a Param argument serialize it as the body through the client's converter factory,
 * while getMyselfInfo appends its map entries to the URL as query parameters.
 */
package com.talberel.autonet.tabmy;

import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceParam;
import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceResp;
import com.talberel.autonet.tabmy.bean.BindTerminalParam;
import com.talberel.autonet.tabmy.bean.BindTerminalResp;
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerParam;
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerResp;
import com.talberel.autonet.tabmy.bean.GetAlarmTimeResp;
import com.talberel.autonet.tabmy.bean.GetMsgNotificationResp;
import com.talberel.autonet.tabmy.bean.GetMyselfInfoResp;
import com.talberel.autonet.tabmy.bean.GetSpacesParam;
import com.talberel.autonet.tabmy.bean.GetSpacesResp;
import com.talberel.autonet.tabmy.bean.GetSuggestListResp;
import com.talberel.autonet.tabmy.bean.GetTerminalListParam;
import com.talberel.autonet.tabmy.bean.GetTerminalListResp;
import com.talberel.autonet.tabmy.bean.GetTerminalManagerStatusResp;
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoParam;
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoResp;
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListParam;
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListResp;
import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoParam;
import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoResp;
import com.talberel.autonet.tabmy.bean.GetVersionResp;
import com.talberel.autonet.tabmy.bean.GetVideoResp;
import com.talberel.autonet.tabmy.bean.ModifyMyselfParam;
import com.talberel.autonet.tabmy.bean.ModifyMyselfResp;
import com.talberel.autonet.tabmy.bean.MyValidCodeParam;
import com.talberel.autonet.tabmy.bean.MyValidCodeResp;
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerParam;
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerResp;
import com.talberel.autonet.tabmy.bean.RemoveAllSEParam;
import com.talberel.autonet.tabmy.bean.RemoveAllSEResp;
import com.talberel.autonet.tabmy.bean.SetAlarmTimeParam;
import com.talberel.autonet.tabmy.bean.SetAlarmTimeResp;
import com.talberel.autonet.tabmy.bean.SetMsgPlusParam;
import com.talberel.autonet.tabmy.bean.SetMsgPlusResp;
import com.talberel.autonet.tabmy.bean.SubmitSuggestInfoParam;
import com.talberel.autonet.tabmy.bean.SubmitSuggestInfoResp;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface IYLMyApi {
    /**
     * 获取终端绑定列表
     */
    @POST(URLs.GETTERMINALLIST_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetTerminalListResp> getTerminalList(@Body GetTerminalListParam param);

    /**
     * 获取空间
     */
    @POST(URLs.GETSPACES_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetSpacesResp> getSpaces(@Body GetSpacesParam param);

    /**
     * 获取视频
     */
    @GET(URLs.GETHELPVIDEOS_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetVideoResp> getVideo();

    /**
     * 申请解绑设备
     */
    @POST(URLs.APPLYUNBINDDEVICE_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<ApplyUnbindDeviceResp> applyUnbindDevice(@Body ApplyUnbindDeviceParam param);

    /**
     * 获取子账户信息
     */
    @POST(URLs.GETUSERREMOVEINFO_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetUserRemoveInfoResp> getUserRemoveInfo(@Body GetUserRemoveInfoParam param);

    /**
     * 绑定终端
     */
    @POST(URLs.BINDTERMINAL_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<BindTerminalResp> bindTerminal(@Body BindTerminalParam param);

    /**
     * 关闭终端管理
     */
    @POST(URLs.CLOSETERMINALMANAGER_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<CloseTerminalManagerResp> closeTerminalManager(@Body CloseTerminalManagerParam param);

    /**
     * 开启终端管理
     */
    @POST(URLs.OPENTERMINALMANAGER_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<OpenTerminalManagerResp> openTerminalManager(@Body OpenTerminalManagerParam param);

    /**
     * 获取终端管理状态
     */
    @POST(URLs.GETTERMINALMANAGERSTATUS_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetTerminalManagerStatusResp> getTerminalManagerStatus();

    /**
     * 获取当前版本
     */
    @GET(URLs.GETAPPNEWVERSION_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetVersionResp> getVersion();

    /**
     * 删除所有云点联账号
     */
    @POST(URLs.REMOVEALLSE_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<RemoveAllSEResp> removeAllSE(@Body RemoveAllSEParam param);

    /**
     * 获取设备解绑信息
     */
    @POST(URLs.GETUNBINDDEVICEINFO_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetUnbindDeviceInfoResp> getUnbindDeviceInfo(@Body GetUnbindDeviceInfoParam param);

    /**
     * 获取我的信息
     */
    @GET(URLs.GETMYSELFINFO_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetMyselfInfoResp> getMyselfInfo(@QueryMap Map<String, String> map);

    /**
     * 获取解绑设备列表
     */
    @POST(URLs.GETUNBINDDEVICELIST_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetUnbindDeviceListResp> getUnbindDeviceList(@Body GetUnbindDeviceListParam param);

    /**
     * 设置消息推送开关
     */
    @POST(URLs.SETMSGPLUS_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<SetMsgPlusResp> setMsgPlus(@Body SetMsgPlusParam param);

    /**
     * 设置静音时段
     */
    @POST(URLs.SETALARMTIME_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<SetAlarmTimeResp> setAlarmTime(@Body SetAlarmTimeParam param);

    /**
     * 获取静音时段
     */
    @POST(URLs.GETALARMTIME_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetAlarmTimeResp> getAlarmTime();

    /**
     * 获取推送开关信息
     */
    @POST(URLs.GETMSGNOTIFICATION_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetMsgNotificationResp> getMsgNotification();

    /**
     * 提交意见反馈信息
     */
    @POST(URLs.SUBMITSUGGESTINFO_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<SubmitSuggestInfoResp> submitSuggestInfo(@Body SubmitSuggestInfoParam param);

    /**
     * 获取意见反馈建议列表
     */
    @GET(URLs.GETSUGGESTLIST_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetSuggestListResp> getSuggestList();

    /**
     * 修改自己的信息
     */
    @POST(URLs.MODIFYMYSELF_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<ModifyMyselfResp> modifyMyself(@Body ModifyMyselfParam param);

    /**
     * 验证验证码是否正确
     */
    @POST(URLs.MYVALIDCODE_JSON)
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<MyValidCodeResp> myValidCode(@Body MyValidCodeParam param);
}
