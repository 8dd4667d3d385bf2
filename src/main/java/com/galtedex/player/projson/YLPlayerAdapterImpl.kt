/*
 * Wraps a Retrofit service interface for the player's device, message, cruise, door, talk and
 * storage features. Each override builds a request bean from its arguments and runs the call
 * through RetrofitHelper.executeCall. It then returns the response bean as is, or maps it into
 * player-side beans such as MessageBean, PresetInfo, CruiseInfo and SingleDeviceBean. One shared
 * instance is reached through get(), and init() must create the service first, because mIImuApi is
 * null before init() and after unInit(). getEnvConfig, setDeviceMessageNotify, clearAlarmMessage,
 * setSubsystemArmMode and getDeviceMessageNotify call init() themselves when the service is null.
 * getMessageList can send a second request to refresh picture URLs of older messages before it
 * returns.
 */
package com.galtedex.player.projson

import android.text.TextUtils

import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.ylplayerui.IGalteDexVideoApi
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
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdParam
import com.talberel.autonet.smbplayandroid.bean.GetDeviceListAndShareDeviceByCompanyIdResp
import com.talberel.autonet.smbplayandroid.bean.GetDeviceMessageNotifyParam
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeParam
import com.talberel.autonet.smbplayandroid.bean.GetDoorModeResp
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigParam
import com.talberel.autonet.smbplayandroid.bean.GetEnvConfigResp
import com.talberel.autonet.smbplayandroid.bean.GetHousePointParam
import com.talberel.autonet.smbplayandroid.bean.GetHousePointResp
import com.talberel.autonet.smbplayandroid.bean.GetMessageListPicUrlsParam
import com.talberel.autonet.smbplayandroid.bean.GetMessageListPicUrlsResp
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListParam
import com.talberel.autonet.smbplayandroid.bean.GetPlayPageListResp
import com.talberel.autonet.smbcommonandroid.bean.GetPolicyResp
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeParam
import com.talberel.autonet.smbplayandroid.bean.GetResolutionModeResp
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusParam
import com.talberel.autonet.smbplayandroid.bean.GetSdcardStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetYunStorageStatusResp
import com.talberel.autonet.smbplayandroid.bean.GetZoomFocusParam
import com.talberel.autonet.smbplayandroid.bean.HandleMessageParam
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
import com.talberel.autonet.smbplayandroid.bean.SetDeviceMessageNotifyParam
import com.talberel.autonet.smbplayandroid.bean.SetDeviceSirenStartParam
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.talberel.autonet.smbplayandroid.bean.SetSubsystemArmModeParam
import com.talberel.autonet.smbplayandroid.bean.SetZoomFocusParam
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
import com.talberel.retrofitlib.api.ApiClient
import com.talberel.retrofitlib.api.RetrofitHelper
import com.galtedex.core.encrypt.DesCryptUtil
import com.galtedex.core.play.DeviceDataManagerUtil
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
import com.galtedex.player.bean.res.CallTime
import com.galtedex.player.bean.res.GetAlarmTypeBean
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.bean.res.SingleChannelBean
import com.galtedex.player.bean.res.SingleDeviceBean

/**
 * Holds no per-call state apart from the service proxy, so every method is a single request, or at
 * most two in getMessageList, built from its arguments alone.
 */
class YLPlayerAdapterImpl : IYLPlayerAdapter {

    /**
     * Retrofit proxy for IGalteDexVideoApi, set by init() and cleared by unInit(). Every call goes
     * through mIImuApi?., so while it is null a null call object is handed to executeCall instead
     * of a request being sent.
     */
    private var mIImuApi: IGalteDexVideoApi? = null

    companion object {

        /**
         * Lazily created shared instance; it stays set for the life of the process, because
         * nothing shown resets it.
         */
        private var instance: YLPlayerAdapterImpl? = null

        private fun getInstance(): YLPlayerAdapterImpl? {
            if (instance == null) {
                instance = YLPlayerAdapterImpl()
            }
            return instance
        }

        /**
         * 获取实例
         * @return YLPlayerAdapterImpl
         */
        @Synchronized
        fun get(): YLPlayerAdapterImpl {
            // getInstance never returns null after its own null check assigns the field, so the !!
            // here cannot fail.
            return getInstance()!!
        }
    }

    /**
     * Builds the service proxy from the shared ApiClient Retrofit. Calling it again replaces the
     * proxy with a fresh one, and the methods below that check for null rely on it to recover
     * after unInit().
     */
    override fun init() {
        mIImuApi = ApiClient.get().retrofit().create(IGalteDexVideoApi::class.java)
    }

