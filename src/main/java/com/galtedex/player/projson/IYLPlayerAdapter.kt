/*
 * Declares the blocking calls a player module expects its host to provide. They cover device and
 * channel lookup, alarm messages, camera and privacy state, PTZ presets and cruise plans,
 * detection regions and house points, storage and resolution, door and doorbell control, visual
 * talk, zoom focus and message-notify settings. Each method returns its result directly instead of
 * through a callback, and most declare @Throws(Exception::class), so failures reach the caller as
 * exceptions. The visual-talk methods are tied together by the callId that visualTalkInvite
 * returns, which answer, cancel and hang-up then take as an argument.
 */
package com.galtedex.player.projson

import com.talberel.autonet.smbplayandroid.bean.AddHousePointResp
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusParam
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusResp
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskParam
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskResp
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZParam
import com.talberel.autonet.smbplayandroid.bean.ControlResetPTZResp
import com.talberel.autonet.smbplayandroid.bean.ControlSmartPssPTZResp
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePlanResp
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.DeleteCruisePresetsResp
import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.autonet.smbplayandroid.bean.DetectionRegionConfigParam
import com.talberel.autonet.smbplayandroid.bean.DetectionRegionConfigResp
import com.talberel.autonet.smbplayandroid.bean.DeviceAddingProcessGuideInfoGetResp
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageParam
import com.talberel.autonet.smbplayandroid.bean.DevicemanageStorageResp
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerParam
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallAnswerResp
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallHangUpParam
import com.talberel.autonet.smbplayandroid.bean.DoorbellCallHangUpResp
import com.talberel.autonet.smbplayandroid.bean.EnableCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.EnableCruisePlanResp
import com.talberel.autonet.smbplayandroid.bean.GetAlarmMessageTypeParam
import com.talberel.autonet.smbplayandroid.bean.GetChannelListParam
import com.talberel.autonet.smbplayandroid.bean.GetChannelListResp
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCruiseDurationResp
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdResp
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigResp
import com.talberel.autonet.smbplayandroid.bean.GetHousePointResp
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListResp
import com.talberel.autonet.smbcommonandroid.bean.GetPolicyResp
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetYunStorageStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetZoomFocusResp
import com.talberel.autonet.smbplayandroid.bean.OpenDoorParam
import com.talberel.autonet.smbplayandroid.bean.OpenDoorResp
import com.talberel.autonet.smbplayandroid.bean.OwnerRecordsParam
import com.talberel.autonet.smbplayandroid.bean.OwnerRecordsResp
import com.talberel.autonet.smbplayandroid.bean.PostRefreshPlayPageParam
import com.talberel.autonet.smbplayandroid.bean.PostRefreshPlayPageResp
import com.talberel.autonet.smbplayandroid.bean.QueryDetectionRegionParam
import com.talberel.autonet.smbplayandroid.bean.QueryDetectionRegionResp
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanResp
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePresetsResp
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStartParam
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.talberel.autonet.smbplayandroid.bean.SetZoomFocusResp
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeParam
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsResp
import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.talberel.base.business.BusinessException
import com.galtedex.player.bean.CruiseInfo
import com.galtedex.player.bean.PresetInfo
import com.galtedex.player.bean.req.AddCruisePlanReq
import com.galtedex.player.bean.req.AddHousePointReq
import com.galtedex.player.bean.req.CruiseDurationReq
import com.galtedex.player.bean.req.GetAIMotionDetectionReq
import com.galtedex.player.bean.req.GetHousePointReq
import com.galtedex.player.bean.req.GetMessageListReq
import com.galtedex.player.bean.req.GetResolutionModeReq
import com.galtedex.player.bean.req.GetYunStorageReq
import com.galtedex.player.bean.req.SmartpssPtzReq
import com.galtedex.player.bean.res.AiMotionDetectionInfoBean
import com.galtedex.player.bean.res.GetAlarmTypeBean
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.bean.res.SingleDeviceBean

import java.util.ArrayList

/**
 * 描述：播放器适配 (需要实现的接口，异常需要 throw 出去)
 */
interface IYLPlayerAdapter {

    fun init()

    fun unInit()

    /**
     * 查询设备列表
     */
    @Throws(Exception::class)
    fun getDeviceListAndShareDeviceByCompanyId(
        companyId: String,
        searchKey: String?,
    ): List<GetDeviceListAndShareDeviceByCompanyIdResp.DataBean>?

