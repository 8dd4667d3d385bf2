/*
 * Turns device orientation readings into screen switches for DoorPlayFragment. Each reading passes
 * early checks, is stored as the last rotation, and is dropped unless system auto-rotate is on. It
 * is then matched against four narrow bands around 0, 90, 180 and 270 degrees, and
 * handleScreenSwitch is called only when the fragment's landscape state differs from the band.
 */
package com.galtedex.player.humanoidui

import android.content.Context
import android.hardware.SensorManager
import android.provider.Settings
import android.view.OrientationEventListener
import com.melrarix.dhtracelogger.DHTraceLogger

class DoorPlayFragmentOrientationListener(private val fragment: DoorPlayFragment, context: Context):
    OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {

    @Synchronized
    override fun onOrientationChanged(rotation: Int) {
        val isMsgPopViewShow: Boolean? = fragment.msgLandscapePopView?.isShow()
        val isPlayBackShow: Boolean? = fragment.playBackLandscapePopView?.isShow()
        // Skips unknown orientation (-1), a repeat of the last reading, a detached fragment, a
        // shown landscape pop view or split mode. Skipped readings leave mPreRotation unchanged.
        if (!fragment.isAdded || rotation == -1 || rotation == fragment.mPreRotation || isMsgPopViewShow == true || isPlayBackShow == true || fragment.mVideoPlayFragmentModel.isSpilt) {
            DHTraceLogger.info(
                fragment.mTAG,
                "initOrientationEventListener return..01..rotation:$rotation,mPreRotation:${fragment.mPreRotation},bLandscape:${fragment.bLandscape}"
            )
            return
        }
        // This is stored before the auto-rotate check, so a reading rejected there still counts as
        // seen.
        fragment.mPreRotation = rotation
        var mRotationDegreeOn = 0
        try {
            mRotationDegreeOn = Settings.System.getInt(
                fragment.context?.contentResolver,
                Settings.System.ACCELEROMETER_ROTATION
            )
        } catch (e: Settings.SettingNotFoundException) {
            e.printStackTrace()
        }
        // A missing setting leaves 0, which is handled the same as auto-rotate being off.
        if (mRotationDegreeOn != 1) {
            return
        }
        DHTraceLogger.info(
            fragment.mTAG,
            "onOrientationChanged..bLandscape:${fragment.bLandscape},rotation:$rotation"
        )
        // While mLandscapeOrientationFalg is set, both portrait bands are ignored, and only a
        // landscape band clears it. Readings between bands, such as 45, change nothing.
        if (!fragment.mLandscapeOrientationFalg && (rotation < 10 || rotation > 350)) { //竖屏
            if (fragment.bLandscape) {
                // 恢复竖屏
                fragment.handleScreenSwitch()
            }
        } else if (rotation in 81..99) {// 反向横屏
            fragment.mLandscapeOrientationFalg = false
            if (!fragment.bLandscape) {
                fragment.handleScreenSwitch()
            }
        } else if (!fragment.mLandscapeOrientationFalg && (rotation in 171..189)) {// 反向竖屏
            if (fragment.bLandscape) {
                fragment.handleScreenSwitch()
            }
        } else if (rotation in 261..279) { // 正向横屏
            fragment.mLandscapeOrientationFalg = false
            if (!fragment.bLandscape) {
                fragment.handleScreenSwitch()
            }
        }
    }
}
