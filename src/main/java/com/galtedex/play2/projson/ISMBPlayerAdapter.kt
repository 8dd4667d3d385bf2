/*
 * Declares the calls available for device and channel lookup, PTZ and cruise plans, storage and SD
 * card state, local and cloud recordings, alarm messages, door and doorbell control, and visual
 * talk. The interface has no properties and no function bodies, so it holds no shared state and
 * enforces no call order, not even between init and unInit. Every function except init and unInit
 * carries @Throws, which matters to Java callers because Kotlin has no checked exceptions. Four of
 * them declare BusinessException and the rest declare Exception. Most return types are nullable.
 * getMessageInfo's handleThrow defaults to false, and overriding implementations cannot restate
 * that default.
 */
package com.galtedex.play2.projson

import com.talberel.autonet.smbplayandroid.bean.AddHousePointResp
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusParam
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusResp
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskParam
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskResp
import com.talberel.autonet.smbplayandroid.bean.CloudRecordBean
import com.talberel.autonet.smbplayandroid.bean.CloudRecordBitmapQueryParam
import com.talberel.autonet.smbplayandroid.bean.CloudRecordMultiQueryByTokenParam
import com.talberel.autonet.smbplayandroid.bean.CloudRecordMultiQueryByTokenResp
import com.talberel.autonet.smbplayandroid.bean.CloudRecordQueryByTokenParam
import com.talberel.autonet.smbplayandroid.bean.CloudRecordQueryByTokenResp
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsGetParam
import com.talberel.autonet.smbplayandroid.bean.CloudRecordsQueryParam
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
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdResp
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigResp
import com.talberel.autonet.smbplayandroid.bean.GetHousePointResp
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayParam
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayResp
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListResp
import com.talberel.autonet.smbcommonandroid.bean.GetPolicyResp
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetYunStorageStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetZoomFocusResp
import com.talberel.autonet.smbplayandroid.bean.LocalRecordBean
import com.talberel.autonet.smbplayandroid.bean.LocalRecordBitmapQueryParam
import com.talberel.autonet.smbplayandroid.bean.LocalRecordsQueryParam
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
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStopParam
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.talberel.autonet.smbplayandroid.bean.SetZoomFocusResp
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeParam
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsResp
import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.talberel.base.business.BusinessException
import com.ralrevel.play.bean.RecordTypeInfo
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.req.AddCruisePlanReq
import com.galtedex.play2.bean.req.AddHousePointReq
import com.galtedex.play2.bean.req.CruiseDurationReq
import com.galtedex.play2.bean.req.GetAIMotionDetectionReq
import com.galtedex.play2.bean.req.GetHousePointReq
import com.galtedex.play2.bean.req.GetMessageListReq
import com.galtedex.play2.bean.req.GetResolutionModeReq
import com.galtedex.play2.bean.req.GetYunStorageReq
import com.galtedex.play2.bean.req.SmartpssPtzReq
import com.galtedex.play2.bean.res.AiMotionDetectionInfoBean
import com.galtedex.play2.bean.res.GetAlarmTypeBean
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.bean.res.SingleDeviceBean

import java.util.ArrayList

import unnamed.SinglePlayBean

/**
 * SmartPss Player 服务
 */
interface ISMBPlayerAdapter {

    /**
     * 初始化
     */
    fun init()

    /**
     * 反初始化
     */
    fun unInit()

    /**
     * 查询单个设备信息
     * @param deviceId device id
     */
    @Throws(Exception::class)
    fun getSingleDeviceInfo(deviceId: String): SingleDeviceBean

    /**
     * Unlike getSingleDeviceInfo, whose SingleDeviceBean result is non-null, this returns
     * SinglePlayBean?, so null is an answer callers must handle in addition to a thrown exception.
     * The parameter is spelled devieId. A Kotlin caller using a named argument must write devieId,
     * because named arguments resolve against the parameter names of the static type, which here
     * is this interface. SinglePlayBean is the only type this file imports from the unnamed
     * package.
     */
    @Throws(Exception::class)
    fun getSinglePlayBean(devieId: String): SinglePlayBean?

    /**
     * 获取企业的设备列表
     * @param companyId 企业ID
     * @param searchKey 搜索关键字
     */
    @Throws(Exception::class)
    fun getDeviceListAndShareDeviceByCompanyId(companyId: String, searchKeyWord: String?): List<GetDeviceListAndShareDeviceByCompanyIdResp.DataBean?>?

