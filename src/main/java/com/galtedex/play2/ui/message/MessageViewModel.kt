/*
 * Holds the state and server calls behind a message list screen, with each request sent through
 * the SMBPlayerAdapterImpl singleton. Screens collect three flows: per-item actions, alarm-type
 * filter lists and the selected date. Suspend methods return their results straight to the caller.
 * getAlarmMessageType and getMessageCountByDay run on the IO dispatcher instead, and deliver their
 * results through a flow or a main-thread callback.
 */
package com.galtedex.play2.ui.message

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.talberel.autonet.tabmessage.bean.DeleteMessageParam
import com.talberel.autonet.smbplayandroid.bean.GetAlarmMessageTypeParam
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayParam
import com.talberel.autonet.smbplayandroid.bean.GetMessageCountByDayResp
import com.talberel.autonet.smbplayandroid.bean.SetReadMessageParam
import com.ralrevel.constant.AlarmType
import com.galtedex.core.base.BaseViewModel
import com.galtedex.play2.bean.req.GetMessageListReq
import com.galtedex.play2.bean.res.GetAlarmTypeBean
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import java.util.ArrayList
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class MessageViewModel : BaseViewModel() {
    /**
     * Has no replay, so an action emitted while nothing is collecting is lost, and emit suspends
     * until every current collector has taken it.
     */
    private val mMsgHandleAction = MutableSharedFlow<MsgHandleAction>()
    val msgHandleAction: SharedFlow<MsgHandleAction> get() = mMsgHandleAction

    private val mMsgFilterAlarmType = MutableSharedFlow<List<GetAlarmTypeBean>>()
    val msgFilterAlarmType: SharedFlow<List<GetAlarmTypeBean>> get() = mMsgFilterAlarmType

    /**
     * StateFlow compares values by equality, so emitting the same Calendar instance after mutating
     * it, or an equal Calendar, does not notify collectors.
     */
    var messageDatePrivate = MutableStateFlow(Calendar.getInstance())
    val messageDate = messageDatePrivate.asStateFlow()

    fun changeMessageDate(calendar: Calendar) {
        viewModelScope.launch {
            messageDatePrivate.emit(calendar)
        }
    }


    /**
     * Suspends the caller until collectors of msgHandleAction receive the action.
     */
    suspend fun msgHandleAction(action: MsgHandleAction) {
        mMsgHandleAction.emit(action)
    }

    suspend fun getMessageList(req: GetMessageListReq, selectPage: Int): List<MessageBean> {
        return SMBPlayerAdapterImpl.get().getMessageList(req, selectPage)
    }

    /**
     * Deletes only the listed ids; msgTypes is always the fixed single entry "1".
     */
    suspend fun deleteMessage(msgIdList: MutableList<String>?) {
        val param = DeleteMessageParam()
        param.messageIds = msgIdList
        param.msgTypes = arrayListOf("1")
        SMBPlayerAdapterImpl.get().deleteMessage(param)
    }

    /**
     * The messageIds list is empty, so the deletion is scoped by device, query type and, when
     * given, channel and alarm types instead of by id.
     */
    suspend fun deleteAllMessage(deviceId: String?, channelId: String?, alarmTypes: List<String>?, queryType: String?) {
        val param = DeleteMessageParam()
        param.messageIds = ArrayList<String>()
        param.msgTypes = arrayListOf("1")
        param.deviceId = deviceId
        // An empty or null channelId or alarmTypes leaves that field at the param's default rather
        // than writing an empty value.
        if (!TextUtils.isEmpty(channelId))
            param.channelId = channelId
        if (!alarmTypes.isNullOrEmpty())
            param.alarmTypes = alarmTypes
        param.queryType = queryType
        SMBPlayerAdapterImpl.get().deleteMessage(param)
    }

    suspend fun setReadMessage(messageIds: MutableList<String>?) {
        val param = SetReadMessageParam()
        param.messageIds = messageIds
        param.msgTypes = arrayListOf("1")
        SMBPlayerAdapterImpl.get().setReadMessage(param)
    }

    /**
     * Unlike deleteAllMessage, this sends an empty msgTypes list and sets channelId even when it
     * is null or empty.
     */
    suspend fun setReadAllMessage(deviceId: String?, channelId: String?) {
        val param = SetReadMessageParam()
        param.messageIds = ArrayList<String>()
        param.msgTypes = ArrayList<String>()
        param.deviceId = deviceId
        param.channelId = channelId
        SMBPlayerAdapterImpl.get().setReadMessage(param)
    }

    suspend fun getMessageInfo(msgId: String): MessageBean {
        return SMBPlayerAdapterImpl.get().getMessageInfo(msgId, true)
    }

    suspend fun handleMessage(msgId: String, content: String, status: String) {
        SMBPlayerAdapterImpl.get().handleMessage(msgId, content, status)
    }

    /**
     * Result reaches the screen only through msgFilterAlarmType; if the adapter call throws,
     * exceptionHandler gets it and nothing is emitted.
     */
    fun getAlarmMessageType(deviceId: String, channelId: String?, queryType: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val getAlarmTypeBeans = ArrayList<GetAlarmTypeBean>()
            val param = GetAlarmMessageTypeParam()
            param.deviceId = deviceId
            param.channelId = channelId
            param.queryType = queryType
            val getAlarmMessageTypeBeans: List<GetAlarmTypeBean> =
                SMBPlayerAdapterImpl.get().getAlarmMessageType(param)
            // The list always starts with this extra AlarmType.UNKNOWN entry (third argument
            // false), followed by the server's types in server order.
            getAlarmTypeBeans.add(GetAlarmTypeBean(AlarmType.UNKNOWN, "全部类型", false))
            getAlarmTypeBeans.addAll(getAlarmMessageTypeBeans)
            mMsgFilterAlarmType.emit(getAlarmTypeBeans)
        }
    }

    /**
     * 根据日期(天)和报警类型获取消息计数
     */
    fun getMessageCountByDay(
        alarmType: String,
        deviceId: String,
        channelId: String,
        callback: ((MutableList<Pair<Long, Boolean>>) -> Unit)
    ) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val param = GetMessageCountByDayParam()
            param.deviceId = deviceId
            param.queryType = "devChnel"
            param.channelId = channelId
            param.msgTypes = arrayListOf("1")
            if (!TextUtils.isEmpty(alarmType))
                param.alarmType = alarmType
            val messageCountByDays: MutableList<Pair<Long, Boolean>> = mutableListOf()
            // A null response, success false or null data all give an empty list, and the callback
            // still runs with it.
            val messageCountByDayResp: GetMessageCountByDayResp? =
                SMBPlayerAdapterImpl.get().getMessageCountByDay(param)
            messageCountByDayResp?.run {
                if (success && this.data != null) {
                    this.data?.forEach {
                        // Keeps only whether the day has messages: a count of 3 becomes (time,
                        // true), a count of 0 becomes (time, false).
                        messageCountByDays.add(Pair(it.time, it.count != 0))
                    }
                }
            }
            // Switches to the main thread, so the callback can touch UI.
            viewModelScope.launch(Dispatchers.Main) {
                callback.invoke(messageCountByDays)
            }
        }
    }

    /**
     * Pairs a HANDLE_TYPE_* constant with the message it applies to, sent through msgHandleAction.
     */
    data class MsgHandleAction(
        val handleType: Int,
        val itemData: MessageBean
    ) {
        companion object {
            const val HANDLE_TYPE_OF_HANDLE = 0x1
            const val HANDLE_TYPE_OF_DELETE = 0x2
            const val HANDLE_TYPE_OF_RECORD_PLAY = 0x3
        }

    }
}
