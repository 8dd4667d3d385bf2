/*
 * Declares the launch entry points that an implementation must offer, as an ARouter IProvider so
 * an implementation can be found through the router. Most members are abstract and every
 * implementing class must define them. The others have default bodies that do nothing or return a
 * fixed value, so implementations may leave them out. Arguments are plain string ids, Android
 * contexts or device beans. Only getPrivateUrl and changeVTHDefence return a value.
 * DefaultH5Provider implements every abstract member with an empty body.
 */
package com.galtedex.protocol.router.h5

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.bean.play.PlayInfoBean

/**
 * H5 页面跳转的对外接口
 */
interface IH5Provider : IProvider {

    /**
     * 私有化联调 获取URL
     */
    fun getPrivateUrl():String {
        // Unless an implementation overrides this, callers always get an empty string, and that
        // includes DefaultH5Provider, which does not override it.
        return ""
    }

    /**
     * 续费管理页面
     */
    fun launchRenewalManager()

    /**
     *
     * 调整VTH的撤布防
     */
    fun changeVTHDefence(alarmEnable: Boolean, currentProfile: String, profileEnable: Boolean, device: DeviceEntity):Boolean {
        // The Boolean result is the only feedback the caller gets. The default reads none of its
        // arguments and returns false. DefaultH5Provider inherits this, so callers get false
        // unless a subclass overrides it.
        return false
    }

    /**
     * 设备密码设置页面
     */
    fun launchDevicePassword(deviceId: String,pwd: String)

    /**
     * 联网页面
     */
    fun launchWebControlPage(context: Context, deviceEntity: DeviceEntity) {
    }

    /**
     * 我的分享链接
     */
    fun launchMyShare()

    /**
     * 分享人 人员列表
     */
    fun launchSharePersonalInfo()

    /**
     * 消息列表
     */
    fun launchMessageList()

    /**
     *
     * 设备详情页面
     */
    fun launchDeviceDetails(
        context: Context,
        deviceEntity: DeviceEntity,
        channelId: String,
        devType: Int,
        deviceModel: String,
        source: OpenSource? = null
    )

    /**
     * The default body does nothing, so an implementation that leaves this out still compiles and
     * silently ignores the call. The same holds for every other launch method here that has a
     * body.
     */
    fun launchARCHomePage(context: Context, deviceEntity: DeviceEntity) {
    }

    /**
     *
     * 蓝牙设备主页
     */
    fun launchBluetoothHomePage(context: Context, deviceEntity: DeviceEntity) {
    }

    /**
     * 设备设置页面
     */
    fun launchDeviceSetting(
        context: Context,
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?,
        source: OpenSource? = null
    )

    /**
     * 设备设置页面
     */
    fun launchDeviceSetting(context: Context,playInfoBean: PlayInfoBean?)
    /**
     * 本地报警设备
     */
    fun launchLocalAlarmDevice(context: Context,deviceEntity: DeviceEntity?) {
    }

    /**
     * 设备导出
     */
    fun launchDeviceExport(context: Context,deviceEntity: DeviceEntity?) {
    }

    /**
     * 设备托管
     */
    fun launchDeviceDeposit(entity: IDeviceEntity) {
    }

    /**
     * 安防服务
     */
    fun launchSecurityService(entity: IDeviceEntity) {
    }

    /**
     * 访客
     */
    fun launchVisitor() {
    }

    /**
     *
     * 云存储界面
     */
    fun launchCloudStorage(deviceId: String, channelId: String, channelName: String, deviceModel: String)

    /**
     * 云存储管理
     */
    fun launchCloudStorageManage()

    /**
     * 我的订单
     */
    fun launchMyOrder()

    /**
     *
     * 开门时间设置
     */
    fun launchOpenTimeSetting(deviceId: String,channelId: String,launcher: ActivityResultLauncher<Intent>)

    /**
     *
     *  使用说明
     */
    fun launchKnowApp(activity: FragmentActivity)

