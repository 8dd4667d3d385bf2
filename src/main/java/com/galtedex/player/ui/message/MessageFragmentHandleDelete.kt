/*
 * Deletes messages through the view model: in edit mode it removes either all messages matching
 * the request or every checked item, otherwise only the given bean, with a null bean sending an
 * empty id.
 */
package com.galtedex.player.ui.message

import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.AlarmType
import com.galtedex.player.bean.res.MessageBean

/**
 * 处理消息删除
 */
internal suspend fun MessageFragment.handleDeleteMessages(
    deleteAll: Boolean,
    bean: MessageBean?
) {
    if (bMsgEditModel) {
        if (deleteAll) {
            DHTraceLogger.debug("handleDeleteMsg", mReq.toString())
            // A null deviceId becomes an empty string, and an UNKNOWN alarm type sends null
            // instead of a one-item list.
            mViewModel.deleteAllMessage(
                mReq.deviceId ?: "",
                mReq.channelId,
                if (mReq.alarmType == AlarmType.UNKNOWN) null else arrayListOf(
                    mReq.alarmType ?: ""
                ),
                mReq.queryType,
            )
        } else
            mViewModel.deleteMessage(
                mAdapter.items.filter { it.bCheck }
                    .map { it.messageId }
            )
    } else
        mViewModel.deleteMessage(arrayListOf(bean?.messageId ?: ""))
}
