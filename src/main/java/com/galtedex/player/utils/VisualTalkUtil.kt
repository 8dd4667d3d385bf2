/*
 * Top-level WeChat helpers. One builds the preferences key that records whether a user dismissed
 * the bind-mini-program prompt for a device channel. The other opens the mini program's home page
 * for a device through the WeChat SDK, choosing the release or configured mini program by build
 * type. If WeChat is not installed, it shows a toast instead.
 */
package com.galtedex.player.utils

import android.app.Activity
import android.content.Context
import com.melrarix.dhtracelogger.DHTraceLogger
import com.ralrevel.bean.play.PlayInfoBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.galtedex.core.utils.BuildTypeCore
import com.galtedex.core.utils.HostConfig
import com.galtedex.core.utils.ToastUtils

/**
 * 获取忽略绑定微信小程序提示的key
 */
fun getIgnoreBindWechatTipKey(playInfoBean: PlayInfoBean,userId:String):String{
    //userId加 deviceId加channelId
    return userId+"_"+playInfoBean.deviceId + playInfoBean.channelId + "_weChat_bind_dialog"
}

/**
 * 一键可视通话
 */
fun routeWechatMiniProgram(
        context: Context,
        deviceId: String,
        channelId: String,
        companyId: String?,
        finishActivity : Boolean = false
){
    DHTraceLogger.debug("406176","VisualTalkUtil === routeWechatMiniProgram === deviceId："+deviceId+" channelId："+channelId+" companyId："+companyId+" finishActivity："+finishActivity)
    // The key built above joins deviceId and channelId with no separator, so userId "u1", device
    // "D9" and channel "0" give "u1_D90_weChat_bind_dialog".
    val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID")
    if(api.isWXAppInstalled) {
        val req = WXLaunchMiniProgram.Req()
        // A null companyId becomes an empty value, so device "D9" and channel "1" end with
        // "&deviceId=D9&channelId=1&companyId=".
        req.path ="/pages/homePage/homePage?requestAuthorization=1&deviceId=" + deviceId + "&channelId=" + channelId +"&companyId=" + (companyId ?: "")
        // Release builds use a fixed mini program id and the release type. Other builds take both
        // from HostConfig, so they can target a trial or development program.
        if (BuildTypeCore.isRelease()) {
            req.userName = "YOUR_MINI_PROGRAM_ID" //小程序原始 ID
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
            DHTraceLogger.debug("406176","VisualTalkUtil === routeWechatMiniProgram === miniprogramType线上版本,userName:"+req.userName+" === miniprogramType:"+req.miniprogramType)
        } else {
            req.userName = HostConfig.miniProgram_id //获取的小程序原始ID
            req.miniprogramType = HostConfig.miniProgram_type
            DHTraceLogger.debug("406176","VisualTalkUtil === routeWechatMiniProgram === miniprogramType体验版本,userName:"+req.userName+" === miniprogramType:"+req.miniprogramType)
        }
        DHTraceLogger.debug("406176","VisualTalkUtil === routeWechatMiniProgram === path:"+req.path)
        // The activity is finished before the request is sent, and only when the context really is
        // an Activity; otherwise finishActivity has no effect.
        if (finishActivity && context is Activity){
            context.finish()
        }
        api.sendReq(req)
    }else{
        // When WeChat is missing, no request is sent and the activity is never finished, even if
        // finishActivity is true.
        ToastUtils.showShortText(context,"您手机尚未安装微信，请安装后重试")
    }
}
