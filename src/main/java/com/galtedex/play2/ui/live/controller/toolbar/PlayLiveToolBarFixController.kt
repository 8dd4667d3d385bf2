/*
 * Builds and drives the player toolbar. It turns a DevicePlayEntity and the play manager's live
 * state into MultiWindowBottomMenuItem values, and turns taps on those items into talk, PTZ,
 * snapshot, record, download, clip, resolution and popup actions. Whole toolbars go out through
 * emitMenuItemListPrivateFlow. Single items are refreshed by emitting a (position, item) pair,
 * with the position looked up by key in the list cached by uiMenuItemListFlow. Resolution changes
 * either restart the stream with a new stream type or call switchResolutionMode on an IO
 * coroutine; then the choice is persisted and a resolutionChanged event is posted.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import android.content.Context
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.android.dhsdk.play.audiotalk.param.AudioBaseTalk
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupPosition
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.XPopupCallback
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.LandScapeClick
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.constant.BtnPlayStatus
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.MultiWindowBottomBarItemKey
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.GetMenuBean
import com.ralrevel.play.bean.MultiWindowBottomMenuItem
import com.ralrevel.play.bean.PlayEvent
import com.ralrevel.play.bean.PlayType
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.util.SMBPlayUtil
import com.ralrevel.play.view.IPopupViewDelegate
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import com.ralrevel.play.view.VideoResolutionSelectDelegate
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.MultiPlayModeItem
import com.galtedex.play2.constats.VideoPlayAction
import com.galtedex.play2.ui.VideoFunctionViewModel
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.live.adapter.AbilityMenuAdapter
import com.galtedex.play2.util.live.PlayLiveUtils
import com.galtedex.play2.view.MultiPlayModeSelectDelegate
import com.galtedex.play2.view.pop.MorePopView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 播放直播页面 toolbar
 */
