/*
 * Holds project-level feature switches and one list of local groups that other code can query.
 * Extending ARouter's IProvider lets getProjectConfig in IProjectConfigKt.kt obtain the
 * implementation by route path.
 */
package com.fendarel.api

import com.alibaba.android.arouter.facade.template.IProvider
import com.ralrevel.bean.GroupEntity
import com.ralrevel.common.DeviceType

/**
 * Every member has a body, so an empty implementing object compiles and yields exactly the
 * defaults shown, for example isDebugMode() false and supportCloudStorage() true. An
 * implementation overrides only the flags it needs to change.
 */
interface IProjectConfig : IProvider {

    /**
     * 是否支持专业版
     */
    fun supportProfessionalEdition() = true

    fun supportDevicePermission() = false

    /**
     * 是否支持列表模式
     */
    fun supportListMode() = false

    /**
     * 是否使用接入类型
     */
    fun useAccessType() = false

    /**
     * 是否支持空间
     */
    fun isSupportSpace() = true

    /**
     * 是否支持代办
     */
    fun isSupportTodoList() = true

    /**
     * 是否支持分组
     */
    fun isSupportGroup() = true


    /**
     * 是否支持VTH
     */
    fun supportVTH() = false

    /**
     * 是否支持云存
     */
    fun supportCloudStorage() = true

    /**
     * 是否支持搜索更多
     */
    fun isSupportSearchMore() = true

    /**
     * 是否支持离线设备分享
     */
    fun isOffLineDeviceSupportShare() = true

    /**
     * 是否支持开关分享
     */
    fun isSwitchSupportShare() = true

    /**
     * nvr　是否支持分享
     */
    fun supportNVRShare() = false

    /**
     * 是否需要解密图片文件
     */
    fun needDecryptImageFile() = false

    /**
     * 是否支持多窗口切换通道
     */
    fun isSupportSelectChannelInMultiWindow(tag: String? = null) = true

    /**
     * Returns DeviceType.ARC_DEVICE unless overridden; an implementation may return another
     * DeviceType value.
     */
    fun getArcDeviceType() = DeviceType.ARC_DEVICE

    /**
     * 多窗口是否显示SearchView
     */
    fun isMultiWindowShowSearchView() = false

    fun isMultiWindowShowPlayback() = false

    /**
     * 首页设备快照是否渐变显示
     */
    fun needHomeDeviceSnapshotFade() = true

    fun isNotifyStatusDependency() = false

    /**
     * 是否开启debug模式
     */
    fun isDebugMode() = false

    /**
     * 播放弹出debug信息
     */
    fun isShowPlayDebugInfo() = false

    /**
     * 设置自定义截图
     */
    fun needSetCustomPlayerScreenshotProvider() = false

    /**
     * 分享提示是否换行
     */
    fun supportShareTipNewLine() = false

    /**
     * 是否支持流量信息
     */
    fun supportTraffic() = true

    fun isSupportPlayAll() = true

    /**
     * 通道分享图标显示
     */
    fun supportChannelShare() = true

    /**
     * 是否需要显示离线提示
     */
    fun isDeviceOffLineHelperPage() = false

    /**
     * Defaults to false, while getLocalGroups below returns an empty list by default, so a default
     * config reports no local groups either way.
     */
    fun isSupportLocalDevice() = false

    fun defaultShowNotifyItem() = true

    /**
     * The default builds a new empty ArrayList on every call, so callers never share the returned
     * list.
     */
    fun getLocalGroups(): List<GroupEntity> = arrayListOf()

    fun supportHomeOfflineBtn() = true

    fun showHomeNVRChannelOfflineTime() = true

    fun homeUsingPageLoading() = false

    fun showDeviceImageWhenLogout() = false

    fun showMessageIconWhenLogout() = true

    fun supportHomeNVRArrow() = true

    fun supportHomeVTOShareIcon() = false

    fun showHomeOpenDoorIcon() = false

    fun supportHomeDoorStatus() = true

    fun supportHomeDoorMoreIcon() = false

    fun showHomeGuideAfterDialog() = false

    fun initAutoRefreshWhenLogin() = false

    fun hasDepositBusiness() = false
}
