/*
 * Maps a window type and a string key to one of fifteen player overlay views, each built around
 * the video play view model. match and generate test the same fifteen type-and-key pairs, so a new
 * view has to be added to both methods or they will disagree. generate does not rely on match
 * having been called, because it returns null on its own for any pair it does not know. Every view
 * gets the context and the current value of uiPlayWindowModeFlow, read once when generate runs, so
 * a later mode change does not reach an already built view through this argument. Most views also
 * get the view model, either cast to ISMBPlayerAbility or passed as it is.
 */
package com.galtedex.play2.ui

import android.content.Context

import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.customview.PlayerChannelInfoCustomView
import com.ralrevel.play.customview.PlayerEmptyDeviceListCustomView
import com.galtedex.play2.customview.PlayerYINoRecordCustomView
import com.galtedex.play2.customview.PlayerYIRecordReplayCustomView
import com.galtedex.play2.customview.PlayerYISubNoRecordCustomView
import com.galtedex.play2.customview.PlayerYLPTZPositionCustomView
import com.ralrevel.play.customview.PlayerFailedCustomView
import com.galtedex.play2.customview.PlayerYlLoadingCustomView
import com.galtedex.play2.customview.PlayerYlOfflineModeCustomView
import com.galtedex.play2.customview.PlayerYlPTZCustomView
import com.galtedex.play2.customview.PlayerYlPermissionErrorCustomView
import com.galtedex.play2.customview.PlayerYlPrivateModeCustomView
import com.galtedex.play2.customview.PlayerYlRecordFlingCustomView
import com.galtedex.play2.customview.PlayerYlSleepModeCustomView
import com.ralrevel.play.customview.PlayerSnapshotAndRecordCustomView

/**
 * [VideoPlayViewModelCustomViewGenerator] 作为业务层
 * 需要实现[ICustomViewGenerator]的 [match] 和 [generate] 方法，用于生成对应[customViewType] 和 [key] 下的 [CustomBaseView]
 *
 * [match]：返回true， 则表示对应[customViewType] 和 [key]已匹配, 则走到 [generate]方法
 * [generate]： 根据参数 [customViewType] 和 [key] 创建不同的[CustomBaseView]的实例，然后通过返回值返回
 */