    /**
     * 清空某台设备的消息
     */
    @Throws(Exception::class)
    fun clearAlarmMessage(deviceId: String, index: Int): Boolean

    /**
     * 查询单个消息信息
     */
    @Throws(Exception::class)
    fun getMessageInfo(msgId: String, handleThrow: Boolean = false): MessageBean

    /**
     * The return type is non-null, so an implementation that finds no device cannot return null
     * and has to throw instead.
     */
    @Throws(Exception::class) fun getSingleDeviceInfo(deviceId: String): SingleDeviceBean


    /**
     * The filter travels in GetMessageListReq while the page number is passed on its own as
     * selectPage. The result is a MutableList, so callers can modify the list they receive.
     */
    @Throws(Exception::class)
    fun getMessageList(
        messageListReq: GetMessageListReq,
        selectPage: Int,
    ): MutableList<MessageBean>

    /**
     * 删除消息
     */
    @Throws(Exception::class)
    fun deleteMessage(deleteMessageRequest: DeleteMessageParam)

    /**
     * 设置消息已读
     */
    @Throws(Exception::class)
    fun setReadMessage(setReadMessageRequest: SetReadMessageParam)

    /**
     * All three inputs are plain strings and the method returns Unit, so the caller learns it
     * succeeded only because no exception was thrown.
     */
    @Throws(Exception::class)
    fun handleMessage(msgId: String, content: String, status: String)

    /**
     * 风控
     */
    @Throws(Exception::class) fun getPolicy(): GetPolicyResp

    /**
     * 查询播放页列表
     */
    @Throws(Exception::class)
    fun getPlayPageList(list: ArrayList<String>): GetPlayPageListResp

    /**
     * 刷新播放页面
     */
    @Throws(Exception::class)
    fun postRefreshPlayPage(playPageRequest: PostRefreshPlayPageParam): PostRefreshPlayPageResp?

    /**
     * 通道列表（按通道）
     */
    @Throws(Exception::class)
    fun getChannelList(channelListRequest: GetChannelListParam) : GetChannelListResp

    /**
     * 查看设备摄像头状态
     */
    @Throws(Exception::class)
    fun getDeviceCameraStatus(cameraStatusRequest: GetDeviceCameraStatusParam): Boolean


    /**
     * 设置设备摄像头状态
     */
    @Throws(Exception::class)
    fun setDeviceCameraStatus(cameraStatusRequest: SetDeviceCameraStatusParam): String

    /**
     * 设置子系统布撤防模式
     */
    @Throws(Exception::class)
    fun setSubsystemArmMode(deviceId: String?, subsystemId: Int, subsystemName: String?, subsystemArmMode: String?): Boolean

    /**
     * 设置设备关闭摄像头状态
     */
    @Throws(Exception::class)
    fun setCameraPrivacyStatus(cameraPrivacyStatusRequest: SetCameraPrivacyStatusParam): String?

    /**
     * 巡航
     */

    @Throws(Exception::class)
    fun getCruisePresets(cruisePresetsRequest: GetCruisePresetsParam): List<PresetInfo>

    /**
     * The rename response is nullable, while turnCruisePresets below must always return a non-null
     * TurnCruisePresetsResp, so callers have to handle null here but not there.
     */
    @Throws(Exception::class)
    fun renameCruisePresets(renameCruisePresetsRequest: RenameCruisePresetsParam): RenameCruisePresetsResp?

    @Throws(Exception::class)
    fun turnCruisePresets(turnCruisePresetsRequest: TurnCruisePresetsParam): TurnCruisePresetsResp

    /**
     * Despite its name, it takes DeleteCruisePresetsParam and returns DeleteCruisePresetsResp,
     * which makes it the delete operation for the same presets that getCruisePresets lists.
     */
    @Throws(Exception::class)
    fun deleteCollectionBatch(deleteCruisePresetsRequest: DeleteCruisePresetsParam): DeleteCruisePresetsResp

    /**
     * This method and the rename and enable plan methods that follow each return a non-null
     * response object. An implementation has to produce a response or throw; it cannot return
     * null.
     */
    @Throws(Exception::class)
    fun deleteCruisePlan(deleteCruisePlanRequest: DeleteCruisePlanParam): DeleteCruisePlanResp

