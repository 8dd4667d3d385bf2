package com.talberel.autonet.ylplayerui;

import com.talberel.autonet.smbplayandroid.bean.AddCruisePlanParam;
import com.talberel.autonet.smbplayandroid.bean.AddCruisePlanResp;
import com.talberel.autonet.smbplayandroid.bean.AddHousePointParam;
import com.talberel.autonet.smbplayandroid.bean.AddHousePointResp;
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeParam;
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeResp;
import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp;
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusParam;
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusResp;
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskParam;
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskResp;
import com.talberel.autonet.smbplayandroid.bean.ClearAlarmMessageParam;
import com.talberel.autonet.smbplayandroid.bean.ClearAlarmMessageResp;
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZParam;
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZResp;
import com.talberel.autonet.smbplayandroid.bean.ControlSmartPssPTZParam;
import com.talberel.autonet.smbplayandroid.bean.ControlSmartPssPTZResp;
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePlanParam;
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePlanResp;
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePresetsParam;
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePresetsResp;
import com.talberel.autonet.tabmessage.bean.DeleteMessageParam;
import com.talberel.autonet.tabmessage.bean.DeleteMessageResp;
import com.talberel.autonet.smbplayandroid.bean.DetectionRegionConfigParam;
import com.talberel.autonet.smbplayandroid.bean.DetectionRegionConfigResp;
import com.talberel.autonet.smbplayandroid.bean.DeviceAddingProcessGuideInfoGetResp;
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageParam;
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageResp;
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerParam;
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerResp;
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallHangUpParam;
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallHangUpResp;
import com.talberel.autonet.smbplayandroid.bean.EnableCruisePlanParam;
import com.talberel.autonet.smbplayandroid.bean.EnableCruisePlanResp;
import com.talberel.autonet.smbplayandroid.bean.GetAlarmMessageTypeParam;
import com.talberel.autonet.smbplayandroid.bean.GetAlarmMessageTypeResp;
import com.talberel.autonet.smbplayandroid.bean.GetChannelListParam;
import com.talberel.autonet.smbplayandroid.bean.GetChannelListResp;
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanParam;
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanResp;
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsParam;
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsResp;
import com.talberel.autonet.smbplayandroid.bean.GetDetectionRegionParam;
import com.talberel.autonet.smbplayandroid.bean.GetDetectionRegionResp;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCameraStatusParam;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCameraStatusResp;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCruiseDurationParam;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCruiseDurationResp;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdParam;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdResp;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceMessageNotifyParam;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceMessageNotifyResp;
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeParam;
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeResp;
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigParam;
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigResp;
import com.talberel.autonet.smbplayandroid.bean.GetHousePointParam;
import com.talberel.autonet.smbplayandroid.bean.GetHousePointResp;
import com.talberel.autonet.smbplayandroid.bean.GetMessageInfoResp;
import com.talberel.autonet.smbplayandroid.bean.GetMessageListPicUrlsParam;
import com.talberel.autonet.smbplayandroid.bean.GetMessageListPicUrlsResp;
import com.talberel.autonet.smbplayandroid.bean.GetMessageListResp;
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListParam;
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListResp;
import com.talberel.autonet.smbcommonandroid.bean.GetPolicyResp;
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeParam;
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp;
import com.talberel.autonet.smbplayandroid.bean.GetSaltResp;
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusParam;
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusResp;
import com.talberel.autonet.smbplayandroid.bean.GetSingleDeviceInfoResp;
import com.talberel.autonet.smbplayandroid.bean.GetYunStorageStatusResp;
import com.talberel.autonet.smbplayandroid.bean.GetZoomFocusParam;
import com.talberel.autonet.smbplayandroid.bean.GetZoomFocusResp;
import com.talberel.autonet.smbplayandroid.bean.HandleMessageParam;
import com.talberel.autonet.smbplayandroid.bean.HandleMessageResp;
import com.talberel.autonet.smbplayandroid.bean.OpenDoorParam;
import com.talberel.autonet.smbplayandroid.bean.OpenDoorResp;
import com.talberel.autonet.smbplayandroid.bean.OwnerRecordsParam;
import com.talberel.autonet.smbplayandroid.bean.OwnerRecordsResp;
import com.talberel.autonet.smbplayandroid.bean.PostRefreshPlayPageParam;
import com.talberel.autonet.smbplayandroid.bean.PostRefreshPlayPageResp;
import com.talberel.autonet.smbplayandroid.bean.QueryDetectionRegionParam;
import com.talberel.autonet.smbplayandroid.bean.QueryDetectionRegionResp;
import com.talberel.autonet.smbplayandroid.bean.QuerySirenTimeParam;
import com.talberel.autonet.smbplayandroid.bean.QuerySirenTimeResp;
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanParam;
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanResp;
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePresetsParam;
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePresetsResp;
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusParam;
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusResp;
import com.talberel.autonet.smbplayandroid.bean.SetDeviceCameraStatusParam;
import com.talberel.autonet.smbplayandroid.bean.SetDeviceCameraStatusResp;
import com.talberel.autonet.smbplayandroid.bean.SetDeviceMessageNotifyParam;
import com.talberel.autonet.smbplayandroid.bean.SetDeviceMessageNotifyResp;
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStartParam;
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStartResp;
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam;
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageResp;
import com.talberel.autonet.smbplayandroid.bean.SetSubsystemArmModeParam;
import com.talberel.autonet.smbplayandroid.bean.SetSubsystemArmModeResp;
import com.talberel.autonet.smbplayandroid.bean.SetZoomFocusParam;
import com.talberel.autonet.smbplayandroid.bean.SetZoomFocusResp;
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeParam;
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeResp;
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsParam;
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsResp;
import com.talberel.autonet.smbplayandroid.bean.UpdateCruisePlanParam;
import com.talberel.autonet.smbplayandroid.bean.UpdateCruisePlanResp;
import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordParam;
import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkAnswerParam;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkAnswerResp;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkCancelParam;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkCancelResp;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkHangUpParam;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkHangUpResp;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkInviteParam;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkInviteResp;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkRefuseParam;
import com.talberel.autonet.smbplayandroid.bean.VisualTalkRefuseResp;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 云联享视频HTTP接口
 */
