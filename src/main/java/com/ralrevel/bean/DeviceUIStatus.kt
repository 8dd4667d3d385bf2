/*
 * Keeps mutable per-device UI flags behind IDeviceUIStatus: request loading, privacy request
 * loading and a Lottie animation path, each with its own setter and getter.
 */
package com.ralrevel.bean

open class DeviceUIStatus : IDeviceUIStatus {

    var privacyTriggerTime: Long = 0L

    /**
     * Set only by setDataChangeFlag and never reset here; it is protected so subclasses can read
     * it.
     */
    protected var isDataChanged = false

    /**
     * 默认false
     */
    private var requestLoading = false

    private var privacyRequestLoading = false

    /**
     * Empty until setLottiePath is called.
     */
    private var lottiePath: String = ""

    fun setDataChangeFlag() {
        isDataChanged = true
    }

    override fun setLoadingStatus(value: Boolean) {
        requestLoading = value
    }

    override fun isShowLoading(): Boolean {
        return requestLoading
    }

    override fun setPrivacyRequestLoading(value: Boolean) {
        privacyRequestLoading = value
    }

    override fun isPrivacyRequestLoading(): Boolean {
        return privacyRequestLoading
    }

    override fun setLottiePath(path: String) {
        lottiePath = path
    }

    override fun getLottiePath(): String {
        return lottiePath
    }
}
