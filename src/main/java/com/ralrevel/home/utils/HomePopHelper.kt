/*
 * Opens the home screen's device pages, anchored action popups and confirm dialogs from one
 * stateless object. Device info, share and offline-help pages are shown as fragments on the
 * fragment manager resolved from the context. The pickers and group menus each fill a
 * MarkItemPopWindow and show it at an anchor view. The alarm-cancel flow goes through
 * showNormalDialog, and both arm pickers go through showNormalActionPop.
 */
package com.ralrevel.home.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.PopupItem
import com.lxj.xpopup.XPopup
import com.fendarel.SMBProviderManager
import com.fendarel.api.projectConfig
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.SubSystem
import com.ralrevel.home.R
import com.ralrevel.home.bean.MarkHomeArmPopItem
import com.ralrevel.home.bean.MarkVTHDefencePopItem
import com.ralrevel.home.ui.adapter.buildArmPopItems
import com.ralrevel.home.ui.adapter.buildVTHPopItems
import com.ralrevel.home.ui.fragment.DeviceBaseInfoFragment
import com.ralrevel.home.ui.fragment.DeviceMoreFragment
import com.ralrevel.home.ui.fragment.DeviceOffLineHelpFragment
import com.ui.pop.MarkItemPopWindow
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.utils.getSupportFragmentManager
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

object HomePopHelper {

    fun showDeviceInfoPage(context: Context, type: Int, data: IDeviceEntity) {
        DeviceBaseInfoFragment.show(getSupportFragmentManager(context), type, data)
    }

    fun showDeviceSharePage(
        context: Context, data: IDeviceEntity, position: Int, showTopItem: Boolean = true
    ) {
        DeviceMoreFragment.show(getSupportFragmentManager(context), data, position, showTopItem)
    }

    fun showOffLineHelperPop(context: Context, data: IDeviceEntity) {
        // The project config chooses between routing to the offline help path, which carries no
        // device data, and the in-app fragment that receives the device.
        if (projectConfig.isDeviceOffLineHelperPage()) {
            ARouter.getInstance().build("/deviceOffline/helper").navigation()
        } else {
            DeviceOffLineHelpFragment.show(getSupportFragmentManager(context), data)
        }
    }

    fun <T : PopupItem> showNormalActionPop(context: Context, items: List<T>, anchor: View, listener: HDPopup.OnPopItemClickListener<T>) {
        val popup = MarkItemPopWindow(context, listener)
        popup.subList(items)
        popup.show(anchor)
    }

    fun <T : PopupItem> showGroupEditPop(context: Context, items: List<T>, anchor: View, offsetY: Int = 0, listener: HDPopup.OnPopItemClickListener<T>) {
        // Unlike showNormalActionPop, this passes the dp_150 dimension in pixels to the window,
        // then shifts it by offsetY and left by the frame margin before showing it.
        val popup = MarkItemPopWindow(context, dimen2px(R.dimen.dp_150), listener)
        popup.subList(items)
        popup.offsetYBottom(offsetY)
        popup.offsetAfterX(-dimen2px(R.dimen.spacing_frame_around_margins))
        popup.show(anchor)
    }

    fun <T : PopupItem> showGroupMangerPop(
        context: Context,
        normalItems: List<T>,
        startIndex: Int,
        subItems: List<T>,
        anchor: View,
        listener: HDPopup.OnPopItemClickListener<T>,
    ) {
        val popup = MarkItemPopWindow(context, listener)
        popup.subList(normalItems, startIndex, subItems, 0, true)
        popup.show(anchor)
    }

    fun showCancelAlarmDialog(activity: BaseActivity<*>, item: IDeviceEntity, index: Int) {
        showNormalDialog(activity, message = id2String(R.string.Common_Home_Confirm_Cancel_All_Alarm),
            positiveCallback = {
                activity.lifecycleScope.launch {
                    activity.showLoading()
                    // completeCallback hides the loading shown above and catchCallback toasts
                    // failure. A false result in collect also ends with the failure toast, while
                    // true shows success.
                    launchCatchFlow({
                        SMBProviderManager.playProvider.clearAlarmMessage(item.getSn(), index)
                    }, completeCallback = { activity.hideLoading() },
                        catchCallback = { activity.toast(com.ralrevel.home.R.string.mobile_common_bec_operate_fail) }).collect {
                        if (it) {
                            activity.toast(R.string.alarmbox_message_cancel_alarm_success)
                        } else {
                            activity.toast(R.string.mobile_common_bec_operate_fail)
                        }
                    }
                }
            })
    }

    fun showSubsystemPop(activity: BaseActivity<*>, view: View, item: IDeviceEntity?, result: () -> Unit) {
        // A null device opens nothing; any other entity must be a SubSystem, since the cast throws
        // otherwise.
        if (item == null) return
        showNormalActionPop(activity, buildArmPopItems(activity, item as SubSystem, result), view,
            HDPopup.OnPopItemClickListener<MarkHomeArmPopItem> { position, item, popup ->
                // Only act when the chosen status differs from the current one
                if (item.armStatus != item.item.getArmStatusEnum()) {
                    item.onClick.invoke()
                }
                // Inside the lambda, item is the chosen pop entry, not the device. The popup is
                // dismissed after every click, whether or not the action ran.
                popup.dismiss()
            })
    }

    fun showVTHPop(activity: BaseActivity<*>, view: View, item: IDeviceEntity?, result: () -> Unit) {
        // This follows the same flow as showSubsystemPop, but the device is passed uncast and the
        // current state is compared through getVTHArmEnum before the entry's onClick runs.
        if (item == null) return
        showNormalActionPop(activity, buildVTHPopItems(activity, view, item, result), view,
            HDPopup.OnPopItemClickListener<MarkVTHDefencePopItem> { position, item, popup ->
                if (item.armStatus != item.item.getVTHArmEnum()) {
                    item.onClick.invoke()
                }
                popup.dismiss()
            })
    }

    fun showNormalDialog(
        context: Context,
        title: String = "",
        message: String,
        negativeText: String = id2String(R.string.common_cancel),
        positiveText: String = id2String(R.string.confirm),
        positiveCallback: () -> Unit,
    ) {
        // Tapping outside dismisses the dialog. The confirm listener only forwards to
        // positiveCallback, and no negative callback is passed.
        XPopup.Builder(context).hasNavigationBar(true).hasBlurBg(false).dismissOnTouchOutside(true)
            .autoDismiss(true).asCustom(
                DialogPopup(
                    context,
                    title,
                    message,
                    negativeText,
                    positiveText,
                    okColorRes = R.color.brand_fg_2_normal,
                    confirmListener = {
                        positiveCallback()
                    },
                ).apply {
                    // The title row is shown only for a non-empty title, so the default leaves it
                    // hidden.
                    setTitleVisible(title.isNotEmpty())
                }).show()
    }

    fun checkAndShowAddDeviceDialog(context: Context, negativeCallback: () -> Unit) {
        // The context must be a FragmentActivity or the cast throws. When the provider's check
        // returns true, negativeCallback is skipped; otherwise it runs.
        if (SMBProviderManager.APPBridgeProvider.checkBeforeAddDevice(context as FragmentActivity)) return
        negativeCallback.invoke()
    }
}
