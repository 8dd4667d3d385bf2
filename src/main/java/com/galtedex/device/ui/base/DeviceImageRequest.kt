/*
 * Fetches device images for a type and list of models, then emits the result into the collector.
 */
package com.galtedex.device.ui.base

import com.talberel.autonet.yldeviceconfig.bean.DeviceImageServerResp
import com.galtedex.device.projson.YLDeviceAdapterImpl
import kotlinx.coroutines.flow.FlowCollector

suspend fun deviceImageRequest(flowCollector: FlowCollector<DeviceImageServerResp?>,deviceType:String,deviceModels:ArrayList<String>){
  val result = YLDeviceAdapterImpl.get()?.getDeviceImageFromServer(deviceType,deviceModels)
  // A missing adapter still emits, with a null value.
  flowCollector.emit(result)
}
