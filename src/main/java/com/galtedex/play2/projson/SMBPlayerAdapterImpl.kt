/*
 * Maps the player layer's requests onto ISMBVideoApi calls and returns either the raw response
 * beans or the app's own beans. These requests cover messages, cruise presets and plans, camera,
 * door, visual talk, storage and recordings. Most methods copy the caller's values into a request
 * bean and run it through RetrofitHelper.executeCall on the mIImuApi instance, then return the
 * response or convert its rows into beans such as MessageBean, PresetInfo, CruiseInfo and
 * SingleDeviceBean. The record-type query and the local and cloud recording queries instead use
 * RetrofitHelper.executeSmbCall on the separate newSmbApi instance, and most of them turn a failed
 * response or a caught exception into null. The only state held is the two lazily built API
 * instances and the singleton reached through get().
 */
package com.galtedex.play2.projson

import android.text.TextUtils

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.ISMBVideoApi
import com.talberel.autonet.smbplayandroid.bean.AddCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.AddHousePointParam
import com.talberel.autonet.smbplayandroid.bean.AddHousePointResp
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.AlterDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusParam
import com.talberel.autonet.smbplayandroid.bean.CheckDeviceStatusResp
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskParam
import com.talberel.autonet.smbplayandroid.bean.CheckStorageDiskResp
import com.talberel.autonet.smbplayandroid.bean.ClearAlarmMessageParam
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
import com.talberel.autonet.smbplayandroid.bean.ControlSmartPssPTZParam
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
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCruiseDurationParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceCruiseDurationResp
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceEnableStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdResp
import com.talberel.autonet.smbplayandroid.bean.GetDeviceMessageNotifyParam
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigParam
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigResp
import com.talberel.autonet.smbplayandroid.bean.GetHousePointParam
import com.talberel.autonet.smbplayandroid.bean.GetHousePointResp
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayParam
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayResp
import com.talberel.autonet.smbplayandroid.bean.GetMessageListPicUrlsParam
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListParam
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListResp
import com.talberel.autonet.smbcommonandroid.bean.GetPolicyResp
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeParam
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusParam
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetYunStorageStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetZoomFocusParam
import com.talberel.autonet.smbplayandroid.bean.GetZoomFocusResp
import com.talberel.autonet.smbplayandroid.bean.HandleMessageParam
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
import com.talberel.autonet.smbplayandroid.bean.RecordTypeQueryParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePlanResp
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.RenameCruisePresetsResp
import com.talberel.autonet.smbplayandroid.bean.SetCameraPrivacyStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceCameraStatusParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceMessageNotifyParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStartParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStopParam
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.talberel.autonet.smbplayandroid.bean.SetSubsystemArmModeParam
import com.talberel.autonet.smbplayandroid.bean.SetZoomFocusParam
import com.talberel.autonet.smbplayandroid.bean.SetZoomFocusResp
import com.talberel.autonet.smbplayandroid.bean.SwitchResolutionModeParam
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsParam
import com.talberel.autonet.smbplayandroid.bean.TurnCruisePresetsResp
import com.talberel.autonet.smbplayandroid.bean.UpdateCruisePlanParam
import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordParam
import com.talberel.autonet.smbplayandroid.bean.VerifyPasswordResp
import com.talberel.autonet.smbplayandroid.bean.VisualTalkAnswerParam
import com.talberel.autonet.smbplayandroid.bean.VisualTalkCancelParam
import com.talberel.autonet.smbplayandroid.bean.VisualTalkHangUpParam
import com.talberel.autonet.smbplayandroid.bean.VisualTalkInviteParam
import com.talberel.autonet.smbplayandroid.bean.VisualTalkRefuseParam
import com.talberel.base.business.BusinessException
import com.talberel.retrofitlib.api.RetrofitHelper
import com.ralrevel.play.bean.RecordTypeInfo
import com.galtedex.core.encrypt.DesCryptUtil
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.utils.TimeUtils
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.getRecordIcon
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
import com.galtedex.play2.bean.res.CallTime
import com.galtedex.play2.bean.res.GetAlarmTypeBean
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.bean.res.SingleChannelBean
import com.galtedex.play2.bean.res.SingleDeviceBean

import java.util.Date

import unnamed.SinglePlayBean

/**
 * Implements ISMBPlayerAdapter without per-call state, so one instance can serve every caller. The
 * companion's get() hands out a shared instance, though the public constructor still allows
 * separate ones.
 */
class SMBPlayerAdapterImpl : ISMBPlayerAdapter {

    /**
     * Created by ImuApiFactory on first access and reused afterwards. Kotlin's default lazy mode
     * synchronizes that first build, so concurrent first callers receive the same instance. Nearly
     * every method below goes through this instance.
     */
    private val mIImuApi: ISMBVideoApi by lazy(ImuApiFactory)

    /**
     * Second API instance, built by SmbApiFactory on first use. It serves only queryRecordType and
     * the local and cloud recording queries that go through executeSmbCall.
     */
    private val newSmbApi: ISMBVideoApi by lazy(SmbApiFactory)

    /**
     * No setup is done here; both API instances build themselves on first use through their lazy
     * delegates.
     */
    override fun init() {}

    override fun unInit() {}