    /**
     * 获取设备加网引导过程详情性
     *
     * @param deviceId
     * @param channel
     * @param deviceModel
     */
    @Throws(Exception::class)
    fun getDeviceModelImage(deviceId: String, channel: String, deviceModel: String): List<DeviceAddingProcessGuideInfoGetResp.DataBean.ImagesBean?>?


    /**
     * 获取设备报警消息类型
     */
    @Throws(Exception::class)
    fun getAlarmMessageType(req: GetAlarmMessageTypeParam): List<GetAlarmTypeBean?>?

    /**
     * 清除未读报警消息
     */
    @Throws(Exception::class)
    fun clearAlarmMessage(deviceId: String, index: Int): Boolean

    /**
     * 设置设备订阅状态
     */
    @Throws(Exception::class)
    fun setDeviceMessageNotify(deviceId: String, channelId: String, alarmType: Int, deviceEnable: Boolean): Boolean

    /**
     * 获取设备订阅状态
     */
    @Throws(Exception::class)
    fun getDeviceMessageNotify(
        deviceId: String,
        channelId: String
    ): Boolean

    /**
     * 批量查询设备软件版本信息
     */
    @Throws(Exception::class)
    fun batchSearchDeviceVersion(req: List<String>): BatchSearchDeviceVersionResp?

    /**
     * 检查设备状态
     */
    @Throws(Exception::class)
    fun checkDeviceStatus(req: CheckDeviceStatusParam): CheckDeviceStatusResp?

    /**
     * 获取playPage列表
     */
    @Throws(Exception::class)
    fun getPlayPageList(deviceIds: ArrayList<String>): GetPlayPageListResp?

    /**
     * 刷新播放页
     */
    @Throws(Exception::class)
    fun postRefreshPlayPage(req: PostRefreshPlayPageParam): PostRefreshPlayPageResp?

    /**
     * 获取环境配置
     */
    @Throws(Exception::class)
    fun getEnvConfig(terminalId: String): GetEnvConfigResp?

    /**
     * 获取移动侦测信息
     */
    @Throws(Exception::class)
    fun getAIMotionDetectConfig(req: GetAIMotionDetectionReq): List<AiMotionDetectionInfoBean?>?

    @Throws(Exception::class)
    fun controlPTZReset(req: ControlResetPTZParam): ControlResetPTZResp?

    @Throws(Exception::class)
    fun getChannelList(req: GetChannelListParam): GetChannelListResp?

    /**
     * 云台控制
     */
    @Throws(Exception::class)
    fun controlSmartPssPTZ(req: SmartpssPtzReq): ControlSmartPssPTZResp?

    /**
     * 隐私模式
     */
    @Throws(Exception::class)
    fun setCameraPrivacyStatus(req: SetCameraPrivacyStatusParam): String?
    @Throws(Exception::class)
    fun getDeviceCameraStatus(req: GetDeviceCameraStatusParam): Boolean
    /**
     * This setter is not symmetric with getDeviceCameraStatus just above. The getter returns a
     * non-null Boolean, while this setter, like setCameraPrivacyStatus, returns String?, so a
     * caller cannot read success from a Boolean and must handle a null result. Both the getter and
     * the setter take a dedicated parameter object, so a field added to SetDeviceCameraStatusParam
     * reaches implementers without changing this signature.
     */
    @Throws(Exception::class)
    fun setDeviceCameraStatus(req: SetDeviceCameraStatusParam): String?

    /**
     * 获取设备使能状态
     */
    @Throws(Exception::class)
    fun getDeviceEnableStatus(params: GetDeviceEnableStatusParam): GetDeviceEnableStatusResp?

    @Throws(BusinessException::class)
    fun getResolutionMode(req: GetResolutionModeReq): GetResolutionModeResp?
    @Throws(Exception::class)
    fun switchResolutionMode(req: SwitchResolutionModeParam): Boolean
    @Throws(Exception::class)
    fun setDeviceSirenStart(req: SetDeviceSirenStartParam): String?
    @Throws(Exception::class)
    fun setDeviceSirenStop(req: SetDeviceSirenStopParam): String?
    @Throws(Exception::class)
    fun getDeviceCruiseDuration(getDeviceCruiseDurationReq: CruiseDurationReq): GetDeviceCruiseDurationResp?