public interface IGalteDexVideoApi {

    /**
     * 增加巡航计划
     *
     * @param param 增加巡航计划入参
     * @return AddCruisePlanResp Call
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/addCruisePlan")
    Call<AddCruisePlanResp> addCruisePlan(@Body AddCruisePlanParam param);

    /**
     *    移动侦测区域配置接口
     * @param param 移动侦测区域配置入参
     * @return DetectionRegionConfigResp Call
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/multiFlag/setDetectionregion")
    Call<DetectionRegionConfigResp> detectionRegionConfig(@Body DetectionRegionConfigParam param);

    /**
     * 查询移动侦测区域
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/multFlag/queryDetectionRegion")
    Call<GetDetectionRegionResp> getDetectionRegion(@Body GetDetectionRegionParam param);

    /**
     * 预置点巡航操作
     * @return Call
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/presets/turn")
    Call<TurnCruisePresetsResp> turnCruisePresets(@Body TurnCruisePresetsParam param);

    /**
     * 云台控制
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/smartpss/ptz/operatedirect")
    Call<ControlSmartPssPTZResp> controlSmartPssPTZ(@Body ControlSmartPssPTZParam urlParams);

    /**
     * 重置云台
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/controlResetPTZ")
    Call<ControlResetPTZResp> controlResetPTZ(@Body ControlResetPTZParam param);

    /**
     * 设备侧开关门
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("acs-control/accessControl/openDoor")
    Call<OpenDoorResp> openDoor(@Body OpenDoorParam urlParams);

    /**
     * 查询门禁记录
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("dsc-messagecenter/openDoorRecord/lite/ownerRecords")
    Call<OwnerRecordsResp> ownerRecords(@Body OwnerRecordsParam urlParams);

    /**
     * 门锁模版查询
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("acs-door/doorMode/getOne")
    Call<GetDoorModeResp> getDoorMode(@Body GetDoorModeParam urlParams);

    /**
     * 修改门锁模式
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("acs-door/doorMode/update")
    Call<AlterDoorModeResp> alterDoorMode(@Body AlterDoorModeParam body);

    /**
     * 设备告警信息
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("messagecenter/smbMessage/getAlarmMessageType ")
    Call<GetAlarmMessageTypeResp> getAlarmMessageType(@Body GetAlarmMessageTypeParam param);

    /**
     * 批量查询设备固件版本
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/batchUpgrade/batchSearchDeviceVersion")
    Call<BatchSearchDeviceVersionResp> batchSearchDeviceVersion(@Body List<String> param);

    /**
     *  一键添加获取指引
     * @return
     */
    @GET("/gateway/device/lorreno/deviceAddingProcessGuideInfoGet/{deviceId}")
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<DeviceAddingProcessGuideInfoGetResp> deviceAddingProcessGuideInfoGet(@Path("deviceId") String deviceId, @QueryMap Map<String, String> params);

