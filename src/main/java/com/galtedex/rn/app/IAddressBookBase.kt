/*
 * Contract for supplying a non-null ReactNativeHost through a getter method.
 */
package com.galtedex.rn.app

import com.facebook.react.ReactNativeHost

interface IAddressBookBase {
    fun getReactNativeAddressBookHost(): ReactNativeHost
}
