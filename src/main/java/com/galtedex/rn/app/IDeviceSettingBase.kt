/*
 * Contract for a getter that may return a null ReactNativeHost.
 */
package com.galtedex.rn.app

import com.facebook.react.ReactNativeHost

interface IDeviceSettingBase {
    fun getReactNativeDeviceSetting(): ReactNativeHost?
}
