/*
 * Declares the app's HTTP client surface as a Retrofit interface, with one method per backend
 * endpoint covering environment config, salt, device and channel lists, door control, sirens, PTZ
 * and cruise plans, cloud and local recordings, visual talk, messages and storage. Retrofit builds
 * the implementation at runtime, and each method only creates a Call; no request goes out until
 * the caller runs execute() or enqueue(), and a Call object runs just once, so a retry needs
 * clone(). Paths without a leading slash resolve against the base URL's path, while those starting
 * with "/" (getEnvConfig, getSalt, the callTalk methods, deviceAddingProcessGuideInfoGet) resolve
 * from the host root. Most methods send the static Accept-Language and clientType headers, but the
 * alarmhost and dcloud-media methods send only Accept and Content-Type. Request bodies are
 * serialized by whatever converter the Retrofit instance is built with.
 */
package com.talberel.autonet.smbplayandroid;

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
import com.talberel.autonet.smbplayandroid.bean.CloudRecordBitmapQueryParam;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordBitmapQueryResp;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordMultiQueryByTokenParam;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordMultiQueryByTokenResp;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordQueryByTokenParam;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordQueryByTokenResp;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsGetParam;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsGetResp;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsQueryParam;
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsQueryResp;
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
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusParam;
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp;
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
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayParam;
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayResp;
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
import com.talberel.autonet.smbplayandroid.bean.LocalRecordBitmapQueryParam;
import com.talberel.autonet.smbplayandroid.bean.LocalRecordBitmapQueryResp;
import com.talberel.autonet.smbplayandroid.bean.LocalRecordsQueryParam;
import com.talberel.autonet.smbplayandroid.bean.LocalRecordsQueryResp;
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
import com.talberel.autonet.smbplayandroid.bean.RecordTypeQueryParam;
import com.talberel.autonet.smbplayandroid.bean.RecordTypeQueryResp;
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
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStopParam;
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStopResp;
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
 * 家视宝
 *
 */
public interface ISMBVideoApi {
	// 获取环境配置
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("/gateway/portal/appVersion/getEnvConfig")
	Call<GetEnvConfigResp> getEnvConfig(@Body GetEnvConfigParam param);
	
	// 获取盐值
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@GET("/getSalt")
	Call<GetSaltResp> getSalt(@QueryMap Map<String, String> map);

	// 获取设备列表
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("device/device/playPage")
	Call<GetPlayPageListResp> getPlayPageList(@Body GetPlayPageListParam param);

	// 刷新设备列表
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("device/device/refreshPlayPage")
	Call<PostRefreshPlayPageResp> postRefreshPlayPage(@Body PostRefreshPlayPageParam param);

	// 获取设备通道列表
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("device/channel/channelList")
	Call<GetChannelListResp> getChannelList(@Body GetChannelListParam param);

	// 获取设备信息
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@GET("device/lorreno/getDeviceInfo/{deviceId}")
	Call<GetSingleDeviceInfoResp> getSingleDeviceInfo(@Path("deviceId") String deviceId);

	// 获取设备列表及共享设备
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("device/lorreno/getDeviceListAndShareDeviceByCompanyId")
	Call<GetDeviceListAndShareDeviceByCompanyIdResp> getDeviceListAndShareDeviceByCompanyId(@Body GetDeviceListAndShareDeviceByCompanyIdParam param);

