/*
 * Turns each device-version item from a flow into an upgrade prompt. When the item reports that it
 * can be upgraded, an XPopup dialog is built on the fragment's context and shown; any other item
 * is ignored. The dialog receives two callbacks. One stores today's date under a key for this user
 * and device. The other serialises device status and version details to JSON and opens the H5
 * provider's update screen with them. Because requireContext is called inside emit, items must
 * arrive while the fragment is attached, or it throws.
 */
package com.galtedex.player.ui

import com.talberel.autonet.smbplayandroid.bean.BatchSearchDeviceVersionResp
import com.google.gson.Gson
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.ralrevel.constant.LoginConfigs
import com.galtedex.core.ui.pop.DialogDeviceVersionPopup
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.player.R
import com.galtedex.player.utils.VersionInfoManagerUtil
import kotlinx.coroutines.flow.FlowCollector

//region kt
class DeviceVersionCollector(private val fragment: VideoPlayFragment) : FlowCollector<BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean> {
    override suspend fun emit(bean: BatchSearchDeviceVersionResp.DataBean.DeviceVersionListBean) {
        if (bean.canBeUpgrade) {
            XPopup
                    .Builder(fragment.requireContext())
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
                                        // The key joins the user name, the device id and a fixed
                                        // suffix, so each user and device pair keeps its own
                                        // stored date; for example, user "u1" with device 7 gives
                                        // "u1_7_upgrade_tip".
                                        val key = LoginConfigs.user_name + "_" + fragment.currentPlayInfoBean.deviceId + "_upgrade_tip"
                                        VersionInfoManagerUtil.addOrUpdateDeviceVersionInfo(key, TimeDataHelper.getDateNow())
                                    },
                                    null,
                                    {
                                        // Status and device id are turned into strings, so they
                                        // appear in the JSON as strings, while support4G stays a
                                        // JSON boolean.
                                        val params = mapOf(
                                                "status" to fragment.currentPlayInfoBean.deviceOnlineStatus.toString(),
                                                "deviceId" to bean.deviceId.toString(),
                                                "support4G" to (fragment.currentPlayInfoBean.support4G as Boolean)
                                        )
                                        // The current version, the new version and the package
                                        // size all come from the emitted item and its upgradeInfo,
                                        // not from the fragment's play info.
                                        val data = mapOf(
                                                "version" to bean.version,
                                                "newVersion" to bean.upgradeInfo.version,
                                                "packageSize" to bean.upgradeInfo.packageSize
                                        )
                                        // The two maps go to the provider as two separate JSON
                                        // strings, device params first and version data second.
                                        SMBProviderManager.getH5Provider().launchUpdateVersionInfo(Gson().toJson(params), Gson().toJson(data))
                                    }
                            )
                    )
                    .show()
        }
    }
}
//endregion
