/*
 * Wraps the message-center HTTP calls behind one shared instance. Each method builds its request
 * and calls the matching ISMBMessageApi method on a Retrofit proxy created on first use.
 * RetrofitHelper.executeCall runs the call and its result, possibly null, is returned to the
 * caller. The caller shown in this code invokes these methods from an IO dispatcher.
 */
package com.ralrevel.message.projson

import com.ralrevel.smbhomeandroid.bean.GetUnReadNumParam
import com.ralrevel.smbhomeandroid.bean.GetUnReadNumResp
import com.talberel.autonet.smbplayandroid.bean.GetMessageInfoResp
import com.talberel.autonet.smbplayandroid.bean.HandleMessageParam
import com.talberel.autonet.smbplayandroid.bean.HandleMessageResp
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageResp
import com.talberel.autonet.tabmessage.ISMBMessageApi
import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.autonet.tabmessage.bean.DeleteMessageResp
import com.talberel.autonet.tabmessage.bean.GetAlarmMessageListParam
import com.talberel.autonet.tabmessage.bean.GetAlarmMessageListResp
import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelParam
import com.talberel.autonet.tabmessage.bean.GetMessageForDeviceChannelResp
import com.talberel.retrofitlib.api.RetrofitHelper
import com.talberel.retrofitlib.api.SmbApiClient

/**
 * 消息中心的HTTP请求实现类
 */
class YLMessageAdapterImpl {

    companion object {
        /**
         * The custom getter creates the instance the first time it is read.
         */
        private var instance: YLMessageAdapterImpl? = null
            get() {
                if (field == null) {
                    field = YLMessageAdapterImpl()
                }
                return field
            }

        /**
         * Synchronized, so two threads reading through get() at once cannot each create an
         * instance. The declared type is nullable, so callers use ?.
         */
        @Synchronized
        fun get(): YLMessageAdapterImpl? {
            return instance
        }
    }

    /**
     * Built from SmbApiClient's Retrofit on first access and then reused by every method.
     */
    private val mIImuApi: ISMBMessageApi? by lazy {
        SmbApiClient.get().retrofit().create(ISMBMessageApi::class.java)
    }

    /**
     * 获取所有未读通道对应的未读数量
     */
    fun getMessageForDeviceChannel(): GetMessageForDeviceChannelResp? {
        return RetrofitHelper.executeCall(mIImuApi?.getMessageForDeviceChannel(GetMessageForDeviceChannelParam()), true)
    }

    fun getMessageInfo(messageId: String): GetMessageInfoResp? {
        return RetrofitHelper.executeCall(mIImuApi?.getMessageInfo(messageId), true)
    }

    fun setReadMessage(req: SetReadMessageParam): SetReadMessageResp? {
        return RetrofitHelper.executeCall(mIImuApi?.setReadMessage(req), true)
    }

    fun deleteMessage(req: DeleteMessageParam): DeleteMessageResp? {
        return RetrofitHelper.executeCall(mIImuApi?.deleteMessage(req), true)
    }

    /**
     * 各消息类型的未读数
     */
    fun getUnReadNum(msgTypes: List<String>): GetUnReadNumResp? {
        // The type list is passed through unchanged.
        val param = GetUnReadNumParam().apply { this.msgTypes = msgTypes }
        return RetrofitHelper.executeCall(mIImuApi?.getUnReadNum(param), true)
    }

    fun handleMessage(msgId: String, content: String, status: String): HandleMessageResp? {
        // The single message id is wrapped in a list together with the content and status.
        return RetrofitHelper.executeCall(mIImuApi?.handleMessage(HandleMessageParam(arrayListOf(msgId), content, status)), true)
    }

    /**
     * 获取告警消息列表：请求参数以查询串传递，空值不传
     */
    fun getAlarmMsgList(req: GetAlarmMessageListParam): GetAlarmMessageListResp? {
        // pageNum and pageSize are always sent. queryType, the two time bounds, msgTypes and
        // alarmType are sent whenever they are non-null. deviceId and channelId are also dropped
        // when empty. Example: pageNum 1, pageSize 20, a null alarmType and an empty deviceId give
        // a map holding "1" and "20" for the page keys and no alarmType or deviceId key.
        val map = mutableMapOf<String, String>()
        req.queryType?.let { map["queryType"] = it }
        map["pageNum"] = req.pageNum.toString()
        map["pageSize"] = req.pageSize.toString()
        req.createStartTime?.let { map["createStartTime"] = it }
        req.createEndTime?.let { map["createEndTime"] = it }
        req.msgTypes?.let { map["msgTypes"] = it }
        req.deviceId?.takeIf { it.isNotEmpty() }?.let { map["deviceId"] = it }
        req.channelId?.takeIf { it.isNotEmpty() }?.let { map["channelId"] = it }
        req.alarmType?.let { map["alarmType"] = it }
        return RetrofitHelper.executeCall(mIImuApi?.getAlarmMessageList(map), true)
    }
}
