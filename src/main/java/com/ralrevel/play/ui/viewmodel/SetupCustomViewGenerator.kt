/*
 * Supplies the player's custom overlay views: match says whether a view type and key pair is
 * handled, and generate builds the view for that pair. Eleven pairs are recognised, each tied to
 * one view class placed in the cell, surface or play window. Every view gets the context and the
 * current play window mode. Depending on the view, it also gets the play manager proxy, the view
 * model cast to ISMBPlayerAbility, or both. match and generate must list the same pairs, or a pair
 * will either never be built or come back null.
 */
package com.ralrevel.play.ui.viewmodel

import android.content.Context
import com.android.dhsdk.play.customview.ICustomViewGenerator
import com.android.dhsdk.play.windowcomponent.CustomViewType
import com.android.dhsdk.play.windowcomponent.utils.CustomBaseView
import com.ralrevel.play.customview.ISMBPlayerAbility
import com.ralrevel.play.customview.MultiWindowInfoCustomView
import com.ralrevel.play.customview.PlayerDebugCustomView
import com.ralrevel.play.customview.PlayerEmptyDeviceListCustomView
import com.ralrevel.play.customview.PlayerFailedCustomView
import com.ralrevel.play.customview.PlayerLoadingCustomView
import com.ralrevel.play.customview.PlayerNoChannelCustomView
import com.ralrevel.play.customview.PlayerOfflineModeCustomView
import com.ralrevel.play.customview.PlayerPermissionErrorCustomView
import com.ralrevel.play.customview.PlayerPrivateModeCustomView
import com.ralrevel.play.customview.PlayerSleepModeCustomView
import com.ralrevel.play.customview.PlayerSnapshotAndRecordCustomView

/**
 * Keeps the context and view model only to build views, and holds no reference to the views it
 * creates.
 */
class SetupCustomViewGenerator(
    private val context: Context,
    private val model: MultiWindowPreviewViewModel
) : ICustomViewGenerator {

    /**
     * Returns true only for the exact pairs, since a key alone is not enough: "player_failed" with
     * IN_CELL_WINDOW gives false.
     */
    override fun match(customViewType: CustomViewType, key: String): Boolean {
        return (customViewType == CustomViewType.IN_CELL_WINDOW && key == "multi_window_info") ||
                (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed") ||
                (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_offline") ||
                (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_snap_and_record") ||
                (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error") ||
                (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_private_mode") ||
                (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode") ||
                (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_empty_list") ||
                (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_no_channel") ||
                (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading") ||
                (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_debug_info")
    }

    /**
     * Checks the same pairs in turn and returns at the first hit, building a new view on every
     * call.
     */
    override fun generate(customViewType: CustomViewType, key: String): CustomBaseView? {
        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "multi_window_info") {
            // Every view reads the play window mode when it is created.
            return MultiWindowInfoCustomView(
                context,
                model.playWindowMode.value,
                model.playManagerProxy
            )
        }

        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_failed") {
            return PlayerFailedCustomView(
                context,
                model.playWindowMode.value,
                model.playManagerProxy
            )
        }

        // Takes neither the proxy nor the view model, and turns on showing the snapshot picture.
        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_snap_and_record") {
            return PlayerSnapshotAndRecordCustomView(
                context,
                model.playWindowMode.value,
                showSnapshotPic = true
            )
        }

        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_offline") {
            // This is the only view given both the view model as ISMBPlayerAbility and the proxy.
            // The cast throws ClassCastException if the view model does not implement that
            // interface.
            return PlayerOfflineModeCustomView(
                context,
                model.playWindowMode.value,
                model as ISMBPlayerAbility,
                model.playManagerProxy
            )
        }

        // The permission error, private mode, sleep mode and loading views take the view model as
        // ISMBPlayerAbility, without the proxy.
        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_permission_error") {
            return PlayerPermissionErrorCustomView(
                context,
                model.playWindowMode.value,
                model as ISMBPlayerAbility
            )
        }

        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_private_mode") {
            return PlayerPrivateModeCustomView(
                context,
                model.playWindowMode.value,
                model as ISMBPlayerAbility
            )
        }

        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_sleep_mode") {
            return PlayerSleepModeCustomView(
                context,
                model.playWindowMode.value,
                model as ISMBPlayerAbility
            )
        }

        // Placed in the whole play window rather than a cell or surface, and built from only the
        // context and the mode.
        if (customViewType == CustomViewType.IN_PLAY_WINDOW && key == "player_empty_list") {
            return PlayerEmptyDeviceListCustomView(
                context,
                model.playWindowMode.value
            )
        }

        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_no_channel") {
            return PlayerNoChannelCustomView(
                context,
                model.playWindowMode.value,
                model.playManagerProxy
            )
        }

        if (customViewType == CustomViewType.IN_SURFACE_WINDOW && key == "player_loading") {
            return PlayerLoadingCustomView(
                context,
                model.playWindowMode.value,
                model as ISMBPlayerAbility
            )
        }

        if (customViewType == CustomViewType.IN_CELL_WINDOW && key == "player_debug_info") {
            return PlayerDebugCustomView(
                context,
                model.playWindowMode.value,
                model.playManagerProxy
            )
        }

        // Any pair that does not match returns null, for example "player_loading" requested for
        // IN_CELL_WINDOW.
        return null
    }
}
