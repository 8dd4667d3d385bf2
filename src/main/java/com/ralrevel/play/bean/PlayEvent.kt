/*
 * Defines playback and replay notifications as nested subclasses of Event, each carrying its own
 * payload; PlayEvent itself has no members.
 */
package com.ralrevel.play.bean

import android.view.View
import com.fendarel.Event
import com.ralrevel.bean.ResolutionEntity

/**
 * 这里是一些播放回放通知事件
 */
open class PlayEvent {

    // 功能菜单状态更新
    data class DeviceAbilityClick(val getMenuBean: GetMenuBean,val position:Int,val view:View):
        Event()

    class zoomFocusClose:Event()
    /**
     * deviceId and id may be null, but resolutionEntity is always required.
     */
    class resloutionChanged(
        val deviceId:String?,
        val id:String?,
        val resolutionEntity:ResolutionEntity,
    ):Event()

    //点击回放卡片
    data class PlayBackCardClick(val isCloud: Boolean, val isVertical: Boolean) : Event()

    //切换回放模式
    data class PlayMainTabClick(val isCloud: Boolean) : Event()

    //播放窗口切换
    class PlayIndexChange : Event()

    //点击播放，带当前播放类型
    data class PlayClick(val playType: PlayType?) : Event()

    /**
     * Sealed, so a `when` over PlayBackAction can cover every subtype; OnGestureChange is an
     * object, so each post reuses one instance.
     */
    sealed class PlayBackAction : Event() {
        // 回放页手势变化
        object OnGestureChange : PlayBackAction()
    }
}
