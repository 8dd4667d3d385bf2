/*
 * Forwards message list, detail, delete, mark-read and handle requests to the YLPlayerAdapterImpl
 * singleton and exposes three flows for the UI. The two shared flows have no replay, so only
 * collectors active at emit time receive a value, while the date state flow always holds the
 * latest Calendar.
 */
package com.galtedex.player.ui.message

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.autonet.smbplayandroid.bean.GetAlarmMessageTypeParam
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.ralrevel.constant.AlarmType
import com.galtedex.core.base.BaseViewModel
import com.galtedex.player.bean.req.GetMessageListReq
import com.galtedex.player.bean.res.GetAlarmTypeBean
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.projson.YLPlayerAdapterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import java.util.Calendar

class VideoMessageViewModel : BaseViewModel() {

    /**
     * Pairs one of the two handle type constants below with the message it applies to.
     */
    data class MsgHandleAction(val handleType: Int, val itemData: MessageBean) {
        companion object {

            const val HANDLE_TYPE_OF_HANDLE = 1
            const val HANDLE_TYPE_OF_DELETE = 2
        }
    }

    /**
     * With no replay or buffer, emit suspends until every current collector has taken the action,
     * and with no collectors the action is dropped.
     */
    private val mMsgHandleAction = MutableSharedFlow<MsgHandleAction>()
    val msgHandleAction: SharedFlow<MsgHandleAction> = mMsgHandleAction

    suspend fun msgHandleAction(action: MsgHandleAction) {
        mMsgHandleAction.emit(action)
    }

    private val mMsgFilterAlarmType = MutableSharedFlow<List<GetAlarmTypeBean>>()
    val msgFilterAlarmType: SharedFlow<List<GetAlarmTypeBean>> = mMsgFilterAlarmType

    /**
     * Starts at the moment the view model is created; a StateFlow skips any value equal to the one
     * it holds.
     */
    var _messageDate: MutableStateFlow<Calendar> = MutableStateFlow(Calendar.getInstance())
    val messageDate: StateFlow<Calendar> = _messageDate.asStateFlow()

    fun changeMessageDate(calendar: Calendar) {
        // Launched in viewModelScope so non-suspending callers can update the date; the launch is
        // cancelled when the view model is cleared.
        viewModelScope.launch {
            _messageDate.emit(calendar)
        }
    }

    /**
     * 获取报警图片和报警视频
     */
    suspend fun getMessageList(
        req: GetMessageListReq,
        selectPage: Int
    ): List<MessageBean> {
        return YLPlayerAdapterImpl.get().getMessageList(req, selectPage)
    }

    /**
     * 删除报警图片和视频
     *
     */
    suspend fun deleteMessage(msgIdList: List<String>?) {
        // Deletes only the listed ids, with the same single-entry msgTypes list as the other
        // delete and read requests here.
        val param = DeleteMessageParam().apply {
            messageIds = msgIdList
            msgTypes = arrayListOf("1")
        }
        return YLPlayerAdapterImpl.get().deleteMessage(param)
    }

    /**
     * 批量删除 报警图片和视频
     */
    suspend fun deleteAllMessage(
        deviceId: String?,
        channelId: String?,
        alarmTypes: List<String>?,
        queryType: String?
    ) {
        val param = DeleteMessageParam().apply {
            // Sends an empty id list and fills device and filter fields instead of naming
            // messages.
            messageIds = ArrayList()
            msgTypes = arrayListOf("1")
            this.deviceId = deviceId
            // Channel and alarm types are set only when non-empty, so blank input leaves the
            // param's own values in place.
            if (!TextUtils.isEmpty(channelId))
                this.channelId = channelId
            if (!alarmTypes.isNullOrEmpty())
                this.alarmTypes = alarmTypes
            this.queryType = queryType
        }
        return YLPlayerAdapterImpl.get().deleteMessage(param)
    }

    /**
     * 设置报警信息为已读
     * @param alarmTypes 需要设置已读的报警信息id列表
     */
    suspend fun setReadMessage(
        alarmTypes: List<String>?
    ) {
        val param = SetReadMessageParam().apply {
            // The ids arrive under the name alarmTypes but are sent as message ids.
            messageIds = alarmTypes
            msgTypes = arrayListOf("1")
        }
        return YLPlayerAdapterImpl.get().setReadMessage(param)
    }

    /**
     * 查询单个报警信息详情
     * @param msgId 消息id
     */
    suspend fun getMessageInfo(
        msgId: String
    ): MessageBean {
        return YLPlayerAdapterImpl.get().getMessageInfo(msgId)
    }

    /**
     * 处理通知
     * @param msgId 消息ID
     */
    suspend fun handleMessage(msgId: String, content: String, status: String) {
        return YLPlayerAdapterImpl.get().handleMessage(msgId, content, status)
    }

    fun getAlarmMessageType(deviceId: String, channelId: String?, queryType: String) {
        // Runs on IO with the base class exceptionHandler, so if the adapter call throws, nothing
        // is emitted.
        viewModelScope.launch(
            Dispatchers.IO + exceptionHandler
        ) {
            val alarmTypes = ArrayList<GetAlarmTypeBean>()
            val getAlarmMessageTypeParam = GetAlarmMessageTypeParam().apply {
                this.deviceId = deviceId
                this.channelId = channelId
                this.queryType = queryType
            }
            val types = YLPlayerAdapterImpl.get().getAlarmMessageType(getAlarmMessageTypeParam)
            // The "全部类型" entry with AlarmType.UNKNOWN always goes first; for example, three
            // returned types give a list of four.
            alarmTypes.add(GetAlarmTypeBean(AlarmType.UNKNOWN, "全部类型", false))
            alarmTypes.addAll(types)

            mMsgFilterAlarmType.emit(alarmTypes)
        }
    }
}