    /**
     * Fetches one page of messages and maps each row to a MessageBean. A second request then
     * refreshes picture URLs for rows older than a day. With selectPage 2 every returned message
     * is marked selected. Otherwise only the row whose messageId equals req.selectedMsgId is
     * selected, so a null selectedMsgId selects only rows whose own messageId is null.
     */
    override fun getMessageList(req: GetMessageListReq, selectPage: Int): List<MessageBean> {
        val paramMap = HashMap<String, String>()
        // The paging, time range and type fields are always sent, each as its toString() text.
        paramMap["queryType"] = req.queryType.toString()
        paramMap["pageNum"] = req.pageNum.toString()
        paramMap["pageSize"] = req.pageSize.toString()
        paramMap["createStartTime"] = req.createStartTime.toString()
        paramMap["createEndTime"] = req.createEndTime.toString()
        paramMap["msgTypes"] = req.msgTypes.toString()
        // Optional filters are added only when non-empty, so an empty deviceId, channelId or
        // alarmType leaves the key out of the query instead of sending an empty value.
        if (!req.deviceId.isNullOrEmpty()) {
            paramMap["deviceId"] = req.deviceId!!
        }
        if (!req.channelId.isNullOrEmpty()) {
            paramMap["channelId"] = req.channelId!!
        }
        if (!req.alarmType.isNullOrEmpty()) {
            paramMap["alarmType"] = req.alarmType!!
        }
        val list = arrayListOf<MessageBean>()
        // The response is read null-safely below: a null response, data or rows leaves the list
        // empty, and the picture refresh is then skipped.
        val resp = RetrofitHelper.executeCall(mIImuApi?.getMessageList(paramMap))

        // Taken once before the loop, so every row's age is measured against the same instant.
        val currentData = Date()
        val expiresMessageList = arrayListOf<MessageBean>()

        // Each row's device password is looked up by its device id, with an empty id when the row
        // has none. The isRead flag becomes true only for the value 1.
        resp?.data?.rows?.forEachIndexed { _, it ->
            val messageInfo = MessageBean.create(
                it.alarmId, it.messageId,
                it.alarmType, it.alarmTypeStr, it.channelId, it.channelName,
                it.origThumbUrl, it.origPictureUrls, it.isRead == 1, it.status,
                it.createTime, it.updateUtcTime.toString(),
                DeviceDataManagerUtil.getDevicePwds(it.deviceId ?: ""),
                deviceId = it.deviceId,
                deviceName = it.deviceName,
                cloudToken = it.cloudToken,
                region = it.region,
                selected = (selectPage == 2 || it?.messageId == req.selectedMsgId),
                tagStatus = it.tagStatus
            )
            // callTime is copied only when the row has one; otherwise the bean keeps whatever
            // default MessageBean.create gave it.
            if (it.callTime != null) {
                messageInfo.callTime = CallTime(
                    it.callTime!!.startTime,
                    it.callTime!!.endTime
                )
            }
            // Rows are appended in server order, and that order is the order of the returned list.
            list.add(messageInfo)
            // Uses the day difference as TimeUtils.diffDay computes it between the row's
            // createTime and now. A difference of 2 queues the message for a picture refresh,
            // while 0 or 1 does not.
            val diffDay = TimeUtils.diffDay(it.createTime, currentData.time)
            DHTraceLogger.info("leer", "diffDay: $diffDay,it.createTime:${it.createTime}, currentData.time:${currentData.time}")
            if (diffDay > 1) {
                expiresMessageList.add(messageInfo)
            }
        }
        DHTraceLogger.info("leer", "expiresMessageList.size: ${expiresMessageList.size}")
        // The extra request runs only when at least one row qualified, so a page of recent
        // messages costs a single call.
        if (expiresMessageList.isNotEmpty()) {
            val pics = RetrofitHelper.executeCall(
                mIImuApi?.getMessageListPicUrls(
                    GetMessageListPicUrlsParam().apply {
                        // Ids are sent in the same order the qualifying rows arrived.
                        messageIds = expiresMessageList.map { it.messageId }
                    }
                )
            )
            // Each returned entry overwrites both URLs on the first list message with the same
            // messageId, and entries without a match are ignored. The beans are shared with
            // expiresMessageList, so the update shows in the returned list.
            pics?.data?.forEach { bean ->
                val messageBean = list.find { it.messageId == bean.messageId }
                if (messageBean != null) {
                    messageBean.origPictureUrls = bean.origPictureUrls
                    messageBean.origThumbUrl = bean.origThumbUrl
                }
            }
        }

        // A null picture response leaves the originally returned URLs in place.
        return list
    }

    /**
     * The result of executeCall is discarded; the call is made only for its effect on the server.
     */
    override fun deleteMessage(req: DeleteMessageParam) {
        RetrofitHelper.executeCall(mIImuApi?.deleteMessage(req))
    }

    /**
     * Same discard-the-result pattern as deleteMessage.
     */
    override fun setReadMessage(req: SetReadMessageParam) {
        RetrofitHelper.executeCall(mIImuApi?.setReadMessage(req))
    }

    /**
     * Fetches one message, passing handleThrow on to executeCall. A null response or data raises
     * BusinessException with code 10. Otherwise the bean is built like a getMessageList row, plus
     * the handler name, handler time, sent message and region. Unlike getMessageList rows, it has
     * no callTime, selection or tag status, and the device id goes to getDevicePwds without an
     * empty-string fallback.
     */
    override fun getMessageInfo(msgId: String, handleThrow: Boolean): MessageBean {
        val data = RetrofitHelper.executeCall(mIImuApi?.getMessageInfo(msgId), handleThrow)?.data
            ?: throw BusinessException("10", "服务数据返回异常")
        return MessageBean.create(
            data.alarmId, data.messageId,
            data.alarmType, data.alarmTypeStr, data.channelId, data.channelName,
            data.origThumbUrl, data.origPictureUrls, data.isRead == 1, data.status,
            data.createTime, data.updateUtcTime.toString(),
            DeviceDataManagerUtil.getDevicePwds(data.deviceId),
            deviceId = data.deviceId,
            deviceName = data.deviceName,
            cloudToken = data.cloudToken,
            handleName = data.handleName,
            handleTime = data.handleTime,
            sendMessage = data.sendmessage,
            region = data.region
        )
    }

    /**
     * HandleMessageParam takes a list of ids, so the single msgId is wrapped in a one-element
     * list. Content and status are passed through unchanged, and the response is discarded.
     */
    override fun handleMessage(msgId: String, content: String, status: String) {
        val param = ArrayList<String>()
        param.add(msgId)
        RetrofitHelper.executeCall(
            mIImuApi?.handleMessage(HandleMessageParam(param, content, status))
        )
    }