    /**
     * Renames a cruise plan. The response is non-null, unlike renameCruisePresets, whose response
     * may be null.
     */
    @Throws(Exception::class)
    fun renameCruisePlan(renameCruisePlanRequest: RenameCruisePlanParam): RenameCruisePlanResp

    /**
     * Enabling a plan returns its own response type rather than a Boolean, so callers have to read
     * success from that object.
     */
    @Throws(Exception::class)
    fun enableCruisePlan(enableCruisePlanRequest: EnableCruisePlanParam): EnableCruisePlanResp

    /**
     * Returns the player's own CruiseInfo beans instead of a raw response type, so the
     * implementation does the conversion before returning.
     */
    @Throws(Exception::class)
    fun getCruisePlan(cruisePlanRequest: GetCruisePlanParam): List<CruiseInfo>

    /**
     * Returns Unit, so success is signalled only by the absence of an exception; no identifier for
     * the new plan is handed back.
     */
    @Throws(Exception::class)
    fun addCruisePlan(addCruisePlanRequest: AddCruisePlanReq)

    /**
     * Reuses AddCruisePlanReq, the same request type as addCruisePlan, and adds a separate
     * pointIndex argument that the add call does not take.
     */
    @Throws(Exception::class)
    fun updateCruisePlan(updateCruisePlanReq: AddCruisePlanReq, pointIndex: Int)

    /**
     * 控制云台
     */
    @Throws(Exception::class)
    fun controlSmartPssPTZ(controlPTZRequest: SmartpssPtzReq): ControlSmartPssPTZResp

    /**
     * The reset response is nullable, while controlSmartPssPTZ above always returns a non-null
     * response.
     */
    @Throws(Exception::class)
    fun controlPTZReset(controlResetPTZRequest: ControlResetPTZParam): ControlResetPTZResp?

    /**
     * AI侦测 添加安防点
     */

    @Throws(Exception::class) fun detectionRegionConfig(detectionRegionConfigRequest: DetectionRegionConfigParam): DetectionRegionConfigResp?

    @Throws(BusinessException::class)
    fun queryDetectionRegion(queryDetectionRegionRequest: QueryDetectionRegionParam): QueryDetectionRegionResp?

    @Throws(Exception::class)
    fun addHousePoint(addHousePointReq: AddHousePointReq): AddHousePointResp

    /**
     * 查询消息类型列表
     */
    @Throws(Exception::class)
    fun getAlarmMessageType(getAlarmTypeReq: GetAlarmMessageTypeParam): List<GetAlarmTypeBean>

    /**
     * Read counterpart to addHousePoint. Both return non-null response objects.
     */
    @Throws(Exception::class)
    fun getHousePoint(posListReq: GetHousePointReq): GetHousePointResp

    /**
     * Returns a list of AiMotionDetectionInfoBean built from the request, not a response wrapper.
     */
    @Throws(Exception::class)
    fun getAIMotionDetectConfig(motionDetectionReq: GetAIMotionDetectionReq): List<AiMotionDetectionInfoBean>

    /**
     * 存储管理
     */
    @Throws(Exception::class)
    fun getSdcardStatus(deviceId: String, index: String): GetSdcardStatusResp?

    @Throws(Exception::class)
    fun getYunStorageStatus(getYunStorageReq: GetYunStorageReq): GetYunStorageStatusResp?

    @Throws(Exception::class)
    fun switchResolutionMode(switchResolutionPolicyRequest: SwitchResolutionModeParam):Boolean

    /**
     * Declares only BusinessException, so Java callers need to handle only that type rather than
     * Exception. Its companion, switchResolutionMode, reports its outcome as a Boolean.
     */
    @Throws(BusinessException::class)
    fun getResolutionMode(getResolutionModeReq: GetResolutionModeReq): GetResolutionModeResp

    /**
     * 设备高级配置
     */
    @Throws(Exception::class)
    fun devicemanageStorage(devicemanageStorageReq: DevicemanageStorageParam): DevicemanageStorageResp?

    @Throws(Exception::class)
    fun checkStorageDisk(checkStorageDiskParam: CheckStorageDiskParam): CheckStorageDiskResp?

    @Throws(Exception::class)
    fun getDeviceCruiseDuration(getDeviceCruiseDurationReq: CruiseDurationReq): GetDeviceCruiseDurationResp

