package com.galtedex.player.ui.message

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.AlarmType
import com.ralrevel.constant.PlayModel
import com.ralrevel.constant.SharePermissionsType
import com.galtedex.core.push.BadgeUtil
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.res.GetAlarmTypeBean
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.bean.res.MessagePlayBean
import com.galtedex.player.ui.message.handle.MessageHandleActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Item actions of the expand popup: 2 deletes the message; any other opens the handle screen at
 * once and marks the message read in its own coroutine (items already read skip the update).
 */
internal fun msgHandleActionCollector(fragment: MessageFragment) =
    FlowCollector<VideoMessageViewModel.MsgHandleAction> { action ->
        if (action.handleType == VideoMessageViewModel.MsgHandleAction.HANDLE_TYPE_OF_DELETE) {
            fragment.handleDeleteMsg(action.itemData)
        } else {
            fragment.lifecycleScope.launch { markMessageRead(fragment, action.itemData) }
            val intent = Intent(fragment.requireActivity(), MessageHandleActivity::class.java)
            intent.putExtra("msg_id_key", action.itemData.messageId)
            fragment.requestDataLauncher.launch(intent)
        }
    }

/** The alarm types of the filter request open the filter popup. */
internal fun msgFilterAlarmTypeCollector(fragment: MessageFragment) =
    FlowCollector<List<GetAlarmTypeBean>> { fragment.showAlarmTypePop(it) }

/**
 * The channel the player shows: message permission (a shared device needs the alarm share right;
 * a null right list counts as not permitted), query type and multi-channel flag follow it; a new
 * device or channel resets the alarm type. The list reloads page 1 on every dispatch.
 */
internal fun uiPlayInfoBeanCollector(fragment: MessageFragment) =
    FlowCollector<PlayInfoBean?> { uiPlayInfoBean ->
        if (uiPlayInfoBean == null) return@FlowCollector
        with(fragment) {
            DHTraceLogger.debug(mTAG, "通道信息分发 uiPlayInfoBean：$uiPlayInfoBean")
            hasPermissionGetData = if (uiPlayInfoBean.accessSource == AccessSource.shareDevice)
                (uiPlayInfoBean.shareAuthority?.indexOf(SharePermissionsType.Alarm) ?: -1) > -1
            else true
            mMessageUICallback?.onMessagePermission(hasPermissionGetData)
            playInfoBean = uiPlayInfoBean
            setMessageQueryType(playInfoBean.devType, playInfoBean.devSubType, playInfoBean.multiFlag)
            mAdapter.setMutFlag(uiPlayInfoBean.multiFlag)
            if (!(mReq.deviceId == uiPlayInfoBean.deviceId &&
                    (uiPlayInfoBean.multiFlag || mReq.channelId == uiPlayInfoBean.channelId.toString()))) {
                mReq.deviceId = uiPlayInfoBean.deviceId
                mReq.alarmType = AlarmType.UNKNOWN
                // A multi-channel device keeps the request's channel, so the query is not narrowed.
                if (!uiPlayInfoBean.multiFlag) {
                    mReq.channelId = uiPlayInfoBean.channelId.toString()
                }
            }
            fgViewBinding?.lryLayout?.autoRefresh()
            mMessageUICallback?.onSyncParam(mReq.createStartTime, mReq.createEndTime, mReq.alarmType)
        }
    }

/** Leaving alarm-record play clears the selected message, if one is selected. */
internal fun uiPlayModelChangeCollector(fragment: MessageFragment) =
    FlowCollector<PlayModel> { uiPlayModel ->
        fragment.mCurrentPlayModel = uiPlayModel
        if (uiPlayModel != PlayModel.AlarmRecord && !fragment.mReq.selectedMsgId.isNullOrEmpty()) {
            fragment.resetSelectedItemUI()
        }
    }

/** The other orientation's list changed its filters: this list takes them over. */
internal fun uiMessageSyncReqCollector(scope: CoroutineScope, fragment: MessageFragment) =
    FlowCollector<Boolean> {
        DHTraceLogger.debug(fragment.mTAG, "uiMessageSyncReq scope:$scope")
        fragment.handleSyncReq()
    }

/** The player finished a message's record and asks for the message at this index. */
internal fun uiMessageNextCollector(fragment: MessageFragment) =
    FlowCollector<Int> { fragment.playVideoByPosition(it) }

internal fun loadingShowCollector(fragment: MessageFragment) =
    FlowCollector<Boolean> { if (it) fragment.showLoading() else fragment.hideLoading() }

/** The password was accepted: the password popup closes. */
internal fun uiDisMissPopCollector(fragment: MessageFragment) =
    FlowCollector<Boolean> { fragment.editPasswordDialogPopup?.dismiss() }

/**
 * A tapped message becomes the selected one: it is marked read (the badge drops by one) and its
 * alarm record is played.
 */
internal suspend fun itemCheckRequest(item: MessageBean?, fragment: MessageFragment, position: Int) {
    if (item == null) return
    fragment.lifecycleScope.launch { markMessageRead(fragment, item) }
    handleMessagePlayVideo(item, fragment, position)
}

/** The message is kept as the selected one and its alarm record is handed to the player. */
internal suspend fun handleMessagePlayVideo(item: MessageBean?, fragment: MessageFragment, position: Int) {
    if (item == null) return
    fragment.mReq.selectedMsgId = item.messageId
    fragment.handleMessageSyncParam()
    fragment.mVideoViewShareModel.handleMsgClick(
        MessagePlayBean(item, fragment.mAdapter.items, position, fragment.playInfoBean)
    )
}

/**
 * Deletes the messages (see handleDeleteMessages: a page selection has checked every row of the
 * page already), reports the result and reloads the list after a success.
 */
internal suspend fun handleDeleteMsgRequest(
    fragment: MessageFragment, deleteAll: Boolean, bean: MessageBean?, deletePage: Boolean
) {
    DHTraceLogger.debug(fragment.mTAG, "handleDeleteMsgRequest deleteAll:$deleteAll deletePage:$deletePage")
    launchCatchFlow({ fragment.handleDeleteMessages(deleteAll, bean) },
        catchCallback = { fragment.mMessageUICallback?.onMessageDelete(false) })
        .collect {
            fragment.mMessageUICallback?.onMessageDelete(true)
            fragment.refresh()
        }
}

/** Marked read locally before the request, so a failed request still leaves it read. */
private suspend fun markMessageRead(fragment: MessageFragment, item: MessageBean) {
    if (item.bRead) return
    item.bRead = true
    launchCatchFlow({ fragment.mViewModel.setReadMessage(arrayListOf(item.messageId)) }) {
        it.printStackTrace()
    }.collect {
        BadgeUtil.setBadgeCount(fragment.requireContext(), BadgeUtil.badgeTotalNum - 1)
    }
    val index = fragment.findIndexByMessageId(item.messageId)
    if (index >= 0) fragment.mAdapter.notifyItemChanged(index)
}
