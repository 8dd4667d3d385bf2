/*
 * Scans a list of guide images and publishes the URL of each entry named
 * SoftAPModeResultPromptImage to onlyCallDeviceModelImageUrlPrivate. A null list publishes
 * nothing.
 */
package com.galtedex.player.ui.visualtalk

import androidx.lifecycle.viewModelScope
import com.talberel.autonet.smbplayandroid.bean.DeviceAddingProcessGuideInfoGetResp
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class GetOnlyCallImageUrlCollector(
    private val viewModel: VisualTalkViewModel,
) : FlowCollector<List<DeviceAddingProcessGuideInfoGetResp.DataBean.ImagesBean>?> {
    override suspend fun emit(list: List<DeviceAddingProcessGuideInfoGetResp.DataBean.ImagesBean>?) {
        list?.let {
            for (item in list) {
                // The name match is exact and case-sensitive. Each matching entry is emitted from
                // its own launch, so several matches produce several emissions.
                if ("SoftAPModeResultPromptImage" == item.imageName) {
                    viewModel.let {
                        it.viewModelScope.launch {
                            it.onlyCallDeviceModelImageUrlPrivate.emit(item.imageUrl)
                        }
                    }
                }
            }
        }
    }
}
