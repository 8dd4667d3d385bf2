/*
 * When an emitted device version entry has canBeUpgrade set, shows an XPopup dialog offering an
 * upgrade for the current device play entity. The dialog receives three callbacks. One stores
 * today's date under a per-user, per-device key in VersionInfoManagerUtilNew. Another adds the
 * device id to the view model's hasCloseUpdateAlert. The last sends device status and version
 * details as two JSON strings to the H5 provider's launchUpdateVersionInfo.
 */
package com.galtedex.play2.ui

import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.play.R
import com.galtedex.core.ui.pop.DialogDeviceVersionPopup
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.play2.util.live.VersionInfoManagerUtilNew
import kotlinx.coroutines.flow.FlowCollector

class VideoFunctionVersionCollector(private val fragment: VideoFunctionFragment) :
    FlowCollector<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean> {
    override suspend fun emit(value: BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean) {
        // Entries that cannot be upgraded show nothing.
        if (value.canBeUpgrade) {
            // The entity is read once at emit time and may be null, so all three callbacks use it
            // even if the current device changes while the dialog is open.
            val currentEntity = fragment.mPlayViewModel.getCurrentDevicePlayEntity()
            val dialog = XPopup.Builder(fragment.requireContext())
                .hasNavigationBar(true)
                .isViewMode(false)
                .isDestroyOnDismiss(true)
                .hasBlurBg(false)
                .dismissOnTouchOutside(true)
                .autoDismiss(true)
                .asCustom(
                    DialogDeviceVersionPopup(
                        fragment.requireContext(),
                        fragment.getString(R.string.tip_title),
                        fragment.getString(R.string.title_version_prepare_update_content),
                        fragment.getString(R.string.title_device_version_no_notice),
                        fragment.getString(R.string.title_update_now),
                        null,
                        R.color.white,
                        false,
                        {
                            // User name "u1" and device "D1" give "u1_D1_upgrade_tip"; a null
                            // entity or device id puts the text "null" in the middle.
                            val versionKey =
                                "${LoginConfigs.user_name}_${currentEntity?.deviceId}_upgrade_tip"
                            VersionInfoManagerUtilNew.addOrUpdateDeviceVersionInfo(
                                versionKey,
                                TimeDataHelper.getDateNow()
                            )
                        },
                        {
                            // Nothing is added when the entity or its device id is null.
                            currentEntity?.deviceId?.let {
                                fragment.mPlayViewModel.hasCloseUpdateAlert.add(it)
                            }
                        },
                        {
                            // onlineStatus may be null, and toString() then sends the text "null"
                            // as status.
                            val deviceStatus = currentEntity?.deviceEntity?.onlineStatus
                            // A missing entity, device entity or support4G value is treated as
                            // false.
                            val support4G = currentEntity?.deviceEntity?.support4G ?: false
                            //设备状态传给前端
                            val currentDeviceStatus: Map<String, Any> =
                                mapOf("status" to deviceStatus.toString(), "deviceId" to value.deviceId.toString(),"support4G" to support4G)
                            // Both versions come from the emitted entry: the current one from
                            // value.version and the new one from value.upgradeInfo.version.
                            val versionInfo: Map<String, Any> = mapOf(
                                "version" to value.version,
                                "newVersion" to value.upgradeInfo.version,
                                "packageSize" to value.upgradeInfo.packageSize
                            )
                            // Each map is serialised on its own, for example
                            // {"status":"null","deviceId":"D1","support4G":false} for the first.
                            SMBProviderManager.getH5Provider().launchUpdateVersionInfo(
                                Gson().toJson(currentDeviceStatus),
                                Gson().toJson(versionInfo)
                            )
                        })
                )
            (dialog as BasePopupView).show()


        }
    }
}
