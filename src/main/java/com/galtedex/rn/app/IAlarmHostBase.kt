/*
 * Contract exposing a nullable ReactNativeHost as a read-only property.
 */
package com.galtedex.rn.app

import com.facebook.react.ReactNativeHost

interface IAlarmHostBase {
    val reactNativeAlarmHost: ReactNativeHost?
}