	// 获取设备云存储状态
	@Headers({
		    "Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("cloudstorage/channel/getChannelsOpenStatus")
	Call<GetYunStorageStatusResp> getYunStorageStatus(@Body List<String> channels);

	/**
	 * Fetches the policy with a bodiless GET on a relative path, so the final URL hangs off the
	 * base URL's path rather than the host root. It takes no arguments, so nothing from the caller
	 * reaches the request; only the static headers go out. Because no body is sent, Retrofit adds
	 * the declared Content-Type as an ordinary header, not as a body media type. The response type
	 * comes from the common module's bean package rather than this module's, so both modules share
	 * its shape.
	 */
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@GET("membership/storeMap/policy")
	Call<GetPolicyResp> getPolicy();
	
	// 远程开门
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("acs-control/accessControl/openDoor")
	Call<OpenDoorResp> openDoor(@Body OpenDoorParam param);

	// 获取门禁模式
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("acs-door/doorMode/getOne")
	Call<GetDoorModeResp> getDoorMode(@Body GetDoorModeParam param);


	// 修改门禁模式
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("acs-door/doorMode/update")
	Call<AlterDoorModeResp> alterDoorMode(@Body AlterDoorModeParam param);

	// 设备状态查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/checkDeviceStatus")
	Call<CheckDeviceStatusResp> checkDeviceStatus(@Body CheckDeviceStatusParam param);

	// 消息设置-信息更新
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("messagecenter/msgNotification/setDeviceMessageNotify")
	Call<SetDeviceMessageNotifyResp> setDeviceMessageNotify(@Body SetDeviceMessageNotifyParam param);

	// 消息设置-信息查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("messagecenter/msgNotification/getDeviceMsgNotify")
	Call<GetDeviceMessageNotifyResp> getDeviceMessageNotify(@Body GetDeviceMessageNotifyParam param);

	// 警笛时长查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/querySirenTime")
	Call<QuerySirenTimeResp> querySirenTime(@Body QuerySirenTimeParam param);

	// 开启警笛
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/setDeviceSirenStart")
	Call<SetDeviceSirenStartResp> setDeviceSirenStart(@Body SetDeviceSirenStartParam param);

	// 停止警笛
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/setDeviceSirenStop")
	Call<SetDeviceSirenStopResp> setDeviceSirenStop(@Body SetDeviceSirenStopParam param);

	// 设置变焦聚焦
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/setZoomFocus")
	Call<SetZoomFocusResp> setZoomFocus(@Body SetZoomFocusParam param);

	// 设备信息查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/getDeviceCameraStatus")
	Call<GetDeviceCameraStatusResp> getDeviceCameraStatus(@Body GetDeviceCameraStatusParam param);

	// 设备信息设置
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/setDeviceCameraStatus")
	Call<SetDeviceCameraStatusResp> setDeviceCameraStatus(@Body SetDeviceCameraStatusParam param);

	// 查询变焦聚焦
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/getZoomFocus")
	Call<GetZoomFocusResp> getZoomFocus(@Body GetZoomFocusParam param);

	// 云台方向控制
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/smartpss/ptz/operatedirect")
	Call<ControlSmartPssPTZResp> controlSmartPssPTZ(@Body ControlSmartPssPTZParam param);

	// 云台复位
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/controlResetPTZ")
	Call<ControlResetPTZResp> controlResetPTZ(@Body ControlResetPTZParam param);

	// 添加预置点
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/presets")
	Call<AddHousePointResp> addHousePoint(@Body AddHousePointParam param);

	// 查询预置点
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/presets/query")
	Call<GetHousePointResp> getHousePoint(@Body GetHousePointParam param);

	// 查询巡航预置点
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/presets/query")
	Call<GetCruisePresetsResp> getCruisePresets(@Body GetCruisePresetsParam param);

	// 删除预置点
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/presets/delete")
	Call<DeleteCruisePresetsResp> deleteCruisePresets(@Body DeleteCruisePresetsParam param);

	// 更新预置点
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/presets/update")
	Call<RenameCruisePresetsResp> renameCruisePresets(@Body RenameCruisePresetsParam param);

	// 转至预置点
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/presets/turn")
	Call<TurnCruisePresetsResp> turnCruisePresets(@Body TurnCruisePresetsParam param);

	// 获取巡航方案（查询）
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/getCruisePlan")
	Call<GetCruisePlanResp> getCruisePlan(@Body GetCruisePlanParam param);

	// 添加巡航方案（创建）
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/addCruisePlan")
	Call<AddCruisePlanResp> addCruisePlan(@Body AddCruisePlanParam param);

	// 重命名巡航
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/renameCruisePlan")
	Call<RenameCruisePlanResp> renameCruisePlan(@Body RenameCruisePlanParam param);

	// 修改巡航
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/updateCruisePlan")
	Call<UpdateCruisePlanResp> updateCruisePlan(@Body UpdateCruisePlanParam param);

	// 启用方案
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/enableCruisePlan")
	Call<EnableCruisePlanResp> enableCruisePlan(@Body EnableCruisePlanParam param);

	// 删除巡航方案
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/deleteCruisePlan")
	Call<DeleteCruisePlanResp> deleteCruisePlan(@Body DeleteCruisePlanParam param);

	// 安防模式
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("alarmhost/hostDevice/setSubsystemArmMode")
	Call<SetSubsystemArmModeResp> setSubsystemArmMode(@Body SetSubsystemArmModeParam param);

	// 视频云存储播放-1 获取可播放时刻（云录像位图）
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/cloudRecordBitmapQuery")
	Call<CloudRecordBitmapQueryResp> cloudRecordBitmapQuery(@Body CloudRecordBitmapQueryParam param);

	// 视频云存储播放-2 按令牌批量查询云录像
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/cloudRecordMultiQueryByToken")
	Call<CloudRecordMultiQueryByTokenResp> cloudRecordMultiQueryByToken(@Body CloudRecordMultiQueryByTokenParam param);

	// 视频云存储播放-3 按令牌查询云录像
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/cloudRecordQueryByToken")
	Call<CloudRecordQueryByTokenResp> cloudRecordQueryByToken(@Body CloudRecordQueryByTokenParam param);

	// 视频云存储播放-4 获取云录像
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/cloudRecordsGet")
	Call<CloudRecordsGetResp> cloudRecordsGet(@Body CloudRecordsGetParam param);

	// 云录像查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/cloudRecordsQuery")
	Call<CloudRecordsQueryResp> cloudRecordsQuery(@Body CloudRecordsQueryParam param);

	// 本地录像位图查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/localRecordBitmapQuery")
	Call<LocalRecordBitmapQueryResp> localRecordBitmapQuery(@Body LocalRecordBitmapQueryParam param);

	// 本地录像查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/localRecordsQuery")
	Call<LocalRecordsQueryResp> localRecordsQuery(@Body LocalRecordsQueryParam param);

	// 录像类型查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("dcloud-media/video/v1/recordTypeQuery")
	Call<RecordTypeQueryResp> recordTypeQuery(@Body RecordTypeQueryParam param);

	// 校验设备密码
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/operate/verifyPassword")
	Call<VerifyPasswordResp> verifyPassword(@Body VerifyPasswordParam param);

	// 批量获取设备软件升级信息
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/batchUpgrade/batchSearchDeviceVersion")
	Call<BatchSearchDeviceVersionResp> batchSearchDeviceVersion(@Body List<String> uuids);

	// 开始可视对讲
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("/gateway/dsc-vims/callTalk/invite")
	Call<VisualTalkInviteResp> visualTalkInvite(@Body VisualTalkInviteParam param);

	// 取消可视对讲
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("/gateway/dsc-vims/callTalk/cancel")
	Call<VisualTalkCancelResp> visualTalkCancel(@Body VisualTalkCancelParam param);

	// 挂断可视对讲
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("/gateway/dsc-vims/callTalk/hangup")
	Call<VisualTalkHangUpResp> visualTalkHangUp(@Body VisualTalkHangUpParam param);

	// 拒绝可视对讲
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("/gateway/dsc-vims/callTalk/refuse")
	Call<VisualTalkRefuseResp> visualTalkRefuse(@Body VisualTalkRefuseParam param);

	// 接听可视对讲
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("/gateway/dsc-vims/callTalk/answer")
	Call<VisualTalkAnswerResp> visualTalkAnswer(@Body VisualTalkAnswerParam param);

	// 获取消息列表
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@GET("messagecenter/smbMessage/messagePage")
	Call<GetMessageListResp> getMessageList(@QueryMap Map<String, String> map);

	// 获取消息详情
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@GET("messagecenter/smbAlarmMessage/info/{messageId}")
	Call<GetMessageInfoResp> getMessageInfo(@Path("messageId") String messageId);

	// 设置已读消息
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@PUT("messagecenter/smbMessage/setRead")
	Call<SetReadMessageResp> setReadMessage(@Body SetReadMessageParam param);

	// 获取告警消息类型
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("messagecenter/smbMessage/getAlarmMessageType ")
	Call<GetAlarmMessageTypeResp> getAlarmMessageType(@Body GetAlarmMessageTypeParam param);

	// 获取消息图片地址
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("messagecenter/crypto/getPicUrls")
	Call<GetMessageListPicUrlsResp> getMessageListPicUrls(@Body GetMessageListPicUrlsParam param);

	// 删除消息
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("messagecenter/smbMessage/deleteMessage")
	Call<DeleteMessageResp> deleteMessage(@Body DeleteMessageParam param);

	// 清空告警消息
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json"
	})
	@POST("alarmhost/hostDevice/clearAlarmMessage")
	Call<ClearAlarmMessageResp> clearAlarmMessage(@Body ClearAlarmMessageParam param);

