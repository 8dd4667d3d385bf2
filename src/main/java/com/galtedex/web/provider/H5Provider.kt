/*
 * Sends app requests for web pages and device settings to concrete screens. Most overrides build
 * an address with H5Url or H5Utils and open it with a title in YLWebActivity,
 * YLWebWthTitleActivity or YLSingleTaskWebActivity; the device-setting paths may instead hand off
 * to the RN provider from SMBProviderManager. Both launchDeviceSetting overloads branch on device
 * type, on DeviceAbilityHelper checks of type, subtype and access source, and on share
 * permissions, to pick the web detail page or an RN page in "channel" or "device" mode. The five
 * attendance launchers read the current space from the space provider and pass the selected
 * company's id, name and user id. Methods that take no Context parameter start their page with the
 * provider's own context.
 */
package com.galtedex.web.provider

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.DevType
import com.ralrevel.constant.SharePermissionsType
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.protocol.router.h5.CommonWebviewParam
import com.galtedex.protocol.router.h5.DefaultH5Provider
import com.galtedex.web.R
import com.galtedex.web.ui.YLSingleTaskWebActivity
import com.galtedex.web.ui.YLWebActivity
import com.galtedex.web.ui.YLWebWthTitleActivity
import com.galtedex.web.utils.H5Url
import com.galtedex.web.utils.H5Utils

/**
 * Registered with ARouter under this path, so callers get this provider by route lookup. The
 * string must match the path that callers request.
 */
@Route(path = "/h5/module/provider")
class H5Provider : DefaultH5Provider() {
    /**
     * Picks the settings screen for a device or one of its channels. Video devices that
     * isDeviceAndChannels accepts go to RN channel settings when a channel is given. Without a
     * channel they go to the web detail page for isSmartPss sources, or to RN device settings
     * otherwise. Other video devices are first checked for share permissions. Non-video or null
     * devices always get the web detail page. The source parameter is not read.
     */
    override fun launchDeviceSetting(context: Context, deviceEntity: DeviceEntity?, channelEntity: ChannelEntity?, source: OpenSource?) {
        // A missing channel becomes channel "0" in the detail URL. For example, a call with
        // channelEntity null builds getDeviceDetails(id, "0", type, model).
        val channelId = channelEntity?.channelId ?: "0"
        // The comparison is false when deviceEntity is null, so a null device falls through to the
        // final else branch. Inside this branch deviceEntity is non-null, which allows the plain
        // member access below.
        if (deviceEntity?.devType == DevType.video){
            // NVR/HDVR
            if (DeviceAbilityHelper.isDeviceAndChannels(deviceEntity.devType, deviceEntity.devSubType)){
                // H5通道列表
                if (channelEntity != null){
                    // 从H5通道页 跳转 并且 智能设备 利用 RN 跳转
                    val from = if (DeviceAbilityHelper.isSmartPss(deviceEntity.accessSource)) "ChannelDetailView" else "H5DeviceSettingView"
                    // The last argument tells the RN page where the call came from. It is
                    // "ChannelDetailView" for isSmartPss sources and "H5DeviceSettingView" for all
                    // others.
                    SMBProviderManager.getRNProvider().launchDeviceSetting(context, "channel", deviceEntity, channelEntity, from)
                } else {
                    // H5设备页
                    if (DeviceAbilityHelper.isSmartPss(deviceEntity.accessSource)) {
                        YLWebActivity.startActivity(
                            context,
                            H5Url.getDeviceDetails(
                                deviceEntity.deviceId.toString(),
                                channelId,
                                deviceEntity.devType,
                                deviceEntity.deviceModel.toString()
                            ), "设备详情", true)
                    } else {
                        // RN跳转设备设置
                        SMBProviderManager.getRNProvider().launchDeviceSetting(context, "device", deviceEntity, null, "")
                    }
                }
            } else {
                // Starts true, so an unshared device is treated as having configuration rights. A
                // shared device whose permission data is missing is treated the same way. Either
                // one reaches RN settings unless isSmartPss holds.
                var accessSource = true
                // 分享设备
                if (deviceEntity.shareStatus == "share") {
                    // Read through safe calls, so this is null when deviceStatus or receiveShare
                    // is null. The condition below tests those same links again before the value
                    // is used.
                    val authority = deviceEntity.deviceStatus?.receiveShare?.sharePermission
                    // 如果是分享设备并且有配置权限 就直接RN页面
                    if (deviceEntity.deviceStatus != null && deviceEntity.deviceStatus?.receiveShare != null && authority != null) {
                        // indexOf on the permission holder returns -1 when
                        // SharePermissionsType.Config is absent, so ">= 0" means the share grants
                        // configuration.
                        accessSource = authority.indexOf(SharePermissionsType.Config) >= 0
                    }
                }
                // The web detail page is chosen when the source is isSmartPss, or when a share
                // lacks Config. For example, a non-isSmartPss share whose permission lacks Config
                // sets accessSource to false and lands here rather than on the RN page.
                if (DeviceAbilityHelper.isSmartPss(deviceEntity.accessSource) || !accessSource) {
                    YLWebActivity.startActivity(
                        context,
                        H5Url.getDeviceDetails(
                            deviceEntity.deviceId.toString(),
                            channelId,
                            deviceEntity.devType,
                            deviceEntity.deviceModel.toString()
                        ), "设备详情", true)
                } else {
                    // RN跳转设备设置
                    SMBProviderManager.getRNProvider().launchDeviceSetting(context, "device", deviceEntity, null, "")
                }
            }
        } else {
            // Covers non-video devices and a null deviceEntity. When deviceEntity is null, devType
            // falls back to 0.
            YLWebActivity.startActivity(context, H5Url.getDeviceDetails(deviceEntity?.deviceId.toString(), channelId,
                deviceEntity?.devType ?: 0, deviceEntity?.deviceModel.toString()), "设备详情", true)
        }
    }

