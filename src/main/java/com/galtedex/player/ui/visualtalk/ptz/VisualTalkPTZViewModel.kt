/*
 * Turns joystick input from the visual talk screen into pan-tilt commands for the device shown.
 * parseArguments loads the PlayInfoBean into a state flow, and the flow's current value drives
 * every later call. setControl builds a direction request, and sendCurrentDirection chooses
 * between two paths. SmartPSS sources get an asynchronous HTTP-style request through
 * YLPlayerAdapterImpl, with start and stop handled statefully. All other sources go through
 * DeviceToolsManager.controlMovePTZ. getDirection and getClickType map rocker enums to the string
 * codes these paths expect.
 */
package com.galtedex.player.ui.visualtalk.ptz

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.businesslogic.deviceservice.DeviceToolsManager
import com.talberel.businesslogic.deviceservice.PTZOperateInfo
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.IotAccessToken
import com.galtedex.core.base.BaseViewModel
import com.ralrevel.play.view.PTZRockerView as RockerView
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.req.GetPtzDirectionReq
import com.galtedex.player.bean.req.SmartpssPtzReq
import com.galtedex.player.projson.YLPlayerAdapterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class VisualTalkPTZViewModel : BaseViewModel() {
    /**
     * These hold the direction and rate of the last SmartPSS start command, so a later stop
     * command can send the same values.
     */
    private var direct: String? = null
    private var duration: Int = 0
    private val playInfoBeanPrivate = MutableStateFlow<PlayInfoBean?>(null)
    val playInfoBean: StateFlow<PlayInfoBean?> = playInfoBeanPrivate


    /**
     * The bean is emitted from a coroutine, so it is not yet in playInfoBean when this call
     * returns. Until then the SmartPSS check fails and controlNormalPTZ does nothing.
     */
    fun parseArguments(arguments: Bundle?) {
        viewModelScope.launch {
            arguments?.getParcelable<PlayInfoBean>("key_play_info")?.apply {
                playInfoBeanPrivate.emit(this);
            }
        }
    }

    suspend fun setControl(
        clickType: String?,
        direction: String?
    ) {
        DHTraceLogger.debug("406176", "VisualTalkPTZViewModel === setControl === clickType:$clickType,direction:$direction")
        // A null argument keeps the default value that GetPtzDirectionReq was created with.
        sendCurrentDirection(GetPtzDirectionReq().apply {
            this.clickType = clickType ?: this.clickType
            this.direction = direction ?: this.direction
        })
    }

    private fun sendCurrentDirection(req: GetPtzDirectionReq) {
        DHTraceLogger.debug("406176", "VisualTalkPTZViewModel === sendCurrentDirection === accessSource:${playInfoBean.value?.accessSource}")
        if (playInfoBean.value?.accessSource == AccessSource.smartPss) {
            controlSmartpssPTZ(req.direction, req.clickType)
        } else {
            controlNormalPTZ(req.direction, req.clickType)
        }
    }

    private fun controlSmartpssPTZ(operation: String?, rate: String?) {
        val savedDirect = direct
        val savedDuration = duration
        // "10" is what getDirection returns when there is no single direction, and here it means
        // stop. Only start commands with parsable values update the saved state. For example,
        // operation "2" with rate "400" stores direct "3" and duration 400.
        if (operation != "10") {
            val startDirect = operation?.toIntOrNull()?.plus(1)?.toString()
            val startDuration = rate?.toIntOrNull()
            if (startDirect != null && startDuration != null) {
                direct = startDirect
                duration = startDuration
            }
        }
        // The request runs on the IO dispatcher. Failures are only logged by catchCallback, and
        // the empty collect just drives the flow.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            launchCatchFlow(requestBlock = {
                return@launchCatchFlow YLPlayerAdapterImpl.get().controlSmartPssPTZ(SmartpssPtzReq().apply {
                    channelId = playInfoBean.value?.channelId.toString()
                    deviceId = playInfoBean.value?.deviceId
                    // Following the earlier example, a later "10" sends command "0" with direct
                    // "3" and duration 400, which were saved by the start command.
                    if (operation == "10") {
                        command = "0"
                        duration = savedDuration
                        direct = savedDirect//  smartpss开始和停止命令相同，保存开始的方向
                    } else {
                        command = "1"
                        duration = Integer.parseInt(rate)
                        direct = (Integer.parseInt(operation) + 1).toString()//方向需要+1
                    }
                })
            }, catchCallback = {
                it.printStackTrace()
                DHTraceLogger.debug("406176", "VisualTalkPTZViewModel === controlSmartpssPTZ === catchCallback:$it")
            }).collect {
            }
        }
    }


    private fun controlNormalPTZ(operation: String?, duration: String?) {
        // If no PlayInfoBean has been loaded, no command is sent. Operation and duration are
        // passed through as strings, with keep-alive enabled and the bean's step level included.
        playInfoBean.value?.apply bean@{
            transformPtzDate(this).apply {
                this.duration = duration
                isKeepAliveTime = true
                this.operation = operation
                iotAccessToken = IotAccessToken.iotAccessToken
                step = playInfoBean.value?.ptzStepLevel
                DeviceToolsManager.getInstance().controlMovePTZ(this) { _: Boolean ->
                    if (this@bean.multiFlag) {
                    }
                }
            }
        }
    }

    /**
     * Copies device, channel, source, token and stream address fields into a new PTZOperateInfo.
     */
    private fun transformPtzDate(playInfoBean: PlayInfoBean): PTZOperateInfo {
        return PTZOperateInfo().apply {
            deviceId = playInfoBean.deviceId
            channelId = playInfoBean.getPTZChannelId()
            sourceType = playInfoBean.sourceType
            token = playInfoBean.userToken
            streamAddr = playInfoBean.streamInfo.streamAddr
            streamEntryAddr = playInfoBean.streamInfo.streamEntryAddr
        }
    }

    /**
     * Diagonal directions collapse to their horizontal side, so up-left sends "2", the same as
     * left.
     */
    fun getDirection(direction: RockerView.Direction?): String {
        return when (direction) {
            RockerView.Direction.DIRECTION_LEFT,
            RockerView.Direction.DIRECTION_UP_LEFT,
            RockerView.Direction.DIRECTION_DOWN_LEFT -> "2"

            RockerView.Direction.DIRECTION_RIGHT,
            RockerView.Direction.DIRECTION_UP_RIGHT,
            RockerView.Direction.DIRECTION_DOWN_RIGHT -> "3"

            RockerView.Direction.DIRECTION_UP -> "0"

            RockerView.Direction.DIRECTION_DOWN -> "1"
            else -> "10"
        }
    }

    /**
     * Only PRESS_SHORT maps to "400". Every other value, including null, gives "300000", which
     * reaches controlSmartpssPTZ as its rate.
     */
    fun getClickType(clickType: RockerView.ClickType?): String {
        return if (clickType == RockerView.ClickType.PRESS_SHORT) "400" else "300000"
    }

}