    /**
     * This is the only lookup here keyed by terminalId rather than a device id, and its result may
     * be null.
     */
    @Throws(Exception::class) fun getEnvConfig(terminalId: String): GetEnvConfigResp?

    /**
     * 设备声光报警
     */

    @Throws(Exception::class)
    fun setDeviceSirenStart(setDeviceSirenStartRequest: SetDeviceSirenStartParam): String

    //-----------开门-------------

    @Throws(Exception::class)
    fun getDoorMode(getDoorModeRequest: GetDoorModeParam): GetDoorModeResp

    /**
     * The update response is nullable, while getDoorMode above always returns a non-null
     * GetDoorModeResp.
     */
    @Throws(Exception::class)
    fun updateDoorMode(alterDoorModeRequest: AlterDoorModeParam):AlterDoorModeResp?

    @Throws(Exception::class)
    fun getDoorRecords(ownerRecordsRequest: OwnerRecordsParam): OwnerRecordsResp

    /**
     * 门铃通话
     *
     */
    fun doorbellCallAnswer(doorbellCallAnswerRequest: DoorbellCallAnswerParam): DoorbellCallAnswerResp

    @Throws(BusinessException::class)
    fun doorbellHandUp(doorbellCallHangUpRequest: DoorbellCallHangUpParam): DoorbellCallHangUpResp

    /**
     * Returns a non-null OpenDoorResp, so an implementation has to either produce a response or
     * throw.
     */
    @Throws(Exception::class)
    fun openDoor(openDoorRequest: OpenDoorParam): OpenDoorResp


    /**视频通讯：可视对讲api接口
     * 1  邀请
     * 2  Answer
     * 3  Cancel
     * 4  Hangup
     * 5  refuse
     */

    @Throws(Exception::class)
    /*
    * return callId
    * */
    fun visualTalkInvite(deviceId: String, channel: String): String?

    @Throws(Exception::class)
    fun visualTalkAnswer(deviceId: String, channel: String, callId: String): Boolean

    /**
     * Needs the callId produced by visualTalkInvite. Because invite may return null, callers have
     * to check that value before they pass it here as a non-null String.
     */
    @Throws(Exception::class)
    fun visualTalkCancel(deviceId: String, channel: String, callId: String): Boolean

    /**
     * Takes the same device, channel and callId triple as answer and cancel, and reports the
     * outcome as a Boolean.
     */
    @Throws(Exception::class)
    fun visualTalkHangUp(deviceId: String, channel: String, callId: String): Boolean

    /**
     * Unlike the other visual-talk calls after invite, refuse takes no callId, only the device and
     * the channel.
     */
    @Throws(Exception::class)
    fun visualTalkRefuse(deviceId: String, channel: String): Boolean

    /**通用服务:规则校验
     *
     */

    @Throws(Exception::class)
    fun verifyPassword(deviceId: String, pwd: String): VerifyPasswordResp?

    @Throws(Exception::class)
    fun getDeviceModelImage(
        deviceId: String,
        channel: String,
        deviceModel: String,
    ): List<DeviceAddingProcessGuideInfoGetResp.DataBean.ImagesBean>?


    /**
     * 批量查看设备升级状态
     */
    @Throws(Exception::class)
    fun batchSearchDeviceVersion(deviceIds: List<String>): BatchSearchDeviceVersionResp?

    @Throws(Exception::class)
    fun getZoomFocus(deviceId: String, channel: String): GetZoomFocusResp

    /**
     * Write counterpart to getZoomFocus. Both the kind of adjustment and its value are passed as
     * strings, and the method always returns a non-null SetZoomFocusResp.
     */
    @Throws(Exception::class)
    fun setZoomFocus(
        deviceId: String,
        channel: String,
        type: String,
        zoomFocus: String,
    ): SetZoomFocusResp

    /**
     * Takes a parameter object and returns a non-null CheckDeviceStatusResp, so an unreachable
     * device has to be reported either inside that response or by throwing.
     */
    @Throws(Exception::class)
    fun checkDeviceStatus(checkDeviceStatusReq: CheckDeviceStatusParam): CheckDeviceStatusResp

    /**
     * 查询设备消息开启接收状态
     */
    @Throws(Exception::class)
    fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean


    /**
     * 设置设备消息开启接收
     */
    @Throws(Exception::class)
    fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean,
    ): Boolean
}