    /**
     * After this, calls that do not re-init themselves pass null to executeCall, and the ones
     * ending in !! throw a NullPointerException if executeCall returns null.
     */
    override fun unInit (){
        mIImuApi = null
    }

    @Throws(BusinessException::class)
    override fun getHousePoint(req: GetHousePointReq): GetHousePointResp {
        // Turns each numeric or id field of the request into a string with toString, in the order
        // page number, page size, device id, channel id, as GetHousePointParam takes them.
        val param = GetHousePointParam(
            req.pageNum.toString(),
            req.pageSize.toString(),
            req.deviceId.toString(),
            req.channelId.toString()
        )
        // The !! turns a null result from executeCall into a NullPointerException, so callers get
        // either a response or an exception, never null.
        return RetrofitHelper.executeCall(mIImuApi?.getHousePoint(param))!!
    }

    /**
     * Fetches one page of alarm messages as a query map and converts each row into a MessageBean.
     * selectPage == 2 marks every row as checked; otherwise only the row whose messageId equals
     * req.selectedMsgId is checked. Rows whose createTime is more than one day (by diffDay) from
     * now get their picture URLs refreshed by a second request. The list keeps the server's row
     * order.
     */
    override fun getMessageList(req: GetMessageListReq, selectPage: Int): MutableList<MessageBean> {
        // Required paging, time-range and type filters always go into the map, even when their
        // values are empty.
        val map = HashMap<String, String>()
        map["queryType"] = req.queryType.toString()
        map["pageNum"] = req.pageNum.toString()
        map["pageSize"] = req.pageSize.toString()
        map["createStartTime"] = req.createStartTime.toString()
        map["createEndTime"] = req.createEndTime.toString()
        map["msgTypes"] = req.msgTypes.toString()
        // deviceId and channelId are added only when non-empty, so a blank filter is left out of
        // the query instead of being sent as an empty value.
        val filterDeviceId = req.deviceId
        if (!filterDeviceId.isNullOrEmpty()) {
            map["deviceId"] = filterDeviceId
        }
        val filterChannelId = req.channelId
        if (!filterChannelId.isNullOrEmpty()) {
            map["channelId"] = filterChannelId
        }
        val filterAlarmType = req.alarmType
        // Same rule for alarmType. The !! cannot fail here because the null case is excluded by
        // isNullOrEmpty.
        if (filterAlarmType.isNullOrEmpty().not())
            map["alarmType"] = filterAlarmType!!
        val resp = RetrofitHelper.executeCall(mIImuApi?.getMessageList(map))
        val targetList = mutableListOf<MessageBean>()
        // Taken once before the loop, so every row is measured against the same "now".
        val currentData = java.util.Date()
        val expiresMessageList = mutableListOf<MessageBean>()
        resp?.data?.rows?.forEach {
            // The device passwords are looked up locally by deviceId, with "" used when the row
            // has none. devicePwd starts empty and decryptStatus starts at -1 for every converted
            // message.
            val bean = MessageBean(
                alarmId = it.alarmId,
                messageId = it.messageId,
                alarmType = it.alarmType,
                alarmTypeStr = it.alarmTypeStr,
                channelId = it.channelId,
                channelName = it.channelName,
                origThumbUrl = it.origThumbUrl,
                origPictureUrls = it.origPictureUrls,
                bRead = it.isRead == 1,
                status = it.status,
                createTime = it.createTime,
                updateUtcTime = it.updateUtcTime.toString(),
                pwds = DeviceDataManagerUtil.getDevicePwds(it.deviceId ?: ""),
                devicePwd = "",
                deviceId = it.deviceId,
                deviceName = it.deviceName,
                decryptStatus = -1,
                cloudToken = it.cloudToken,
                region = it.region,
                bCheck = if (selectPage == 2) true else it.messageId == req.selectedMsgId,
                tagStatus = it.tagStatus
            )
            // callTime is copied only when the row has one; otherwise the bean keeps its default.
            it.callTime?.let {  bean.callTime = CallTime(it.startTime,it.endTime) }
            targetList.add(bean)
            // 超过一天的消息需要重新获取图片url
            val diffDay = com.galtedex.core.utils.TimeUtils.diffDay(it.createTime, currentData.time)
            DHTraceLogger.info("leer", "diffDay: $diffDay,it.createTime:${it.createTime}, currentData.time:${currentData.time}")
            // Strictly greater than 1: a message with diffDay 1 keeps its original URLs, one with
            // diffDay 2 is queued for refresh.
            if (diffDay > 1) {
                expiresMessageList.add(bean)
            }
        }
        DHTraceLogger.info("leer","expiresMessageList.size: ${expiresMessageList.size}")
        // The refresh request is skipped entirely when no row is old enough, so fresh pages cost
        // one request.
        if (expiresMessageList.isNotEmpty()) {
            val messageListPicUrls =  mIImuApi?.let{m-> m.getMessageListPicUrls( GetMessageListPicUrlsParam().apply {
                // Only the ids of the expired messages are sent, not the whole page.
                this.messageIds = expiresMessageList.map { it.messageId }
            }) }
            val updateUrlMsgBeans = RetrofitHelper.executeCall<GetMessageListPicUrlsResp>(messageListPicUrls)
            updateUrlMsgBeans?.data?.forEach {
                // Matches refreshed entries back by messageId; find takes the first match, so if
                // two rows share an id only the first is updated. Entries with no matching row are
                // ignored.
                val messageBean = targetList.find { messageBean -> messageBean.messageId == it.messageId }
                messageBean?.let { target ->
                    target.origPictureUrls = it.origPictureUrls
                    target.origThumbUrl = it.origThumbUrl
                }
            }
        }
        return targetList
    }

