package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.ControlSmartPssPTZResp
import com.galtedex.player.bean.req.SmartpssPtzReq
import com.galtedex.player.projson.YLPlayerAdapterImpl

/**
 * Builds a PTZ request for the playing channel and device. Button and speed must be integer
 * strings, except button "10", and the response is returned.
 */
private suspend fun VideoPlayFragmentModel.sendSmartpssPtzControl(button: String, speed: String) : ControlSmartPssPTZResp  {
    val controlSmartPssPtzReq = SmartpssPtzReq()
    controlSmartPssPtzReq.channelId = playInfoBean.channelId.toString()
    controlSmartPssPtzReq.deviceId = playInfoBean.deviceId
    // 按钮 "10" 时沿用上次记录的方向和时长
    if (button == "10") {
        controlSmartPssPtzReq.command = "0"
        controlSmartPssPtzReq.duration = duration
        controlSmartPssPtzReq.direct = direct
    } else {
        controlSmartPssPtzReq.command = "1"
        controlSmartPssPtzReq.duration = speed.toInt()
        // The direction is the button number plus one, so button "3" sends direct "4". Direction
        // and duration are saved for a later "10".
        controlSmartPssPtzReq.direct = (button.toInt() + 1).toString()
        this.direct = controlSmartPssPtzReq.direct
        this.duration = controlSmartPssPtzReq.duration
    }
    return YLPlayerAdapterImpl.get().controlSmartPssPTZ(controlSmartPssPtzReq)

}
