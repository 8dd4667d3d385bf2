/*
 * Hands a bind-check result straight to the callback, unchanged, and suspends until the callback
 * finishes.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.CheckDeviceBindOrNotForUnbindBean

suspend fun checkDeviceBindOrNotForUnbindCallback(bean: CheckDeviceBindOrNotForUnbindBean,callback:suspend (CheckDeviceBindOrNotForUnbindBean)->Unit) {
  callback(bean)
}
