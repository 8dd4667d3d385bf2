/*
 * Asks the model to navigate to NAVIGATION_WAIT_CONNECT_AP_CLOUD and returns whatever navigation
 * returns.
 */
package com.galtedex.device.ui.scan

import com.galtedex.device.ui.base.BaseAddModel

fun setDeviceWifiResolve(model: DeviceAddModel) = model.navigation(BaseAddModel.NAVIGATION_WAIT_CONNECT_AP_CLOUD)