    /**
     * Only the DesCryptUtil-encrypted form of pwd is put into the request. The response is
     * returned as is and may be null.
     */
    override fun verifyPassword(deviceId: String, pwd: String): VerifyPasswordResp? {
        val param = VerifyPasswordParam()
        param.deviceId = deviceId
        param.password = DesCryptUtil.encrypt(pwd)
        return RetrofitHelper.executeCall(mIImuApi?.verifyPassword(param), handleThrow = true)
    }

    /**
     * Converts each preset row into a PresetInfo that keeps id, index, name, picture and point
     * code. A null response or result yields an empty list.
     */
    override fun getCruisePresets(req: GetCruisePresetsParam): List<PresetInfo> {
        val response = RetrofitHelper.executeCall(mIImuApi?.getCruisePresets(req))
        val presetInfoList = ArrayList<PresetInfo>()

        val list = response?.data?.result ?: ArrayList()

        for (result in list) {
            val presetInfo = PresetInfo()
            presetInfo.id = result.id
            presetInfo.index = result.pointIndex
            presetInfo.name = result.pointName
            // A missing picture is stored as an empty string.
            presetInfo.pic = result.pic ?: ""
            presetInfo.pointCode = result.pointCode
            // Only the exact text DormantLocation sets the flag; any other value, including null,
            // leaves the PresetInfo default.
            if ("DormantLocation" == result.presetFunction){//休眠回位点
                presetInfo.isDormantLocation = true
            }
            presetInfoList.add(presetInfo)
        }
        return presetInfoList
    }

    /**
     * Converts each plan into a CruiseInfo with a freshly built preset list. Copied presets carry
     * only index, name and picture, not id, point code or the dormant flag that getCruisePresets
     * fills.
     */
    override fun getCruisePlan(req: GetCruisePlanParam): List<CruiseInfo> {
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.getCruisePlan(req))
        val list = ArrayList<CruiseInfo>()

        // A null response or data gives an empty list rather than an error.
        val cruisePlanMap = resp?.data ?: ArrayList()