    /**
     * 获取单个设备信息
     * @param deviceId
     * @return
     */
    @GET("device/lorreno/getDeviceInfo/{deviceId}")
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetSingleDeviceInfoResp> getSingleDeviceInfo(@Path("deviceId") String deviceId);

    /**
     * 校验密码
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/operate/verifyPassword")
    Call<VerifyPasswordResp> verifyPassword(@Body VerifyPasswordParam param);


    /**
     * 布防撤防
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("alarmhost/hostDevice/setSubsystemArmMode")
    Call<SetSubsystemArmModeResp> setSubsystemArmMode(@Body SetSubsystemArmModeParam param);

    /**
     * 告警处理
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @PUT("messagecenter/alarmMessage/handle")
    Call<HandleMessageResp> handleMessage(@Body HandleMessageParam param);


    /**
     * 获取策略
     * @return
     */
    @GET("membership/storeMap/policy")
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetPolicyResp> getPolicy();

    /**
     * 清空异常信息
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json"})
    @POST("alarmhost/hostDevice/clearAlarmMessage")
    Call<ClearAlarmMessageResp> clearAlarmMessage(@Body ClearAlarmMessageParam param);

    /**
     * 检查设备状态
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/checkDeviceStatus")
    Call<CheckDeviceStatusResp> checkDeviceStatus(@Body CheckDeviceStatusParam param);

    /**
     * 获取SD卡信息
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/storage/sdCardStatus")
    Call<GetSdcardStatusResp> getSdcardStatus(@Body GetSdcardStatusParam param);


    /**
     * 格式化SD卡
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("dcloud-deviceoperate/storage/v1/checkStorageDisk")
    Call<CheckStorageDiskResp> checkStorageDisk(@Body CheckStorageDiskParam param);

    /**
     * 获取设备存储信息
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/storage")
    Call<DevicemanageStorageResp> devicemanageStorage(@Body DevicemanageStorageParam urlParams);

    /**
     * 获取消息列表
     * @param param
     * @return
     */
    @GET("messagecenter/smbMessage/messagePage")
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetMessageListResp> getMessageList(@QueryMap Map<String, String> param);

    /**
     * 获取消息详情
     * @param messageId
     * @return
     */
    @GET("messagecenter/smbAlarmMessage/info/{messageId}")
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetMessageInfoResp> getMessageInfo(@Path("messageId") String messageId);

