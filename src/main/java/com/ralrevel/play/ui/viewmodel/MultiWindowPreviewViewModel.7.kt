package com.ralrevel.play.ui.viewmodel

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.fendarel.SMBProviderManager
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.constant.CaptureType
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.base.BaseViewModel
import java.util.Hashtable
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class MultiWindowPreviewViewModel : BaseViewModel(), ISMBPlayerAbility, IPushMsgDispatcher {
    companion object

    private var currentDevicePlayEntity: DevicePlayEntity? = null

    private var stopTalkByUser = false

    /**
     * 子窗口的底部菜单栏信息更新
     */
    private val updateBottomBarItemPrivate = MutableSharedFlow<Pair<Int, MultiWindowBottomMenuItem>>()

    private var devicePlayEntitiesInGroup: MutableList<DevicePlayEntity> = ArrayList()


    /**
     * 对讲逻辑处理
     */
    private fun operateTalk(devicePlayEntity: DevicePlayEntity, position: Int) {
        // Talk is only allowed on a window whose stream is already playing; otherwise the tap is
        // ignored.
        if (!getPlayManagerProxy().isStreamPlayed(devicePlayEntity.winIndex)) {
            return
        }
        if (getPlayManagerProxy().isTalking(devicePlayEntity.winIndex)) {
            // Marks this stop as user-initiated so later talk-state handling can tell it apart
            // from a stop that was not requested.
            stopTalkByUser = true
            getPlayManagerProxy().stopTalk(devicePlayEntity.winIndex)
        } else {

            viewModelScope.launch {
                //进行开启对讲操作，如果有窗口正在对讲，需要先将其停止对讲
                if (getPlayManagerProxy().talkingIndex != -1) {
                    getPlayManagerProxy().stopTalk(getPlayManagerProxy().talkingIndex)
                    //等待一段时间后再开启对讲
                    delay(100)
                }
                val talk =
                    SMBPlayUtil.convertDevicePlayEntity2Talk(
                        devicePlayEntity,
                        devicePlayEntity.devTalkType,
                        "talk",
                        "MultiWindow"
                    )
                getPlayManagerProxy().startTalk(devicePlayEntity.winIndex, talk)
            }
        }
    }


    private val snapshotPicPrivate = MutableSharedFlow<Pair<String, String>>()

    /**
     * 抓拍事件处理
     */
    private fun operateSnapshot(
        context: Context,
        devicePlayEntity: DevicePlayEntity,
        position: Int
    ) {
        val aroundDevPath = SMBProviderManager.playProvider.getSnapPath()
        if (getPlayManagerProxy().isStreamPlayed(devicePlayEntity.winIndex)) {
            // The snapshot is skipped when the app's files directory cannot be resolved.
            if (context.filesDir?.absolutePath == null) return

            var value = getPlayManagerProxy().snapShot(devicePlayEntity.winIndex, aroundDevPath, true)
            // A return value of 0 means success; on any other value no tip is shown and no picture
            // is emitted.
            if (value == 0) {
                SMBProviderManager.playProvider.doActionAfterSnap(false, aroundDevPath)
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.Video_Snapshot_File_Saved))
                }
                viewModelScope.launch {
                    snapshotPicPrivate.emit(Pair(aroundDevPath, CaptureType.picture))
                }
            }
        }
    }

    /**
     * 录制事件逻辑处理
     */
    private fun operateRecord(
        context: Context,
        devicePlayEntity: DevicePlayEntity,
        position: Int
    ) {

        if (!getPlayManagerProxy().isStreamPlayed(devicePlayEntity.winIndex)) return
        if (getPlayManagerProxy().isRecording(devicePlayEntity.winIndex)) {
            // 停止录像
            var result = getPlayManagerProxy().stopRecord(devicePlayEntity.winIndex)
            if (result == -1) {
                //停止录像失败，提示用户
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.preview_record_failed))
                }
            } else {
                // If the window has no extended table, the post-record action is skipped, although
                // the stop itself has already succeeded.
                val extandAttributeTable =
                    getPlayManagerProxy().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                if (extandAttributeTable != null) {
                    SMBProviderManager.playProvider.doActionAfterSnap(
                        true,
                        extandAttributeTable[SMBPlayConstant.FLAG_RECORD_PATH] as String
                    )
                }
            }
        } else {
            // 开始录制
            if (devicePlayEntity.isLocalDev) {
                SMBProviderManager.playProvider.doActionBeforeRecord(
                    devicePlayEntity.deviceEntity,
                    devicePlayEntity.currentChannel,
                    devicePlayEntity.playInfo?.userToken,
                    devicePlayEntity.streamAddr,
                    devicePlayEntity.sourceType
                )
            }
            // startRecord receives the whole path array, while only the entry at index 1 is kept
            // for the post-record action.
            var recordPath = SMBProviderManager.playProvider.getRecordPaths(true)
            val extendTable =
                getPlayManagerProxy().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
                    ?: Hashtable()
            // The record path is stored in the window's extended attribute table before recording
            // starts, because the stop branch reads FLAG_RECORD_PATH from that table to pass the
            // file on after recording ends.
            extendTable[SMBPlayConstant.FLAG_RECORD_PATH] = recordPath[1]
            // The table is written back so that a newly created Hashtable is kept when the window
            // had no table yet.
            getPlayManagerProxy().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable =
                extendTable

            val tempExtandAttributeTable =
                getPlayManagerProxy().getPlayerWindowInfo(devicePlayEntity.winIndex).extandAttributeTable
            var result =
                getPlayManagerProxy().startRecord(
                    devicePlayEntity.winIndex,
                    recordPath,
                    0
                )
            if (result == 0) {
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.Video_Start_Record))
                }
            } else {
                viewModelScope.launch {
                    mTipState.emit(getString(R.string.preview_record_failed))
                }
            }
        }
        // The record menu item is rebuilt after every start or stop attempt, including failed
        // ones, so the button reflects the player's current recording state.
        val updatedItem =
            generateBottomMenuItem(MultiWindowBottomBarItemKey.RECORD, devicePlayEntity)
        viewModelScope.launch {
            updateBottomBarItemPrivate.emit(Pair(position, updatedItem))
        }
    }

    fun changeVideoResolutionMode(
        resolution: ResolutionItem,
    ) {
        // Nothing happens until a current entity has been set; currentResolution becomes null if
        // the channel has no resolution with a matching name.
        currentDevicePlayEntity?.let {
            it.currentResolution =
                it.currentChannel.resolutions.find { it.name == resolution.name }
            // An imageSize of -1 selects the player-side camera stream switch; any other value
            // switches through the network.
            if (resolution.imageSize != -1) {//网络换接口
                changeStreamTypeByNet(resolution, it)
            } else {
                changePlayerCameraStreamType(resolution, it)
            }
        }
    }


    /**
     * Returns the other channel of the same double-camera device in this group, or null if the
     * device is not double-camera or no such channel is in the group.
     */
    private fun findAnotherDevicePlayEntityOnDoubleCamera(playEntity: DevicePlayEntity): DevicePlayEntity? {
        var result: DevicePlayEntity? = null
        if (playEntity.deviceEntity.isDoubleCamera) {
            result = devicePlayEntitiesInGroup.find {
                it.deviceId == playEntity.deviceId && it.currentChannel.id != playEntity.currentChannel.id
            }
        }
        return result
    }

}
