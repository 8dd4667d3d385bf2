/*
 * Subclass of the device adapter that inherits all its behaviour unchanged.
 */
package com.ralrevel.home.ui.adapter

open class BaseSubItemAdapter : BaseHomeDeviceAdapter() {


}
