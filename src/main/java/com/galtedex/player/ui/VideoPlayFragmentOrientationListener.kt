/*
 * Switches the video fragment between portrait and landscape as the device rotates, using state
 * held on the fragment. Each sensor reading must pass a guard and is then stored as mPreRotation.
 * Only when system auto-rotate is on is the reading matched against four degree bands. A band
 * calls handleScreenSwitch only when the orientation it implies differs from bLandscape.
 */
package com.galtedex.player.ui

import android.content.Context
import android.provider.Settings
import android.view.OrientationEventListener
import com.melrarix.dhtracelogger.DHTraceLogger

internal class VideoPlayFragmentOrientationListener(
    private val fragment: VideoPlayFragment,
    context: Context,
) : OrientationEventListener(context, 3) {

    /**
     * Synchronized so overlapping callbacks cannot interleave their updates to mPreRotation and
     * the landscape flag.
     */
    @Synchronized
    override fun onOrientationChanged(rotation: Int) {
        val isloadMsgView: Boolean? = fragment.msgLandscapePopView?.isShow()
        val isPlayBackPopView: Boolean? = fragment.playBackLandscapePopView?.isShow()

        // Skips the reading if the fragment is detached, the angle is unknown or unchanged, a
        // landscape pop view is showing, or the model reports isSpilt.
        if (!fragment.isAdded
            || rotation == OrientationEventListener.ORIENTATION_UNKNOWN
            || rotation == fragment.mPreRotation
            || isloadMsgView == true
            || isPlayBackPopView == true
            || fragment.mVideoPlayFragmentModel.isSpilt
        ) {
            DHTraceLogger.info(
                fragment.mTAG,
                "initOrientationEventListener return..01..rotation:$rotation,mPreRotation:${fragment.mPreRotation},bLandscape:${fragment.bLandscape}"
            )
            return
        }
        // This is stored before the auto-rotate check, so a reading taken while auto-rotate is off
        // still counts as the previous rotation.
        fragment.mPreRotation = rotation

        // Stays 0 if the setting is missing, and then no band is checked.
        var autoRotationOn = 0
        try {
            autoRotationOn =
                Settings.System.getInt(fragment.context?.contentResolver, "accelerometer_rotation")
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }

        // 判断系统旋转是否打开
        if (autoRotationOn == 1) {
            DHTraceLogger.info(
                fragment.mTAG,
                "onOrientationChanged..bLandscape:${fragment.bLandscape},rotation:$rotation"
            )
            // mLandscapeOrientationFalg 为 true 时忽略传感器的竖屏信号,出现横屏信号时重置为 false
            // bLandscape:当前横竖屏状态,true:横屏  false:竖屏
            if (!fragment.mLandscapeOrientationFalg && (rotation < 10 || rotation > 350)) {
                if (fragment.bLandscape) {
                    fragment.handleScreenSwitch()
                }
            } else if (rotation >= 81 && rotation < 100) {//向右横屏90
                fragment.mLandscapeOrientationFalg = false
                if (!fragment.bLandscape) {
                    fragment.handleScreenSwitch()
                }
            } else if (!fragment.mLandscapeOrientationFalg && rotation >= 171 && rotation < 190) {//竖屏180
                if (fragment.bLandscape) {
                    fragment.handleScreenSwitch()
                }
            } else if (rotation >= 261 && rotation < 280) {//向左横屏270
                fragment.mLandscapeOrientationFalg = false
                if (!fragment.bLandscape) {
                    fragment.handleScreenSwitch()
                }
            }

        }
    }
}