    // 删除消息消息
    override fun deleteMessage(req: DeleteMessageParam){
         // The response is discarded; only an exception from executeCall signals failure to the
         // caller.
         RetrofitHelper.executeCall(mIImuApi?.deleteMessage(req))
    }

    // 设置消息为已读
    override fun setReadMessage(req: SetReadMessageParam) {
        RetrofitHelper.executeCall(mIImuApi?.setReadMessage(req))
    }

    // 获取消息详情
    override fun getMessageInfo(msgId: String, handleThrow: Boolean): MessageBean {
        // handleThrow is passed straight through as executeCall's second argument, so the caller
        // decides that call's mode.
        val resp = RetrofitHelper.executeCall(mIImuApi?.getMessageInfo(msgId), handleThrow)
        // A missing response or missing data becomes a BusinessException with code "10" rather
        // than a null bean.
        val response = resp?.data ?: throw BusinessException("10", "服务数据返回异常")
        // Unlike getMessageList, this also copies the handling fields (handleName, handleTime,
        // sendmessage), always leaves bCheck false, and does not refresh picture URLs.
        return MessageBean(
            alarmId = response.alarmId,
            messageId = response.messageId,
            alarmType = response.alarmType,
            alarmTypeStr = response.alarmTypeStr,
            channelId = response.channelId,
            channelName = response.channelName,
            origThumbUrl = response.origThumbUrl,
            origPictureUrls = response.origPictureUrls,
            bRead = response.isRead == 1,
            status = response.status,
            createTime = response.createTime,
            updateUtcTime = response.updateUtcTime.toString(),
            pwds = DeviceDataManagerUtil.getDevicePwds(response.deviceId),
            devicePwd = "",
            deviceId = response.deviceId,
            deviceName = response.deviceName,
            decryptStatus = -1,
            cloudToken = response.cloudToken,
            handleName = response.handleName,
            handleTime = response.handleTime,
            sendmessage = response.sendmessage,
            region = response.region,
            bCheck = false
        )
    }

    // 处理消息
    override fun handleMessage(msgId: String, content: String, status: String) {
        // The single message id is wrapped in a one-element list, because the param takes a list
        // of ids.
        val param = HandleMessageParam(arrayListOf(msgId), content, status)
        RetrofitHelper.executeCall(mIImuApi?.handleMessage(param))
    }


    override fun verifyPassword(deviceId: String, pwd: String): VerifyPasswordResp? {
        val param = VerifyPasswordParam().apply {
            this.deviceId = deviceId
            // The password is encrypted with DesCryptUtil before it leaves the device; the plain
            // text is never put on the request.
            this.password = DesCryptUtil.encrypt(pwd)
        }
        // Returns the nullable response as is, so callers must handle null.
        return RetrofitHelper.executeCall(mIImuApi?.verifyPassword(param), true)
    }

    /**
     * Maps the preset list into PresetInfo objects in server order. A null response or null result
     * list yields an empty list, not null.
     */
    override fun getCruisePresets(req: GetCruisePresetsParam): MutableList<PresetInfo> {
        val resp = RetrofitHelper.executeCall(mIImuApi?.getCruisePresets(req))
        val presets = mutableListOf<PresetInfo>()
        resp?.let {
            val presetList = it.data?.result?:ArrayList()
            for (preset in presetList) {
                val presetInfo = PresetInfo()
                presetInfo.id = preset.id
                presetInfo.index = preset.pointIndex
                presetInfo.name = preset.pointName
                // A null picture becomes "", so PresetInfo.pic is never null from this path.
                presetInfo.pic = preset.pic?:""
                presetInfo.pointCode = preset.pointCode
                // Only the exact string "DormantLocation" marks a dormant point; any other or null
                // value leaves isDormantLocation at its default.
                if ("DormantLocation" == preset.presetFunction) { //休眠点
                    presetInfo.isDormantLocation = true
                }
                presets.add(presetInfo)
            }
        }
        return presets
    }