    /**
     * 删除消息
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("messagecenter/smbMessage/deleteMessage")
    Call<DeleteMessageResp> deleteMessage(@Body DeleteMessageParam param);

    /**
     * 查询设备门铃响应超时时长（秒）
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/querySirenTime")
    Call<QuerySirenTimeResp> querySirenTime(@Body QuerySirenTimeParam urlParams);

    /**
     * 门铃呼叫接听
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/doorbellCallAnswer")
    Call<DoorbellCallAnswerResp> doorbellCallAnswer(@Body DoorbellCallAnswerParam urlParams);

    /**
     * 门铃呼叫挂断
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/doorbellCallHangUp")
    Call<DoorbellCallHangUpResp> doorbellCallHangUp(@Body DoorbellCallHangUpParam urlParams);

    /**
     * 获取移动侦测区域
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/multiFlag/getDetectionregion")
    Call<QueryDetectionRegionResp> queryDetectionRegion(@Body QueryDetectionRegionParam param);

    /**
     * 查询当前可用的分辨率
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/multiFlag/queryResolutions")
    Call<GetResolutionModeResp> getResolutionMode(@Body GetResolutionModeParam param);

    /**
     * 启用巡航计划
     * @param params
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/enableCruisePlan")
    Call<EnableCruisePlanResp> enableCruisePlan(@Body EnableCruisePlanParam params);

    /**
     * 切换分辨率 [流畅/高清/超清]
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/multiFlag/switchResolutions")
    Call<SwitchResolutionModeResp> switchResolutionMode(@Body SwitchResolutionModeParam param);

    /**
     * 修改巡航计划
     * @param params
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/updateCruisePlan")
    Call<UpdateCruisePlanResp> updateCruisePlan(@Body UpdateCruisePlanParam params);


    /**
     * 设置门铃响应时长
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/setDeviceSirenStart")
    Call<SetDeviceSirenStartResp> setDeviceSirenStart(@Body SetDeviceSirenStartParam urlParams);

    /**
     * 查询巡航计划列表
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/getCruisePlan")
    Call<GetCruisePlanResp> getCruisePlan(@Body GetCruisePlanParam param);

    /**
     * 修改巡航预置点
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/presets/update")
    Call<RenameCruisePresetsResp> renameCruisePresets(@Body RenameCruisePresetsParam param);

    /**
     * 重命名巡航计划
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/renameCruisePlan")
    Call<RenameCruisePlanResp> renameCruisePlan(@Body RenameCruisePlanParam param);

    /**
     * 获取巡航预置点列表
     * @param params
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/presets/query")
    Call<GetCruisePresetsResp> getCruisePresets(@Body GetCruisePresetsParam params);

    /**
     * 删除巡航预置点
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/presets/delete")
    Call<DeleteCruisePresetsResp> deleteCruisePresets(@Body DeleteCruisePresetsParam param);

    /**
     * 删除巡航计划
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/deleteCruisePlan")
    Call<DeleteCruisePlanResp> deleteCruisePlan(@Body DeleteCruisePlanParam param);

    /**
     * 获取消息图片地址
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("messagecenter/crypto/getPicUrls")
    Call<GetMessageListPicUrlsResp> getMessageListPicUrls(@Body GetMessageListPicUrlsParam param);

    /**
     * 获取多路信息
     * @param params
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("device/channel/channelList")
    Call<GetChannelListResp> getChannelList(@Body GetChannelListParam params);

    /**
     * 从服务端获取密钥盐值
     * @param param
     * @return
     */
    @GET("/getSalt")
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    Call<GetSaltResp> getSalt(@QueryMap Map<String, String> param);