	// 区域检测
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/multiFlag/setDetectionregion")
	Call<DetectionRegionConfigResp> detectionRegionConfig(@Body DetectionRegionConfigParam param);

	// 区域检测查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/multiFlag/getDetectionregion")
	Call<QueryDetectionRegionResp> queryDetectionRegion(@Body QueryDetectionRegionParam param);

	// 检测区域查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/multFlag/queryDetectionRegion")
	Call<GetDetectionRegionResp> getDetectionRegion(@Body GetDetectionRegionParam param);

	// 设备存储
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/storage")
	Call<DevicemanageStorageResp> devicemanageStorage(@Body DevicemanageStorageParam param);

	// 巡航时长查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/cruise/getDeviceCruiseDuration")
	Call<GetDeviceCruiseDurationResp> getDeviceCruiseDuration(@Body GetDeviceCruiseDurationParam param);

	// 本地存储信息查询
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/storage/sdCardStatus")
	Call<GetSdcardStatusResp> getSdcardStatus(@Body GetSdcardStatusParam param);

	// 存储盘检查
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("dcloud-deviceoperate/storage/v1/checkStorageDisk")
	Call<CheckStorageDiskResp> checkStorageDisk(@Body CheckStorageDiskParam param);

	// 可访问性判断
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/homePage/getDeviceEnableStatus")
	Call<GetDeviceEnableStatusResp> getDeviceEnableStatus(@Body GetDeviceEnableStatusParam param);