    /**
     * Converts each cruise plan and its presets. Presets are mapped only by index, name and pic,
     * unlike getCruisePresets, which also copies id and pointCode.
     */
    override fun getCruisePlan(req: GetCruisePlanParam): MutableList<CruiseInfo> {
        val resp = RetrofitHelper.executeCall(mIImuApi?.getCruisePlan(req))
        val list = mutableListOf<CruiseInfo>()
        resp?.let {
            val data = (resp.data?:ArrayList())
            for (info in data) {
                val cruiseInfo = CruiseInfo()
                cruiseInfo.index = info.index
                cruiseInfo.name = info.name
                cruiseInfo.duration = info.duration
                cruiseInfo.speed = info.speed
                cruiseInfo.enable = info.enable
                cruiseInfo.presetCount = info.presetCount
                val presetList = arrayListOf<PresetInfo>()
                // Null or empty presets still give the plan an empty list, so CruiseInfo.presets
                // is always assigned here.
                if (info.presets!=null && info.presets.size>0){
                    for (preset in info.presets) {
                        val presetInfo = PresetInfo()
                        presetInfo.index = preset.index
                        presetInfo.name = preset.name
                        presetInfo.pic = preset.pic?:""
                        presetList.add(presetInfo)
                    }
                }
                cruiseInfo.presets = presetList
                list.add(cruiseInfo)
            }
        }
        return list
    }

    override fun deleteCollectionBatch(req: DeleteCruisePresetsParam): DeleteCruisePresetsResp {
        // Passes true as executeCall's second argument. The method name differs from the
        // deleteCruisePresets endpoint it calls.
        return RetrofitHelper.executeCall(mIImuApi?.deleteCruisePresets(req), true)!!
    }

    override fun renameCruisePlan(req: RenameCruisePlanParam): RenameCruisePlanResp {
        return RetrofitHelper.executeCall(mIImuApi?.renameCruisePlan(req), true)!!
    }

    override fun deleteCruisePlan(req: DeleteCruisePlanParam): DeleteCruisePlanResp {
        // Unlike the rename and enable calls around it, this one omits executeCall's second
        // argument.
        return RetrofitHelper.executeCall(mIImuApi?.deleteCruisePlan(req))!!
    }

    override fun enableCruisePlan(req: EnableCruisePlanParam): EnableCruisePlanResp {
        return RetrofitHelper.executeCall(mIImuApi?.enableCruisePlan(req), true)!!
    }

    override fun renameCruisePresets(req: RenameCruisePresetsParam): RenameCruisePresetsResp {
        return RetrofitHelper.executeCall(mIImuApi?.renameCruisePresets(req), true)!!
    }

    override fun setCameraPrivacyStatus(req: SetCameraPrivacyStatusParam): String {
        // Returns the response's success string, or the literal "failed" when the response or its
        // success field is null.
        val resp = RetrofitHelper.executeCall(mIImuApi?.setCameraPrivacyStatus(req), true)
        return resp?.success?:"failed"
    }

    override fun setDeviceCameraStatus(req: SetDeviceCameraStatusParam): String {
        val resp = RetrofitHelper.executeCall(mIImuApi?.setDeviceCameraStatus(req),true)
        return resp?.success?:"failed"
    }

    override fun getDeviceCameraStatus(req: GetDeviceCameraStatusParam): Boolean {
        val resp = RetrofitHelper.executeCall(mIImuApi?.getDeviceCameraStatus(req), true)
        // True unless the status is exactly "off". A null response or status also gives true: "on"
        // → true, "off" → false, null → true.
        return resp?.data?.status != "off"
    }

    override fun setDeviceSirenStart(req: SetDeviceSirenStartParam): String {
        val resp = RetrofitHelper.executeCall(mIImuApi?.setDeviceSirenStart(req), true)
        // Same "failed" fallback as setCameraPrivacyStatus.
        return resp?.success ?: "failed"
    }

    override fun getAlarmMessageType(req: GetAlarmMessageTypeParam): MutableList<GetAlarmTypeBean> {
        val result = mutableListOf<GetAlarmTypeBean>()
        val resp = RetrofitHelper.executeCall(mIImuApi?.getAlarmMessageType(req))
        resp?.data?.forEach {
            // Every alarm type starts unselected (third argument false).
            val bean = GetAlarmTypeBean(it.alarmType, it.alarmTypeStr, false)
            result.add(bean)
        }
        return result
    }

