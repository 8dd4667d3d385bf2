/*
 * Holds the device being viewed and turns rocker input into pan-tilt commands sent through the
 * shared play provider. A caller first sets devicePlayEntity through one of the init overloads. It
 * then converts a rocker direction and click type to string codes with getDirection and
 * getClickType, and passes those codes to setControl. The device's access source picks the route.
 * The SmartPss route runs a catching flow on the IO dispatcher, while the normal route builds an
 * SMBPTZOperation and calls the provider directly on the caller's thread.
 */
package com.ralrevel.play.ui.viewmodel

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.SMBPTZOperation
import com.ralrevel.constant.AccessSource
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.view.PTZRockerView
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * <pre>
 * @desc    :  player PTZ view model
 * </pre>
 */
class PlayerPTZViewModel : BaseViewModel() {
    /**
     * Both control routes read this at call time, so a later init changes the target of the next
     * command.
     */
    var devicePlayEntity: DevicePlayEntity? = null

    /** 从bundle获取传递的devicePlayEntity */
    fun init(bundle: Bundle?) {
        // A null bundle leaves the current entity unchanged, but a bundle without the
        // "ptz_play_info" key sets it to null.
        bundle?.let {
            devicePlayEntity = it.getParcelable("ptz_play_info")
        }
    }

    /** 手动传递devicePlayEntity */
    fun init(devicePlayEntity: DevicePlayEntity?) {
        // Replaces whatever the bundle overload set, including with null.
        this.devicePlayEntity = devicePlayEntity
    }

    // 设置ptz操作(上下左右)
    fun setControl(clickType: String, direction: String) {
        // Expects clickType from getClickType and direction from getDirection.
        sendCurrentDirection(clickType, direction)
    }


    /** 发送当前方向 */
    private fun sendCurrentDirection(clickType: String, direction: String) {
        // 如果接入方式为SmartPss,则通过SmartPss操控, 否则使用普通方式
        val isSmartpss = devicePlayEntity?.deviceEntity?.accessSource == AccessSource.smartPss
        // The argument order swaps here: direction becomes the route's operation, and clickType
        // becomes its rate or duration.
        if (isSmartpss) {
            controlSmartpssPTZ(direction, clickType)
        } else {
            controlNormalPTZ(direction, clickType)
        }
    }

    /** 通过SmartPss操控云台 */
    private fun controlSmartpssPTZ(operation: String, rate: String) {
        // Provider errors are printed by catchCallback, and the empty collect consumes the
        // returned flow while ignoring its values.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            launchCatchFlow(
                {
                    SMBProviderManager.playProvider.controlSmartPssPTZ(
                        operation,
                        rate,
                        devicePlayEntity?.deviceId,
                        devicePlayEntity?.channelId.toString()
                    )
                },
                catchCallback = { throwable -> throwable.printStackTrace() }
            ).collect { }
        }
    }

    /** 通过普通方式操控云台 */
    private fun controlNormalPTZ(operation: String, duration: String) {
        devicePlayEntity?.let {
            // Each null field is replaced by an empty string, so the operation can be built even
            // from a partly filled entity.
            val ptzOperation = SMBPTZOperation(
                it.deviceId ?: "",
                it.channelId ?: "",
                it.sourceType ?: "",
                it.playInfo?.userToken ?: "",
                it.streamAddr ?: "",
                it.streamEntryAddr ?: "",
                duration,
                true,
                operation,
                it.currentChannel.ptzStepLevel ?: ""
            )

            // The operation is dropped without sending unless both the device and the current
            // channel are non-null.
            val deviceEntity = this@PlayerPTZViewModel.devicePlayEntity?.deviceEntity
            val channelEntity = this@PlayerPTZViewModel.devicePlayEntity?.currentChannel

            if (deviceEntity != null && channelEntity != null) {
                SMBProviderManager.playProvider.controlNormalPTZ(deviceEntity, channelEntity, ptzOperation)
            }
        }
    }

    /** 根据方向返回操控命令 */
    fun getDirection(direction: PTZRockerView.Direction?): String {
        // For example, DIRECTION_UP_LEFT and DIRECTION_DOWN_LEFT both give "2", the same as plain
        // left, so diagonals keep only their horizontal part; null or any unlisted direction gives
        // "10".
        return when (direction) {
            PTZRockerView.Direction.DIRECTION_LEFT,
            PTZRockerView.Direction.DIRECTION_UP_LEFT,
            PTZRockerView.Direction.DIRECTION_DOWN_LEFT -> "2"

            PTZRockerView.Direction.DIRECTION_RIGHT,
            PTZRockerView.Direction.DIRECTION_UP_RIGHT,
            PTZRockerView.Direction.DIRECTION_DOWN_RIGHT -> "3"

            PTZRockerView.Direction.DIRECTION_UP -> "0"
            PTZRockerView.Direction.DIRECTION_DOWN -> "1"
            else -> "10"
        }
    }

    fun getClickType(clickType: PTZRockerView.ClickType?): String {
        // Only PRESS_SHORT yields "400", and null or any other click type yields "300000"; the
        // result reaches the control routes as rate or duration.
        return if (clickType == PTZRockerView.ClickType.PRESS_SHORT) "400" else "300000"
    }
}