    /**
     * 开关摄像头隐私
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/setDeviceCloseCameraStatus")
    Call<SetCameraPrivacyStatusResp> setCameraPrivacyStatus(@Body SetCameraPrivacyStatusParam param);

    /**
     * 获取变焦速度
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/getZoomFocus")
    Call<GetZoomFocusResp> getZoomFocus(@Body GetZoomFocusParam urlParams);

    /**
     * 设置变焦速度
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/setZoomFocus")
    Call<SetZoomFocusResp> setZoomFocus(@Body SetZoomFocusParam urlParams);

    /**
     * 云联享摄像机列表查询
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("device/lorreno/getDeviceListAndShareDeviceByCompanyId")
    Call<GetDeviceListAndShareDeviceByCompanyIdResp> getDeviceListAndShareDeviceByCompanyId(@Body GetDeviceListAndShareDeviceByCompanyIdParam param);

    /**
     * 获取设备摄像机状态
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/getDeviceCameraStatus")
    Call<GetDeviceCameraStatusResp> getDeviceCameraStatus(@Body GetDeviceCameraStatusParam param);

    /**
     * 设置设备摄像机状态
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/ability/setDeviceCameraStatus")
    Call<SetDeviceCameraStatusResp> setDeviceCameraStatus(@Body SetDeviceCameraStatusParam param);

    /**
     * 查询告警通知
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("messagecenter/msgNotification/getDeviceMsgNotify")
    Call<GetDeviceMessageNotifyResp> getDeviceMessageNotify(@Body GetDeviceMessageNotifyParam param);

    /**
     * 设置告警通知
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("messagecenter/msgNotification/setDeviceMessageNotify")
    Call<SetDeviceMessageNotifyResp> setDeviceMessageNotify(@Body SetDeviceMessageNotifyParam urlParams);

    /**
     * 设备消息已读上报
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @PUT("messagecenter/smbMessage/setRead")
    Call<SetReadMessageResp> setReadMessage(@Body SetReadMessageParam urlParams);

    /**
     * 刷新播放页面地址
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("device/device/refreshPlayPage")
    Call<PostRefreshPlayPageResp> postRefreshPlayPage(@Body PostRefreshPlayPageParam urlParams);

    /**
     * 获取设备视频页面
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("device/device/playPage")
    Call<GetPlayPageListResp> getPlayPageList(@Body GetPlayPageListParam urlParams);

    /**
     * 获取客户端配置
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("/gateway/portal/appVersion/getEnvConfig")
    Call<GetEnvConfigResp> getEnvConfig(@Body GetEnvConfigParam urlParams);

    /**
     * 发起可视对讲邀请
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("/gateway/dsc-vims/callTalk/invite")
    Call<VisualTalkInviteResp> visualTalkInvite(@Body VisualTalkInviteParam urlParams);

    /**
     * 点击接听
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("/gateway/dsc-vims/callTalk/answer")
    Call<VisualTalkAnswerResp> visualTalkAnswer(@Body VisualTalkAnswerParam urlParams);

    /**
     * 点击拒绝
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("/gateway/dsc-vims/callTalk/refuse")
    Call<VisualTalkRefuseResp> visualTalkRefuse(@Body VisualTalkRefuseParam urlParams);

    /**
     * 点击挂断
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("/gateway/dsc-vims/callTalk/hangup")
    Call<VisualTalkHangUpResp> visualTalkHangUp(@Body VisualTalkHangUpParam urlParams);

    /**
     * 取消呼叫
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("/gateway/dsc-vims/callTalk/cancel")
    Call<VisualTalkCancelResp> visualTalkCancel(@Body VisualTalkCancelParam urlParams);

    /**
     * 获取云存状态
     * @param param
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("cloudstorage/channel/getChannelsOpenStatus")
    Call<GetYunStorageStatusResp> getYunStorageStatus(@Body List<String> param);

    /**
     * 查询设备巡游时长
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/getDeviceCruiseDuration")
    Call<GetDeviceCruiseDurationResp> getDeviceCruiseDuration(@Body GetDeviceCruiseDurationParam urlParams);

    /**
     * 增加房管巡航预置点
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/presets")
    Call<AddHousePointResp> addHousePoint(@Body AddHousePointParam urlParams);

    /**
     * 社区查询巡航预置点
     * @param urlParams
     * @return
     */
    @Headers({"Accept:application/json", "Content-Type:application/json", "Accept-Language:zh-CN", "clientType:7"})
    @POST("devicemanage/cruise/presets/query")
    Call<GetHousePointResp> getHousePoint(@Body GetHousePointParam urlParams);
}