    override fun getYunStorageStatus(req: GetYunStorageReq): GetYunStorageStatusResp? {
        // Sends one key formed as deviceId, a literal '$', then channelId. For device "abc" and
        // channel 1 the list holds "abc$1".
        return RetrofitHelper.executeCall(mIImuApi?.getYunStorageStatus(arrayListOf("${req.deviceId}\$${req.channelId}")))
    }

    override fun getSdcardStatus(deviceId: String, index: String): GetSdcardStatusResp? {
        // index is passed through unchanged with deviceId as the GetSdcardStatusParam constructor
        // arguments.
        return RetrofitHelper.executeCall(mIImuApi?.getSdcardStatus(GetSdcardStatusParam(deviceId, index)), true)
    }

    override fun getDeviceCruiseDuration(getDeviceCruiseDurationReq: CruiseDurationReq): GetDeviceCruiseDurationResp {
        // Only deviceId and channelId are copied from the request into the param.
        val param = GetDeviceCruiseDurationParam().apply {
            deviceId = getDeviceCruiseDurationReq.deviceId
            channelId = getDeviceCruiseDurationReq.channelId
        }
        return RetrofitHelper.executeCall(mIImuApi?.getDeviceCruiseDuration(param))!!
    }

    override fun getPolicy(): GetPolicyResp {
        return RetrofitHelper.executeCall(mIImuApi?.getPolicy())!!
    }

    /**
     * Builds the param with deviceId, channelId and pic always set. The optional fields are set
     * only when present, so absent ones keep the param's defaults.
     */
    override fun addHousePoint(addHousePointReq: AddHousePointReq): AddHousePointResp {
        val param = AddHousePointParam().apply {
            deviceId = addHousePointReq.deviceId
            channelId = addHousePointReq.channelId
            pic = addHousePointReq.pic
            // An empty or null pointCode is left out rather than sent as "".
            if (!TextUtils.isEmpty(addHousePointReq.pointCode)) {
                pointCode = addHousePointReq.pointCode
            }
            // dormantLocation is sent as its toString form, and only when non-null.
            if (addHousePointReq.dormantLocation != null) {
                dormantLocation = addHousePointReq.dormantLocation.toString()
            }
        }
        return RetrofitHelper.executeCall(mIImuApi?.addHousePoint(param), true)!!
    }

    /**
     * Sends a new cruise plan. Each preset keeps its own index, while point is its position in the
     * request list, so order in the list is the visiting order. Presets with indices [5, 2] become
     * (index 5, point 0) and (index 2, point 1).
     */
    override fun addCruisePlan(addCruisePlanReq: AddCruisePlanReq) {
        val presets = mutableListOf<AddCruisePlanParam.PresetsBean>()
        addCruisePlanReq.presets.forEachIndexed { index, it ->
            val preset = AddCruisePlanParam.PresetsBean().apply {
                this.index = it.index
                this.point = index
            }
            presets.add(preset)
        }
        val param = AddCruisePlanParam().apply {
            deviceId = addCruisePlanReq.deviceId
            channelId = addCruisePlanReq.channelId
            duration = addCruisePlanReq.duration
            this.presets = presets
        }
        RetrofitHelper.executeCall(mIImuApi?.addCruisePlan(param))
    }

    /**
     * Same preset mapping as addCruisePlan. pointIndex picks which existing plan to overwrite and
     * goes into param.index, not into any preset.
     */
    override fun updateCruisePlan(addCruisePlanReq: AddCruisePlanReq, pointIndex: Int) {
        val presets = mutableListOf<UpdateCruisePlanParam.PresetsBean>()
        addCruisePlanReq.presets.forEachIndexed { i, it ->
            val preset = UpdateCruisePlanParam.PresetsBean().apply {
                this.index = it.index
                this.point = i
            }
            presets.add(preset)
        }
        val param = UpdateCruisePlanParam().apply {
            deviceId = addCruisePlanReq.deviceId
            channelId = addCruisePlanReq.channelId
            duration = addCruisePlanReq.duration
            this.presets = presets
            this.index = pointIndex
        }
        RetrofitHelper.executeCall(mIImuApi?.updateCruisePlan(param))
    }

