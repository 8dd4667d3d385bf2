/*
 * When LC device enabling fails, navigates with BaseAddModel.NAVIGATION_INIT_FAIL.
 */
package com.galtedex.device.ui.scan

import com.galtedex.device.ui.base.BaseAddModel

internal fun DeviceAddModel.enableLCDeviceFailed() {
    navigation(BaseAddModel.NAVIGATION_INIT_FAIL)
}