    @Throws(Exception::class)
    fun getZoomFocus(deviceId: String, channel: String): GetZoomFocusResp?
    @Throws(Exception::class)
    fun setZoomFocus(deviceId: String, channel: String, type: String, zoomFocus: String): SetZoomFocusResp?
    /**
     * 获取云存储状态
     */
    @Throws(Exception::class)
    fun getYunStorageStatus(req: GetYunStorageReq): GetYunStorageStatusResp?


    /**
     * 存储介质
     */
    @Throws(Exception::class)
    fun devicemanageStorage(devicemanageStorageReq: DevicemanageStorageParam): DevicemanageStorageResp?
    @Throws(Exception::class)
    fun checkStorageDisk(checkStorageDiskParam: CheckStorageDiskParam): CheckStorageDiskResp?

    /**
     * SD卡
     */
    @Throws(Exception::class)
    fun getSdcardStatus(deviceId: String, index: String): GetSdcardStatusResp?

    /**
     * 获取录像类型列表
     */
    @Throws(Exception::class)
    fun queryRecordType(deviceId: String): List<RecordTypeInfo?>?
    @Throws(Exception::class)
    fun visualTalkInvite(deviceId: String, channel: String): String?

    @Throws(Exception::class)
    fun visualTalkCancel(deviceId: String, channel: String, callId: String): Boolean
    /**
     * Refuse and visualTalkInvite are the only visual talk operations that take no callId, so they
     * are addressed by device and channel alone. visualTalkCancel, visualTalkAnswer and
     * visualTalkHangUp all need the extra callId string. Every one of these except
     * visualTalkInvite returns a non-null Boolean, while visualTalkInvite returns String?.
     */
    @Throws(Exception::class)
    fun visualTalkRefuse(deviceId: String, channel: String): Boolean
    /**
     * visualTalkAnswer shares the parameter list (deviceId, channel, callId) with visualTalkCancel
     * and visualTalkHangUp, and all three are plain Strings. The compiler therefore cannot catch
     * swapped arguments: passing callId in the channel slot compiles silently, and named arguments
     * at the call site avoid that. Because the result is a non-null Boolean, an implementation can
     * report failure only as false or as a thrown exception, so callers need to check both.
     */
    @Throws(Exception::class)
    fun visualTalkAnswer(deviceId: String, channel: String, callId: String): Boolean

    /**
     * visualTalkHangUp is distinct from doorbellHandUp further down. The doorbell call takes a
     * DoorbellCallHangUpParam object, returns a nullable DoorbellCallHangUpResp and declares
     * BusinessException. This one takes three loose strings and returns a non-null Boolean.
     * Changing either signature affects every implementer, since neither has a default body.
     */
    @Throws(Exception::class)
    fun visualTalkHangUp(deviceId: String, channel: String, callId: String): Boolean

    /**
     * 获取巡航预置点
     */
    @Throws(Exception::class)
    fun getCruisePresets(req: GetCruisePresetsParam): List<PresetInfo?>

    /**
     * 重命名巡航预置点
     */
    @Throws(Exception::class)
    fun renameCruisePresets(req: RenameCruisePresetsParam): RenameCruisePresetsResp

    /**
     * 删除巡航预置点
     */
    @Throws(Exception::class)
    fun deleteCollectionBatch(req: DeleteCruisePresetsParam): DeleteCruisePresetsResp

    /**
     * 转至巡航预置点
     */
    @Throws(Exception::class)
    fun turnCruisePresets(req: TurnCruisePresetsParam): TurnCruisePresetsResp?

    /**
     * 重命名巡航方案
     */
    @Throws(Exception::class)
    fun renameCruisePlan(req: RenameCruisePlanParam): RenameCruisePlanResp?

    /**
     * 获取巡航方案
     */
    @Throws(Exception::class)
    fun getCruisePlan(req: GetCruisePlanParam): List<CruiseInfo?>?

    /**
     * 添加巡航方案
     */
    @Throws(Exception::class)
    fun addCruisePlan(addCruisePlanReq: AddCruisePlanReq)

    /**
     * 更新巡航方案
     */
    @Throws(Exception::class)
    fun updateCruisePlan(addCruisePlanReq: AddCruisePlanReq, pointIndex: Int)

    /**
     * 删除巡航方案
     */
    @Throws(Exception::class)
    fun deleteCruisePlan(req: DeleteCruisePlanParam): DeleteCruisePlanResp?

    /**
     * 启用/禁用巡航方案
     */
    @Throws(Exception::class)
    fun enableCruisePlan(req: EnableCruisePlanParam): EnableCruisePlanResp?