    override fun getSingleDeviceInfo(deviceId: String): SingleDeviceBean {
        // Passes false as executeCall's second argument. A null response or null data throws
        // BusinessException "10" before any mapping.
        val respData = RetrofitHelper.executeCall(mIImuApi?.getSingleDeviceInfo(deviceId), false)?.data
            ?: throw BusinessException("10", "服务数据返回异常")
        val channels = arrayListOf<SingleChannelBean>()
                respData?.channels?.forEach {
                    // Null string fields of a channel become "", while csStatus, onlineStatus,
                    // shareStatus and alarmStatus are passed as they are.
                    val channel = SingleChannelBean(it.cameraStatus?:"", it.channelId?:"", it.channelName?:"", it.deviceId?:"",it.unitType?:"",it.csStatus,it.onlineStatus,it.shareStatus,it.alarmStatus)
                    channels.add(channel)
                }
        // String fields fall back to "" when null. accessSource is forced non-null with !!, and
        // devType and devSubType are passed as they are.
        return SingleDeviceBean(respData?.ability?:"",respData?.devSubTypeName?:"",respData?.deviceId?:"",respData?.deviceModel?:"",respData?.companyId?:"",respData?.name?: "", respData?.warrantStatus?:"", respData?.accessSource!!, respData.devType, respData.devSubType, channels)
    }

    override fun turnCruisePresets(req: TurnCruisePresetsParam): TurnCruisePresetsResp {
        return RetrofitHelper.executeCall(mIImuApi?.turnCruisePresets(req))!!
    }

    override fun controlSmartPssPTZ(req: SmartpssPtzReq): ControlSmartPssPTZResp {
        // Copies the five PTZ fields from the request into the service param one to one.
        val param = ControlSmartPssPTZParam().apply {
            deviceId = req.deviceId
            channelId = req.channelId
            duration = req.duration
            command = req.command
            direct = req.direct
        }
        return RetrofitHelper.executeCall(mIImuApi?.controlSmartPssPTZ(param))!!
    }

    @Throws(BusinessException::class)
    override fun getResolutionMode(req: GetResolutionModeReq): GetResolutionModeResp {
        // Builds the param inline from the request's deviceId and channelId; a null result becomes
        // a NullPointerException through !!.
        return RetrofitHelper.executeCall(
            mIImuApi?.getResolutionMode(
                GetResolutionModeParam().apply {
                    deviceId = req.deviceId
                    channelId = req.channelId
                }
            )
        )!!
    }

    @Throws(BusinessException::class)
    override fun switchResolutionMode(req: SwitchResolutionModeParam): Boolean {
        val resp = RetrofitHelper.executeCall(mIImuApi?.switchResolutionMode(req))
        // False when the response or its success flag is null.
        return resp?.success ?: false
    }

    override fun getAIMotionDetectConfig(req: GetAIMotionDetectionReq): MutableList<AiMotionDetectionInfoBean> {
        // Returns a new empty list and sends no request.
        return arrayListOf()
    }

    override fun getChannelList(req: GetChannelListParam): GetChannelListResp {
        // Like the calls below it, this forwards the caller's param and forces a non-null response
        // with !!.
        return RetrofitHelper.executeCall(mIImuApi?.getChannelList(req))!!
    }

    override fun checkDeviceStatus(req: CheckDeviceStatusParam): CheckDeviceStatusResp {
        return RetrofitHelper.executeCall(mIImuApi?.checkDeviceStatus(req))!!
    }

    override fun doorbellCallAnswer(req: DoorbellCallAnswerParam): DoorbellCallAnswerResp {
        return RetrofitHelper.executeCall(mIImuApi?.doorbellCallAnswer(req), true)!!
    }

    @Throws(BusinessException::class)
    override fun doorbellHandUp(req: DoorbellCallHangUpParam): DoorbellCallHangUpResp{
        // The method name differs from the doorbellCallHangUp endpoint it calls.
        return RetrofitHelper.executeCall(mIImuApi?.doorbellCallHangUp(req))!!
    }

    override fun detectionRegionConfig(req: DetectionRegionConfigParam): DetectionRegionConfigResp? {
        // Returns null instead of throwing when executeCall yields null.
        return RetrofitHelper.executeCall(mIImuApi?.detectionRegionConfig(req))
    }

    override fun getDoorMode(req: GetDoorModeParam): GetDoorModeResp {
        return RetrofitHelper.executeCall(mIImuApi?.getDoorMode(req), true)!!
    }

    override fun updateDoorMode(req: AlterDoorModeParam): AlterDoorModeResp {
        return RetrofitHelper.executeCall(mIImuApi?.alterDoorMode(req), true)!!
    }

    override fun openDoor(req: OpenDoorParam): OpenDoorResp {
        // The door calls here all pass true as executeCall's second argument and force a non-null
        // response.
        return RetrofitHelper.executeCall(mIImuApi?.openDoor(req), true)!!
    }

    override fun getDoorRecords(req: OwnerRecordsParam): OwnerRecordsResp {
        // The method name differs from the ownerRecords endpoint it calls.
        return RetrofitHelper.executeCall(mIImuApi?.ownerRecords(req), true)!!
    }