class VideoPlayViewModelCustomViewGenerator(
    private val context: Context,
    private val viewModel: VideoPlayViewModel,
): ICustomViewGenerator{

    /**
     * 判断窗口类型 customViewType 和 key 是否对应本类可生成的自定义视图
     */
    override fun match(customViewType: CustomViewType, key: String): Boolean {
        // 检查窗口类型为表面窗口并且 key 是 player_failed
        return (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_offline")
                || (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_snap_and_record_2")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_private_mode")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_sleep_mode")
                || (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_empty_list")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading")
                || (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_ptz")
                || (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_record_vertical")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_no_record")
                || (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_replay_record")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "custom_view_player_channel_info")
                || (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_sub_no_record")
    }

    /**
     * 在 match() 方法返回为 true 的情况下，生成具体的 CustomView
     * 根据 customViewType 和 key 生成自定义视图 CustomBaseView 实例。
     * generate(*customViewType* = CustomViewType.IN_SURFACE_WINDOW, key = "player_failed")
     */
    override fun generate(customViewType: CustomViewType, key: String): CustomBaseView? {
        // 如果是在表面视图中，并且 key 是 player_failed
        return if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed") {
            // 创建一个 PlayerYlFailedCustomView 实例
            PlayerFailedCustomView(
                context,
                // 获取当前 UI 窗口模式
                viewModel.uiPlayWindowModeFlow.value
                // 获取播放管理代理
                , viewModel.mPlayManagerProxy)
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_offline"){
            // Both the type and the key must match. For example, "player_offline" under
            // IN_SURFACE_WINDOW matches no branch and ends at null. The as cast throws
            // ClassCastException here if the view model does not implement ISMBPlayerAbility, and
            // the same holds for every later branch that casts.
            PlayerYlOfflineModeCustomView(context,
                viewModel.uiPlayWindowModeFlow.value
                , viewModel as ISMBPlayerAbility)
        }
        // 窗口播放器中的抓拍、录像view
        else if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_snap_and_record_2"){
            // This view gets no view model, only the window mode and two fixed true flags, so
            // every instance differs only in the mode it was created with.
            PlayerSnapshotAndRecordCustomView(context,
                viewModel.uiPlayWindowModeFlow.value
                , true,true)
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error"){
            // Shown in the cell window, like the offline, private mode, no record and replay
            // record views, while the failed, sleep and loading views go into the surface window.
            PlayerYlPermissionErrorCustomView(context,
                viewModel.uiPlayWindowModeFlow.value
                , viewModel as ISMBPlayerAbility)
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_private_mode"){
            // Same constructor shape as the offline and permission error views: the context, a
            // mode snapshot and the view model seen through ISMBPlayerAbility.
            PlayerYlPrivateModeCustomView(context,
                viewModel.uiPlayWindowModeFlow.value
                , viewModel as ISMBPlayerAbility)
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_sleep_mode"){
            // This key is matched only with IN_SURFACE_WINDOW. Asking for it under IN_CELL_WINDOW
            // returns null.
            PlayerYlSleepModeCustomView(context,
                viewModel.uiPlayWindowModeFlow.value
                , viewModel as ISMBPlayerAbility)
        }
        // 窗口播放器中的空白的从设备列表 view
        else if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_empty_list"){
            // Like the channel info view, this one gets only the context and the mode, with no
            // link to the view model.
            PlayerEmptyDeviceListCustomView(context,
                viewModel.uiPlayWindowModeFlow.value)
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading"){
            // Each call builds a new instance, and nothing is cached. Two calls with the same pair
            // give two separate views.
            PlayerYlLoadingCustomView(context,
                viewModel.uiPlayWindowModeFlow.value
                , viewModel as ISMBPlayerAbility)
        }
        else if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_ptz"){
            // One of four IN_PLAY_WINDOW keys, together with snap and record, empty list and the
            // vertical record view.
            PlayerYlPTZCustomView(context,
                viewModel.uiPlayWindowModeFlow.value, viewModel as ISMBPlayerAbility)
        }
        // 窗口播放器中的滑动回放view
        else if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_record_vertical"){
            // The view model is reached only through the ISMBPlayerAbility cast, so this view sees
            // just that interface.
            PlayerYlRecordFlingCustomView(context,
                viewModel.uiPlayWindowModeFlow.value, viewModel as ISMBPlayerAbility)
        }
        // 窗口播放器中的 无录像view
        else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_no_record"){
            // Cell window counterpart of "player_sub_no_record", which is generated under
            // IN_SURFACE_WINDOW with a different view class.
            PlayerYINoRecordCustomView(context,
                viewModel.uiPlayWindowModeFlow.value, viewModel as ISMBPlayerAbility)
        }
        else if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_replay_record"){
            // The view model is passed without a cast, so this constructor takes
            // VideoPlayViewModel or one of its supertypes.
            PlayerYIRecordReplayCustomView(context,
                viewModel.uiPlayWindowModeFlow.value, viewModel)
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_ptz_position"){
            // Surface window view for the PTZ position key. The "player_ptz" key gets a different
            // view in the play window.
            PlayerYLPTZPositionCustomView(context,
                viewModel.uiPlayWindowModeFlow.value, viewModel as ISMBPlayerAbility)
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "custom_view_player_channel_info"){
            // The key here carries a "custom_view_" prefix that the other keys lack, and match has
            // to use the same exact string or this branch is never reached.
            PlayerChannelInfoCustomView(context,
                viewModel.uiPlayWindowModeFlow.value)
        }
        else if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_sub_no_record"){
            // Like the replay record view, this gets the uncast view model.
            PlayerYISubNoRecordCustomView(context,
                viewModel.uiPlayWindowModeFlow.value, viewModel)
        }
        else {
            // Reached for any pair that is not among the fifteen, for example IN_CELL_WINDOW with
            // "player_failed", which is the same case in which match returns false.
            null // 对于其他情况，返回 null
        }
    }
}