	// 获取支持分辨率
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/multiFlag/queryResolutions")
	Call<GetResolutionModeResp> getResolutionMode(@Body GetResolutionModeParam param);

	// 开启或关闭分辨率
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/multiFlag/switchResolutions")
	Call<SwitchResolutionModeResp> switchResolutionMode(@Body SwitchResolutionModeParam param);

	// 获取设备添加引导信息
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@GET("/gateway/device/lorreno/deviceAddingProcessGuideInfoGet/{deviceId}")
	Call<DeviceAddingProcessGuideInfoGetResp> deviceAddingProcessGuideInfoGet(@Path("deviceId") String deviceId, @QueryMap Map<String, String> map);

	// 门铃接听
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/doorbellCallAnswer")
	Call<DoorbellCallAnswerResp> doorbellCallAnswer(@Body DoorbellCallAnswerParam param);

	// 门铃挂断
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/doorbellCallHangUp")
	Call<DoorbellCallHangUpResp> doorbellCallHangUp(@Body DoorbellCallHangUpParam param);

	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@PUT("messagecenter/alarmMessage/handle")
	Call<HandleMessageResp> handleMessage(@Body HandleMessageParam param);

	/**
	 * The Java name differs from the path: it POSTs to setDeviceCloseCameraStatus under
	 * devicemanage/ability, the same group as setDeviceCameraStatus and getDeviceCameraStatus, but
	 * with its own param and response types. A caller changing one of these three must keep them
	 * distinct, because the endpoints take different bodies.
	 */
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("devicemanage/ability/setDeviceCloseCameraStatus")
	Call<SetCameraPrivacyStatusResp> setCameraPrivacyStatus(@Body SetCameraPrivacyStatusParam param);

	/**
	 * Posts a body to the smbMessage group, while getMessageList in the same group is a GET driven
	 * by a query map. Callers must therefore put the day criteria in GetMessageCountByDayParam
	 * fields, not in query parameters.
	 */
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("messagecenter/smbMessage/getMessageCountByDay")
	Call<GetMessageCountByDayResp> getMessageCountByDay(@Body GetMessageCountByDayParam param);

	// 开门记录
	@Headers({
			"Accept:application/json",
			"Content-Type:application/json",
			"Accept-Language:zh-CN","clientType:7"
	})
	@POST("dsc-messagecenter/openDoorRecord/lite/ownerRecords")
	Call<OwnerRecordsResp> ownerRecords(@Body OwnerRecordsParam param);
}