    @Throws(BusinessException::class)
    override fun getPlayPageList(deviceIds: ArrayList<String>): GetPlayPageListResp {
        // Makes a single request for page 1 with page size 500 and does not request further pages.
        return RetrofitHelper.executeCall(mIImuApi?.getPlayPageList(GetPlayPageListParam().apply {
            this.deviceIds = deviceIds
            this.pageNum = 1
            this.pageSize = 500
        }))!!
    }

    @Throws(BusinessException::class)
    override fun queryDetectionRegion(req: QueryDetectionRegionParam): QueryDetectionRegionResp? {
        // Declared to throw BusinessException, but still returns null rather than throwing when
        // executeCall yields null.
        return RetrofitHelper.executeCall(mIImuApi?.queryDetectionRegion(req))
    }

    override fun postRefreshPlayPage(req: PostRefreshPlayPageParam): PostRefreshPlayPageResp? {
        return RetrofitHelper.executeCall(mIImuApi?.postRefreshPlayPage(req))
    }

    override fun controlPTZReset(req: ControlResetPTZParam): ControlResetPTZResp? {
        // Returns the nullable response directly.
        return RetrofitHelper.executeCall(mIImuApi?.controlResetPTZ(req), true)
    }

    override fun batchSearchDeviceVersion(req: List<String>): BatchSearchDeviceVersionResp? {
        // The device id list is sent as is, without building a param bean.
        return RetrofitHelper.executeCall(
            mIImuApi?.batchSearchDeviceVersion(req),
            true
        )
    }

    /**
     * Expression body: the return type is inferred from the service call, and !! makes it
     * non-null.
     */
    override fun getZoomFocus(deviceId: String, channel: String) = RetrofitHelper.executeCall(mIImuApi?.getZoomFocus(GetZoomFocusParam().apply {
        this.deviceId = deviceId
        this.channelId = channel
    }), true)!!

    /**
     * type and zoomFocus are passed through as strings with no checking here.
     */
    override fun setZoomFocus(deviceId: String, channel: String, type: String, zoomFocus: String) = RetrofitHelper.executeCall(mIImuApi?.setZoomFocus(SetZoomFocusParam().apply {
        this.deviceId = deviceId
        this.channelId = channel
        this.type = type
        this.zoomFocus = zoomFocus
    }), true)!!

    override fun visualTalkInvite(deviceId: String, channel: String): String? {
        val res = RetrofitHelper.executeCall(mIImuApi?.visualTalkInvite(VisualTalkInviteParam().apply {
            this.deviceId = deviceId
            this.channelId = channel
        }))
        // The callId from the invite is needed later by visualTalkAnswer, visualTalkHangUp and
        // visualTalkCancel. Null means no id was returned.
        return res?.data?.callId
    }

    override fun visualTalkAnswer(deviceId: String, channel: String, callId: String): Boolean {
        val res = RetrofitHelper.executeCall(mIImuApi?.visualTalkAnswer(VisualTalkAnswerParam().apply {
            this.deviceId = deviceId
            this.channelId = channel
            this.callId = callId
        }))
        // False when the response or success flag is null; an exception from executeCall is not
        // caught here.
        return res?.success?:false
    }

    @Throws(BusinessException::class)
    override fun visualTalkRefuse(deviceId: String, channel: String): Boolean {
        // Refuse takes no callId, unlike answer, hang-up and cancel.
        val res = RetrofitHelper.executeCall(mIImuApi?.visualTalkRefuse(VisualTalkRefuseParam().apply {
            this.deviceId = deviceId
            this.channelId = channel
        }))
        return res?.success?:false
    }

    override fun visualTalkHangUp(deviceId: String, channel: String, callId: String): Boolean {
        val res = RetrofitHelper.executeCall(mIImuApi?.visualTalkHangUp(VisualTalkHangUpParam().apply {
            this.deviceId = deviceId
            this.channelId = channel
            this.callId = callId
        }), true)
        return res?.success?:false
    }

    override fun visualTalkCancel(deviceId: String, channel: String, callId: String): Boolean {
        val res = RetrofitHelper.executeCall(mIImuApi?.visualTalkCancel(VisualTalkCancelParam().apply {
            this.deviceId = deviceId
            this.channelId = channel
            this.callId = callId
        }), true)
        return res?.success?:false
    }

    override fun getDeviceModelImage(deviceId: String, channel: String, deviceModel: String): List<DeviceAddingProcessGuideInfoGetResp.DataBean.ImagesBean>? {
        val map = HashMap<String, String>()
        // deviceModelName is always sent. deviceCodeModel is added only when the model is neither
        // empty nor the literal string "null", so "null" and "" both omit it.
        map["deviceModelName"] = deviceModel
        if (deviceModel != "null" && deviceModel.isNotEmpty()) {
            map["deviceCodeModel"] = deviceModel
        } else {
            DHTraceLogger.debug(msg = "deviceCodeModel 为空不需要传，不然服务无法返回正常数据")
        }
        val deviceImageResp = RetrofitHelper.executeCall(mIImuApi?.deviceAddingProcessGuideInfoGet(deviceId, map))
        // Null when the response, its data or its image list is missing.
        return deviceImageResp?.data?.images
    }

