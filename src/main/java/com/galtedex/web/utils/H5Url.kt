/*
 * Maps each screen shown as a web page to whatever H5Utils.loadUrl returns for that page's
 * relative path, so callers never assemble these paths themselves. The object holds no state. Each
 * page method builds its path from literals and its arguments on every call and hands it straight
 * to H5Utils.loadUrl. encodeLikeEncodeURIComponent is the one helper the page methods share for
 * escaping a value. Two paths change shape with their arguments: getDeviceShareInvite and
 * getFlowPoolManage.
 */
package com.galtedex.web.utils

import java.net.URLEncoder

/**
 * This builds relative page paths and passes each one to H5Utils.loadUrl. Values are put into the
 * query text as given, with no encoding, except channelName in getCloudStorage, password in
 * getDevicePassword and companyName in the attendance pages. Paths containing
 * "#/" carry their query after the fragment, so that query goes to the page's client-side router.
 */
object H5Url {
    /**
     * 设备解绑审核页面地址
     */
    const val DEVICE_UNBIND_EXAMINE_URL = "deviceUnBind/examine"
    /**
     * 设备解绑首页地址
     */
    const val DEVICE_UNBIND_HOME_URL = "deviceUnBind/home"

    /**
     * Target：获取 解绑设备（回收设备）详情界面
     */
    fun getUnbindDetail(messageId: String, companyId: String, msgType: String):String {
        // The query order differs from the argument order, and the keys identify each value. For
        // example, ("m1","c2","3") gives messageId=m1&companyId=c2&msgType=3.
        val url = "message/unBindDeviceDetail?messageId=${messageId}&companyId=${companyId}&msgType=${msgType}"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：获取 设备拍照解绑
     */
    fun getDeviceUnbindHome(): String {
        val url = "device/UnBind/home"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：通话设置
     */
    fun callSetting(deviceId: String, channelId: String): String {
        val url = "deviceParameters/#/callSettings?deviceId=${deviceId}&channelId=${channelId}&"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：商城
     */
    fun getShopUrl(): String {
        val url = "shop/shopList"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：device share
     */
    fun getMyShare(): String {
        val url = "deviceShare/home"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：我的团队
     */
    fun getMyTeam(): String {
        val url = "teamManagement/myTeam"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：消息列表
     */
    fun getMessageList(): String {
        val url = "message"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：团队管理
     */
    fun getTeamManage(companyId: String, spaceBelong:String): String {
        // companyId is the first argument but the last query value: ("c1","own") gives
        // spaceBelong=own&companyId=c1.
        val url = "teamManagement/teamManage?spaceBelong=${spaceBelong}&companyId=${companyId}"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：按码加入团队
     */
    fun getCodeJoinTeamm(teamQRCode: String): String {
        val url = "teamManagement/inputYard?teamQRCode=${teamQRCode}"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：微信帮助
     */
    fun getWechatHelp(): String {
        val url = "smbHelp/wechat"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：iphone帮助
     */
    fun getIphoneHelp(): String {
        val url = "smbHelp/iphone"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：加入团队
     */
    fun getTeamJoin(): String {
        val url = "teamManagement/joinTeam"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：创建团队
     */
    fun getTeamCreate(): String {
        val url = "teamManagement/scenario"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：设备分享邀请界面
     */
    fun getDeviceShareInvite(deviceId: String, channelId: String): String {
        // channelId is dropped entirely when empty, rather than sent as channelId=. For example,
        // ("d1","") gives deviceShare/invite?deviceId=d1, while ("d1","7") gives
        // deviceShare/invite?channelId=7&deviceId=d1.
        val url = if (channelId.isNotEmpty()) {
            "deviceShare/invite?channelId=$channelId&deviceId=$deviceId"
        } else {
            "deviceShare/invite?deviceId=$deviceId"
        }
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：设备共享详情界面
     */
    fun getDeviceShareDetail(deviceId: String): String {
        // Keyed by device only. The two-String getDeviceShareDetail further down opens a different
        // page under message/, keyed by shareId and companyId.
        val url = "deviceShare/detail?deviceId=$deviceId"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：设备共享详情界面 channelId: 频道id(必传)
     */
    fun getDeviceShareDetailWithChannelId(deviceId: String, channelId: String): String {
        // This cannot share the name getDeviceShareDetail, because a (String, String) overload
        // with that name already exists and Kotlin could not tell the two apart.
        val url = "deviceShare/detail?deviceId=${deviceId}&channelId=${channelId}"
        return H5Utils.loadUrl(url)
    }
    /**
     * Target：开门时间设置
     */
    fun getOpenTimeSettingUrl(deviceId: String, channelId: String): String {
        val url = "smbH5/#/openTimeSetting?deviceId=$deviceId&channelId=$channelId"
        return H5Utils.loadUrl(url)
    }
    /**
     * Target：开门记录详情
     */
    fun getDoorRecordDetail(id: String): String {
        val url = "smbH5/#/doorRecordDetail?id=$id"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：版本升级信息
     */
    fun getUpdateVersionInfo(deviceInfo: String, versionInfo: String): String {
        val url = "deviceParameters/#/programUpgrade?deviceInfo=${deviceInfo}&versionInfo=${versionInfo}"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：我的订单
     */
    fun getMyOrder(): String {
        return H5Utils.loadUrl("recharge/#/orderListApp")
    }

    /**
     * Target：流量池管理
     */
    fun getFlowPoolManage(messageId: String, companyId: String): String {
        var url = "recharge/#/flowPoolManage/flowPoolHome"
        // The query is added only when both IDs are non-empty. With messageId "m1" and companyId
        // "", the bare flowPoolHome path is used and neither ID is sent.
        if (messageId.isNotEmpty() && companyId.isNotEmpty()) {
            url = "recharge/#/flowPoolManage/flowPoolHome?messageId=${messageId}&companyId=${companyId}"
        }
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：云存储管理
     */
    fun getCloudStorageManage(): String {
        return H5Utils.loadUrl("recharge/#/cloudStorageManage")
    }

    /**
     * 参数：Target：云存储设置界面 deviceNo 设备序列号 channelNo 对讲频道号码 channelName 频道名 deviceModel 设备型号
     */
    fun getCloudStorage(
        deviceId: String,
        channelId: String,
        channelName: String,
        deviceModel: String
    ): String {
        // The parameter is shadowed by a local var so it can be replaced by its encoded form.
        // deviceId, channelId and deviceModel stay raw.
        var channelName = channelName
        channelName = encodeLikeEncodeURIComponent(channelName)
        // Argument names differ from query keys: deviceId is sent as deviceNo and channelId as
        // channelNo. For example, ("D1","2","Front door","X") gives
        // deviceNo=D1&channelNo=2&channelName=Front+door&deviceModel=X.
        return H5Utils.loadUrl(
            "recharge/#/cloudStorage?deviceNo=" + deviceId + "&channelNo=" + channelId
                    + "&channelName=" + channelName + "&deviceModel=" + deviceModel
        )
    }


    /**
     * Target：套餐管理
     *
     * deviceNo: 设备序列号	channelNo: 对讲频道号码	deviceModel: 设备型号
     */
    fun getPackageManage(
        deviceId: String,
        channelId: String,
        deviceModel: String
    ): String {
        // Uses the same deviceNo and channelNo keys as getCloudStorage, but sends no channel name.
        return H5Utils.loadUrl(
            "recharge/#/packageManage?deviceNo=" + deviceId + "&channelNo=" + channelId
                    + "&deviceModel=" + deviceModel
        )
    }
    /**
     * Target：组件
     * deviceId: 设备序列号	channelId: 对讲频道号码	deviceModel: 设备型号
     */
    fun getDeviceDetails(
        deviceId: String,
        channelId: String,
        devType: Int,
        deviceModel: String
    ): String {
        // Unlike the recharge pages, this keeps deviceId and channelId as key names. devType, an
        // Int, is appended last through string concatenation, so 3 becomes devType=3.
        return H5Utils.loadUrl(
            "deviceParameters/#/deviceDetails?deviceId=" + deviceId + "&channelId=" + channelId
                    + "&deviceModel=" + deviceModel + "&devType=" + devType
        )
    }

    /**
     * Target：组件
     * password: 现在的密码	deviceId: 设备id
     */
    fun getDevicePassword(
        deviceId: String,
        password: String
    ): String {
        // password goes into the query before deviceId, encoded.
        return H5Utils.loadUrl(
            "deviceParameters/#/devicePassword?password=" + encodeLikeEncodeURIComponent(password) + "&deviceId="
                    + deviceId
        )
    }

    /**
     * Target：个人信息
     */
    fun getTraPersonage(): String {
        // The query is fixed at type=telVerify. No caller value reaches this path.
        return H5Utils.loadUrl("deviceParameters/#/traPersonage?type=telVerify")
    }


    /**
     * Target：续费管理
     */
    fun getRenewalManager(): String {
        return H5Utils.loadUrl("renewal")
    }

    /**
     * Target：隐私协议
     */
    fun getPrivacyPolicy(): String {
        return H5Utils.loadUrl("smbHelp/privacy")
    }

    /**
     * Target：服务协议
     */
    fun getServiceAgreement(): String {
        // This and getSharePersonalInfo point at index.html files, with no "#/" route segment.
        return H5Utils.loadUrl("wechat/service/index.html")
    }

    /**
     * Target：第三方信息共享清单
     */
    fun getSharePersonalInfo(): String {
        return H5Utils.loadUrl("wechat/share/index.html")
    }

    /**
     * Target：在线客服
     */
    fun getOnlineServer(): String {
        return H5Utils.loadUrl("smbH5/#/customerService?type=app")
    }

    /**
     * Target：考勤规则设置
     */
    fun getAttendanceRule(companyId: String, companyName: String, userId: String): String {
        // The five attendance pages share one query shape: companyId, encoded companyName, then
        // userId. They differ only in path. A name like "A&B Ltd" is sent as A%26B+Ltd, so its '&'
        // does not start a new parameter.
        return H5Utils.loadUrl("smbH5/#/attendance/rule?companyId=$companyId&companyName=${encodeLikeEncodeURIComponent(companyName)}&userId=$userId")
    }

    /**
     * Target：值班管理
     */
    fun getDutyManage(companyId: String, companyName: String, userId: String): String {
        return H5Utils.loadUrl("smbH5/#/attendance/dutyManage?companyId=$companyId&companyName=${encodeLikeEncodeURIComponent(companyName)}&userId=$userId")
    }

    /**
     * Target：考勤组管理
     */
    fun getAttendanceGroup(companyId: String, companyName: String, userId: String): String {
        return H5Utils.loadUrl("smbH5/#/attendance/attendanceGroup?companyId=$companyId&companyName=${encodeLikeEncodeURIComponent(companyName)}&userId=$userId")
    }

    /**
     * Target：考勤管理-考勤数据
     */
    fun getAttendanceData(companyId: String, companyName: String, userId: String): String {
        return H5Utils.loadUrl("smbH5/#/attendance/data/index?companyId=$companyId&companyName=${encodeLikeEncodeURIComponent(companyName)}&userId=$userId")
    }

    /**
     * Target：考勤管理-考勤统计
     */
    fun getAttendanceStatistics(companyId: String, companyName: String, userId: String): String {
        return H5Utils.loadUrl("smbH5/#/attendance/statistics/index?companyId=$companyId&companyName=${encodeLikeEncodeURIComponent(companyName)}&userId=$userId")
    }

    /**
     * Target：门禁管理
     */
    fun getEntranceGuard(): String {
        return H5Utils.loadUrl("smbH5/#/entranceGuard")
    }
    /**
     * Target：门禁管理 Home
     */
    fun getEntranceGuardApp(): String {
        return H5Utils.loadUrl("smbH5/#/entranceGuardApp/accessAuthHome")
    }


    /**
     * Target：门禁管理 visitor
     */
    fun getVisitor(): String {
        return H5Utils.loadUrl("smb-visitor-h5")
    }
    /**
     * Target：门禁设备列表
     */
    fun getDeviceManageHome(): String {
        return H5Utils.loadUrl("smbH5/#/entranceGuardApp/deviceManageHome")
    }
    /**
     * Target：我的开门记录
     */
    fun getOpenDoorRecord(): String {
        return H5Utils.loadUrl("smbH5/#/entranceGuardApp/openDoorRecord?")
    }
    /**
     * Target：门禁设备列表
     */
    fun getDoorList(deviceId: String): String {
        return H5Utils.loadUrl("smbH5/#/gateDeviceList?deviceId=$deviceId")
    }

    /**
     * Target：设备过户
     */
    fun getEquTransfer(deviceId: String, messageId: String): String {
        // Both values are sent in argument order: deviceId, then messageId.
        return H5Utils.loadUrl("smbH5/#/equTransfer?deviceId=$deviceId&messageId=$messageId")
    }
    /**
     * Target：获取 设备过户 公用页面
     */
    fun getMessageEquTransfe(companyId: String, messageId: String): String {
        // companyId is the first argument but the second query value. getExamineDetail below
        // follows the same order.
        val url = "message/messageEquTransfer?messageId=${messageId}&companyId=${companyId}"
        return H5Utils.loadUrl(url)
    }
    /**
     * Target：获取 审核 详情界面 公用
     */
    fun getExamineDetail(companyId: String, messageId: String): String {
        val url = "message/examineDetail?messageId=${messageId}&companyId=${companyId}"
        return H5Utils.loadUrl(url)
    }

    /**
     * Target：获取共享详情
     */
    fun getDeviceShareDetail(companyId: String, shareId: String): String {
        // This overload takes (companyId, shareId) and targets the message/ page, unlike the
        // one-argument deviceShare/detail version.
        val url = "message/deviceShareDetail?shareId=${shareId}&companyId=${companyId}"
        return H5Utils.loadUrl(url)
    }
    /**
     * Target：流量池详情
     */
    fun getFlowPoolDetail(poolId: String, messageId: String, companyId: String): String {
        // poolId is sent under the key id, ahead of messageId and companyId.
        return H5Utils.loadUrl("recharge/#/flowPoolDetail?id=$poolId&messageId=$messageId&companyId=$companyId")
    }



    /**
     * A parameterless help page under the same smbHelp prefix as getWechatHelp, getIphoneHelp and
     * getAddDevice.
     */
    fun getKnowGalteDex(): String {
        return H5Utils.loadUrl("smbHelp/knowSmb")
    }

    fun getAddDevice(): String {
        return H5Utils.loadUrl("smbHelp/addDevice")
    }

    /**
     * Escapes str with URLEncoder's UTF-8 form encoding. Letters, digits and . - * _ are kept, a
     * space becomes '+', and every other character becomes %XX per UTF-8 byte. For example, "a
     * b/c" becomes a+b%2Fc.
     */
    fun encodeLikeEncodeURIComponent(str: String): String {
        // This starts as the input, and only a successful encode overwrites it. That is why the
        // catch block needs no statements.
        var returnString = str
        try {
            val temp = URLEncoder.encode(str, "UTF-8")
            returnString = temp
        } catch (e: Exception) {
            // 编码失败时返回原字符串
        }
        return returnString
    }

}
