package com.galtedex.play2.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.toInt
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.play.OnHeightChangedListener
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.GetMenuBean
import com.ralrevel.play.databinding.ActivityPlayUiBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.orientation.ScreenOrientationDetector
import com.galtedex.core.base.orientation.ScreenRotationSettingObserver
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.video.FlingProgressControlView
import com.galtedex.core.utils.permission.request.ExplainScope
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.bean.MoveEventBean
import com.galtedex.play2.customview.PlayerYINoRecordCustomView
import com.galtedex.play2.customview.PlayerYlRecordFlingCustomView
import com.galtedex.play2.ui.live.LandscapePTZFragment
import com.galtedex.play2.ui.live.adapter.AbilityMenuAdapter
import com.galtedex.play2.util.AppCommonUtils
import com.galtedex.play2.util.live.PlayLiveUtils
import kotlinx.coroutines.launch
import unnamed.GuideType

class VideoMainActivity : BaseActivity<ActivityPlayUiBinding>(), ScreenRotationSettingObserver.ScreenRotationSettingListener,
    LandscapePTZFragment.IPlayPTZEventListener, ScreenOrientationDetector.OrientationChangeListener, OnHeightChangedListener {



    companion object {
        /**
         * 启动视频播放活动
         *
         * @param context 上下文环境
         * @param ability 能力信息，可选参数
         * @param deviceId 设备ID，可选参数
         * @param chooseDevChannel 选择的设备通道，必填参数
         * @param msgEntity 消息实体，可选参数
         * @param isLandscape 是否为横屏模式，默认为false
         * @param isFromMultiBack 是否来自多窗口返回，默认为false
         */
        @JvmStatic
        fun launch(
            context: Context,
            ability: String? = null,
            deviceId: String? = null,
            chooseDevChannel: String,
            msgEntity: MessageEntity? = null,
            isLandscape: Boolean = false,
            isFromMultiBack: Boolean = false,
            groupId: String? = "",
        ) {
            val intent = Intent(context, VideoMainActivity::class.java)
            // Starting an activity from a non-Activity context needs a new task flag, otherwise
            // Android throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            // The device values travel inside one nested bundle under "key_bundle_info", while the
            // landscape flag is a top-level extra.
            val bundleData = Bundle()
            bundleData.putString("key_choose_dev_channel", chooseDevChannel)
            bundleData.putParcelable("key_message_entity", msgEntity)
            bundleData.putString("key_device_ability", ability)
            bundleData.putString("key_device_id", deviceId)
            bundleData.putBoolean("is_from_multi_back", isFromMultiBack)
            bundleData.putString("video_group_id", groupId)
            intent.putExtra("is_landscape", isLandscape)
            intent.putExtra("key_bundle_info", bundleData)
            context.startActivity(intent)
        }

    }

    private var mDurationStopDialog: BasePopupView? = null
    private val abilityToMenuList: ArrayList<GetMenuBean> = ArrayList()

    lateinit var abilityMenuAdapter: AbilityMenuAdapter



    /**
     * 回放播放的时候，没有录像了 清空布局撒
     */
    internal fun handleNoRecord(showNoRecord: Boolean) {
        val currentDevice = getMVideoPlayModel().currentDevicePlayEntity;
        val classController = getMVideoPlayModel().mVideoMainPlayWindowController
        val mViewBinding: PlayerYINoRecordCustomView? = classController?.getNoRecordView(currentDevice)
        DHTraceLogger.debug("SMBPlay",  "VideoMainActivity === uiPlayMessageBean ==== 暂无录像：${mViewBinding}  ===${showNoRecord}")
        // When there is no record, the record control and playback are stopped before the tool
        // buttons are disabled, so no stale frame or speed change remains active.
        if (showNoRecord) {
            //录像刷新没有录像的时候 就把视频停止掉
            mViewBinding?.show()
            val mRecordMainController = getMVideoPlayModel().mRecordMainController
            mRecordMainController?.stopRecordControl(currentDevice?.winIndex);
            getMVideoPlayModel().stopPlayVideo()
            // 这里还要吧录像速度按钮也禁用
            handleRecordToolViewEnable(false)
            handleRecordSpeedStatus(false)
            getActViewBinding().pbRecordVerticalProgress.setProgress(0)
            // The device status is set to no-record last, so the toolbar update below reflects it.
            currentDevice?.updateDeviceStatus(DevicePlayerStatus.PLAYER_NO_RECORD.key)

            // 没有录像时，隐藏竖屏下录像的悬浮按钮
            handleRecordVerticalButtonVis(false)
        } else {
            mViewBinding?.hide()
        }
        // Runs for both branches, so the toolbar follows the device status whether the no-record
        // view was shown or hidden.
        getMVideoPlayModel().updatePlayLiveToolbar(currentDevice)
    }

    /**
     * 录像下方速度的启禁开关处理
     * */
    internal fun handleRecordSpeedStatus(enable: Boolean) {
        if (enable) {
            // Enabled state and text colour change together so the disabled speed button also
            // looks greyed out.
            getActViewBinding().ivRecordVerticalSpeed.isEnabled = true
            getActViewBinding().ivRecordVerticalSpeed.setTextColor(resources.getColor(R.color.white))
        } else {
            getActViewBinding().ivRecordVerticalSpeed.isEnabled = false
            getActViewBinding().ivRecordVerticalSpeed.setTextColor(resources.getColor(R.color.color_gray_818598))
        }
    }

       /**
     * 处理录像播放中的滑动事件
     * 根据不同的移动事件，显示时间控制界面、更新时间或开始视频定位
     *
     * @param currentDeviceEntity 当前播放设备的实体信息
     * @param move 移动事件信息，包含事件类型和距离等数据
     */
    internal fun handleRecordFlingMove(currentDeviceEntity: DevicePlayEntity?, move: MoveEventBean) {
        DHTraceLogger.info("handleRecordFlingMove === onWindowSelected === move:${move.event}")
        val classController = getMVideoPlayModel().mVideoMainPlayWindowController
        val mRecordView: PlayerYlRecordFlingCustomView? = classController?.getRecordFlingView(currentDeviceEntity)
        // Event 0 opens the time control, event 2 updates the shown time while dragging, and
        // events 1 and 3 finish the drag; other values do nothing.
        when (move.event) {
            0 -> {
                // 在录像播放中，若滑动弹出时间控制界面，隐藏横屏时间轴且隐藏竖屏底部布局
                mRecordView?.show()
                handleRecordLandscapeLayerVis(false)
                handleRecordVerticalLayerVis(false)

                // 隐藏录像下的悬浮按钮
                handleRecordVerticalButtonVis(false)

                //横屏模式下需要显示进度条与时间轴
                val orientation = this@VideoMainActivity.resources.configuration.orientation
                // The landscape seek bar is shown only in landscape, matching the branch that
                // hides it when the drag ends.
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActViewBinding().seekbarHori.seek(true)
                    getActViewBinding().seekbarHori.visibility = View.VISIBLE
                }
            }

            2 -> {
                // The fling view is expected to hold a FrameLayout whose first child is the
                // FlingProgressControlView; if mRecordView is null the cast throws rather than
                // skipping the update.
                val parentCustomView = mRecordView?.getChildAt(0) as FrameLayout
                val customView = parentCustomView.getChildAt(0) as FlingProgressControlView
                // Record start and end times go from milliseconds to whole seconds here, so a 90
                // 000 ms end time becomes 90; a missing record gives 0 for both bounds.
                val endTime = (getMVideoPlayModel().playingRecord?.endTime?.time?.div(1000)).toInt() ?: 0
                val startTime = (getMVideoPlayModel().playingRecord?.startTime?.time?.div(1000)).toInt() ?: 0
                val distance = move.distance
                customView.setTime(distance, startTime, endTime, getMVideoPlayModel().playingRecord?.currentTime,
                    callback = { }
                )
            }

            // Events 1 and 3 both end the drag: seek to the chosen time, restore the landscape
            // seek bar and hide the fling view.
            1, 3 -> {
                val parentCustomView = mRecordView?.getChildAt(0) as FrameLayout
                val customView = parentCustomView.getChildAt(0) as FlingProgressControlView

                val startPlayTime = customView.seekTime
                // A seek time of 0 means no time was picked during the drag, so playback position
                // is left unchanged.
                if (startPlayTime != 0) {
                    // The chosen time is stored on the playing record before seeking, so it is
                    // kept even when there is no current device and the seek is skipped.
                    getMVideoPlayModel().playingRecord?.lastBeginTime = startPlayTime
                    if (currentDeviceEntity != null) {
                        getMVideoPlayModel().seekByTime(currentDeviceEntity.winIndex,startPlayTime)
                    }
                }
                DHTraceLogger.debug(
                    "SMBPlay",
                    "handleRecordFlingMove === -> 录像播放时间：${getMVideoPlayModel().playingRecord?.startTime}"
                )

                val orientation = this@VideoMainActivity.resources.configuration.orientation
                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActViewBinding().seekbarHori.seek(false)
                    getActViewBinding().seekbarHori.visibility = View.GONE
                }

                // 在录像播放中，此处表示 滑动状态结束，开始执行 时间轴定位到某时间日志打印，界面隐藏
                mRecordView?.hide()
                val mRecordMainController = getMVideoPlayModel().mRecordMainController
                // Called with no window index here, unlike the no-record path which passes the
                // current window.
                mRecordMainController?.stopRecordControl()
            }
        }

    }


    /**
     * 处理竖屏下的能力菜单，设置点击监听
     *
     *
     * */
    private fun handleAbilityMenu() {
        abilityMenuAdapter = AbilityMenuAdapter()

        // The adapter reads this flag to pick its portrait layout for the items.
        abilityMenuAdapter.itemParams = false

        abilityMenuAdapter.setOnItemClickListener { adapter, view, position ->
            val bean: GetMenuBean = adapter.getItem(position) as GetMenuBean
            val ivTag = view.findViewById<View>(R.id.img_menu_icon)
            getMVideoPlayModel().playLiveToolBarMoreController?.handleAbilityClick(bean, position, ivTag)
        }

        //这里初始化白光灯状态
        val mVideoMainDeviceStatusController = getMVideoPlayModel().mVideoMainDeviceStatusController
        // The white light status is checked before the first menu fill, so the menu can show it.
        mVideoMainDeviceStatusController?.checkWhiteLightStatus()

        DHTraceLogger.debug("VideoMainActivity handleAbilityMenu")
        updateAbilityMenu()
    }


    /**
     * 更新能力菜单
     */
    internal fun updateAbilityMenu() {
        DHTraceLogger.debug("VideoMainActivity updateAbilityMenu")
        val currentPlayEntity = getMVideoPlayModel().currentDevicePlayEntity
        // With no current device the menu keeps its previous entries.
        currentPlayEntity?.let {
            abilityToMenuList.clear()
            abilityToMenuList.addAll(
                PlayLiveUtils.getAbilityToMenu(it, it.isSuper)
            )
            // The same list instance is cleared, refilled and resubmitted, so notifyDataSetChanged
            // is called to force a full redraw.
            abilityMenuAdapter.submitList(abilityToMenuList)
            abilityMenuAdapter.notifyDataSetChanged()
        }
    }

    /**
     * 视图高度变化时，按设备与通道保存新的高度
     * */
    override fun onHeightChanged(newHeight: Int) {
        val currentPlayEntity = getMVideoPlayModel().currentDevicePlayEntity
        // The key combines device id, channel id and "multiHeight", so each channel keeps its own
        // saved height; null ids still produce a key.
        val savePrefix = AppCommonUtils.getLiveSavePrefix(
            currentPlayEntity?.deviceId,
            currentPlayEntity?.channelId,
            "multiHeight"
        )
        DHCacheHelper.set(savePrefix, newHeight)
        DHTraceLogger.debug("SMBPlay", "VideoMainActivity === onHeightChanged ==== 保存的高度：${newHeight}  ===id:${savePrefix}")
    }

    private fun handleHorizontalGuideView(type: GuideType) {
        // Only acts in landscape; in portrait the call does nothing.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            lifecycleScope.launch { }
        }
    }


    /**
     * 直播播放 回放播放 不能连续播放超过20分钟
     * */
    internal fun showStopByDurationDialog() {
        // All windows are stopped before the dialog opens; only the confirm button resumes
        // playback, while cancel or an outside tap leaves it stopped.
        getMVideoPlayModel().onStop(isAll = true)
        mDurationStopDialog = XPopup.Builder(this@VideoMainActivity).hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false) //是否开启背景模糊
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(
                DialogPopup(this,
                    "提示",
                    "已连续播放超过20分钟，请确认是否继续播放？",
                    "取消",
                    "继续播放",
                    null,
                    R.color.color_2b58f9,
                    cancelListener = { },
                    confirmListener = {
                        getMVideoPlayModel().onResume()
                    }
                )
            )
        mDurationStopDialog?.show()
    }


    private fun requestSnapshotAndRecordPermissionCallback(scope: ExplainScope, deniedList: List<String>, allGranted: Boolean) {

    }


    private fun requestTalkPermissionCallback(scope: ExplainScope, deniedList: List<String>, allGranted: Boolean) {

    }

}