    override fun getDeviceListAndShareDeviceByCompanyId(companyId: String,searchKeyWord:String?): List<GetDeviceListAndShareDeviceByCompanyIdResp.DataBean>? {
        val param = GetDeviceListAndShareDeviceByCompanyIdParam()
        // searchKeyWord may be null and is assigned as is.
        param.searchKey = searchKeyWord
        param.companyId = companyId
        val resp = RetrofitHelper.executeCall(mIImuApi?.getDeviceListAndShareDeviceByCompanyId(param))
        return resp?.data
    }

    @Throws(BusinessException::class)
    override fun getEnvConfig(terminalId: String): GetEnvConfigResp? {
        // Creates the service on demand, so this works before init() or after unInit(). The other
        // lazily initialising methods below use the same check.
        if(mIImuApi==null) {
            init()
        }
        return RetrofitHelper.executeCall(mIImuApi?.getEnvConfig(GetEnvConfigParam(terminalId)), true)
    }

    override fun setDeviceMessageNotify(deviceId: String, channelId: String, alarmType: Int, deviceEnable: Boolean): Boolean {
        if(mIImuApi==null) {
            init()
        }
        val req = SetDeviceMessageNotifyParam()
        req.deviceId = deviceId
        // An empty channelId leaves the param's channelId unset, so the setting applies to the
        // device rather than a channel.
        if(channelId.isNotEmpty()) {
            req.channelId = channelId
        }
        req.alarmType = alarmType
        req.deviceEnable = deviceEnable
        val resp = RetrofitHelper.executeCall(mIImuApi?.setDeviceMessageNotify(req), true)
        // Only an explicit success of true counts; null or false gives false.
        return resp?.success == true
    }

    override fun clearAlarmMessage(deviceId: String, index: Int): Boolean {
        if(mIImuApi==null) {
            init()
        }
        val req = ClearAlarmMessageParam()
        req.deviceId = deviceId
        req.index = index
        val resp = RetrofitHelper.executeCall(mIImuApi?.clearAlarmMessage(req))
        // Success here is read from resp.data as a boolean, not from a success field.
        if (resp != null && resp.data) {
            return true
        }
        return false
    }

    override fun setSubsystemArmMode(deviceId: String?, subsystemId: Int, subsystemName: String?, subsystemArmMode: String?): Boolean {
        if(mIImuApi==null) {
            init()
        }
        val req = SetSubsystemArmModeParam()
        req.deviceId = deviceId
        req.subsystemId = subsystemId
        req.subsystemName=subsystemName
        req.subsystemArmMode = subsystemArmMode
        // pwd is always sent as null.
        req.pwd = null
        val resp = RetrofitHelper.executeCall(mIImuApi?.setSubsystemArmMode(req))
        // Unlike clearAlarmMessage, success here is read from resp.success.
        if (resp != null && resp.success) {
            return true
        }
        return false
    }

    override fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        if(mIImuApi==null) {
            init()
        }
        val req = GetDeviceMessageNotifyParam()
        req.deviceId = deviceId
        if(channelId.isNotEmpty()) {
            req.channelId = channelId
        }
        // Defaults to false, so a missing response, a list without the wanted entry, or a null
        // deviceEnable all report notifications as off.
        var isOpen: Boolean = false
        val notifyList = RetrofitHelper.executeCall(mIImuApi?.getDeviceMessageNotify(req), true)
        // Uses only the first entry whose deviceNotifyType is the string "2"; other types are
        // ignored.
        val notifyBean = notifyList?.data?.find { it.deviceNotifyType == "2" }
        notifyBean?.deviceEnable?.let {
            // String.toBoolean is true only for "true" in any letter case; "1" or "yes" give
            // false.
            isOpen = it.toBoolean()
        }
        return isOpen
    }

    override fun checkStorageDisk(checkStorageDiskParam: CheckStorageDiskParam): CheckStorageDiskResp? {
        // Both storage calls pass true as executeCall's second argument and return the nullable
        // response as is.
        return RetrofitHelper.executeCall(mIImuApi?.checkStorageDisk(checkStorageDiskParam), true)
    }

    override fun devicemanageStorage(devicemanageStorageReq: DevicemanageStorageParam): DevicemanageStorageResp? {
        return RetrofitHelper.executeCall(mIImuApi?.devicemanageStorage(devicemanageStorageReq), true)
    }

}
