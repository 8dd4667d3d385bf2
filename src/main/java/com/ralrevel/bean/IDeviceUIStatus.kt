/*
 * Default UI flags for a device entry. Every method except showMoreIconRedPoint returns a fixed
 * value: false, 0, an empty string or, for showHomeMoreIcon, true. The setters do nothing, so
 * implementers override only what they track.
 */
package com.ralrevel.bean

interface IDeviceUIStatus {

    fun showVersionRedPoint(): Boolean {
        return false
    }

    /**
     * 是否需要展示红点
     */
     fun showMoreIconRedPoint(): Boolean {
        // The leading false does not change the result. The checks run left to right and stop at
        // the first true. For example, if only the SD card check is true, the cloud storage and
        // flow charge checks return false, the SD card check returns true, and the version check
        // is skipped.
        return false ||
                showCloudStorageRedPoint() ||
                showFlowChargeRedPoint() ||
                showSDCardRedPoint() ||
                showVersionRedPoint()
    }

    /**
     * sd卡红点
     */
    fun showSDCardRedPoint(): Boolean {
        return false
    }

    /**
     * 套餐红点
     */
    fun showFlowChargeRedPoint(): Boolean {
        return false
    }
    /**
     * 云存储红点
     */
    fun showCloudStorageRedPoint(): Boolean {
        return false
    }

    /**
     * 是否支持视频播放
     */
    fun supportVideoPlay(): Boolean {
        return false
    }

    /**
     * 消息推送开关
     */

    fun isMessageSwitchOn(): Boolean {
        return false
    }


    /**
     * 是否共享图标
     */
    fun showShareIcon(): Boolean {
        return false
    }

    /**
     * 可见通道数量
     */
    fun getSupportVideoChannelCount(): Int {
        return 0
    }

    fun showMessageSwitch(): Boolean {
        return false
    }

    /**
     * 是否显示微信通知引导页
     */
    fun showWeChatGuide(): Boolean {
        return false
    }

    /**
     * 多通道首页列表是否通栏显示
     */
    fun isFullSpan(): Boolean {
        return false
    }

    /**
     * 是否显示右上角更多图标
     */
    fun showHomeMoreIcon(): Boolean {
        return true
    }

    /**
     * 当前列表的off_time
     */
    fun getDisplayOffTime(): String {
        return ""
    }

    /**
     * 离线状态是否影响下面的通道
     */
    fun isOffLineStatusAffectChannel(): Boolean {
        return false
    }

    /**
     * 是否需要显示加载中
     */
    fun isShowLoading(): Boolean {
        return false
    }

    /**
     * The setter does nothing, so isShowLoading stays false unless both methods are overridden
     * together.
     */
    fun setLoadingStatus(loading: Boolean) {
    }

    /**
     * 隐私模式请求是否加载中
     */
    fun isPrivacyRequestLoading(): Boolean = false

    /**
     * The privacy loading setter does nothing, so the getter only reflects it when both are
     * overridden.
     */
    fun setPrivacyRequestLoading(value: Boolean) {}

    fun showCallingDeviceUI(): Boolean {
        return false
    }

    fun getLottiePath(): String = ""

    /**
     * The path setter does nothing, so getLottiePath keeps returning an empty string unless both
     * are overridden.
     */
    fun setLottiePath(path: String) {}

}