    /**
     * 获取消息数量汇总
     */
    @Throws(Exception::class)
    fun getMessageCountByDay(params: GetMessageCountByDayParam): GetMessageCountByDayResp?

    /**
     * 获取消息信息
     */
    @Throws(Exception::class)
    fun getMessageInfo(msgId: String, handleThrow: Boolean = false): MessageBean?

    /**
     * 处理消息
     */
    @Throws(Exception::class)
    fun handleMessage(msgId: String, content: String, status: String)

    /**
     * 设置消息已读
     */
    @Throws(Exception::class)
    fun setReadMessage(req: SetReadMessageParam)

    /**
     * 获取消息列表
     */
    @Throws(Exception::class)
    fun getMessageList(req: GetMessageListReq, selectPage: Int):List<MessageBean?>?

    /**
     * 获取门禁记录
     */
    @Throws(Exception::class)
    fun getDoorRecords(req: OwnerRecordsParam): OwnerRecordsResp?

    /**
     * 开门
     */
    @Throws(Exception::class)
    fun openDoor(req: OpenDoorParam): OpenDoorResp?


    /**
     * 门铃呼叫接听
     */
    @Throws(BusinessException::class)
    fun doorbellCallAnswer(req: DoorbellCallAnswerParam): DoorbellCallAnswerResp?

    /**
     * 门铃挂断
     */
    @Throws(BusinessException::class)
    fun doorbellHandUp(req: DoorbellCallHangUpParam): DoorbellCallHangUpResp?

    /**
     * 查询绘制点位
     */
    @Throws(Exception::class)
    fun getHousePoint(req: GetHousePointReq): GetHousePointResp?

    /**
     * 绘制点位
     */
    @Throws(Exception::class)
    fun addHousePoint(addHousePointReq: AddHousePointReq): AddHousePointResp?

    /**
     * 获取开门模式
     */
    @Throws(Exception::class)
    fun getDoorMode(req: GetDoorModeParam): GetDoorModeResp?

    /**
     * 更新开门模式
     */
    @Throws(Exception::class)
    fun updateDoorMode(req: AlterDoorModeParam): AlterDoorModeResp?

    /**
     * 验证设备密码
     * @param deviceId 设备ID
     * @param pwd 密码
     */
    @Throws(Exception::class)
    fun verifyPassword(deviceId: String, pwd: String): VerifyPasswordResp?

    /**
     * 删除消息
     */
    @Throws(Exception::class)
    fun deleteMessage(req: DeleteMessageParam)

    /**
     * 查询本地录像
     */
    @Throws(Exception::class)
    fun queryLocalRecords(params: LocalRecordsQueryParam): List<LocalRecordBean?>?

    /**
     * 获取本地录像缩略图
     */
    @Throws(Exception::class)
    fun queryLocalRecordBitmap(params: LocalRecordBitmapQueryParam): String?

    /**
     * 云录像查询
     */
    @Throws(Exception::class)
    fun queryCloudRecords(params: CloudRecordsQueryParam): List<CloudRecordBean?>?

    /**
     * 云录像获取
     */
    @Throws(Exception::class)
    fun getCloudRecords(params: CloudRecordsGetParam): List<CloudRecordBean?>?

    /**
     * 云录像查询(使用token查询)
     */
    @Throws(Exception::class)
    fun queryCloudRecordByToken(params: CloudRecordQueryByTokenParam): CloudRecordQueryByTokenResp?

    /**
     * 查询云录像缩略图
     */
    @Throws(Exception::class)
    fun queryCloudRecordBitmap(params: CloudRecordBitmapQueryParam): String?

    /**
     * 多路云录像查询(使用token查询)
     */
    @Throws(Exception::class)
    fun queryCloudRecordMultiByToken(params: CloudRecordMultiQueryByTokenParam): CloudRecordMultiQueryByTokenResp?

    /**
     * 检测区域配置
     */
    @Throws(Exception::class)
    fun detectionRegionConfig(req: DetectionRegionConfigParam): DetectionRegionConfigResp?

    /**
     * 查询检测区域
     */
    @Throws(BusinessException::class)
    fun queryDetectionRegion(req: QueryDetectionRegionParam): QueryDetectionRegionResp?

    /**
     * 获取策略配置
     */
    @Throws(Exception::class)
    fun getPolicy(): GetPolicyResp?

    /**
     * 设置子系统布防模式
     */
    @Throws(Exception::class)
    fun setSubsystemArmMode(deviceId: String?, subsystemId: Int, subsystemName: String?, subsystemArmMode: String?): Boolean
}
