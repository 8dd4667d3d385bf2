/*
 * Stateless helpers shared by live and playback screens. They build a channel's menu entries from
 * its support flags, colour recordings on the playback time line, and compute popup heights.
 */
package com.galtedex.play2.util.live

import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.GetMenuBean
import com.galtedex.core.ui.timebar.ALL_VIDEO_NOT_NORMAL
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.play2.view.timebar.RecordTimeLineView
import com.galtedex.play2.view.getDialogHeight as popupDialogHeight

/**
 * @Description:    实况/回放页面公共方法
 */
object PlayLiveUtils {

    /**
     * @Description:    通道能力集合转换成菜单列表（顺序即菜单显示顺序）
     * @Param:        devicePlayEntity:当前通道  isSuper:是否为主账号
     */
    fun getAbilityToMenu(devicePlayEntity: DevicePlayEntity, isSuper: Boolean): ArrayList<GetMenuBean> {
        // Each flag adds at most one entry, each with the entity and its window index; a channel
        // with no flags set gives an empty list.
        val menuList = ArrayList<GetMenuBean>()
        val index = devicePlayEntity.winIndex
        if (devicePlayEntity.supportCruise) {
            menuList.add(GetMenuBean("巡航", ChannelAbility.Preset, devicePlayEntity, index))
        }
        if (devicePlayEntity.isMultiCameraDevice) {
            menuList.add(GetMenuBean("播放模式", ChannelAbility.PlayModel, devicePlayEntity, index))
        }
        if (devicePlayEntity.supportWhiteLight) {
            menuList.add(GetMenuBean("警戒灯", ChannelAbility.WhiteLight, devicePlayEntity, index))
        }
        if (devicePlayEntity.supportSiren) {
            menuList.add(GetMenuBean("警笛", ChannelAbility.Siren, devicePlayEntity, index))
        }
        if (devicePlayEntity.supportPrivacy) {
            menuList.add(GetMenuBean("隐私模式", ChannelAbility.isPrivacy, devicePlayEntity, index))
        }
        if (devicePlayEntity.supportZoomFocus) {
            menuList.add(GetMenuBean("变焦", ChannelAbility.ZoomFocus, devicePlayEntity, index))
        }
        if (devicePlayEntity.supportPTZReset) {
            menuList.add(GetMenuBean("云台复位", ChannelAbility.PTZReset, devicePlayEntity, index))
        }
        // Both call entries also depend on isSuper, which is passed to the entity's own checks.
        if (devicePlayEntity.supportCallApp(isSuper)) {
            menuList.add(GetMenuBean("视频通话", ChannelAbility.CallApp, devicePlayEntity, index))
        }
        if (devicePlayEntity.supportCallSetting(isSuper)) {
            menuList.add(GetMenuBean("呼叫设置", ChannelAbility.CallSetting, devicePlayEntity, index))
        }
        return menuList
    }

    /**
     * 回放时间轴样式：设备给出颜色的录像按该颜色，报警录像按报警色，其余按默认色
     */
    fun setPlayBackSeekBarStyle(seekBar: RecordTimeLineView?, context: Context, deviceId: String) {
        DHTraceLogger.debug("PlayLiveUtils", "setPlayBackSeekBarStyle deviceId=$deviceId")
        // Resolved once per call and captured by the transformer below.
        val alarmColor = context.getColor(com.ralrevel.play.R.color.device_alarm_video_color)
        // The transformer picks a colour for each clip. A non-zero device colour wins even on an
        // alarm clip. ALL_VIDEO_NOT_NORMAL clips get the alarm colour, and all others get the
        // default colour.
        seekBar?.setClipStyleTransformer { clipRect, defaultColor ->
            when {
                // A showColor of 0 counts as no colour given and falls through to the next case.
                clipRect.showColor != 0 -> clipRect.showColor
                clipRect.videoType == ALL_VIDEO_NOT_NORMAL -> alarmColor
                else -> defaultColor
            }
        }
    }

    /**
     * 竖屏弹窗高度：屏幕高度减去标题栏底部到屏幕顶部的距离
     */
    fun getDialogHeight(context: Context): Int = popupDialogHeight(context)

    /**
     * 大弹窗高度：屏幕高度减去状态栏高度
     */
    fun getBigDialogHeight(context: Context): Int =
        ScreenUtils.getScreenHeight(context) - ScreenUtils.getStatusBarHeight(context)
}