        for (item in cruisePlanMap) {
            val cruiseInfo = CruiseInfo()
            cruiseInfo.index = item.index
            cruiseInfo.name = item.name
            cruiseInfo.duration = item.duration
            cruiseInfo.speed = item.speed
            cruiseInfo.enable = item.enable
            cruiseInfo.presetCount = item.presetCount
            val cruisePresets = item.presets //预置点
            val copyPresets = ArrayList<PresetInfo>()
            // Every plan's presets list is iterated directly, so it must be non-null in the
            // response.
            for (cruisePreset in cruisePresets) {
                val presetInfo = PresetInfo()
                presetInfo.index = cruisePreset.index
                presetInfo.name = cruisePreset.name
                presetInfo.pic = cruisePreset.pic ?: ""
                copyPresets.add(presetInfo)
            }
            cruiseInfo.presets = copyPresets
            list.add(cruiseInfo)
        }
        return list
    }

    /**
     * Calls deleteCruisePresets and returns its response. The !! turns a null result from
     * executeCall into a NullPointerException instead of a null return, and the other !! returns
     * below behave the same way.
     */
    override fun deleteCollectionBatch(req: DeleteCruisePresetsParam): DeleteCruisePresetsResp {
        return RetrofitHelper.executeCall(mIImuApi?.deleteCruisePresets(req), handleThrow = true)!!
    }

    /**
     * Same as deleteCollectionBatch, with handleThrow true for the rename request.
     */
    override fun renameCruisePlan(req: RenameCruisePlanParam): RenameCruisePlanResp {
        return RetrofitHelper.executeCall(mIImuApi?.renameCruisePlan(req), handleThrow = true)!!
    }

    /**
     * Unlike the neighbouring cruise calls, handleThrow is not passed here, so executeCall uses
     * its default.
     */
    override fun deleteCruisePlan(req: DeleteCruisePlanParam): DeleteCruisePlanResp {
        return RetrofitHelper.executeCall(mIImuApi?.deleteCruisePlan(req))!!
    }

    /**
     * Returns the enable response, with handleThrow true and a null result raising
     * NullPointerException through !!.
     */
    override fun enableCruisePlan(req: EnableCruisePlanParam): EnableCruisePlanResp {
        return RetrofitHelper.executeCall(mIImuApi?.enableCruisePlan(req), handleThrow = true)!!
    }

    /**
     * Renames presets with handleThrow true; a null response throws through !!.
     */
    override fun renameCruisePresets(req: RenameCruisePresetsParam): RenameCruisePresetsResp {
        return RetrofitHelper.executeCall(mIImuApi?.renameCruisePresets(req), handleThrow = true)!!
    }

    /**
     * Returns the response's success value, or the text failed when the response is null.
     */
    @Throws(BusinessException::class)
    override fun setCameraPrivacyStatus(req: SetCameraPrivacyStatusParam): String? {
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.setCameraPrivacyStatus(req), handleThrow = true)
        return resp?.success ?: "failed"
    }

    /**
     * Same success-or-failed result as setCameraPrivacyStatus.
     */
    override fun setDeviceCameraStatus(req: SetDeviceCameraStatusParam): String? {
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.setDeviceCameraStatus(req), handleThrow = true)
        return resp?.success ?: "failed"
    }

    /**
     * Any status other than off counts as on. A null response or data becomes an empty string,
     * which is not off, so the method returns true. Only the exact text off gives false.
     */
    override fun getDeviceCameraStatus(req: GetDeviceCameraStatusParam): Boolean {
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.getDeviceCameraStatus(req), handleThrow = true)
        val status = resp?.data?.status ?: ""
        return status != "off"

    }

    /**
     * Starts the siren and returns success, or failed when there is no response.
     */
    override fun setDeviceSirenStart(req: SetDeviceSirenStartParam): String? {

        val resp =
            RetrofitHelper.executeCall(mIImuApi?.setDeviceSirenStart(req), handleThrow = true)
        return resp?.success ?: "failed"
    }

    /**
     * Stops the siren with the same success-or-failed result as setDeviceSirenStart.
     */
    override fun setDeviceSirenStop(req: SetDeviceSirenStopParam): String? {
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.setDeviceSirenStop(req), handleThrow = true)
        return resp?.success ?: "failed"
    }

    /**
     * Every alarm type starts unselected, and a null response or data gives an empty list. Order
     * follows the server's list.
     */
    override fun getAlarmMessageType(req: GetAlarmMessageTypeParam): List<GetAlarmTypeBean> {
        val list =
            ArrayList<GetAlarmTypeBean>()
        val resp = RetrofitHelper.executeCall(
            mIImuApi?.getAlarmMessageType(req)
        )
        resp?.data?.forEachIndexed { _, it ->
            list.add(
                GetAlarmTypeBean(
                    it.alarmType,
                    it.alarmTypeStr,
                    false
                )
            )
        }
        return list
    }

    /**
     * Sends a one-element list whose key is deviceId and channelId joined by a dollar sign. For
     * example, device dev1 and channel 0 give dev1$0.
     */
    override fun getYunStorageStatus(req: GetYunStorageReq): GetYunStorageStatusResp? {
        return RetrofitHelper.executeCall(
            mIImuApi?.getYunStorageStatus(arrayListOf("${req.deviceId}$${req.channelId}"))
        )
    }

    /**
     * deviceId and index go into GetSdcardStatusParam in that order. The response is returned with
     * handleThrow true and may be null.
     */
    override fun getSdcardStatus(deviceId: String, index: String): GetSdcardStatusResp? {
        return RetrofitHelper.executeCall(
            mIImuApi?.getSdcardStatus(
                GetSdcardStatusParam(deviceId, index)
            ),
            handleThrow = true
        )
    }

    /**
     * Copies only deviceId and channelId from the request. A null response throws through !!.
     */
    override fun getDeviceCruiseDuration(getDeviceCruiseDurationReq: CruiseDurationReq): GetDeviceCruiseDurationResp {
        val getDeviceCruiseDurationParam = GetDeviceCruiseDurationParam()
        getDeviceCruiseDurationParam.deviceId = getDeviceCruiseDurationReq.deviceId
        getDeviceCruiseDurationParam.channelId = getDeviceCruiseDurationReq.channelId
        return RetrofitHelper.executeCall(
            mIImuApi?.getDeviceCruiseDuration(getDeviceCruiseDurationParam)
        )!!
    }

    /**
     * Takes no arguments and returns the policy response, throwing through !! when it is null.
     */
    override fun getPolicy(): GetPolicyResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.getPolicy()
        )!!
    }

    /**
     * pointCode is set only when non-empty, and dormantLocation only when non-null, converted to
     * its text form. Otherwise the param keeps its own defaults for both.
     */
    override fun addHousePoint(addHousePointReq: AddHousePointReq): AddHousePointResp {
        val addHousePointParam = AddHousePointParam()
        addHousePointParam.deviceId = addHousePointReq.deviceId
        addHousePointParam.channelId = addHousePointReq.channelId
        addHousePointParam.pic = addHousePointReq.pic
        if (!TextUtils.isEmpty(addHousePointReq.pointCode)) {
            addHousePointParam.pointCode = addHousePointReq.pointCode
        }
        if (addHousePointReq.dormantLocation != null) {
            addHousePointParam.dormantLocation = addHousePointReq.dormantLocation.toString()
        }
        return RetrofitHelper.executeCall(
            mIImuApi?.addHousePoint(addHousePointParam),
            handleThrow = true
        )!!
    }

    /**
     * All four values are sent as text through toString(). If deviceId or channelId is null,
     * Kotlin's toString() on it yields the text null.
     */
    @Throws(BusinessException::class)
    override fun getHousePoint(req: GetHousePointReq): GetHousePointResp {
        val getHousePointParam = GetHousePointParam(
            req.pageNum.toString(),
            req.pageSize.toString(),
            req.deviceId.toString(),
            req.channelId.toString()
        )
        return RetrofitHelper.executeCall(
            mIImuApi?.getHousePoint(getHousePointParam)
        )!!
    }

    /**
     * Each preset keeps its own index, and point is set to its position in the request list.
     * Presets with indexes 5, 2 and 9 are sent as index/point pairs 5/0, 2/1 and 9/2. The response
     * is discarded.
     */
    override fun addCruisePlan(addCruisePlanReq: AddCruisePlanReq) {
        val list = addCruisePlanReq.presets
            .withIndex()  // 获取元素及其索引
            .map { (index, presetInfo) ->
                AddCruisePlanParam.PresetsBean().apply {
                    this.index = presetInfo.index
                    this.point = index  // 设置索引为point
                }
            }
        val addCruisePlanParam = AddCruisePlanParam()
        addCruisePlanParam.deviceId = addCruisePlanReq.deviceId
        addCruisePlanParam.channelId = addCruisePlanReq.channelId
        addCruisePlanParam.duration = addCruisePlanReq.duration
        addCruisePlanParam.presets = list
        RetrofitHelper.executeCall(
            mIImuApi?.addCruisePlan(addCruisePlanParam)
        )
    }

    /**
     * Builds the preset list exactly as addCruisePlan does. pointIndex is sent as the param's
     * index, and the response is discarded.
     */
    override fun updateCruisePlan(addCruisePlanReq: AddCruisePlanReq, pointIndex: Int) {
        val list = addCruisePlanReq.presets
            .withIndex()  // 获取元素及其索引
            .map { (index, presetInfo) ->
                UpdateCruisePlanParam.PresetsBean().apply {
                    this.index = presetInfo.index
                    this.point = index  // 设置索引为point
                }
            }

        val updateCruisePlanParam = UpdateCruisePlanParam()
        updateCruisePlanParam.deviceId = addCruisePlanReq.deviceId
        updateCruisePlanParam.channelId = addCruisePlanReq.channelId
        updateCruisePlanParam.duration = addCruisePlanReq.duration
        updateCruisePlanParam.presets = list
        updateCruisePlanParam.index = pointIndex
        RetrofitHelper.executeCall(
            mIImuApi?.updateCruisePlan(updateCruisePlanParam)
        )
    }

    /**
     * Passes the request straight through and returns the response, which may be null.
     */
    @Throws(BusinessException::class)
    override fun postRefreshPlayPage(req: PostRefreshPlayPageParam): PostRefreshPlayPageResp? {
        return RetrofitHelper.executeCall(mIImuApi?.postRefreshPlayPage(req))
    }

    /**
     * handleThrow false is passed explicitly. A null response or data then raises
     * BusinessException with code 10 before any mapping runs.
     */
    override fun getSingleDeviceInfo(deviceId: String): SingleDeviceBean {
        val res = RetrofitHelper.executeCall(
            mIImuApi?.getSingleDeviceInfo(deviceId),
            handleThrow = false
        )
        val data = res?.data
            ?: throw BusinessException("10", "服务数据返回异常")

        val list = ArrayList<SingleChannelBean>()
        // Missing text fields of each channel become empty strings. The status fields are passed
        // on as they arrive.
        data?.channels?.forEachIndexed { index, it ->
            list.add(
                SingleChannelBean(
                    it.cameraStatus ?: "", it.channelId ?: "",
                    it.channelName ?: "", it.deviceId ?: "",
                    it.unitType ?: "", it.csStatus,
                    it.onlineStatus, it.shareStatus, it.alarmStatus
                )
            )
        }
        // Text fields fall back to empty strings, but accessSource, devType and devSubType use !!,
        // so a null in any of them throws NullPointerException.
        return SingleDeviceBean(
            data?.ability ?: "", data?.devSubTypeName ?: "", data?.deviceId ?: "",
            data?.deviceModel ?: "", data?.companyId ?: "", data?.name ?: "", data?.warrantStatus ?: "",
            data?.accessSource!!, data?.devType!!, data?.devSubType!!, list
        )
    }

    /**
     * Returns the turn response, throwing through !! when it is null.
     */
    override fun turnCruisePresets(req: TurnCruisePresetsParam): TurnCruisePresetsResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.turnCruisePresets(req)
        )!!
    }

    /**
     * Copies five PTZ fields from the request into the API param, and a null response throws
     * through !!.
     */
    override fun controlSmartPssPTZ(req: SmartpssPtzReq): ControlSmartPssPTZResp {
        val controlSmartPssPTZParam = ControlSmartPssPTZParam()
        controlSmartPssPTZParam.deviceId = req.deviceId
        controlSmartPssPTZParam.channelId = req.channelId
        controlSmartPssPTZParam.duration = req.duration
        controlSmartPssPTZParam.command = req.command
        controlSmartPssPTZParam.direct = req.direct
        return RetrofitHelper.executeCall(
            mIImuApi?.controlSmartPssPTZ(controlSmartPssPTZParam)
        )!!
    }

    /**
     * Builds the param from the request's deviceId and channelId only.
     */
    @Throws(BusinessException::class)
    override fun getResolutionMode(req: GetResolutionModeReq): GetResolutionModeResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.getResolutionMode(
                GetResolutionModeParam().apply {
                    deviceId = req.deviceId
                    channelId = req.channelId
                }
            )
        )!!
    }

    /**
     * Returns the response's success flag, with false when there is no response.
     */
    @Throws(BusinessException::class)
    override fun switchResolutionMode(req: SwitchResolutionModeParam): Boolean {
        val resp = RetrofitHelper.executeCall(
            mIImuApi?.switchResolutionMode(req)
        )
        return resp?.success ?: false
    }

    override fun getAIMotionDetectConfig(req: GetAIMotionDetectionReq): List<AiMotionDetectionInfoBean> {
        return arrayListOf()
    }

    /**
     * Passes the request through, and a null response throws through !!.
     */
    @Throws(BusinessException::class)
    override fun getChannelList(req: GetChannelListParam): GetChannelListResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.getChannelList(req)
        )!!
    }

    /**
     * Same pass-through as getChannelList, for device status.
     */
    @Throws(BusinessException::class)
    override fun checkDeviceStatus(req: CheckDeviceStatusParam): CheckDeviceStatusResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.checkDeviceStatus(req)
        )!!
    }

    /**
     * Answers with handleThrow true; a null response throws through !!.
     */
    @Throws(BusinessException::class)
    override fun doorbellCallAnswer(req: DoorbellCallAnswerParam): DoorbellCallAnswerResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.doorbellCallAnswer(req),
            handleThrow = true
        )!!
    }

    /**
     * Calls doorbellCallHangUp without handleThrow, so executeCall uses its default.
     */
    @Throws(BusinessException::class)
    override fun doorbellHandUp(req: DoorbellCallHangUpParam): DoorbellCallHangUpResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.doorbellCallHangUp(req)
        )!!
    }

    /**
     * Returns the possibly null configuration response.
     */
    @Throws(BusinessException::class)
    override fun detectionRegionConfig(req: DetectionRegionConfigParam): DetectionRegionConfigResp? {
        return RetrofitHelper.executeCall(mIImuApi?.detectionRegionConfig(req))
    }

    /**
     * The door-mode, open-door and door-record calls all pass handleThrow true and throw through
     * !! on a null response.
     */
    @Throws(BusinessException::class)
    override fun getDoorMode(req: GetDoorModeParam): GetDoorModeResp {
        return RetrofitHelper.executeCall(mIImuApi?.getDoorMode(req), handleThrow = true)!!
    }

    /**
     * Maps to the API's alterDoorMode call.
     */
    @Throws(BusinessException::class)
    override fun updateDoorMode(req: AlterDoorModeParam): AlterDoorModeResp {
        return RetrofitHelper.executeCall(mIImuApi?.alterDoorMode(req), handleThrow = true)!!
    }

    @Throws(BusinessException::class)
    override fun openDoor(req: OpenDoorParam): OpenDoorResp {
        return RetrofitHelper.executeCall(mIImuApi?.openDoor(req), handleThrow = true)!!
    }

    /**
     * Maps to the API's ownerRecords call.
     */
    @Throws(BusinessException::class)
    override fun getDoorRecords(req: OwnerRecordsParam): OwnerRecordsResp {
        return RetrofitHelper.executeCall(mIImuApi?.ownerRecords(req), handleThrow = true)!!
    }

    /**
     * Requests only page 1 with a page size of 500 for the given device ids. No further page is
     * fetched here.
     */
    @Throws(BusinessException::class)
    override fun getPlayPageList(deviceIds: ArrayList<String>): GetPlayPageListResp {
        val getPlayPageListParam = GetPlayPageListParam()
        getPlayPageListParam.deviceIds = deviceIds
        getPlayPageListParam.pageNum = 1
        getPlayPageListParam.pageSize = 500
        return RetrofitHelper.executeCall(
            mIImuApi?.getPlayPageList(getPlayPageListParam)
        )!!
    }

    /**
     * Returns the possibly null detection-region response.
     */
    @Throws(BusinessException::class)
    override fun queryDetectionRegion(req: QueryDetectionRegionParam): QueryDetectionRegionResp? {
        return RetrofitHelper.executeCall(
            mIImuApi?.queryDetectionRegion(req)
        )
    }

    /**
     * Maps to controlResetPTZ with handleThrow true and returns a possibly null response.
     */
    override fun controlPTZReset(req: ControlResetPTZParam): ControlResetPTZResp? {
        return RetrofitHelper.executeCall(mIImuApi?.controlResetPTZ(req), handleThrow = true)
    }

    /**
     * Sends the device id list as given and returns a possibly null response.
     */
    override fun batchSearchDeviceVersion(req: List<String>): BatchSearchDeviceVersionResp? {
        return RetrofitHelper.executeCall(mIImuApi?.batchSearchDeviceVersion(req), handleThrow = true)
    }

    /**
     * The channel argument is sent as the param's channelId.
     */
    override fun getZoomFocus(deviceId: String, channel: String): GetZoomFocusResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.getZoomFocus(GetZoomFocusParam().apply {
                this.deviceId = deviceId
                this.channelId = channel
            }),
            handleThrow = true
        )!!
    }

    /**
     * All four values are copied into the param as given, with channel becoming channelId.
     */
    override fun setZoomFocus(
        deviceId: String,
        channel: String,
        type: String,
        zoomFocus: String
    ): SetZoomFocusResp {
        return RetrofitHelper.executeCall(
            mIImuApi?.setZoomFocus(SetZoomFocusParam().apply {
                this.deviceId = deviceId
                this.channelId = channel
                this.type = type
                this.zoomFocus = zoomFocus
            }),
            handleThrow = true
        )!!
    }

    /**
     * Returns the callId from the response, or null when the response or its data is missing. The
     * answer, hang-up and cancel methods below take a callId argument.
     */
    @Throws(BusinessException::class)
    override fun visualTalkInvite(deviceId: String, channel: String): String? {
        val visualTalkInviteParam = VisualTalkInviteParam()
        visualTalkInviteParam.deviceId = deviceId
        visualTalkInviteParam.channelId = channel
        val resp = RetrofitHelper.executeCall(
            mIImuApi?.visualTalkInvite(visualTalkInviteParam)
        )
        return resp?.data?.callId
    }

    /**
     * Returns success, or false when there is no response. handleThrow is not passed.
     */
    @Throws(BusinessException::class)
    override fun visualTalkAnswer(deviceId: String, channel: String, callId: String): Boolean {
        val visualTalkAnswerParam = VisualTalkAnswerParam()
        visualTalkAnswerParam.deviceId = deviceId
        visualTalkAnswerParam.channelId = channel
        visualTalkAnswerParam.callId = callId
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.visualTalkAnswer(visualTalkAnswerParam))
        return resp?.success ?: false
    }

    /**
     * Takes no callId, only device and channel.
     */
    @Throws(BusinessException::class)
    override fun visualTalkRefuse(deviceId: String, channel: String): Boolean {
        val visualTalkRefuseParam = VisualTalkRefuseParam()
        visualTalkRefuseParam.deviceId = deviceId
        visualTalkRefuseParam.channelId = channel
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.visualTalkRefuse(visualTalkRefuseParam))
        return resp?.success ?: false
    }

    /**
     * Unlike answer and refuse, hang-up and cancel pass handleThrow true.
     */
    @Throws(BusinessException::class)
    override fun visualTalkHangUp(deviceId: String, channel: String, callId: String): Boolean {
        val visualTalkHangUpParam = VisualTalkHangUpParam()
        visualTalkHangUpParam.deviceId = deviceId
        visualTalkHangUpParam.channelId = channel
        visualTalkHangUpParam.callId = callId
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.visualTalkHangUp(visualTalkHangUpParam), handleThrow = true)
        return resp?.success ?: false
    }

    /**
     * Returns success, or false when there is no response.
     */
    @Throws(BusinessException::class)
    override fun visualTalkCancel(deviceId: String, channel: String, callId: String): Boolean {
        val visualTalkCancelParam = VisualTalkCancelParam()
        visualTalkCancelParam.deviceId = deviceId
        visualTalkCancelParam.channelId = channel
        visualTalkCancelParam.callId = callId
        val resp =
            RetrofitHelper.executeCall(mIImuApi?.visualTalkCancel(visualTalkCancelParam), handleThrow = true)
        return resp?.success ?: false
    }

    /**
     * deviceModel is always sent as deviceModelName. It is also sent as deviceCodeModel unless it
     * is empty or the literal text null. For example, deviceModel "null" sends only
     * deviceModelName. Returns the images list, or null.
     */
    @Throws(BusinessException::class)
    override fun getDeviceModelImage(
        deviceId: String,
        channel: String,
        deviceModel: String
    ): List<DeviceAddingProcessGuideInfoGetResp.DataBean.ImagesBean>? {
        val query = HashMap<String, String>()
        query["deviceModelName"] = deviceModel // 设备模型名称
        // Compares against the text null, not a Kotlin null, since deviceModel is non-nullable.
        if (deviceModel != "null" && deviceModel.isNotEmpty()) {
            query["deviceCodeModel"] = deviceModel // 设备型号
        }else {
            DHTraceLogger.debug("deviceCodeModel 为空不需要传，不然服务无法返回正常数据")
        }
        val cruisePlanMap =
            RetrofitHelper.executeCall(
                mIImuApi?.deviceAddingProcessGuideInfoGet(
                    deviceId,
                    query
                )
            )

        return cruisePlanMap?.data?.images
    }

    /**
     * searchKeyWord may be null and is copied into the param as is. Returns the data list, or
     * null.
     */
    @Throws(BusinessException::class)
    override fun getDeviceListAndShareDeviceByCompanyId(
        companyId: String,
        searchKeyWord: String?
    ): List<GetDeviceListAndShareDeviceByCompanyIdResp.DataBean>? {
        val param = GetDeviceListAndShareDeviceByCompanyIdParam()
        param.searchKey = searchKeyWord
        param.companyId = companyId
        val resp = RetrofitHelper.executeCall(
            mIImuApi?.getDeviceListAndShareDeviceByCompanyId(param)
        )
        return resp?.data
    }

    /**
     * Wraps terminalId in GetEnvConfigParam and returns the possibly null response, with
     * handleThrow true.
     */
    @Throws(BusinessException::class)
    override fun getEnvConfig(terminalId: String): GetEnvConfigResp? {
        if (mIImuApi == null) {
            init()
        }
        val res =
            RetrofitHelper.executeCall(
                mIImuApi?.getEnvConfig(
                    GetEnvConfigParam(terminalId)
                ),
                handleThrow = true
            )

        return res
    }

    /**
     * channelId is set only when non-empty, so an empty string leaves the param's default. Returns
     * true only for a non-null response whose success is true.
     */
    @Throws(BusinessException::class)
    override fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean
    ): Boolean {
        if (mIImuApi == null) {
            init()
        }
        val setDeviceMessageNotifyParam = SetDeviceMessageNotifyParam()
        setDeviceMessageNotifyParam.deviceId = deviceId
        if (channelId.length > 0) setDeviceMessageNotifyParam.channelId = channelId
        setDeviceMessageNotifyParam.alarmType = alarmType
        setDeviceMessageNotifyParam.deviceEnable = deviceEnable
        val res =
            RetrofitHelper.executeCall(
                mIImuApi?.setDeviceMessageNotify(
                    setDeviceMessageNotifyParam
                ),
                handleThrow = true
            )
        return res != null && res.success
    }

    /**
     * The response's data is read as the result flag, giving true only when a response exists and
     * its data is true.
     */
    @Throws(BusinessException::class)
    override fun clearAlarmMessage(deviceId: String, index: Int): Boolean {
        if (mIImuApi == null) {
            init()
        }
        val param = ClearAlarmMessageParam()
        param.deviceId = deviceId
        param.index = index
        val result = RetrofitHelper.executeCall(
            mIImuApi?.clearAlarmMessage(param)
        )
        return (result != null && result.data)
    }

    /**
     * pwd is always sent as null. The result is true only when a response exists and reports
     * success.
     */
    @Throws(BusinessException::class)
    override fun setSubsystemArmMode(
        deviceId: String?,
        subsystemId: Int,
        subsystemName: String?, // 分区名称
        subsystemArmMode: String? // 布防状态
    ): Boolean {
        if (mIImuApi == null) {
            init()
        }
        val param = SetSubsystemArmModeParam()
        param.deviceId = deviceId
        param.subsystemId = subsystemId
        param.subsystemName = subsystemName
        param.subsystemArmMode = subsystemArmMode
        param.pwd = null
        val result = RetrofitHelper.executeCall(
            mIImuApi?.setSubsystemArmMode(param)
        )
        return (result != null && result.success)
    }

    /**
     * Finds the first entry whose deviceNotifyType is the text 2 and parses its deviceEnable with
     * toBoolean(). That gives true only for the text true, ignoring case. No matching entry, or a
     * null response, yields false.
     */
    @Throws(BusinessException::class)
    override fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        if (mIImuApi == null) {
            init()
        }
        val getDeviceMessageNotifyParam = GetDeviceMessageNotifyParam()
        getDeviceMessageNotifyParam.deviceId = deviceId
        if (channelId.length > 0) getDeviceMessageNotifyParam.channelId = channelId
        val res =
            RetrofitHelper.executeCall(
                mIImuApi?.getDeviceMessageNotify(
                    getDeviceMessageNotifyParam
                ),
                handleThrow = true
            )
        val findData = res?.data?.find {
            it.deviceNotifyType == "2"
        }
        return findData?.deviceEnable?.toBoolean() ?: false
    }

    /**
     * Always queries channel 0 on newSmbApi. An absent, unsuccessful or empty response gives an
     * empty list. Otherwise each entry is copied and given its icon from getRecordIcon by
     * category.
     */
    override fun queryRecordType(deviceId: String): List<RecordTypeInfo> {
        val resp = RetrofitHelper.executeSmbCall(
            newSmbApi.recordTypeQuery(
                RecordTypeQueryParam(
                    deviceId = deviceId,
                    channelId = "0"
                )
            ),
            printLog = true
        )
        return if (resp == null || !resp.success || resp.data.isNullOrEmpty()) {
            listOf()
        } else {
            val childInfoList = mutableListOf<RecordTypeInfo>()
            for (data in resp.data) {
                val childInfo = RecordTypeInfo().apply {
                    category = data.category
                    name = data.name
                    events = data.events
                    icon = getRecordIcon(data.category)
                }
                childInfoList.add(childInfo)
            }
            childInfoList
        }
    }

    /**
     * A failed call, an unsuccessful response or any exception gives null. A successful response
     * without records gives an empty list, so callers can tell a failure from having nothing.
     */
    override fun queryLocalRecords(params: LocalRecordsQueryParam): List<LocalRecordBean>? {
        return try {
            val resp =
                RetrofitHelper.executeSmbCall(newSmbApi.localRecordsQuery(params), printLog = true)
            if (resp == null || !resp.success) {
                null
            } else {
                if (resp.data?.records == null) listOf() else resp.data.records
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Null marks failure or an exception, while a successful response without a bitmap gives an
     * empty string.
     */
    override fun queryLocalRecordBitmap(params: LocalRecordBitmapQueryParam): String? {
        return try {
            val resp =
                RetrofitHelper.executeSmbCall(
                    newSmbApi.localRecordBitmapQuery(params),
                    printLog = true
                )
            if (resp == null || !resp.success) {
                null
            } else {
                resp.data?.bitmap ?: ""
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same null-versus-empty-string contract as queryLocalRecordBitmap, for cloud recordings.
     */
    override fun queryCloudRecordBitmap(params: CloudRecordBitmapQueryParam): String? {
        return try {
            val resp =
                RetrofitHelper.executeSmbCall(
                    newSmbApi.cloudRecordBitmapQuery(params),
                    printLog = true
                )
            if (resp == null || !resp.success) {
                null
            } else {
                resp.data?.bitmap ?: ""
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same null-on-failure, empty-on-no-records contract as queryLocalRecords.
     */
    override fun queryCloudRecords(params: CloudRecordsQueryParam): List<CloudRecordBean>? {
        return try {
            val resp =
                RetrofitHelper.executeSmbCall(
                    newSmbApi.cloudRecordsQuery(params),
                    printLog = true
                )
            if (resp == null || !resp.success) {
                null
            } else {
                if (resp.data?.records == null) listOf() else resp.data.records
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Same contract as queryCloudRecords, using the cloudRecordsGet call.
     */
    override fun getCloudRecords(params: CloudRecordsGetParam): List<CloudRecordBean>? {
        return try {
            val resp =
                RetrofitHelper.executeSmbCall(newSmbApi.cloudRecordsGet(params), printLog = true)
            if (resp == null || !resp.success) {
                null
            } else {
                if (resp.data?.records == null) listOf() else resp.data.records
            }
        } catch (e: Exception) {
            null
        }
    }

    override fun queryCloudRecordByToken(params: CloudRecordQueryByTokenParam): CloudRecordQueryByTokenResp? {
        return try {
            val resp =
                RetrofitHelper.executeSmbCall(
                    newSmbApi.cloudRecordQueryByToken(params),
                    printLog = true
                )
            if (resp == null || !resp.success) {
                null
            } else {
                null
            }
        } catch (e: Exception) {
            // The exception message is logged before null is returned.
            DHTraceLogger.debug("queryCloudRecordByToken err,${e.message}")
            null
        }
    }

    override fun queryCloudRecordMultiByToken(params: CloudRecordMultiQueryByTokenParam): CloudRecordMultiQueryByTokenResp? {
        return try {
            val resp =
                RetrofitHelper.executeSmbCall(
                    newSmbApi.cloudRecordMultiQueryByToken(params),
                    printLog = true
                )
            if (resp == null || !resp.success) {
                null
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Any exception from the call becomes null, the same value returned for a null response.
     */
    override fun getDeviceEnableStatus(params: GetDeviceEnableStatusParam): GetDeviceEnableStatusResp? {
        return try {
            RetrofitHelper.executeCall(mIImuApi.getDeviceEnableStatus(params))
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns the possibly null disk-check response, with handleThrow true.
     */
    override fun checkStorageDisk(checkStorageDiskParam: CheckStorageDiskParam): CheckStorageDiskResp? {
        return RetrofitHelper.executeCall(mIImuApi?.checkStorageDisk(checkStorageDiskParam), handleThrow = true)
    }

    /**
     * Returns the possibly null storage response, with handleThrow true.
     */
    override fun devicemanageStorage(devicemanageStorageReq: DevicemanageStorageParam): DevicemanageStorageResp? {
        return RetrofitHelper.executeCall(mIImuApi?.devicemanageStorage(devicemanageStorageReq), handleThrow = true)
    }

    /**
     * Returns the possibly null day-count response.
     */
    override fun getMessageCountByDay(params: GetMessageCountByDayParam): GetMessageCountByDayResp? {
        return RetrofitHelper.executeCall(mIImuApi?.getMessageCountByDay(params))
    }

    /**
     * Refreshes the play page for one device, requesting page 1 with size 500, and maps each entry
     * to a SinglePlayBean. Every bean carries the requested device id, and a missing token or info
     * becomes an empty string. Only the last bean is returned, or null when there is no page data.
     */
    override fun getSinglePlayBean(devieId: String): SinglePlayBean? {
        val param = PostRefreshPlayPageParam()
        param.deviceIds = arrayListOf(devieId)
        param.pageNum = 1
        param.pageSize = 500
        val response = RetrofitHelper.executeCall(mIImuApi?.postRefreshPlayPage(param))
        return response?.data?.pageData?.map { pageBean ->
            SinglePlayBean(
                deviceId = devieId,
                playToken = pageBean.playToken ?: "",
                playInfo = pageBean.playInfo ?: "",
            )
        }?.lastOrNull()
    }

    /**
     * Holds the shared adapter instance.
     */
    companion object {

        @Synchronized
        fun get(): SMBPlayerAdapterImpl {
            return getInstance()!!
        }

        /**
         * Assigned on the first get() and never cleared in this class.
         */
        private var instance: SMBPlayerAdapterImpl? = null

        /**
         * Not synchronized itself; it is private and reached only through the synchronized get().
         */
        private fun getInstance(): SMBPlayerAdapterImpl? {
            if (instance == null) {
                instance = SMBPlayerAdapterImpl()
            }
            return instance
        }
    }
}
