/*
 * Receives each PlayInfoBean emitted on the fragment model's UI flow and opens the H5
 * package-management page for that device, channel and model.
 */
package com.galtedex.player.ui

import com.fendarel.SMBProviderManager
import com.ralrevel.bean.play.PlayInfoBean
import kotlinx.coroutines.flow.FlowCollector

object VideoPlayFragmentUiFlowCollector : FlowCollector<PlayInfoBean> {
    override suspend fun emit(value: PlayInfoBean) {
        //启动包管理h5界面
        SMBProviderManager.getH5Provider().launchPackageManage(
            value.deviceId.toString(),
            value.channelId.toString(),
            value.deviceModel.toString()
        )
    }

}
