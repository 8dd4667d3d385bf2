/*
 * Extends the shared device model with an arming state. Every constructor argument except the last
 * is handed unchanged to DeviceEntity. The extra mutable hongDunGuardType property records whether
 * the device is armed (OPEN), disarmed (CLOSE) or not yet known (UNKNOW). Only deviceId must be
 * supplied, since everything else has a default, so callers can build a minimal entity and set the
 * guard state later.
 */
package com.galtedex.hongdun.bean

import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.DeviceOrgEntity
import com.ralrevel.bean.DevicePermissionEntity
import com.ralrevel.bean.DeviceStatusEntity
import com.ralrevel.bean.SDCardInfo
import com.ralrevel.bean.SimInfo
import com.ralrevel.bean.SubSystem

/**
 * The superclass call passes its arguments by position, so their order here must match
 * DeviceEntity's parameters exactly. Swapping two values of the same type, such as devSubType and
 * devType (both Int), would still compile but store each in the other's field. Default expressions
 * run on each construction, so every instance gets its own ArrayList for simInfos, deviceChannels,
 * sdCardInfos, orgs and subsystems rather than sharing one. onlineStatus and flowReChargeFlag
 * default to -1, and several signal and SIM strings default to an empty string while others
 * default to null.
 */
class HongDunDeviceEntity(
    deviceId: String?,//序列号 id 唯一标识
    ability: String? = null,//设备具有的能力
    accessSource: Int = 0,//接入来源
    addingState: Int = 0,//设备是否能够添加（不可以添加=0 可以添加=1）
    bindStatus: Int = 0,//设备是否绑定 1、已绑定 0、未绑定 2、设备数量超出限制
    canBeUpgrade: Int = 0,//该设备是否支持升级 （0：不支持,1：支持）
    companyId: String? = null,//公司ID
    devSubType: Int = 0,//设备 新子类型
    devType: Int = 0,//设备 新类型
    lastStatusTimestamp: String? = null,
    deviceCatalog: String? = null,//产品类别
    deviceModel: String? = null,//设备型号
    encryptMode: Int = 0,//加密方式
    name: String? = null,//设备名称
    platForm: Int = 0,//设备平台类型
    storeId: String? = null,//商户id
    support4G: Boolean = false,//是否支持4G流量卡
    syncStatus: Int = 0,//同步方式（1:mqtt同步,2:推送同步）
    onlineStatus: Int = -1, //在线状态
    deviceThroughAbility: String? = null,//设备透传的能力,多个逗号分隔
    version: String? = null,//硬件版本
    lastVersion: String? = null,//最新硬件版本 当前该设备的最新硬件版本号
    supportAsyncCheck: Int = 0,//supportAsyncCheck 是否支持同步开关 0：不支持 1：支持
    devIp: String? = null,//可能为空字符串, 如果是IPC或DVR则为空
    devPort: String? = null,//可能为空字符串,如果是IPC或DVR则为空
    devMac: String? = null,//设备的MAC地址
    streamPort: Int = 0,//直播端口
    gbCode: String? = null,//接入国标ID
    gbStreamModel: String? = null,//国标流模式
    productId: String? = null,//产品主键id，展示使用
    playToken: String? = null,//如果没有播放感知通道，则为空；如果有，不会为空
    playInfo: String? = null,//播放秘钥
    playInfoDecrypt: String? = null,//播放秘钥,原始值
    weChatAppletStatus: Int = 0,//NVR微信小程序开关状态,0:关闭,1:打开
    illuminance: String? = null,//光照强度
    electric: String? = "",//电量
    netType: String? = null,//网络类型
    signalIntensity: String? = "",//信号强度
    simIntensity: String? = "",//sim卡信号强度
    simType: String? = "",//sim卡类型
    simSigStrength: String? = "",//sim卡信号强度
    simInfos: List<SimInfo> = ArrayList(),
    wifiIntensity: String? = "",//wifi信号强度
    wifiLinkEnable: String? = "",//wifi连接状态
    wifiSsid: String? = null,
    channelNum: Int = 0,//通道数量
    deviceChannels: MutableList<ChannelEntity> = ArrayList(),
    alarmDefenceStatus: Int = 0,//设备状态 0撤防1布防
    deviceWorkStatus: Int = 0,//设备工作状态 (0:关,1:开)
    sdCardInfos: List<SDCardInfo> = ArrayList(),
    devicePermission: DevicePermissionEntity? = null,//权限
    shareStatus: String? = null,//分享状态
    deviceStatus: DeviceStatusEntity? = null,
    flowReChargeFlag: Int = -1,//流量卡售卖开关(1 开启 0 关闭、<=0 前端不显示入口)
    warrantStatus: String? = null,//服务期
    isLimit: Int = 0,//是否超限制套餐
    orgs: MutableList<DeviceOrgEntity> = ArrayList(),
    subsystems: List<SubSystem> = ArrayList(),
    var hongDunGuardType: GuardType = GuardType.UNKNOW
) : DeviceEntity(
    deviceId,
    ability,
    accessSource,
    addingState,
    bindStatus,
    canBeUpgrade,
    companyId,
    devSubType,
    devType,
    lastStatusTimestamp,
    deviceCatalog,
    deviceModel,
    encryptMode,
    name,
    platForm,
    storeId,
    support4G,
    syncStatus,
    onlineStatus,
    deviceThroughAbility,
    version,
    lastVersion,
    supportAsyncCheck,
    devIp,
    devPort,
    devMac,
    streamPort,
    gbCode,
    gbStreamModel,
    productId,
    playToken,
    playInfo,
    playInfoDecrypt,
    weChatAppletStatus,
    illuminance,
    electric,
    netType,
    signalIntensity,
    simIntensity,
    simType,
    simSigStrength,
    simInfos,
    wifiIntensity,
    wifiLinkEnable,
    wifiSsid,
    channelNum,
    deviceChannels,
    alarmDefenceStatus,
    deviceWorkStatus,
    sdCardInfos,
    devicePermission,
    shareStatus,
    deviceStatus,
    flowReChargeFlag,
    warrantStatus,
    isLimit,
    orgs,
    subsystems
) {

}