    /**
     * Makes the same choice from playback info, but in a different order. Access is decided first,
     * and then isDeviceAndChannels picks "channel" or "device" mode. The web detail page is
     * reached in two cases: video devices that are isSmartPss or config-less shares and are not
     * device-with-channels, and non-video devices without channels. Every other case goes to an RN
     * page.
     */
    override fun launchDeviceSetting(context: Context, playInfoBean: PlayInfoBean?) {
        if (playInfoBean?.devType == DevType.video) {
            var accessSource = true
            // Shares are detected here by isShareDevice on the access source, not by a shareStatus
            // field. The permission is then searched for Config as text inside shareAuthority's
            // string form.
            if (DeviceAbilityHelper.isShareDevice(playInfoBean.accessSource)){
                // 分享设备
                val authority = playInfoBean.shareAuthority
                // 如果是分享设备并且有配置权限 就直接RN页面
                accessSource = authority.toString().indexOf(SharePermissionsType.Config) >= 0
            }
            if (DeviceAbilityHelper.isSmartPss(playInfoBean.accessSource) || !accessSource) {
                if (DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType, playInfoBean.devSubType)) {
                    val from = if (DeviceAbilityHelper.isSmartPss(playInfoBean.accessSource)) "ChannelDetailView" else "H5DeviceSettingView"
                    // Passes the whole PlayInfoBean in "channel" mode, so this RN overload
                    // receives no separate ChannelEntity.
                    SMBProviderManager.getRNProvider().launchDeviceSetting(context, "channel", playInfoBean, from)
                } else {
                    YLWebActivity.startActivity(context, H5Url.getDeviceDetails(playInfoBean.deviceId.toString(), playInfoBean.channelId.toString(),
                        playInfoBean.devType, playInfoBean.deviceModel.toString()), "设备详情", true)
                }
            }else {
                // RN跳转设备设置
                if(DeviceAbilityHelper.isDeviceAndChannels(playInfoBean.devType,
                        playInfoBean.devSubType)){
                    // 并且NVR/HD相关 跳转RN设置页
                    SMBProviderManager.getRNProvider().launchDeviceSetting(context, "channel", playInfoBean, "")
                }else {
                    // Full-rights video devices without channels open RN device settings with an
                    // empty origin tag.
                    SMBProviderManager.getRNProvider().launchDeviceSetting(context, "device", playInfoBean, "")
                }
            }
        } else {
            // playInfoBean may be null on this path, so the nullable type and subtype go to
            // isDeviceAndChannels as they are.
            if(DeviceAbilityHelper.isDeviceAndChannels(playInfoBean?.devType,
                    playInfoBean?.devSubType)){
                // 并且NVR/HD相关 跳转RN设置页
                SMBProviderManager.getRNProvider().launchDeviceSetting(context, "channel", playInfoBean, "")
            }else {
                // When playInfoBean is null, devType falls back to 0 for the URL builder.
                YLWebActivity.startActivity(context, H5Url.getDeviceDetails(playInfoBean?.deviceId.toString(), playInfoBean?.channelId.toString(),
                    playInfoBean?.devType ?: 0, playInfoBean?.deviceModel.toString()), "设备详情", true)
            }
        }
    }
    //我的分享
    override fun launchMyShare() {
        // Passes an AppBarConfig built from neutral_bg_6_normal. The team, order, renewal,
        // flow-pool, personal-info and app-intro pages do the same. The other pages call the
        // startActivity overload without this argument.
        YLWebActivity.startActivity(context, H5Url.getMyShare(), "我的分享", true,  AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //我的团队
    override fun launchMyTeam() {
        YLWebActivity.startActivity(context, H5Url.getMyTeam(), "我的团队", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //M消息中心
    override fun launchMessageList() {
        YLWebActivity.startActivity(context, H5Url.getMessageList(), "消息中心", true)
    }
    //团队详情
    override fun launchTeamManage(companyId: String, spaceBelong: String) {
        YLWebActivity.startActivity(context, H5Url.getTeamManage(companyId, spaceBelong), "团队详情", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //加入团队
    override fun launchCodeJoinTeam(termQRCode: String) {
        YLWebActivity.startActivity(context, H5Url.getCodeJoinTeamm(termQRCode), "加入团队", true)
    }
    //设备接收
    override fun launchEquTransfer(deviceId: String, messageId: String) {
        // Both ids go to the URL builder in the given order, device first and message second.
        YLWebActivity.startActivity(context, H5Url.getEquTransfer(
            deviceId,
            messageId
        ), "设备接收", true)
    }
    //加入团队
    override fun launchTeamJoin() {
        YLWebActivity.startActivity(context, H5Url.getTeamJoin(), "加入团队", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //微信帮助
    override fun launchWechatHelp() {
        YLWebActivity.startActivity(context, H5Url.getWechatHelp(), "微信帮助", true)
    }
    //创建团队
    override fun launchTeamCreate() {
        YLWebActivity.startActivity(context, H5Url.getTeamCreate(), "团队创建", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //设备分享
    override fun launchDeviceShare(deviceId: String, channelId: String) {
        YLWebActivity.startActivity(context, H5Url.getDeviceShareInvite(
            deviceId, channelId
        ), "设备分享", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //设备分享详情
    override fun launchDeviceShareDetail(deviceId: String) {
        // Device-level form. The two-argument overload below adds the channel id through a
        // different URL builder.
        YLWebActivity.startActivity(context, H5Url.getDeviceShareDetail(
            deviceId
        ), "设备分享详情", true)
    }
    //设备分享详情 / 使用通道级接口
    override fun launchDeviceShareDetail(deviceId: String, channelId: String) {
        // Uses getDeviceShareDetailWithChannelId rather than the two-argument
        // getDeviceShareDetail. launchShareDetailMessage uses that two-argument form for company
        // and share ids.
        YLWebActivity.startActivity(context, H5Url.getDeviceShareDetailWithChannelId(
            deviceId, channelId
        ), "设备分享详情", true)
    }
    //  开门记录详情
    override fun launchDoorRecordDetail(id: String) {
        YLWebActivity.startActivity(context, H5Url.getDoorRecordDetail(
            id
        ), "开门记录详情", true)
    }

    override fun launchUpdateVersionInfo(deviceInfo: String, versionInfo: String) {
        YLWebActivity.startActivity(context, H5Url.getUpdateVersionInfo(
            deviceInfo, versionInfo
        ), "设备升级", true)
    }

    // 我的订单
    override fun launchMyOrder() {
        YLWebActivity.startActivity(context, H5Url.getMyOrder(), "我的订单", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }

    /**
     * The argument order changes here: messageId and companyId are passed to getFlowPoolManage in
     * that order. launchFlowPoolDetail puts companyId last, after poolId and messageId.
     */
    override fun launchFlowPoolManage(messageId: String, companyId: String) {
        YLWebActivity.startActivity(context,
            H5Url.getFlowPoolManage(messageId, companyId), "流量管理", true, AppBarConfig(R.color.neutral_bg_6_normal)
        )
    }

    override fun launchCloudStorageManage() {
        YLWebActivity.startActivity(context, H5Url.getCloudStorageManage(), "云存储管理",true)
    }

    override fun launchCloudStorage(deviceId: String, channelId: String, channelName: String, deviceModel: String) {
        YLWebActivity.startActivity(context,
            H5Url.getCloudStorage(deviceId, channelId, channelName, deviceModel), "云存储", true
        )
    }

    //云服务-流量详情
    override fun launchPackageManage(deviceId: String, channelId: String, deviceModel: String) {
        YLWebActivity.startActivity(context,
            H5Url.getPackageManage(deviceId, channelId, deviceModel), "流量充值", true
        )
    }
    //设备详情
    override fun launchDeviceDetails(context: Context, deviceEntity: DeviceEntity, channelId: String, devType: Int, deviceModel: String, source: OpenSource?) {
        // Builds the URL from deviceEntity.getSn() rather than from a device id field. devType and
        // deviceModel are used exactly as the caller passes them.
        YLWebActivity.startActivity(context, H5Url.getDeviceDetails(deviceEntity.getSn(), channelId, devType, deviceModel),"设备详情", true)
    }
    //设备密码修改
    override fun launchDevicePassword(deviceId: String, password: String) {
        YLWebActivity.startActivity(context, H5Url.getDevicePassword(deviceId, password), "设备密码修改", true)
    }
    //修改手机号
    override fun launchTraPersonage() {
        YLWebActivity.startActivity(context, H5Url.getTraPersonage(), "修改手机号", true)
    }
    //续费管理
    override fun launchRenewalManager() {
        YLWebActivity.startActivity(context, H5Url.getRenewalManager(), "续费管理", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //隐私政策
    override fun launchPrivacyPolicy() {
        // Privacy policy and service agreement pass false as the fourth argument, where most other
        // pages pass true.
        YLWebActivity.startActivity(context, H5Url.getPrivacyPolicy(), "隐私政策", false)
    }
    //常开时段
    override fun launchOpenTimeSetting(deviceId: String, channelId: String, launcher: ActivityResultLauncher<Intent>) {
        // Opens the page for a result through the caller's launcher, so the caller receives the
        // page's result Intent. The launcher must already be registered by the caller; an
        // unregistered launcher cannot start the page.
        YLWebActivity.startActivityForResult(
            context, H5Url.getOpenTimeSettingUrl(deviceId, channelId), "常开时段设置", true, launcher)
    }
    //服务协议
    override fun launchServiceAgreement() {
        // Passes false like launchPrivacyPolicy.
        YLWebActivity.startActivity(context, H5Url.getServiceAgreement(), "服务协议", false)
    }
    //个人信息分享
    override fun launchSharePersonalInfo() {
        YLWebActivity.startActivity(context, H5Url.getSharePersonalInfo(), "个人信息分享", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    //考勤规则
    override fun launchAttendanceRule() {
        // The personal space (toC) wins when it is marked selected. Otherwise the first selected
        // entry in toB is used. For example, with toC.selected false and toB holding A
        // (unselected) and B (selected), B's company id, name and user id are sent.
        var currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
        var companyId = ""
        var companyName = ""
        var userId = ""
        var isSelect = currentSpaceInfo != null && currentSpaceInfo.toC != null && currentSpaceInfo.toC.selected
        if (isSelect) {
            // The !! is reached only when isSelect is true, and isSelect has already proved
            // currentSpaceInfo and toC non-null.
            companyId = currentSpaceInfo!!.toC.companyId
            companyName = currentSpaceInfo.toC.companyName
            userId = currentSpaceInfo.toC.userId
        } else {
            // firstOrNull { } yields null when toB is non-null but has no selected entry, so empty
            // strings are sent in that case as well.
            var selectedItem = if (currentSpaceInfo == null || currentSpaceInfo.toB == null) null else currentSpaceInfo.toB.firstOrNull { it.selected }
            companyId = selectedItem?.companyId ?: ""
            companyName = selectedItem?.companyName ?: ""
            userId = selectedItem?.userId ?: ""
        }
        YLWebActivity.startActivity(context, H5Url.getAttendanceRule(companyId, companyName, userId), "考勤规则", true)
    }
    //班次管理
    override fun launchDutyManage() {
        // Resolves the space the same way as launchAttendanceRule. Only the URL builder and the
        // title differ.
        var currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
        var companyId = ""
        var companyName = ""
        var userId = ""
        var isSelect = currentSpaceInfo != null && currentSpaceInfo.toC != null && currentSpaceInfo.toC.selected
        if (isSelect) {
            companyId = currentSpaceInfo!!.toC.companyId
            companyName = currentSpaceInfo.toC.companyName
            userId = currentSpaceInfo.toC.userId
        } else {
            var selectedItem = if (currentSpaceInfo == null || currentSpaceInfo.toB == null) null else currentSpaceInfo.toB.firstOrNull { it.selected }
            companyId = selectedItem?.companyId ?: ""
            companyName = selectedItem?.companyName ?: ""
            userId = selectedItem?.userId ?: ""
        }
        YLWebActivity.startActivity(context, H5Url.getDutyManage(companyId, companyName, userId), "班次管理", true)
    }
    //考勤组管理
    override fun launchAttendanceGroupManage() {
        // Uses the same toC-then-toB resolution. An empty string is sent for each field when
        // nothing is selected.
        var currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
        var companyId = ""
        var companyName = ""
        var userId = ""
        var isSelect = currentSpaceInfo != null && currentSpaceInfo.toC != null && currentSpaceInfo.toC.selected
        if (isSelect) {
            companyId = currentSpaceInfo!!.toC.companyId
            companyName = currentSpaceInfo.toC.companyName
            userId = currentSpaceInfo.toC.userId
        } else {
            var selectedItem = if (currentSpaceInfo == null || currentSpaceInfo.toB == null) null else currentSpaceInfo.toB.firstOrNull { it.selected }
            companyId = selectedItem?.companyId ?: ""
            companyName = selectedItem?.companyName ?: ""
            userId = selectedItem?.userId ?: ""
        }
        YLWebActivity.startActivity(context, H5Url.getAttendanceGroup(companyId, companyName, userId), "考勤组管理", true)
    }
    //考勤数据
    override fun launchAttendanceData() {
        // Uses the same space resolution; the values feed getAttendanceData.
        var currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
        var companyId = ""
        var companyName = ""
        var userId = ""
        var isSelect = currentSpaceInfo != null && currentSpaceInfo.toC != null && currentSpaceInfo.toC.selected
        if (isSelect) {
            companyId = currentSpaceInfo!!.toC.companyId
            companyName = currentSpaceInfo.toC.companyName
            userId = currentSpaceInfo.toC.userId
        } else {
            var selectedItem = if (currentSpaceInfo == null || currentSpaceInfo.toB == null) null else currentSpaceInfo.toB.firstOrNull { it.selected }
            companyId = selectedItem?.companyId ?: ""
            companyName = selectedItem?.companyName ?: ""
            userId = selectedItem?.userId ?: ""
        }
        YLWebActivity.startActivity(context, H5Url.getAttendanceData(companyId, companyName, userId), "考勤数据", true)
    }
    //考勤统计
    override fun launchAttendanceStatistics() {
        // Uses the same space resolution; the values feed getAttendanceStatistics.
        var currentSpaceInfo = SMBProviderManager.getGalteDexSpaceProvider().getCurrentSpaceInfo()
        var companyId = ""
        var companyName = ""
        var userId = ""
        var isSelect = currentSpaceInfo != null && currentSpaceInfo.toC != null && currentSpaceInfo.toC.selected
        if (isSelect) {
            companyId = currentSpaceInfo!!.toC.companyId
            companyName = currentSpaceInfo.toC.companyName
            userId = currentSpaceInfo.toC.userId
        } else {
            var selectedItem = if (currentSpaceInfo == null || currentSpaceInfo.toB == null) null else currentSpaceInfo.toB.firstOrNull { it.selected }
            companyId = selectedItem?.companyId ?: ""
            companyName = selectedItem?.companyName ?: ""
            userId = selectedItem?.userId ?: ""
        }
        YLWebActivity.startActivity(context, H5Url.getAttendanceStatistics(companyId, companyName, userId), "考勤统计", true)
    }
    //门禁事件
    override fun launchEntranceGuard() {
        YLWebActivity.startActivity(context, H5Url.getEntranceGuard(), "门禁事件", true)
    }
    //通行权限
    override fun launchEntranceGuardApp() {
        YLWebActivity.startActivity(context, H5Url.getEntranceGuardApp(), "通行权限", true)
    }
    //访客预约
    override fun launchVisitor() {
        YLWebActivity.startActivity(context, H5Url.getVisitor(), "访客预约", true)
    }
    //门禁管理
    override fun launchDeviceManageHome() {
        YLWebActivity.startActivity(context, H5Url.getDeviceManageHome(), "门禁管理", true)
    }
    //开门记录
    override fun launchOpenDoorRecord() {
        YLWebActivity.startActivity(context, H5Url.getOpenDoorRecord(), "开门记录", true)
    }
    //在线客服
    override fun launchOnlineServer() {
        YLWebActivity.startActivity(context, H5Url.getOnlineServer(), "在线客服", true)
    }
    //门禁通道-门禁通道列表
    override fun launchDoorList(deviceId: String) {
        YLWebActivity.startActivity(context, H5Url.getDoorList(deviceId), "门禁通道列表", true)
    }
    //设备转移
    override fun launchMessageEquTransfe(companyId: String, messageId: String) {
        YLWebActivity.startActivity(context, H5Url.getMessageEquTransfe(
            companyId,
            messageId
        ), "设备转移", true)
    }
    //审核消息
    override fun launchExamineDetail(companyId: String, messageId: String) {
        YLWebActivity.startActivity(context, H5Url.getExamineDetail(companyId, messageId), "审核消息", true)
    }
    //分享消息详情
    override fun launchShareDetailMessage(companyId: String, shareId: String) {
        // Calls the two-argument getDeviceShareDetail with company and share ids. This is not the
        // device-id form used by launchDeviceShareDetail.
        YLWebActivity.startActivity(context, H5Url.getDeviceShareDetail(companyId, shareId), "设备分享", true)
    }
    //流量池详情
    override fun launchFlowPoolDetail(poolId: String, messageId: String, companyId: String) {
        YLWebActivity.startActivity(context, H5Url.getFlowPoolDetail(poolId, messageId, companyId), "流量池详情", true)
    }
    //App介绍
    override fun launchKnowApp(activity: FragmentActivity) {
        YLWebActivity.startActivity(context, H5Url.getKnowGalteDex(), "晨光智控", true, AppBarConfig(R.color.neutral_bg_6_normal))
    }
    override fun launchAddDevice() {
        YLWebActivity.startActivity(context, H5Url.getAddDevice(), "设备添加", true)
    }

    /**
     * Returns the same URL that launchPrivacyPolicy opens, without starting any screen.
     */
    override fun getPrivateUrl(): String {
        return H5Url.getPrivacyPolicy()
    }

    // lanuch h5 页面
    override fun lanuchCommonWebview(commonWebviewParam: CommonWebviewParam) {
        // withTitleBar decides between YLWebWthTitleActivity and YLWebActivity. Both receive the
        // URL after H5Utils.loadUrl, plus the title and the needControl flag.
        if (commonWebviewParam.withTitleBar) {
            YLWebWthTitleActivity.startActivity(
                context,
                H5Utils.loadUrl(commonWebviewParam.url), commonWebviewParam.title,
                commonWebviewParam.needControl
            )
        } else {
            YLWebActivity.startActivity(
                context,
                H5Utils.loadUrl(commonWebviewParam.url), commonWebviewParam.title,
                commonWebviewParam.needControl
            )
        }
    }

    override fun lanuchUnBindListHomePage(context: Context) {
        // The unbind flow opens in YLSingleTaskWebActivity. Its URL is built from a relative route
        // through H5Utils.loadUrl.
        YLSingleTaskWebActivity.startActivity(context,
            H5Utils.loadUrl("deviceUnBind/home"), "设备解绑", true)
    }

    override fun lanuchUnBindScanType(context: Context, deviceId: String) {
        // The device id is appended as an extra query parameter after the loadUrl result. It is
        // encoded by H5Url.encodeLikeEncodeURIComponent, so reserved characters in the id stay
        // inside the value.
        YLSingleTaskWebActivity.startActivity(context, H5Utils.loadUrl("deviceUnBind/examine") + "&deviceId=" +  H5Url.encodeLikeEncodeURIComponent(
            deviceId ), "审核方式", true)
    }

    override fun launchCallSetting(deviceId: String, channelId: String) {
        // Calls the startActivity overload without the boolean argument that the other calls pass.
        YLWebActivity.startActivity(context, H5Url.callSetting(deviceId, channelId), "呼叫设置")
    }

    //跳转设备解绑详情
    override fun launchUnBindDetail(messageId: String, companyId: String, msgType: String) {
        // The message id, company id and message type go to getUnbindDetail unchanged, in that
        // order.
        YLWebActivity.startActivity(context, H5Url.getUnbindDetail(messageId, companyId, msgType), "解绑消息", true)
    }
}
