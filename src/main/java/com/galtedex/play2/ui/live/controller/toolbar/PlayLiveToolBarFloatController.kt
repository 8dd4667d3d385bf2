/*
 * Shows a speed picker for recorded-video playback and applies the chosen speed. One popup view is
 * created on the first call and kept in a field. Later calls refresh its delegate's list and
 * orientation instead of rebuilding it. A selection writes the speed to the current play entity
 * and the view model, then passes it to the record controller.
 */
package com.galtedex.play2.ui.live.controller.toolbar

import android.content.Context
import android.content.res.Configuration
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupPosition
import com.ralrevel.constant.SpeedSource
import com.ralrevel.play.R
import com.ralrevel.play.bean.ResolutionItem
import com.ralrevel.play.view.PlayerAutoOrientationPopupView
import com.ralrevel.play.view.VideoResolutionSelectDelegate
import com.galtedex.play2.ui.VideoPlayViewModel

class PlayLiveToolBarFloatController(
    private val videoPlayViewModel: VideoPlayViewModel,
    val applicationContext: Context,
) {

    /**
     * Stays null until the first call of showRecordSpeedSelectDialog, then is reused by every
     * later call.
     */
    private var resolutionSelectPopupView: PlayerAutoOrientationPopupView? = null


    /**
     * 录像速度选择
     */
    fun showRecordSpeedSelectDialog() {
        // Nothing is shown while there is no current device play entity.
        videoPlayViewModel.currentDevicePlayEntity?.let {
            // Five fixed options are built on each call, and isChecked is set only on the one
            // equal to playSpeed.
            val resolutionList = arrayListOf(
                ResolutionItem(0, "1/4X", 0, SpeedSource.Quarter.toString(), isChecked = (SpeedSource.Quarter == videoPlayViewModel.playSpeed)),
                ResolutionItem(0, "1/2X", 0, SpeedSource.Half.toString(), isChecked = (SpeedSource.Half == videoPlayViewModel.playSpeed)),
                ResolutionItem(0, "1X", 0, SpeedSource.Normal.toString(), isChecked = (SpeedSource.Normal == videoPlayViewModel.playSpeed)),
                ResolutionItem(0, "2X", 0, SpeedSource.Double.toString(), isChecked = (SpeedSource.Double == videoPlayViewModel.playSpeed)),
                ResolutionItem(0, "4X", 0, SpeedSource.Quadruple.toString(), isChecked = (SpeedSource.Quadruple == videoPlayViewModel.playSpeed)),
            )
            val isLandscape = applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            if (resolutionSelectPopupView == null) {
                // The callback parses the item's mode as a double, using 0.0 when mode is null,
                // and reads the view model at selection time rather than capturing it.
                resolutionSelectPopupView = PlayerAutoOrientationPopupView(
                    activity = applicationContext,
                    popupViewDelegate = VideoResolutionSelectDelegate(
                        resolutions = resolutionList,
                        callBack = { resolution ->
                            val chosenSpeed = resolution.mode?.toDouble() ?: 0.0
                            videoPlayViewModel.currentDevicePlayEntity?.speed = chosenSpeed
                            videoPlayViewModel.playSpeed = chosenSpeed
                            videoPlayViewModel.mRecordMainController?.handleChooseSpeedSwitch(chosenSpeed)
                        },
                        isLandscape = isLandscape,
                        title = applicationContext.getString(R.string.record_speed),
                    )
                )
            } else {
                // The cast relies on the delegate being the VideoResolutionSelectDelegate set at
                // creation; this refreshes which option is checked.
                var mPopupViewDelegate = if (resolutionSelectPopupView != null) resolutionSelectPopupView?.popupViewDelegate else null
                (mPopupViewDelegate as VideoResolutionSelectDelegate).setCurrentResolution(resolutionList, isLandscape)
                resolutionSelectPopupView?.setLandscapeMode(isLandscape)
            }
            // For example, landscape anchors the popup on the right, and portrait anchors it at
            // the bottom.
            val position = if (isLandscape) PopupPosition.Right else PopupPosition.Bottom
            resolutionSelectPopupView?.let {
                // A new builder wraps the same cached view on each call, with dragging disabled
                // and no status or navigation bar space.
                XPopup.Builder(applicationContext)
                    .popupPosition(position)
                    .enableDrag(false)
                    .hasStatusBar(false)
                    .hasNavigationBar(false)
                    .asCustom(it)
                    .show()
            }
        }
    }


}