    /**
     * 升级对话框
     */
    fun launchUpdateVersionInfo(deviceInfo: String, versionInfo: String)

    /**
     * 我的共享设备
     */
    fun launchDeviceShareDetail(deviceId: String)

    /**
     * This overload is selected by passing a channelId as well. Both overloads are abstract, so
     * each implementation must define both.
     */
    fun launchDeviceShareDetail(deviceId: String,channelId: String)

    /**
     * 我的共享 详情
     */
    fun launchShareDetailMessage(companyId: String, shareId: String)

    /**
     * 人员管理
     */
    fun launchTeamManage(companyId: String, spaceBelong: String)

    /**
     * 设备共享
     */
    fun launchDeviceShare(deviceId: String, channelId: String)

    /**
     * 立即认证
     */
    fun launchTraPersonage()

    /**
     * 设备移交
     */
    fun launchEquTransfer(deviceId: String, messageId: String)

    /**
     * 审批入口
     */
    fun launchExamineDetail(companyId: String, messageId: String)

    /**
     * 设备管理
     */
    fun launchDeviceManageHome()

    /**
     * 消息 设备移交
     */
    fun launchMessageEquTransfe(companyId: String, messageId: String)

    /**
     * 设备解绑详情
     */
    fun launchUnBindDetail(messageId: String, companyId: String, msgType: String) {
    }
    /**
     * 门禁设备 开门记录
     */
    fun launchOpenDoorRecord()

    /**
     * 门禁设备 门禁列表
     */
    fun launchDoorList(deviceId: String)

    /**
     * This method is abstract, so every implementation must define it, even as an empty body like
     * the one in DefaultH5Provider.
     */
    fun launchDoorRecordDetail(id:String)

    /**
     * 呼叫设置
     */
    fun launchCallSetting(deviceId: String, channelId: String) {
    }

    /**
     * 我的团队
     */
    fun launchMyTeam()

    /**
     * 用户协议
     */
    fun launchServiceAgreement()

    /**
     * 用户隐私条款
     */
    fun launchPrivacyPolicy()

    /**
     * 在线客服
     */
    fun launchOnlineServer()
    /**
     * 微信帮助页面
     */
    fun launchWechatHelp()

    /**
     * 添加设备
     */
    fun launchAddDevice()

    /**
     * 共享池管理
     */
    fun launchFlowPoolManage(messageId: String, companyId: String)

    /**
     * 共享池详情
     */
    fun launchFlowPoolDetail(poolId: String, messageId: String, companyId: String)

    /**
     * 单元门禁
     */
    fun launchEntranceGuard()

    /**
     * 单元门禁APP
     */
    fun launchEntranceGuardApp()

    /**
     * 加入组织
     */
    fun launchTeamJoin()

    /**
     * 创建团队
     */
    fun launchTeamCreate()

    /**
     * 考勤打卡 考勤规则
     */
    fun launchAttendanceRule()

    /**
     * 考勤打卡 班组管理
     */
    fun launchAttendanceGroupManage()

    /**
     * 考勤打卡 录入考勤数据
     */
    fun launchAttendanceData()

    /**
     * 值班打卡 点名管理
     */
    fun launchDutyManage()

    /**
     * 包直达
     */
    fun launchPackageManage(
        deviceId: String,
        channelId: String,
        deviceModel: String
    )

    /**
     * 考勤打卡 考勤统计
     */
    fun launchAttendanceStatistics()

    /**
     * 加入组织
     */
    fun launchCodeJoinTeam(termQRCode: String)



    /**
     * The page is described by one CommonWebviewParam. Building it as CommonWebviewParam(url,
     * title) gives needControl = true and withTitleBar = false. The default body ignores the
     * argument.
     */
    fun lanuchCommonWebview(commonWebviewParam: CommonWebviewParam) {
    }

    /**
     * 解绑列表首页
     */
    fun lanuchUnBindListHomePage(context: Context) {
    }
    /**
     * 解绑扫码类型
     */
    fun lanuchUnBindScanType(context: Context,deviceId: String) {
    }
}
