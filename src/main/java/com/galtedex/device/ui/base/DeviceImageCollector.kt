/*
 * Adapts a suspend callback into a FlowCollector, so each emitted image response, possibly null,
 * is forwarded to it.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp
import kotlinx.coroutines.flow.FlowCollector

class DeviceImageCollector(
  private val callback: suspend (DeviceImageServerResp?) -> Unit
) : FlowCollector<DeviceImageServerResp?> {

  override suspend fun emit(value: DeviceImageServerResp?) {
    callback(value)
  }


}