class PlayLiveToolBarFixController(
    val videoPlayViewModel: VideoPlayViewModel,
    val activity: Context
) {
    /**
     * Log tag passed to DHTraceLogger.debug by the toolbar and resolution code paths.
     */
    private val mTAG = "PlayLiveToolBarFixController"

    /**
     * Landscape more popup, built once by showLandScapeDialog and reused on later calls. While it
     * is null, updateLandScapeToolBarState does nothing. resetScreenPop clears it, so the next
     * showLandScapeDialog builds a fresh delegate.
     */
    private var multiPlayModeSelectPopupView: PlayerAutoOrientationPopupView? = null

    /**
     * Portrait more popup, assigned by showPortraitMorePop and cleared by resetScreenPop after it
     * is dismissed.
     */
    var mPortraitMorePopView: BasePopupView? = null

    /**
     * Resolution popup, replaced by a new view on every showResolutionSelectDialog call and held
     * so resetScreenPop can dismiss it.
     */
    private var resolutionSelectPopupView: PlayerAutoOrientationPopupView? = null

    /**
     * Toggles PTZ mode for the window, and only while its stream is played; otherwise nothing
     * changes. The flag on devicePlayEntity is flipped first, so both the PTZ show flow and the
     * regenerated PTZ item read the new value. For example, isPTZ false becomes true, the panel is
     * asked to show, and the item gets the open icons with selected true unless the stream is
     * paused. The item is built on the caller's thread and then emitted at the given position from
     * a coroutine.
     */
    fun operatePTZ(devicePlayEntity: DevicePlayEntity, position: Int) {
        val winIndex: Int = devicePlayEntity.winIndex
        val isPlayed: Boolean = videoPlayViewModel.playManager.isStreamPlayed(winIndex)
        if (isPlayed) {
            devicePlayEntity.isPTZ = !devicePlayEntity.isPTZ
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.mVideoMainLSController?.emitPtzShowPrivateFlow(devicePlayEntity.isPTZ)
            }
            val item = generateToolBarMenuItem(MultiWindowBottomBarItemKey.PTZ, devicePlayEntity)
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(
                    Pair(
                        position,
                        item
                    )
                )
            }
        }
    }

    /**
     * Starts or stops intercom on this window, and does nothing while its stream is not played.
     * Stopping sets stopTalkByUser before stopTalk, so the later TALK_STOP callback in
     * handleTalkCallback can tell a user stop from other stops.
     */
    private fun operateTalk(devicePlayEntity: DevicePlayEntity, position: Int) {
        val winIndex: Int = devicePlayEntity.winIndex
        val isPlayed: Boolean = videoPlayViewModel.playManager.isStreamPlayed(winIndex)
        DHTraceLogger.debug(msg = "118625 operateTalk isPlayed:$isPlayed")
        if (isPlayed) {
            val isTalking: Boolean = videoPlayViewModel.playManager.isTalking(winIndex)
            if (isTalking) {
                videoPlayViewModel.stopTalkByUser.set(true)
                val stopTalking = videoPlayViewModel.playManager.stopTalk(winIndex)
                DHTraceLogger.debug(msg = "118625 operateTalk isPlayed and isTalking stop result:$stopTalking")
            } else {
                // Only one window talks at a time. If the play manager reports another
                // talkingIndex, that talk is stopped and the coroutine waits 100 ms before
                // starting the new one. A talkingIndex of -1 means nobody is talking, so the stop
                // and the wait are skipped.
                videoPlayViewModel.viewModelScope.launch {
                    if (videoPlayViewModel.playManager.talkingIndex != -1) {
                        videoPlayViewModel.playManager.stopTalk(videoPlayViewModel.playManager.talkingIndex)
                        delay(100)
                    }
                    // The talk parameters come from the entity and its devTalkType. startTalk is
                    // keyed by the same winIndex that was checked above.
                    val talk: AudioBaseTalk = SMBPlayUtil.convertDevicePlayEntity2Talk(
                        devicePlayEntity,
                        devicePlayEntity.devTalkType, "talk", "video_play"
                    )
                    videoPlayViewModel.playManager.startTalk(devicePlayEntity.winIndex, talk)
                }
            }
        }
    }


    /**
     * Reacts to talk state callbacks. Only TALK_STOP is handled; every other action is ignored. A
     * null entity, or no entity registered for its winIndex, ends the call with no update.
     */
    fun handleTalkCallback(videoPlayAction: VideoPlayAction, currentDevicePlayEntity: DevicePlayEntity?) {
        when (videoPlayAction) {
            VideoPlayAction.TALK_STOP -> {
                if (currentDevicePlayEntity == null) {
                    return
                }
                val winIndex =
                    currentDevicePlayEntity.winIndex
                // Looks the entity up again by winIndex, so the TALK item and the audio check
                // below use the entity the view model currently holds for that window.
                val entity =videoPlayViewModel.getDevicePlayEntityByWinIndex(winIndex)
                if(entity==null){
                    return
                }
                // Built before the coroutine, so it captures isTalking as the play manager reports
                // it when the stop callback arrives. Normally that is false, which gives no lottie
                // and selected and clicked both false.
                val item = generateToolBarMenuItem(MultiWindowBottomBarItemKey.TALK, entity)
                videoPlayViewModel.viewModelScope.launch {
                    // The tip is emitted only when operateTalk set the flag. Resetting it here
                    // means a later stop that starts elsewhere shows no tip.
                    val stopTalkByUser = videoPlayViewModel.stopTalkByUser.get()
                    DHTraceLogger.debug(msg = "118625 handleTalkCallback stopTalkByUser:$stopTalkByUser")
                    if (stopTalkByUser) {
                        videoPlayViewModel.mTipState.emit("对讲结束")
                        videoPlayViewModel.stopTalkByUser.set(false)
                    }
                    videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(
                        Pair(
                            getPositionByMenuItemKey(MultiWindowBottomBarItemKey.TALK),
                            item
                        )
                    )
                }
                // Audio is reopened only when the callback's entity equals the one looked up by
                // winIndex and the user had audio opened on it.
                if (currentDevicePlayEntity == entity && entity.isOperateAudioOpened) {
                    videoPlayViewModel.operateAudio(isOperateAudioOpen = true)
                }
            }
            else -> {

            }
        }
    }

    /**
     * 抓拍
     */
    private fun operateSnapshot(context: Context, devicePlayEntity: DevicePlayEntity, position: Int) {
        // Marks the SNAPSHOT item clicked so its lottie_play_snap animation can play. The item is
        // emitted only when its key is found in the cached toolbar list, that is, when the index
        // is above -1.
        val item =
            generateToolBarMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT, devicePlayEntity)
        item.clicked = true
        val tempPosition = getPositionByMenuItemKey(MultiWindowBottomBarItemKey.SNAPSHOT)
        if(tempPosition > -1){
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(tempPosition, item))
            }
        }

        // The capture is taken only while the window's stream is played and the app files
        // directory path is available; otherwise only the clicked item is emitted.
        if (videoPlayViewModel.playManager.isStreamPlayed(devicePlayEntity.winIndex)) {
            if (context.filesDir?.absolutePath != null) {
                videoPlayViewModel.playLiveCaptureRecordController?.handleScreenCapture()
            }
        }
    }

    /**
     * 录像
     */
    private fun operateRecord(context: Context, devicePlayEntity: DevicePlayEntity, position: Int) {
        // Toggles local recording for a played window; nothing happens when the stream is not
        // played. isRecording is read once, before the toggle, and it decides both the
        // start-or-stop call and whether the item is marked clicked.
        if (videoPlayViewModel.playManager.isStreamPlayed(devicePlayEntity.winIndex)) {
            val isRecording = videoPlayViewModel.playManager.isRecording(devicePlayEntity.winIndex)
            if (isRecording) {
                videoPlayViewModel.playLiveCaptureRecordController?.stopRecord(devicePlayEntity.winIndex)
            } else {
                videoPlayViewModel.playLiveCaptureRecordController?.startRecord(devicePlayEntity.winIndex)
            }
            // Generated after start or stop, so the RECORD branch of generateToolBarMenuItem asks
            // the play manager again and picks the open or close icons from the state it reports
            // now.
            val item =
                generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD, devicePlayEntity)
            // clicked is set only when recording starts. For example, isRecording false leads to
            // startRecord and item.clicked true, while stopping emits the item unclicked.
            if (!isRecording) {
                item.clicked = true
            }
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, item))
            }
        }
    }

    /**
     * 生成MultiWindowBottomMenuItem
     */
    fun generateToolBarMenuItem(
        key: MultiWindowBottomBarItemKey,
        devicePlayEntity: DevicePlayEntity
    ): MultiWindowBottomMenuItem {
        // Builds one toolbar item for key from fresh play manager state (played, audio, and for
        // some keys talking or recording) plus flags stored on the entity. It only reads state and
        // emits nothing. Each branch picks portrait and landscape icons and an enable rule. For
        // example, AUDIO is enabled only when the stream is played, btnPlayStatus is not pause and
        // the entity is in online mode, so a paused stream greys it out.
        val isPlayed: Boolean = videoPlayViewModel.playManager.isStreamPlayed(devicePlayEntity.winIndex)
        val isAudioOpen: Boolean = videoPlayViewModel.playManager.isOpenAudio(devicePlayEntity.winIndex)
        val isPTZ: Boolean = devicePlayEntity.isPTZ
        // Declared without a value and assigned only inside the TALK and RECORD branches, so the
        // play manager is asked about talking or recording only when those items are built.
        val isTalking: Boolean
        val isRecording: Boolean
        // isPause is true when the play button status equals BtnPlayStatus.pause. Several keys
        // below disable themselves on it.
        val isPause: Boolean = devicePlayEntity.btnPlayStatus == BtnPlayStatus.pause
        val onlineMode: Boolean = devicePlayEntity.isOnlineMode
        DHTraceLogger.debug(
            mTAG,
            "generateBottomMenuItem === isPlayed:" + isPlayed + "  ==" + "isAudioOpen:" + isAudioOpen + ", ==winIndex:" + devicePlayEntity.winIndex
        )
        when (key) {
            MultiWindowBottomBarItemKey.AUDIO ->{
                val portraitImageResId = if (isAudioOpen) R.drawable.selector_play_multi_window_audio_open
                    else R.drawable.selector_play_multi_window_audio_close
                val landscapeImageResId =
                    if (isAudioOpen) R.drawable.selector_play_multi_window_audio_open_n
                    else R.drawable.selector_play_multi_window_audio_close_n
                return MultiWindowBottomMenuItem(
                    key = MultiWindowBottomBarItemKey.AUDIO,
                    name = "声音",
                    iconResource = portraitImageResId,
                    iconHorizontalResource =landscapeImageResId,
                    enable = isPlayed && !isPause && onlineMode
                )
            }
            // PTZ is enabled when the stream is played, supportPTAndPTZ() holds and the entity is
            // online; pausing does not disable it. selected becomes false while paused even if
            // isPTZ is true, so isPTZ true plus paused gives the open icons with selected false.
            MultiWindowBottomBarItemKey.PTZ ->{
                val portraitImageResId =
                    if (isPTZ) R.drawable.selector_play_multi_window_ptz_open
                    else R.drawable.selector_play_multi_window_ptz_close
                val landscapeImageResId =
                    if (isPTZ) R.drawable.selector_play_multi_window_ptz_open_n
                    else R.drawable.selector_play_multi_window_ptz_close_n
                val enable = isPlayed && devicePlayEntity.supportPTAndPTZ() && onlineMode
                val checked = isPTZ && !isPause
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.PTZ, name = "云台", iconResource = portraitImageResId, iconHorizontalResource = landscapeImageResId, enable =enable, selected =checked)
            }
            // TALK keeps the close icons in both states. Talking is shown by the looping lottie
            // files and by selected and clicked, all of which follow isTalking; when not talking,
            // both lottie names are null.
            MultiWindowBottomBarItemKey.TALK ->{
                isTalking = videoPlayViewModel.playManager.isTalking(devicePlayEntity.winIndex)
                val portraitImageResId = R.drawable.selector_play_window_talk_close
                val landscapeImageResId =R.drawable.selector_play_window_talk_close_landscape
                val enable = isPlayed && devicePlayEntity.supportAudioTalk && onlineMode && !isPause
                val animationName = if (isTalking) "lottie_play_talking.json" else null
                val landscapeAnimationName = if (isTalking) "lottie_play_talking_fullscreen.json" else null
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.TALK, name = "对讲", iconResource = portraitImageResId, iconHorizontalResource =landscapeImageResId, lottiePlayLoop = true, enable=enable, selected =isTalking, clicked =isTalking, lottieJson = animationName, lottieJsonHorizontal = landscapeAnimationName)
            }
            // SNAPSHOT and RECORD need only a played, unpaused stream. Unlike AUDIO, they ignore
            // online mode.
            MultiWindowBottomBarItemKey.SNAPSHOT -> {
                val portraitImageResId = R.drawable.selector_play_multi_window_snapshot
                val landscapeImageResId = R.drawable.selector_play_multi_window_snapshot_n
                val enable = isPlayed && !isPause
                val animationName = "lottie_play_snap.json"
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.SNAPSHOT, name = "截屏", iconResource =  portraitImageResId, iconHorizontalResource =  landscapeImageResId,enable = enable,lottieJson = animationName)
            }
            MultiWindowBottomBarItemKey.RECORD -> {
                isRecording = videoPlayViewModel.playManager.isRecording(devicePlayEntity.winIndex)
                val portraitImageResId =
                    if (isRecording) R.drawable.selector_play_multi_window_record_open
                    else R.drawable.selector_play_multi_window_record_close
                val landscapeImageResId =
                    if (isRecording) R.drawable.selector_play_multi_window_record_open_n
                    else R.drawable.selector_play_multi_window_record_close_n

                val enable = isPlayed && !isPause
                val animationName = "lottie_play_recording.json"
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.RECORD, name = "录屏", iconResource =  portraitImageResId, iconHorizontalResource =  landscapeImageResId,enable = enable,selected =isRecording,lottieJson = animationName)
            }
            // Enabled only when (deviceEntity?.isOnline() ?: false) && isPlayed && onlineMode &&
            // !isPause. Elvis binds tighter than &&, so a null deviceEntity counts as offline. The
            // backgrounds follow isPlayed alone, so a paused stream keeps the normal background
            // while enable is false. The label is the current resolution's name and is null when
            // none is set.
            MultiWindowBottomBarItemKey.RESOLUTION -> {
                val currentResolution = devicePlayEntity.currentResolution
                val enable =
                    (devicePlayEntity.deviceEntity?.isOnline() ?: false
                            && isPlayed) && onlineMode && !isPause
                val text = currentResolution?.name
                val portraitImageResIdNew = if (isPlayed) R.drawable.selector_player_resolution_bg
                else R.drawable.selector_player_resolution_bg_forbidden
                val landscapeImageResIdNew = if (isPlayed) R.drawable.selector_player_resolution_landscape_bg
                else R.drawable.selector_player_resolution_landscape_bg_forbidden
                val animationName = "lottie_play_resloution.json"
                return MultiWindowBottomMenuItem(
                    key = MultiWindowBottomBarItemKey.RESOLUTION,
                    name = "清晰度",
                    enable = enable,
                    iconResource = portraitImageResIdNew,
                    iconHorizontalResource = landscapeImageResIdNew,
                    textIconStr = text,
                    lottieJson = animationName
                )
            }
            // DOWNLOAD and CLIP carry only a portrait icon and are enabled whenever the stream is
            // played.
            MultiWindowBottomBarItemKey.DOWNLOAD -> {
                val portraitImageResId = R.drawable.selector_play_multi_window_download
                val animationName = "lottie_play_download.json"
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.DOWNLOAD, name = "下载", iconResource =  portraitImageResId,enable = isPlayed,lottieJson = animationName)
            }
            MultiWindowBottomBarItemKey.CLIP -> {
                val portraitImageResId = R.drawable.selector_play_multi_window_cut
                val animationName = "lottie_play_cut.json"
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.CLIP, name = "剪辑", iconResource =  portraitImageResId,enable = isPlayed,lottieJson = animationName)
            }
            // MESSAGE and RECORD_LIST, and the right-bar keys below, are always enabled. The
            // right-bar keys carry only a landscape icon.
            MultiWindowBottomBarItemKey.MESSAGE -> {
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.MESSAGE, name = "消息", enable = true, textIconStr = "消息")
            }
            MultiWindowBottomBarItemKey.RECORD_LIST -> {
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.RECORD_LIST, name = "录像", enable = true, textIconStr = "录像")
            }
            MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD -> {
                val landscapeImageResId = R.mipmap.smb_icon_horizontal_playback_44_n
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD, name = "消息和录像",iconHorizontalResource =  landscapeImageResId, enable = true)
            }
            MultiWindowBottomBarItemKey.RECORD_TIME_LINE -> {
                val landscapeImageResId = R.drawable.smb_icon_horizontal_record_line
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.RECORD_TIME_LINE, name = "录像时间轴",iconHorizontalResource =  landscapeImageResId, enable = true)
            }
            // RECORD_SPEED shows text, not an icon. The label comes from mRecordMainController and
            // is null when that controller is null; the icon is a transparent colour resource.
            MultiWindowBottomBarItemKey.RECORD_SPEED -> {
                val enable = !isPause && isPlayed
                val landscapeImageResId = R.color.transparent_color
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.RECORD_SPEED, name = "倍数",iconHorizontalResource =  landscapeImageResId,enable = enable, textIconStr = videoPlayViewModel.mRecordMainController?.getRecordSpeedText(
                    devicePlayEntity))
            }
            MultiWindowBottomBarItemKey.RECORD_BACK_LIVE -> {
                val landscapeImageResId = R.drawable.smb_icon_horizontal_live_44
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.RECORD_BACK_LIVE, name = "回实时",iconHorizontalResource =  landscapeImageResId, enable = true)
            }
            // The landscape icon shows open while moreMenuExpandStatusLandscape is 0;
            // handleMoreAnimation writes 0 when expanded and 1 when collapsed. The animation is
            // expand when getMorePopStatus() is true, collapse when it is false and the portrait
            // status is 1, and null otherwise, so no animation plays.
            MultiWindowBottomBarItemKey.MORE -> {
                val portraitImageResId = R.drawable.selector_play_more
                val landscapeImageResIdNew =
                    if (videoPlayViewModel.moreMenuExpandStatusLandscape == 0)R.drawable.selector_play_more_landscape_open
                    else R.drawable.selector_play_more_landscape_close
                val checked = videoPlayViewModel.getMorePopStatus()
                val animationName =
                    if(checked){
                        "lottie_play_more_expand.json"
                    }else{
                        if (videoPlayViewModel.moreMenuExpandStatus == 1) {
                            "lottie_play_more_collapse.json"
                        }else{
                            null
                        }

                    }
                // MORE stays enabled in privacy mode even when the stream is not played.
                val enable = isPlayed || (devicePlayEntity.isPrivacyMode)
                return MultiWindowBottomMenuItem(
                    key = MultiWindowBottomBarItemKey.MORE,
                    name = "更多",
                    iconResource = portraitImageResId,
                    iconHorizontalResource = landscapeImageResIdNew,
                    enable = enable,
                    selected =  checked,
                    clicked =  checked,
                    lottieJson = animationName,
                    lottieJsonHorizontal = null
                )
            }
            else -> {
                // Any other key yields an item keyed as MORE, with an empty name, generic icons
                // and enable following isPlayed.
                val portraitImageResId = R.drawable.icon_menu_more
                val landscapeImageResIdNew = R.drawable.play_common_loading
                return MultiWindowBottomMenuItem(key = MultiWindowBottomBarItemKey.MORE, name = "", iconResource =  portraitImageResId, iconHorizontalResource =  landscapeImageResIdNew,enable = isPlayed)
            }
        }
    }



    /**
     * 获取右边bar需要展示的Item集合
     */
    fun getRightMenuItemList(): MutableList<MultiWindowBottomMenuItem> {
        // Builds the right-hand bar for the current entity; with no current entity the list is
        // empty. Local and cloud playback get timeline, message-and-record and back-to-live, in
        // that order. Alarm playback drops the timeline. Any other play type gets only
        // message-and-record.
        val rightMenuItemList = mutableListOf<MultiWindowBottomMenuItem>()
        val currentDevicePlayEntity = videoPlayViewModel.getCurrentDevicePlayEntity() ?: return rightMenuItemList
        when (currentDevicePlayEntity.playType) {
            PlayType.CloudRecord, PlayType.LocalRecord -> {
                rightMenuItemList.add(
                    generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD_TIME_LINE,currentDevicePlayEntity)
                )
                rightMenuItemList.add(
                    generateToolBarMenuItem(MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD,currentDevicePlayEntity)
                )
                rightMenuItemList.add(
                    generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD_BACK_LIVE,currentDevicePlayEntity)
                )
            }
            PlayType.AlarmRecord -> {
                rightMenuItemList.add(
                    generateToolBarMenuItem(MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD,currentDevicePlayEntity)
                )
                rightMenuItemList.add(
                    generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD_BACK_LIVE,currentDevicePlayEntity)
                )
            }
            else -> {
                rightMenuItemList.add(
                    generateToolBarMenuItem(MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD,currentDevicePlayEntity)
                )
            }
        }
        return rightMenuItemList
    }

    /**
     * Dismisses and forgets all three popups. Nulling the landscape one matters because
     * showLandScapeDialog reuses a non-null view instead of building a new delegate.
     */
    fun resetScreenPop() {
        multiPlayModeSelectPopupView?.dismiss()
        multiPlayModeSelectPopupView = null

        resolutionSelectPopupView?.dismiss()
        resolutionSelectPopupView = null

        mPortraitMorePopView?.dismiss()
        mPortraitMorePopView = null
    }

    /**
     * 更新工具栏
     */
    fun updatePlayLiveToolbar(currentDevicePlayEntity: DevicePlayEntity?) {
        // Rebuilds the whole toolbar for the entity and the current orientation and emits it as
        // one list; a null entity changes nothing. The order of the adds sets each item's index in
        // the emitted list. For example, portrait live gives SNAPSHOT 0, RECORD 1, TALK 2,
        // RESOLUTION 3, and MORE 4 when it is shown.
        if(currentDevicePlayEntity == null){
            return
        }
        val playType = currentDevicePlayEntity.playType
        DHTraceLogger.debug(mTAG,
            "updatePlayLiveToolbar playType:$playType id:${currentDevicePlayEntity.channelName}")
        val menuItemList = mutableListOf<MultiWindowBottomMenuItem>()
        // Orientation is read from the activity's current configuration, not from
        // videoPlayViewModel.isLandScape, which the popup code uses.
        if (activity.resources.configuration.orientation == ORIENTATION_LANDSCAPE) {
            when (playType) {
                // Landscape playback (local, cloud or alarm record) gets AUDIO, RECORD_SPEED,
                // SNAPSHOT and RECORD.
                PlayType.LocalRecord, PlayType.CloudRecord, PlayType.AlarmRecord -> {
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.AUDIO,currentDevicePlayEntity))
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD_SPEED,currentDevicePlayEntity))
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT,currentDevicePlayEntity))
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD,currentDevicePlayEntity))
                }
                else   -> {
                    // In landscape live, PTZ appears only when the entity supports PT/PTZ, so
                    // every later index shifts by one without it. For example, TALK is at 2 with
                    // PTZ and at 1 without.
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.AUDIO,currentDevicePlayEntity))
                    if (currentDevicePlayEntity.supportPTAndPTZ()) {
                        menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.PTZ,currentDevicePlayEntity))
                    }
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.TALK,currentDevicePlayEntity))
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT,currentDevicePlayEntity))
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD,currentDevicePlayEntity))
                    menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.RESOLUTION,currentDevicePlayEntity))

                    // MORE is added only when the landscape more popup would have something to
                    // show, that is, when the entity supports at least one of privacy, white light
                    // or siren. getLandScapeMoreMenuList never returns null, so only emptiness
                    // matters here.
                    val landScapeMoreMenuList = getLandScapeMoreMenuList(currentDevicePlayEntity)
                    if(landScapeMoreMenuList.isNullOrEmpty()){
                        DHTraceLogger.debug(mTAG,"updatePlayLiveToolbar 横屏元素为空，不需要展示")
                    }else{
                        menuItemList.add( generateToolBarMenuItem(MultiWindowBottomBarItemKey.MORE,currentDevicePlayEntity))
                    }
                }
            }
        } else {
            when (playType) {
                // Portrait playback gets SNAPSHOT, RECORD, DOWNLOAD and CLIP.
                PlayType.LocalRecord, PlayType.CloudRecord, PlayType.AlarmRecord -> {
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT,currentDevicePlayEntity))
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD,currentDevicePlayEntity))
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.DOWNLOAD,currentDevicePlayEntity))
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.CLIP,currentDevicePlayEntity))
                }
                else -> {
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.SNAPSHOT,currentDevicePlayEntity))
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.RECORD,currentDevicePlayEntity))
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.TALK,currentDevicePlayEntity))
                    menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.RESOLUTION,currentDevicePlayEntity))
                    // Portrait live shows MORE only when PT/PTZ is supported and
                    // PlayLiveUtils.getAbilityToMenu returns at least one ability for the entity
                    // and its isSuper flag.
                    if(currentDevicePlayEntity.supportPTAndPTZ() && PlayLiveUtils.getAbilityToMenu(currentDevicePlayEntity, currentDevicePlayEntity.isSuper).size >0){
                        menuItemList.add(generateToolBarMenuItem(MultiWindowBottomBarItemKey.MORE,currentDevicePlayEntity))
                    }
                }
            }
        }
        // The list is emitted from a view model coroutine, so the caller returns before collectors
        // receive it.
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.emitMenuItemListPrivateFlow(menuItemList)
        }
    }

    /**
     * 更新某个Item状态
     */
    fun updateBottomItemBar(key: MultiWindowBottomBarItemKey) {
        // Rebuilds one item for the current entity and emits it at the index its key has in the
        // cached toolbar list. Nothing happens without a current entity.
        val currentDevicePlayEntity = videoPlayViewModel.getCurrentDevicePlayEntity()
        currentDevicePlayEntity?.let {
            val item = generateToolBarMenuItem(key, currentDevicePlayEntity)
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(getPositionByMenuItemKey(key),item))
            }
        }
    }

    /**
     * Returns key's index in the first list held in uiMenuItemListFlow's replay cache, stopping at
     * the first match. An empty cache or a key not in the list gives -1. For example, with [AUDIO,
     * TALK, SNAPSHOT] cached, TALK gives 1 and RESOLUTION gives -1.
     */
    fun getPositionByMenuItemKey(key: MultiWindowBottomBarItemKey):Int{
        val uiMenuItemListFlow = videoPlayViewModel.uiMenuItemListFlow
        if (uiMenuItemListFlow.replayCache.isNotEmpty()) {
            val menuItemList = uiMenuItemListFlow.replayCache[0]
            for (i in menuItemList.indices) {
                if (menuItemList[i].key == key) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 菜单监听
     * @param context
     * @param position  item 所在的位置
     * @param item
     */
    fun menuItemClick(
        context: Context,
        position: Int,
        item: MultiWindowBottomMenuItem
    ) {
        // Dispatches a tap by the item's key to the matching handler. The handlers act on the view
        // model's current entity, not on anything stored in the item. Keys not listed do nothing.
        val currentDevicePlayEntity = videoPlayViewModel.getCurrentDevicePlayEntity()
        when (item.key) {
            MultiWindowBottomBarItemKey.AUDIO -> {
                val positionAudio: Int = position
                // True when there is a current entity whose isOperateAudioOpened is false; false
                // otherwise, including when there is no entity. It is passed to operateAudio with
                // the tapped position.
                val operateClose: Boolean = currentDevicePlayEntity != null && !currentDevicePlayEntity.isOperateAudioOpened
                videoPlayViewModel.operateAudio(positionAudio, operateClose)
            }
            MultiWindowBottomBarItemKey.PTZ -> {
                handlePtz(context, currentDevicePlayEntity, position)
            }
            MultiWindowBottomBarItemKey.TALK -> {
                // TALK, SNAPSHOT and RECORD are skipped when there is no current entity.
                currentDevicePlayEntity?.let {
                    operateTalk(it, position)
                }
            }
            MultiWindowBottomBarItemKey.SNAPSHOT -> {
                currentDevicePlayEntity?.let {
                    operateSnapshot(context, it, position)
                }
            }
            MultiWindowBottomBarItemKey.RECORD -> {
                currentDevicePlayEntity?.let {
                    operateRecord(context, it, position)
                }
            }
            // DOWNLOAD and CLIP still emit their follow-up flows when there is no current entity;
            // only the clicked-item refresh is skipped.
            MultiWindowBottomBarItemKey.DOWNLOAD -> {
                startDownload(currentDevicePlayEntity,position)
            }
            MultiWindowBottomBarItemKey.CLIP -> {
                startClip(currentDevicePlayEntity,position)
            }
            MultiWindowBottomBarItemKey.MESSAGE -> {
                openMessage(context)
            }
            // Both keys lead to the same landscape record function.
            MultiWindowBottomBarItemKey.RECORD_LIST,
            MultiWindowBottomBarItemKey.MESSAGE_AND_RECORD -> {
                openRecordAndMsg(true)
            }
            MultiWindowBottomBarItemKey.RECORD_TIME_LINE -> {
                operateRecordTimeLine(context, currentDevicePlayEntity)
            }
            MultiWindowBottomBarItemKey.RECORD_SPEED -> {
                // Speed selection is handled by the floating toolbar controller; nothing happens
                // when that controller is null.
                videoPlayViewModel.playLiveToolBarFloatController?.showRecordSpeedSelectDialog()

            }
            MultiWindowBottomBarItemKey.RECORD_BACK_LIVE -> {
                operateBackLive(context, currentDevicePlayEntity)
            }
            else -> {

            }
        }
    }

    /**
     * 回放切换到时间轴（回放）
     */
    private fun operateRecordTimeLine(context: Context, devicePlayEntity: DevicePlayEntity?) {
        // Asks the landscape UI, through emitLandscapeRecordTimeLineFlow, to show the record
        // timeline.
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.emitLandscapeRecordTimeLineFlow(true)
        }
    }

    /**
     * 回放切换到实时（回放）
     */
    private fun operateBackLive(context: Context, devicePlayEntity: DevicePlayEntity?) {
        // Switches a playback window back to live; a null entity ends the call. playType is set to
        // Live before updatePlayLiveToolbar so the live item set is built. The recorded stream is
        // stopped before playByRecordToLive starts playback again. Page flinging is re-enabled for
        // live.
        if(devicePlayEntity==null){
            return
        }
        videoPlayViewModel.mVideoMainController?.setRecordDelayStop()
        devicePlayEntity.playType = PlayType.Live
        videoPlayViewModel.mFlingChangePageEnable = true
        videoPlayViewModel.setPageChangeEnable(PlayType.Live)
        videoPlayViewModel.emitUpdatePlayTypeFlowFlow(PlayType.Live)
        videoPlayViewModel.stopPlayVideo()
        updatePlayLiveToolbar(devicePlayEntity)
        videoPlayViewModel.playByRecordToLive()
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.emitLandscapeRecordToLiveFlow(true)
        }
    }

    /**
     * Same toggle as operatePTZ, reached from menuItemClick. Here the item is built inside the
     * coroutine after the PTZ show flow is emitted; either way it reads isPTZ after the flip.
     */
    private fun handlePtz(context: Context, devicePlayEntity: DevicePlayEntity?, position: Int) {
        if(devicePlayEntity==null){
            return
        }

        if (videoPlayViewModel.playManager.isStreamPlayed(devicePlayEntity.winIndex)) {
            devicePlayEntity.isPTZ = !devicePlayEntity.isPTZ
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.mVideoMainLSController?.emitPtzShowPrivateFlow(devicePlayEntity.isPTZ)
                val item = generateToolBarMenuItem(MultiWindowBottomBarItemKey.PTZ, devicePlayEntity)
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, item))
            }
        }
    }


    /**
     * 横屏消息和录像
     */
    private fun openRecordAndMsg(openMsg: Boolean) {
        // Opens the landscape record panel through mVideoMainLSController; does nothing when that
        // controller is null.
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.mVideoMainLSController?.emitOpenLandScapeFunction(LandScapeClick.landscapeRecord)
        }
    }

    /**
     * 横屏消息
     */
    private fun openMessage(context: Context) {
        // Opens the landscape message panel the same way, through mVideoMainLSController.
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.mVideoMainLSController?.emitOpenLandScapeFunction(LandScapeClick.landscapeMessage)
        }
    }

    /**
     * When there is an entity, marks DOWNLOAD clicked (for its lottie) at the tapped position.
     * Then it picks the list to open by playType. Alarm playback opens the download task list,
     * cloud or local playback opens the record list, and other types open neither. TASK_DOWNLOAD
     * is emitted to the function flow in every case.
     */
    private fun startDownload(devicePlayEntity: DevicePlayEntity?,position: Int){
        devicePlayEntity?.let {
            val item = generateToolBarMenuItem(MultiWindowBottomBarItemKey.DOWNLOAD, devicePlayEntity)
            item.clicked = true
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, item))
            }
        }
        videoPlayViewModel.viewModelScope.launch {
            // playType is read inside the coroutine from the view model's current entity, not from
            // the argument, so it reflects whichever entity is current when the coroutine runs.
            when(videoPlayViewModel.getCurrentDevicePlayEntity()?.playType){
                PlayType.AlarmRecord ->{
                    videoPlayViewModel.emitDownloadTaskListFlow(true)
                }
                PlayType.CloudRecord, PlayType.LocalRecord ->{
                    videoPlayViewModel.emitDownLoadRecordListFlow(true)
                }
                else ->{

                }
            }
        }
        videoPlayViewModel.emitVideoUIFunctionFlow(VideoFunctionViewModel.VideoUIFunction.TASK_DOWNLOAD)
    }

    /**
     * Marks CLIP clicked at the tapped position when there is an entity, then always emits true on
     * the record cut flow.
     */
    private fun startClip(devicePlayEntity: DevicePlayEntity?,position: Int){
        devicePlayEntity?.let {
            val item = generateToolBarMenuItem(MultiWindowBottomBarItemKey.CLIP, devicePlayEntity)
            item.clicked = true
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, item))
            }
        }
        videoPlayViewModel.viewModelScope.launch {
            videoPlayViewModel.emitRecordCuteFlow(true)
        }
    }


    /**
     * Lists the abilities for the landscape more popup in a fixed order: privacy, white light,
     * siren, each only when the entity supports it. A null entity or no support gives an empty
     * list. Each item carries the ChannelAbility mode used to dispatch clicks, the entity's
     * current on state, an icon, and a GetMenuBean with the same label, mode, entity and winIndex.
     * For example, an entity supporting only siren with isAlarm true yields one siren item marked
     * on.
     */
    private fun getLandScapeMoreMenuList(devicePlayEntity: DevicePlayEntity?): MutableList<MultiPlayModeItem> {
        val list: MutableList<MultiPlayModeItem> = ArrayList()
        devicePlayEntity?.let {
            if (devicePlayEntity.supportPrivacy) {
                val mChecked = ChannelAbility.isPrivacy
                val isPrivacyMode = devicePlayEntity.isPrivacyMode
                list.add(
                    MultiPlayModeItem(
                        "隐私模式",
                        mChecked,
                        isPrivacyMode,
                        R.drawable.smb_icon_horizontal_privacy_24_n,
                        GetMenuBean(
                            "隐私模式",
                            ChannelAbility.isPrivacy,
                            devicePlayEntity,
                            devicePlayEntity.winIndex
                        )
                    )
                )
            }
            if (devicePlayEntity.supportWhiteLight) {
                val mChecked = ChannelAbility.WhiteLight
                val isWhiteLight = devicePlayEntity.isWhiteLight
                list.add(
                    MultiPlayModeItem(
                        "警戒灯",
                        mChecked,
                        isWhiteLight,
                        R.drawable.smb_icon_horizontal_light_24_n,
                        GetMenuBean(
                            "警戒灯",
                            ChannelAbility.WhiteLight,
                            devicePlayEntity,
                            devicePlayEntity.winIndex
                        )
                    )
                )
            }
            if (devicePlayEntity.supportSiren) {
                val mChecked = ChannelAbility.Siren
                val isAlarm = devicePlayEntity.isAlarm
                list.add(
                    MultiPlayModeItem(
                        "警笛",
                        mChecked,
                        isAlarm,
                        R.drawable.smb_icon_horizontal_siren_24_n,
                        GetMenuBean(
                            "警笛",
                            ChannelAbility.Siren,
                            devicePlayEntity,
                            devicePlayEntity.winIndex
                        )
                    )
                )
            }
        }
        return list
    }

    /**
     * 横屏展开的更多按钮点击事件
     */
    suspend fun handleLandscapeMoreItemClick(
        devicePlayEntity: DevicePlayEntity,
        multiPlayModeItem: MultiPlayModeItem,
        position: Int
    ) {

        // Handles a tap in the landscape more popup by the item's mode. An offline entity only
        // gets the offline toast. Privacy toggles through setPrivacyStatus with the negated
        // current value. It must be called from a coroutine, because the siren dialog is shown
        // after switching to Main.
        val onlineMode = devicePlayEntity.isOnlineMode
        if (!onlineMode) {
            val tipOffline =
                (activity.applicationContext.getString(R.string.tip_offline))
            ToastUtils.showShortText(activity, tipOffline)
            return
        }
        val mode = multiPlayModeItem.mode
        if (mode == ChannelAbility.isPrivacy) {
            val privacyMode = devicePlayEntity.isPrivacyMode
            videoPlayViewModel.mVideoMainDeviceStatusController?.setPrivacyStatus(devicePlayEntity, !privacyMode)
        } else if (mode == ChannelAbility.Siren) {
            val isPrivacyMode = devicePlayEntity.isPrivacyMode

            // Siren is refused silently while privacy mode is on, and refused with a toast while
            // the window is talking.
            if (isPrivacyMode) return

            val winIndex = devicePlayEntity.winIndex
            val talking = videoPlayViewModel.playManager.isTalking(winIndex)
            if (talking) {
                ToastUtils.showShortText(
                    activity,
                    activity.getString(R.string.tip_alarm_disable)
                )
                return
            }
            val isAlarm = devicePlayEntity.isAlarm
            if (!isAlarm) {
                // 弹窗确认后再开启警笛
                withContext(Dispatchers.Main) {
                    // Built on Main because XPopup creates and shows views. A tap outside, or the
                    // cancel button, dismisses it without starting the siren.
                    XPopup.Builder(activity)
                        .hasNavigationBar(true)
                        .isViewMode(false)
                        .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                        .hasBlurBg(false)
                        .dismissOnTouchOutside(true)
                        .autoDismiss(true)
                        .hasStatusBar(false).hasNavigationBar(false)
                        .asCustom(
                            DialogPopup(activity, "",
                                activity.getString(R.string.tip_alarm_content),
                                activity.getString(R.string.tip_cancel),
                                activity.getString(R.string.tip_sure), null,
                                R.color.color_eb4d44, false, null, OnConfirmListener {
                                    // The confirm listener starts the siren in a new view model
                                    // coroutine, since the listener itself cannot suspend.
                                    videoPlayViewModel.viewModelScope.launch {
                                        videoPlayViewModel.playLiveAbilityController?.handleLandscapeSirenStart(
                                            activity, devicePlayEntity, multiPlayModeItem, position)
                                    }
                                }).apply {
                                // The title is hidden, so only the content and the two buttons
                                // show.
                                setTitleVisible(false)
                            })
                        .show()
                }
            } else {
                // Turning the siren off needs no confirmation and calls handleLandscapeSirenStop
                // directly.
                videoPlayViewModel.playLiveAbilityController?.handleLandscapeSirenStop(activity, devicePlayEntity, multiPlayModeItem, position)
            }

        } else if (mode == ChannelAbility.WhiteLight) {
            // White light also needs privacy mode off; the toggle itself is left to
            // playLiveAbilityController.
            val isPrivacyMode = devicePlayEntity.isPrivacyMode
            if (isPrivacyMode) return
            videoPlayViewModel.playLiveAbilityController?.handleLandscapeWhiteLight(devicePlayEntity, position, multiPlayModeItem)
        }
    }

    // 更新横屏菜单的状态，做个局部刷新
    fun updateLandScapeToolBarState(ability: String) {
        // Refreshes the landscape more popup in place after an ability changes. Nothing happens if
        // that popup was never built or has been reset. The list is rebuilt from the current
        // entity and submitted, then the row whose ability matches is redrawn; when
        // findIndexOfBean returns -1 the redraw is skipped.
        if (multiPlayModeSelectPopupView == null) {
            return
        }
        val landScapeMoreMenuList = getLandScapeMoreMenuList(videoPlayViewModel.getCurrentDevicePlayEntity())
        val multiPlayModeSelectAdapter =
            (multiPlayModeSelectPopupView?.popupViewDelegate as MultiPlayModeSelectDelegate).multiPlayModeSelectAdapter
        multiPlayModeSelectAdapter.submitList(landScapeMoreMenuList)
        //获取当前bean的下标
        val findIndexOfBean: Int =
            multiPlayModeSelectAdapter.findIndexOfBean(ability, landScapeMoreMenuList)
        if (findIndexOfBean != -1) {
            multiPlayModeSelectAdapter.notifyItemChanged(findIndexOfBean)
        }
    }

    /**
     * Shows the resolution chooser for the current entity; nothing happens without one. With no
     * currentResolution, the last resolution of the current channel is passed as the current one.
     * Choosing an item calls changeVideoResolutionMode. The popup opens from the right in
     * landscape and from the bottom in portrait, and hides the status and navigation bars only in
     * landscape.
     */
    fun showResolutionSelectDialog() {
        val devicePlayEntity = videoPlayViewModel.getCurrentDevicePlayEntity() ?: return
        var currentRes = devicePlayEntity.currentResolution
        if (currentRes == null) {
            currentRes = devicePlayEntity.currentChannel.resolutions.last()
        }
        val resolutionItems = videoPlayViewModel.playLiveAbilityController?.getResolutionMenu(devicePlayEntity, currentRes)
        val isLandscape: Boolean =
            activity.resources.configuration.orientation == ORIENTATION_LANDSCAPE

        val mResolutionDelegate: IPopupViewDelegate = VideoResolutionSelectDelegate(
            resolutionItems as MutableList<ResolutionItem>,
            { resolutionItem: ResolutionItem ->
                changeVideoResolutionMode(
                    resolutionItem
                )
            }, isLandscape,
            activity.getString(R.string.Video_Resolution)
        )
        resolutionSelectPopupView =
            PlayerAutoOrientationPopupView(activity, mResolutionDelegate)
        val popupPosition = if (isLandscape) PopupPosition.Right else PopupPosition.Bottom
        resolutionSelectPopupView?.run {
            XPopup
                .Builder(activity)
                .popupPosition(popupPosition).enableDrag(false)
                .isViewMode(true)
                .hasStatusBar(!isLandscape)
                .hasNavigationBar(!isLandscape)
                .asCustom(this)
                .show()
        }
    }

    /**
     * Persists a resolution for one channel of the entity and posts resolutionChanged for it. The
     * channel is currentChannel when channelId matches its id, otherwise anotherChannel. If that
     * is null, nothing is persisted but the event is still posted with the given channelId.
     */
    private fun saveDeviceChannelResolution(
        resolutionItem: ResolutionItem,
        deviceEntity: DevicePlayEntity,
        channelId: String?
    ) {
        val currentChannelEntity =
            if (deviceEntity.currentChannel.id == channelId) deviceEntity.currentChannel else deviceEntity.anotherChannel
        // Copies streamType, name, imageSize and mode from the item, with false as the last flag.
        val resolutionEntity = ResolutionEntity(
            resolutionItem.streamType,
            resolutionItem.name, resolutionItem.imageSize, resolutionItem.mode, false
        )
        currentChannelEntity?.let {
            SMBProviderManager.getPlayProvider()
                .saveCurrentResolution(deviceEntity.deviceEntity, currentChannelEntity,
                    resolutionEntity)
        }
        FlowEventBus.post(
            PlayEvent.resloutionChanged(
                deviceEntity.deviceEntity.deviceId,
                channelId, resolutionEntity
            )
        )
    }

    /**
     * Applies a chosen resolution. channel is the current channel's ResolutionEntity with the same
     * name (null if there is none), and it becomes currentResolution. A single-camera entity
     * switches over the network when imageSize is not -1, setting and saving the resolution only
     * after a true result. Otherwise it restarts the player with the new stream type at once.
     * Multi-camera entities choose a path by VQS support.
     */
    private fun changeVideoResolutionMode(resolutionItem: ResolutionItem) {
        val devicePlayEntity = videoPlayViewModel.getCurrentDevicePlayEntity() ?: return
        val channel: ResolutionEntity? =
            devicePlayEntity.currentChannel.resolutions.find { it -> it.name == resolutionItem.name }
        if (!devicePlayEntity.isMultiCameraDevice) { //单目分辨路切换
            DHTraceLogger.debug(mTAG, "changeVideoResolutionMode ==== 单目分辨路切换：" + resolutionItem.name)
            if (resolutionItem.imageSize != -1) { // 走 saas
                changeStreamTypeByNet(resolutionItem, devicePlayEntity, devicePlayEntity.deviceId,
                    devicePlayEntity.channelId, true) {
                    devicePlayEntity.currentResolution = channel
                    saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                        devicePlayEntity.channelId)
                }
            } else {  //走播放器切换
                devicePlayEntity.currentResolution = channel
                changePlayerCameraStreamType(resolutionItem, devicePlayEntity, true)
                saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                    devicePlayEntity.channelId)
            }
        } else { //双目分辨路切换
            DHTraceLogger.debug(mTAG, "changeVideoResolutionMode ==== 双目分辨路切换：" + resolutionItem.name)
            // The whole device is switched over the network when the device ability has VQS or
            // both channels do. With neither, the player path is used. With exactly one, that
            // channel goes over the network and the other through the player.
            val deviceSupportsVqs =
                DeviceAbilityHelper.supportVQS(devicePlayEntity.ability)
            val vqs1: Boolean =
                DeviceAbilityHelper.supportVQS(devicePlayEntity.currentChannel.channelAbility)
            val vqs2: Boolean =
                DeviceAbilityHelper.supportVQS(devicePlayEntity.anotherChannel?.channelAbility)
            when {
                // Device-wide switch: an empty channel id is sent, and on success both channel ids
                // are saved with the same item.
                deviceSupportsVqs || (vqs1 && vqs2) -> {
                    DHTraceLogger.debug(mTAG,
                        "changeVideoResolutionMode ==== 双目都支持vqs,走saas分辨路切换：" + resolutionItem.name)
                    changeStreamTypeByNet(resolutionItem, devicePlayEntity,
                        devicePlayEntity.deviceId, "", true) {
                        devicePlayEntity.currentResolution = channel
                        saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                            devicePlayEntity.currentChannel.id)
                        saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                            devicePlayEntity.anotherChannel?.id)
                    }
                }
                (!vqs1 && !vqs2) -> {
                    devicePlayEntity.currentResolution = channel
                    // On the player path the stream type is limited to 0 or 1: anything but 1
                    // becomes 0, so 2 becomes 0 and 1 stays 1. The item is changed in place, so
                    // the saves below store the coerced value.
                    if (resolutionItem.streamType != 1) {
                        resolutionItem.streamType = 0
                    }
                    changePlayerCameraStreamType(resolutionItem, devicePlayEntity, false)
                    saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                        devicePlayEntity.currentChannel.id)
                    saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                        devicePlayEntity.anotherChannel?.id)
                }
                (vqs1 && !vqs2) -> {
                    // Mixed case. The supporting current channel is switched over the network with
                    // the loading tip emitted here rather than inside changeStreamTypeByNet, and
                    // its save waits for success. The other channel uses the player path with the
                    // coerced stream type and is saved right away.
                    devicePlayEntity.currentResolution = channel
                    val streamTypeForNet = resolutionItem.streamType
                    val channelId = devicePlayEntity.currentChannel.id
                    DHTraceLogger.debug(mTAG,
                        "changeVideoResolutionMode ==== 一个支持：channelId $channelId")
                    videoPlayViewModel.emitLoadingProgressPrivateFlow("正在切换至" + resolutionItem.name)
                    changeStreamTypeByNet(resolutionItem, devicePlayEntity,
                        devicePlayEntity.deviceId, channelId,
                        false) {
                        saveDeviceChannelResolution(resolutionItem, devicePlayEntity, channelId)
                    }
                    if (resolutionItem.streamType != 1) {
                        resolutionItem.streamType = 0
                    }
                    changePlayerCameraStreamType(resolutionItem, devicePlayEntity, false)
                    saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                        devicePlayEntity.anotherChannel?.id)
                    // Restores the original stream type after the player path used the coerced
                    // one. changeStreamTypeByNet sends mode, not streamType, and the save in its
                    // success callback reads whatever streamType is present when it runs.
                    resolutionItem.streamType = streamTypeForNet
                }
                (!vqs1 && vqs2) -> {
                    // Mirror of the previous case: anotherChannel, whose id may be null, goes over
                    // the network and currentChannel uses the player path.
                    devicePlayEntity.currentResolution = channel
                    val streamTypeForNet = resolutionItem.streamType
                    val channelId = devicePlayEntity.anotherChannel?.id
                    DHTraceLogger.debug(mTAG,
                        "changeVideoResolutionMode ==== 一个支持：channelId $channelId")
                    videoPlayViewModel.emitLoadingProgressPrivateFlow("正在切换至" + resolutionItem.name)
                    changeStreamTypeByNet(resolutionItem, devicePlayEntity,
                        devicePlayEntity.deviceId, channelId, false) {
                        saveDeviceChannelResolution(resolutionItem, devicePlayEntity, channelId)
                    }
                    if (resolutionItem.streamType != 1) {
                        resolutionItem.streamType = 0
                    }
                    changePlayerCameraStreamType(resolutionItem, devicePlayEntity, false)
                    saveDeviceChannelResolution(resolutionItem, devicePlayEntity,
                        devicePlayEntity.currentChannel.id)
                    resolutionItem.streamType = streamTypeForNet
                }
            }
        }
    }

    /**
     * Restarts playback with a new stream type; with no camera for the window nothing happens at
     * all. The stream type is written to the camera and to its child camera, and the camera info
     * is stored back by winIndex. Afterwards the resolution is saved against currentChannel,
     * resolutionChanged is posted, and the RESOLUTION item is refreshed.
     */
    private fun changePlayerCameraStreamType(
        resolutionItem: ResolutionItem,
        devicePlayEntity: DevicePlayEntity,
        isNeedLoading: Boolean
    ) {
        val camera = videoPlayViewModel.playManager.getCamera(devicePlayEntity.winIndex)
        if (camera != null) {
            videoPlayViewModel.playLiveAbilityController?.updateCameraStreamType(camera, resolutionItem.streamType)
            val childCamera = camera.childCamera
            if (childCamera != null) {
                videoPlayViewModel.playLiveAbilityController?.updateCameraStreamType(childCamera, resolutionItem.streamType)
            }
            DHTraceLogger.debug(mTAG, "changePlayerCameraStreamType ==== channelId " + devicePlayEntity.channelId + " deviceId:" + devicePlayEntity.deviceId)

            videoPlayViewModel.playManager.onlyUpdateCameraInfo(devicePlayEntity.winIndex, camera)

            // Stopping before playSingle makes the window open a new stream using the updated
            // camera info.
            videoPlayViewModel.stopPlayVideo()
            videoPlayViewModel.playManager.playSingle(devicePlayEntity.winIndex)
            if (isNeedLoading) {
                videoPlayViewModel.viewModelScope.launch {
                    videoPlayViewModel.emitLoadingProgressPrivateFlow("正在切换至" + resolutionItem.name)
                }
            }
            val resolutionEntity = ResolutionEntity(
                resolutionItem.streamType,
                resolutionItem.name, resolutionItem.imageSize, resolutionItem.mode, false
            )
            SMBProviderManager.getPlayProvider()
                .saveCurrentResolution(devicePlayEntity.deviceEntity, devicePlayEntity.currentChannel, resolutionEntity)
            FlowEventBus.post(
                PlayEvent.resloutionChanged(
                    devicePlayEntity.deviceEntity.deviceId,
                    devicePlayEntity.currentChannel.id, resolutionEntity
                )
            )
            // Generated after the caller set currentResolution, so the label shows the new name.
            val item = generateToolBarMenuItem(MultiWindowBottomBarItemKey.RESOLUTION, devicePlayEntity)
            videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(
                    Pair(
                        getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RESOLUTION),
                        item
                    )
                )
            }
        }
    }

    /**
     * 改变码流接口调用
     */
    private fun changeStreamTypeByNet(
        resolutionItem: ResolutionItem,
        devicePlayEntity: DevicePlayEntity,
        deviceId: String?,
        chanelId: String?,
        isNeedLoading: Boolean,
        callBack: () -> Unit,
    ) {
        // Calls switchResolutionMode on an IO coroutine and returns at once. On a true result it
        // runs callBack (still on the IO coroutine), hides loading, refreshes the RESOLUTION item
        // and restarts playback on Main. Any other outcome hides loading and shows a tip on Main.
        videoPlayViewModel.viewModelScope.launch(Dispatchers.IO) {
            DHTraceLogger.debug(
                mTAG, "changeStreamTypeByNet ==== channelId " + chanelId +
                        "  deviceId:" + deviceId
            )
            if (isNeedLoading) {
                videoPlayViewModel.emitLoadingProgressPrivateFlow("正在切换至" + resolutionItem.name)
            }
            // Any exception from switchResolutionMode is caught here and printed; a failed or
            // false result leaves the saved resolution, the toolbar item and the playing stream
            // unchanged, so callBack never runs on failure.
            val switchResult: Result<Boolean?> = kotlin.runCatching{
                // The result is null when playLiveAbilityController is null, and the check below
                // treats that as a failure.
                videoPlayViewModel.playLiveAbilityController?.switchResolutionMode(deviceId, chanelId,resolutionItem.mode)
            }
                .onSuccess {
                    // Only an explicit true counts. The callback runs first, so currentResolution
                    // is updated before the RESOLUTION item below is generated.
                    if (it == true) {
                        callBack()
                        videoPlayViewModel.viewModelScope.launch {
                            videoPlayViewModel.hideLoading()
                        }
                        val item =
                            generateToolBarMenuItem(MultiWindowBottomBarItemKey.RESOLUTION, devicePlayEntity)
                        videoPlayViewModel.viewModelScope.launch {
                            videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(
                                Pair(
                                    getPositionByMenuItemKey(MultiWindowBottomBarItemKey.RESOLUTION),
                                    item
                                )
                            )
                        }
                        // Playback is restarted on Main, stopping and then replaying the window,
                        // once the switch has succeeded.
                        videoPlayViewModel.viewModelScope.launch(Dispatchers.Main) {
                            videoPlayViewModel.stopPlayVideo()
                            videoPlayViewModel.playManager.playSingle(devicePlayEntity.winIndex)
                        }
                    }

                }
            switchResult.exceptionOrNull()?.printStackTrace()
            // A null result, false, or a caught exception all land here.
            if (switchResult.getOrNull() != true) {
                withContext(Dispatchers.Main) {
                    videoPlayViewModel.hideLoading()
                    videoPlayViewModel.mTipState.emit("清晰度切换失败")
                }
            }
        }
    }


    fun showPortraitMorePop(
        viewTemp: View,
        singleWindowToolbar: View,
        abilityMenuAdapter: AbilityMenuAdapter,
        showHeight: Int,
        position: Int
    ) {
        // Shows the portrait more popup below viewTemp, with the ability adapter inside and a
        // shadow limited to showHeight. beforeShow and beforeDismiss each flip the MORE expand
        // state through handleMoreAnimation. They also set the toolbar background to white while
        // the popup is open and back to its drawable on close.
        mPortraitMorePopView = XPopup.Builder(viewTemp.context)
            .isViewMode(true)
            .atView(viewTemp)
            .setPopupCallback(object : XPopupCallback {
                override fun onCreated(popupView: BasePopupView) {

                }

                override fun beforeShow(popupView: BasePopupView) {
                    handleMoreAnimation(position)
                    singleWindowToolbar.setBackgroundColor(viewTemp.context.resources.getColor(R.color
                        .white))
                }

                override fun onShow(popupView: BasePopupView) {

                }

                override fun onDismiss(popupView: BasePopupView) {
                }

                override fun beforeDismiss(popupView: BasePopupView) {
                    handleMoreAnimation(position)
                    singleWindowToolbar.setBackgroundResource(com.ralrevel.play.R.drawable.smb_yl_toolbar_show_bg)
                }

                override fun onDrag(
                    popupView: BasePopupView,
                    value: Int,
                    percent: Float,
                    upOrLeft: Boolean
                ) {
                }

                // Returning false leaves the back press to the popup's default handling.
                override fun onBackPressed(popupView: BasePopupView): Boolean {
                    return false
                }

                override fun onKeyBoardStateChanged(popupView: BasePopupView, height: Int) {
                }

                override fun onClickOutside(popupView: BasePopupView) {
                }

            })
            .popupPosition(PopupPosition.Bottom)
            .hasBlurBg(false)
            .hasShadowBg(true)
            .shadowBgHeight(showHeight)
            .asCustom(MorePopView(viewTemp.context, abilityMenuAdapter)).show()
    }

    /**
     * Shows the landscape more popup; positionItem is the MORE item's index, used for its refresh.
     * The first call builds the view with a delegate holding the current ability list. Later calls
     * update the existing delegate's list and orientation instead. The popup opens from the right
     * when isLandScape is true, else from the bottom.
     */
    fun showLandScapeDialog(positionItem:Int) {
        val devicePlayEntity = videoPlayViewModel.getCurrentDevicePlayEntity()
        val landScapeMoreMenuList = getLandScapeMoreMenuList(devicePlayEntity)
        val isLandScape = videoPlayViewModel.isLandScape
        if (multiPlayModeSelectPopupView == null) {
            // The delegate is null when there is no current entity. A tap re-reads the current
            // entity when it runs, falling back to the entity captured at creation, and calls
            // handleLandscapeMoreItemClick in a new coroutine because that function suspends.
            val multiPlayModePopupDelegate: IPopupViewDelegate? =
                devicePlayEntity?.let { it ->
                    MultiPlayModeSelectDelegate(landScapeMoreMenuList,
                        { multiPlayModeItem, position ->
                            videoPlayViewModel.viewModelScope.launch {
                                handleLandscapeMoreItemClick(videoPlayViewModel.getCurrentDevicePlayEntity() ?: it, multiPlayModeItem,
                                    position)
                            }
                        },
                        isLandScape, true, "工具栏", it)
                }
            multiPlayModeSelectPopupView = PlayerAutoOrientationPopupView(activity,
                multiPlayModePopupDelegate)
        } else {
            (multiPlayModeSelectPopupView?.popupViewDelegate as MultiPlayModeSelectDelegate).setCurrentPlayMode(
                landScapeMoreMenuList,
                isLandScape
            )
            multiPlayModeSelectPopupView?.setLandscapeMode(isLandScape)
        }
        val popupPosition = if (isLandScape) PopupPosition.Right else PopupPosition.Bottom
        multiPlayModeSelectPopupView?.run {
            XPopup
                .Builder(activity)
                .popupPosition(popupPosition)
                .isViewMode(true)
                .setPopupCallback(object :XPopupCallback{
                    override fun onCreated(popupView: BasePopupView?) {
                    }
                    override fun beforeShow(popupView: BasePopupView?) {
                    }
                    // onShow and onDismiss each flip the MORE expand state, so a show followed by
                    // its dismiss returns the state to where it started.
                    override fun onShow(popupView: BasePopupView?) {
                        handleMoreAnimation(positionItem)
                    }
                    override fun onDismiss(popupView: BasePopupView?) {
                        handleMoreAnimation(positionItem)
                    }
                    override fun beforeDismiss(popupView: BasePopupView?) {
                    }
                    override fun onDrag(popupView: BasePopupView?, value: Int,
                                        percent: Float, upOrLeft: Boolean) {
                    }
                    override fun onBackPressed(popupView: BasePopupView?): Boolean {
                        return false
                    }
                    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
                    }
                    override fun onClickOutside(popupView: BasePopupView?) {
                    }
                })
                .hasNavigationBar(false)
                .hasStatusBar(false)
                .asCustom(this)
                .show()
        }
    }

    private fun handleMoreAnimation(position: Int) {
        // Flips videoPlayViewModel.isExpand and stores 0 (expanded) or 1 (collapsed) in the
        // portrait or landscape status field, chosen by isLandScape; the MORE item reads those
        // fields for its icon and animation. For example, a collapsed portrait menu goes from
        // isExpand false to true, and moreMenuExpandStatus becomes 0. Then the MORE item is
        // rebuilt, marked clicked and emitted at position.
        videoPlayViewModel.isExpand = !videoPlayViewModel.isExpand
        if (!videoPlayViewModel.isLandScape) {
            if (videoPlayViewModel.isExpand) {
                videoPlayViewModel.moreMenuExpandStatus = 0
            }else{
                videoPlayViewModel.moreMenuExpandStatus = 1
            }
        } else {
            if (videoPlayViewModel.isExpand) {
                videoPlayViewModel.moreMenuExpandStatusLandscape = 0
            } else {
                videoPlayViewModel.moreMenuExpandStatusLandscape = 1
            }
        }
        val devicePlayEntity = videoPlayViewModel.getCurrentDevicePlayEntity()
        devicePlayEntity?.let {
            // The item is built through the view model's playLiveToolBarFixController reference
            // rather than this instance. If that reference is null, no update is emitted.
            val item = videoPlayViewModel.playLiveToolBarFixController?.generateToolBarMenuItem(MultiWindowBottomBarItemKey.MORE, devicePlayEntity)
            item?.clicked = true
            if (item != null) videoPlayViewModel.viewModelScope.launch {
                videoPlayViewModel.emitUpdateBottomBarItemPrivateFlow(Pair(position, item))
            }
        }
    }




}
