/*
 * Shows a bottom-sheet menu of actions for one device or channel and runs the chosen action.
 * show() puts the entity, its list position and a top-item flag into the fragment arguments.
 * onViewCreated reads them back, fills the header (icons, name, share tip) and picks a list of
 * HomeShareItem rows from the device's kind. getShareItemView turns each row into a view in the
 * container. Most row clicks open another screen through a provider and then dismiss the sheet;
 * the notification row instead toggles a switch through a coroutine request.
 */
package com.ralrevel.home.ui.fragment

import android.app.Dialog
import android.graphics.Outline
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2String
import com.chad.library.adapter.base2.util.setResVisible
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.fendarel.SMBProviderManager
import com.fendarel.api.appBridge
import com.fendarel.api.projectConfig
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.bean.getParenDevice
import com.ralrevel.bean.typeStr
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.databinding.FragmentDeviceMoreBinding
import com.ralrevel.home.manager.DeviceManager
import com.ralrevel.home.projson.HomeAdapterImpl
import com.ralrevel.home.ui.getBatteryIcon
import com.ralrevel.home.ui.getDepositIcon
import com.ralrevel.home.ui.getDepositIconForDialog
import com.ralrevel.home.ui.getLightIcon
import com.ralrevel.home.ui.getShareIcon
import com.ralrevel.home.ui.getSignalIcon
import com.ralrevel.home.ui.loadDeviceIcon
import com.ralrevel.home.ui.showDepositStatus
import com.ralrevel.home.ui.supportShare
import com.ralrevel.home.ui.widget.HomeNotifyItemView
import com.ralrevel.home.ui.widget.HomeShareItem
import com.ralrevel.home.ui.widget.HomeShareItemView
import com.ralrevel.home.ui.widget.SHARE_TYPE_NOTIFICATION
import com.ralrevel.home.ui.widget.SmbCheckBox
import com.ralrevel.home.viewmodel.HomeViewModel
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.core.utils.JumpNextViewHelper
import com.galtedex.core.utils.launchCatchFlow
import kotlinx.coroutines.launch

/**
 * onViewCreated needs DEVICE_DATA in the arguments, so create this sheet through show(); without
 * it the layout is inflated but nothing in it is filled in.
 */
class DeviceMoreFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mBinding: FragmentDeviceMoreBinding
    /**
     * Holds the dialog built in onCreateDialog; it is only read there.
     */
    private var mDialog: Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only affects the dialog if it runs before onCreateDialog, which is why it is
        // called in onCreate.
        setStyle(STYLE_NORMAL, R.style.HomeDialogBottomStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The bottom-sheet dialog from the superclass is made cancellable by back press and by a
        // tap outside, and the screen behind it is dimmed to 40%.
        mDialog = super.onCreateDialog(savedInstanceState)
        mDialog?.setCancelable(true)
        mDialog?.setCanceledOnTouchOutside(true)
        mDialog?.window?.setDimAmount(0.4f)
        // The non-null assertion holds because mDialog was assigned just above from a non-null
        // return value.
        return mDialog!!
    }

    /**
     * Inflates with the fragment's own layoutInflater and no parent, and keeps the binding for the
     * rest of the class.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
            View = FragmentDeviceMoreBinding.inflate(layoutInflater).also { mBinding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns early if the arguments are missing or the parcel is not an IDeviceEntity, and
        // leaves the inflated layout unfilled.
        val data = arguments?.getParcelable<Parcelable>(DEVICE_DATA) as? IDeviceEntity ?: return
        // The arguments are known to be non-null here, so position is never null in practice; a
        // missing key reads as 0, which hides the move-to-top row.
        val position = arguments?.getInt(DEVICE_POSITION)
        // Rounds only the top corners by pushing the bottom edge out of the view
        mBinding.root.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val radius = dimen2pxF(R.dimen.dp_22)
                // Makes the rect taller than the view by the radius, so the bottom corners fall
                // outside it. For example, with height 600 px and radius 66 px the rect ends at
                // 666 px and only the top corners show as rounded.
                outline.setRoundRect(0, 0, view.width, (view.height + radius).toInt(), radius)
            }
        }
        // Without clipToOutline the outline would only shape the shadow and would not clip the
        // children.
        mBinding.root.clipToOutline = true
        // The status row is hidden only for an NVR when the project config does not support NVR
        // sharing.
        mBinding.llDeviceStatusContainer.visibility =
            if (!isNVRDevice(data) || projectConfig.supportNVRShare()) View.VISIBLE else View.GONE
        // When the status row is gone, the top margins of the info block and the item list are set
        // to 34dp and 22dp to fill the gap; the other margins are kept.
        if (mBinding.llDeviceStatusContainer.visibility != View.VISIBLE) {
            mBinding.llDeviceInfoContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    leftMargin,
                    dimen2px(R.dimen.dp_34),
                    rightMargin,
                    bottomMargin
                )
            }
            mBinding.rrllShareItemContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMargins(
                    leftMargin,
                    dimen2px(R.dimen.dp_22),
                    rightMargin,
                    bottomMargin
                )
            }
        }
        mBinding.acivDeviceShare.visibility = if (supportShare(data)) View.VISIBLE else View.GONE
        if (mBinding.acivDeviceShare.visibility == View.VISIBLE) {
            mBinding.acivDeviceShare.setImageResource(getShareIcon(data))
        }
        // The export icon shows only for a DeviceEntity that is not from the cloud; channels and
        // cloud devices hide it.
        mBinding.acivExport.visibility = if (data.fromCloud() || data !is DeviceEntity) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Shown only when all three hold: chassis intruded, ARC_DEVICE type and online.
        mBinding.acivChassisIntruded.visibility =
            if (!data.isChassisIntruded() || data.getDeviceType() != DeviceType.ARC_DEVICE || data.isOffline()) {
                View.GONE
            } else {
                View.VISIBLE
            }

        mBinding.acivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // The battery and signal icons are set first and then forced to GONE for local devices;
        // the hide must come after setResVisible, or it would be overwritten.
        mBinding.acivLight.setResVisible(getLightIcon(data), data.isOffline())
        loadDeviceIcon(mBinding.acivDeviceIcon, data)
        mBinding.actvDeviceName.text = data.getDeviceName()
        mBinding.acivBattery.setResVisible(getBatteryIcon(data), data.isOffline())
        mBinding.acivSignal.setResVisible(getSignalIcon(data), data.isOffline())
        if (data.isLocalDevice()) {
            mBinding.acivBattery.visibility = View.GONE
            mBinding.acivSignal.visibility = View.GONE
        }
        showShareTip(data)
        // The first matching branch wins. For example, a cloud device that is both smart pass and
        // owned goes to the smart-pass branch and never gets the owner rows. The order of adds in
        // each branch is the on-screen order.
        val shareMoreList = when {
            // Local alarm devices and non-cloud DeviceEntity get only export and, if allowed,
            // device detail.
            data.getDeviceType() == DeviceType.LOCAL_ALARM_DEVICE || (data is DeviceEntity && !data.isFromCloud) -> {
                mutableListOf<HomeShareItem>().apply {
                    add(buildDeviceExportItem(data))
                    if (showDeviceDetail(data)) {
                        add(buildDeviceDetailItem(data))
                    }
                }
            }
            data.isSmartPass() -> {
                mutableListOf<HomeShareItem>().apply {
                    if (!isNVRDevice(data) && projectConfig.supportCloudStorage()) {
                        add(buildCloudStorageItem(data))
                    }
                    if (showDeviceDetail(data)) {
                        add(buildDeviceDetailItem(data))
                    }
                }
            }
            // Owned devices get the fullest menu. Each row has its own gate: share support,
            // notification rules, deposit status (DeviceEntity only), cloud storage and traffic
            // config (not for NVR), security service, and device detail.
            data.isOwnerDevice() -> {
                mutableListOf<HomeShareItem>().apply {
                    if (supportShare(data)) {
                        add(buildShareItem(data))
                    }
                    if (showNotificationItem(data)) {
                        add(buildNotificationItem(data))
                    }
                    if (showDepositStatus(data) && data is DeviceEntity) {
                        add(buildDeviceDepositItem(data))
                    }
                    if (!isNVRDevice(data) && projectConfig.supportCloudStorage()) {
                        add(buildCloudStorageItem(data))
                    }
                    if (isShowSecurityService(data)) {
                        add(buildSecurityServiceItem(data))
                    }
                    if (!data.isChannelEntity() && !isNVRDevice(data) && projectConfig.supportTraffic()) {
                        add(buildTrafficItem(data))
                    }
                    if (showDeviceDetail(data)) {
                        add(buildDeviceDetailItem(data))
                    }
                }
            }
            else -> {
                // Devices shared to the user get permission, notification and detail rows.
                mutableListOf<HomeShareItem>().apply {
                    if (showDevicePermission(data)) {
                        add(buildDevicePermission(data))
                    }
                    if (showNotificationItem(data)) {
                        add(buildNotificationItem(data))
                    }
                    if (showDeviceDetail(data)) {
                        add(buildDeviceDetailItem(data))
                    }
                }
            }
        }
        // The open-door and move-to-top rows are added after the branch list, so they always
        // appear last, whichever branch ran.
        if (showOpenDoorRecord(data)) {
            shareMoreList.add(buildOpenDoorItem(data))
        }
        if (isShowMoveToTopItem(data)) {
            // Example: position 0 means the device is already first, so no row is added; position
            // 3 with SHOW_TOP_ITEM true adds it. show() sets that flag to true by default.
            if (position == null || position != 0) {
                if (arguments?.getBoolean(SHOW_TOP_ITEM) == true) {
                    shareMoreList.add(buildDeviceMoveToTopItem(data))
                }
            }
        }
        // Each row is full width (-1, MATCH_PARENT) and wraps its height (-2, WRAP_CONTENT), with
        // a 1dp top margin as a gap between rows.
        shareMoreList.forEach {
            mBinding.rrllShareItemContainer.addView(
                getShareItemView(it),
                ViewGroup.MarginLayoutParams(-1, -2).apply {
                    setMargins(0, dimen2px(R.dimen.dp_1), 0, 0)
                }
            )
        }
        // Uses the same showDepositStatus check as the owner branch, so the header icon and the
        // deposit row follow the same rule.
        mBinding.acivDeposit.visibility = if (showDepositStatus(data)) View.VISIBLE else View.GONE
        if (mBinding.acivDeposit.visibility == View.VISIBLE) {
            mBinding.acivDeposit.setResVisible(getDepositIcon(data))
        }
    }

    /**
     * Picks one of two tip views by project config and hides the other. It then shows the tip only
     * for devices that support sharing or are local, and fills in text that depends on ownership
     * and entity type.
     */
    private fun showShareTip(data: IDeviceEntity) {
        val tipView: AppCompatTextView? = if (projectConfig.supportShareTipNewLine()) {
            mBinding.actvShareTip.visibility = View.GONE
            mBinding.actvShareTipNew.visibility = View.VISIBLE
            mBinding.actvShareTipNew
        } else {
            mBinding.actvShareTip.visibility = View.VISIBLE
            mBinding.actvShareTipNew.visibility = View.GONE
            mBinding.actvShareTip
        }
        tipView?.visibility = if (!supportShare(data) && !data.isLocalDevice()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        // Text is set only when the chosen tip view stayed visible; otherwise it keeps its old
        // text.
        tipView?.takeIf { it.visibility == View.VISIBLE }?.text = when {
            data.isLocalDevice() -> {
                id2String(R.string.local_device)
            }
            data.isOwnerDevice() -> {
                if (data is DeviceEntity) {
                    when {
                        (data.deviceStatus?.sendShare?.size ?: 0) == 0 -> id2String(R.string.Common_Tip_NoneSharePeople)
                        else ->
                            "${id2String(R.string.Common_Home_Ipc_Alert_Share_Tip)}: ${data.deviceStatus?.sendShare?.size ?: 0}"
                    }
                } else if (data is ChannelEntity) {
                    when {
                        // Channels count their recipients from deviceChannelShareList and follow
                        // the same none/count rule.
                        data.deviceChannelShareList.size == 0 -> id2String(R.string.Common_Tip_NoneSharePeople)
                        else ->
                            "${id2String(R.string.Common_Home_Ipc_Alert_Share_Tip)}: ${data.deviceChannelShareList.size}"
                    }
                } else {
                    ""
                }
            }
            // For a received share the "from" label is joined directly to the masked sharer name;
            // a missing name leaves only the label.
            data is DeviceEntity -> {
                "${id2String(R.string.Common_Home_Ipc_Alert_Share_From)}${data.deviceStatus?.receiveShare?.sharePersonBlur.orEmpty()}"
            }
            data is ChannelEntity -> {
                "${id2String(R.string.Common_Home_Ipc_Alert_Share_From)}${data.deviceChannelShareFrom?.sharePersonBlur.orEmpty()}"
            }
            else -> {
                ""
            }
        }
    }

    //是否展示消息通知开关
    private fun showNotificationItem(data: IDeviceEntity): Boolean {
        // Only NVR and NORMAL_IPC devices that are neither smart pass nor local can have the row.
        // Under the notify-status dependency config that is enough; otherwise the device must also
        // report showMessageSwitch.
        val showBySwitch = !data.isSmartPass() &&
                !data.isLocalDevice() &&
                (data.getDeviceType() == DeviceType.NVR || data.getDeviceType() == DeviceType.NORMAL_IPC)
        return if (projectConfig.isNotifyStatusDependency()) {
            showBySwitch
        } else {
            showBySwitch && data.showMessageSwitch()
        }
    }

    private fun isNVRDevice(data: IDeviceEntity) =
        data.getDeviceType() == DeviceType.NVR

    /**
     * All five conditions must hold. The row is only built in the branch for devices that are not
     * owned and not smart pass.
     */
    private fun showDevicePermission(data: IDeviceEntity) =
        projectConfig.supportDevicePermission()
                && !isNVRDevice(data)
                && data.fromCloud()
                && !data.isSmartPass()
                && !data.isOwnerDevice()

    /**
     * 是否展示安心服务
     */
    private fun isShowSecurityService(data: IDeviceEntity): Boolean {
        // Only cloud devices of type ARC_DEVICE qualify; channels never get the security service
        // row.
        if (data !is DeviceEntity) {
            return false
        }
        return data.isFromCloud && data.getDeviceType() == DeviceType.ARC_DEVICE
    }

    /**
     * The app bridge provider decides; this class adds no check of its own.
     */
    private fun showOpenDoorRecord(data: IDeviceEntity): Boolean =
        SMBProviderManager.aPPBridgeProvider.supportOpenDoorRecord(data)

    private fun isShowMoveToTopItem(data: IDeviceEntity): Boolean {
        if (data !is DeviceEntity) {
            return false
        }
        // Only a DeviceEntity can be moved to the top. The click later casts to DeviceEntity,
        // which this check keeps valid.
        return HomeAdapterImpl.get().isShowMoveTopToItem(data)
    }

    private fun getCloudStorageTagView(device: IDeviceEntity): AppCompatTextView? {
        // A device uses its first channel, and a channel uses itself; a device with no channels
        // gets no tag.
        val channel = when {
            device is DeviceEntity && device.deviceChannels.isNotEmpty() -> {
                device.deviceChannels.first()
            }
            device is ChannelEntity -> {
                device
            }
            else -> {
                return null
            }
        }
        // Only flag values 2 and 4 produce a tag; any other value returns null, so the row shows
        // no tag.
        if (channel.cloudStorageFlag == 2 || channel.cloudStorageFlag == 4) {
        } else {
            return null
        }
        // Builds a small label with 4dp rounded corners and 4dp padding. Flag 2 shows the
        // nearing-expiration text and flag 4 shows the invalid text.
        return AppCompatTextView(requireContext()).apply {
            background = getRectangleDrawable(
                dimen2pxF(R.dimen.dp_4),
                0,
                0,
                id2Color(R.color.status_error_bg_1_normal, context)
            )
            setText(
                if (channel.cloudStorageFlag == 2) {
                    R.string.Common_Cloud_Storage_Nearing_Expiration
                } else {
                    R.string.Common_Status_Invaild
                }
            )
            setTextSizeByDimen(R.dimen.font_size_body_s)
            setTextColor(id2Color(R.color.neutral_fg_on_color, context))
            val padding = dimen2px(R.dimen.dp_4)
            setPadding(padding, padding, padding, padding)
        }
    }

    private fun getTrafficChargeTagView(data: IDeviceEntity): AppCompatTextView? {
        // The tag follows the same flow-charge red-point flag as the row's dot, so the dot and tag
        // appear together.
        if (!data.showFlowChargeRedPoint()) {
            return null
        }
        return AppCompatTextView(requireContext()).apply {
            background = getRectangleDrawable(
                dimen2pxF(R.dimen.dp_4),
                0,
                0,
                id2Color(R.color.status_error_bg_1_normal, context)
            )
            setText(R.string.Common_Home_Ipc_Alert_Will_Exhausted)
            setTextSizeByDimen(R.dimen.font_size_body_s)
            setTextColor(id2Color(R.color.neutral_fg_on_color, context))
            val padding = dimen2px(R.dimen.dp_4)
            setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Every builder below dismisses with dismissAllowingStateLoss after its action, so a click
     * after state is saved does not throw.
     */
    private fun buildShareItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_common_share_24_n,
        strId = R.string.message_msgtype_deviceshare,
        click = {
            JumpNextViewHelper.jumpDeviceShare(data)
            dismissAllowingStateLoss()
        }
    )

    private fun buildDevicePermission(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_setting_permission_24_n,
        strId = R.string.Device_Permissions,
        click = {
            if (data is DeviceEntity) {
                // A whole device opens the permission screen by serial number alone; a channel
                // adds its channel id.
                JumpNextViewHelper.jumpDeviceSharePermission(data.getSn())
            } else {
                JumpNextViewHelper.jumpDeviceSharePermission(data.getSn(), data.channelId)
            }
            dismissAllowingStateLoss()
        }
    )

    /**
     * The red dot comes from showCloudStorageRedPoint and the tag from getCloudStorageTagView, so
     * the two can differ.
     */
    private fun buildCloudStorageItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_setting_cloudstorage_24_n,
        show = data.showCloudStorageRedPoint(),
        strId = R.string.home_menu_cloud,
        tagView = getCloudStorageTagView(data),
        click = {
            when (data) {
                is ChannelEntity -> {
                    // A channel's device model is looked up in the home device list by its parent
                    // id; if there is no match the model is null, and toString() passes the text
                    // "null".
                    val deviceModel = DeviceManager.getHomeDevices().firstOrNull {
                        it.deviceId == data.parentDeviceId
                    }?.deviceModel
                    SMBProviderManager.h5Provider.launchCloudStorage(
                        data.deviceId.toString(),
                        data.id.toString(),
                        data.channelName.toString(),
                        deviceModel.toString()
                    )
                }
                is DeviceEntity -> {
                    // Multi-camera devices always use channel "1". Others use the first channel's
                    // id, or "0" when there are no channels. The name comes from the channel whose
                    // channelId matches, and is empty if none does.
                    val channelId = if (DeviceAbilityHelper.isMultiCameraDevice(data.ability)) {
                        "1"
                    } else {
                        data.deviceChannels.firstOrNull()?.id ?: "0"
                    }
                    val channelName =
                        data.deviceChannels.firstOrNull { it.channelId == channelId }?.channelName
                    SMBProviderManager.h5Provider.launchCloudStorage(
                        data.deviceId.toString(),
                        channelId,
                        channelName.orEmpty(),
                        data.deviceModel.toString()
                    )
                }
            }
            dismissAllowingStateLoss()
        }
    )

    /**
     * The switch starts from isMessageSwitchOn; the click behaviour is in getNotifyClickListener.
     */
    private fun buildNotificationItem(data: IDeviceEntity): HomeShareItem {
        return HomeShareItem.buildNotificationItem(
            data = data,
            iconId = R.drawable.smb_icon_setting_notify_24_n,
            strId = appBridge.getHomeNotifyTextId(),
            showSwitch = true,
            switchOn = data.isMessageSwitchOn(),
            click = getNotifyClickListener(data)
        )
    }

    /**
     * The red dot and the tag both follow showFlowChargeRedPoint.
     */
    private fun buildTrafficItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_setting_topup_24_n,
        show = data.showFlowChargeRedPoint(),
        strId = R.string.Common_Home_Ipc_Alert_Traffic_Charge,
        tagView = getTrafficChargeTagView(data),
        click = {
            when (data) {
                is ChannelEntity -> {
                    val deviceModel = DeviceManager.getHomeDevices().firstOrNull {
                        it.deviceId == data.parentDeviceId
                    }?.deviceModel
                    SMBProviderManager.h5Provider.launchPackageManage(
                        data.deviceId.toString(),
                        data.id.toString(),
                        deviceModel.toString()
                    )
                }
                is DeviceEntity -> {
                    // A device opens package management for its first channel's id, or "0" when it
                    // has no channels.
                    val channel = data.deviceChannels.firstOrNull()
                    val deviceChannelId = channel?.id ?: "0"
                    SMBProviderManager.h5Provider.launchPackageManage(
                        data.deviceId.toString(),
                        deviceChannelId,
                        data.deviceModel.toString()
                    )
                }
            }
            dismissAllowingStateLoss()
        }
    )

    /**
     * The red dot shows when either the SD card or the version flag is set.
     */
    private fun buildDeviceDetailItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_setting_device_24_n,
        show = data.showSDCardRedPoint() || data.showVersionRedPoint(),
        strId = R.string.device_detail,
        click = {
            when (data) {
                is ChannelEntity -> {
                    // A channel opens settings with its parent device plus itself; a device passes
                    // null for the channel.
                    SMBProviderManager.h5Provider.launchDeviceSetting(
                        requireContext(),
                        data.getParenDevice(),
                        data,
                        OpenSource.DEVICE_MORE
                    )
                }
                is DeviceEntity -> {
                    SMBProviderManager.h5Provider.launchDeviceSetting(
                        requireContext(),
                        data,
                        null,
                        OpenSource.DEVICE_MORE
                    )
                }
            }
            dismissAllowingStateLoss()
        }
    )

    /**
     * The click casts data to DeviceEntity before launching the export screen.
     */
    private fun buildDeviceExportItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_card_export_24_n,
        strId = R.string.my_module_device_export,
        click = {
            SMBProviderManager.h5Provider.launchDeviceExport(requireContext(), data as DeviceEntity)
            dismissAllowingStateLoss()
        }
    )

    private fun buildSecurityServiceItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_common_securityservice_24_n,
        strId = R.string.uni_setting_alarm_operation,
        click = {
            SMBProviderManager.h5Provider.launchSecurityService(data)
            dismissAllowingStateLoss()
        }
    )

    private fun buildDeviceDepositItem(data: DeviceEntity): HomeShareItem {
        // A null status counts as 0. Status 1 or 2 shows the deposit-details text, 3 shows the
        // borrowing-details text, and anything else, including 0, shows the plain deposit text.
        val depositStatus = data.deviceStatus?.status ?: 0
        return HomeShareItem.buildNormalItem(
            data = data,
            iconId = getDepositIconForDialog(data) ?: R.drawable.smb_icon_common_trusteeship_24_n,
            strId = when (depositStatus) {
                1, 2 -> R.string.home_module_device_deposit_details
                3 -> R.string.Device_Borrowing_Details
                else -> R.string.home_module_device_deposit
            },
            click = {
                SMBProviderManager.h5Provider.launchDeviceDeposit(data)
                dismissAllowingStateLoss()
            }
        )
    }

    /**
     * Moves the device to the top through HomeAdapterImpl, using the host activity rather than
     * this sheet.
     */
    private fun buildDeviceMoveToTopItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_card_top_24_n,
        strId = R.string.device_top,
        click = {
            HomeAdapterImpl.get().topDevice(requireActivity(), data as DeviceEntity)
            dismissAllowingStateLoss()
        }
    )

    private fun buildOpenDoorItem(data: IDeviceEntity) = HomeShareItem.buildNormalItem(
        data = data,
        iconId = R.drawable.smb_icon_common_dooropeningrecord_24_n,
        strId = R.string.device_function_open_door_record,
        click = {
            SMBProviderManager.aPPBridgeProvider.launchOpenDoorRecord(requireActivity(), data)
            dismissAllowingStateLoss()
        }
    )

    private fun getShareItemView(item: HomeShareItem): HomeShareItemView {
        // The notify-specific view is used only for notification rows under the dependency config;
        // otherwise even a notification row uses the plain view.
        val view = if (item.shareType == SHARE_TYPE_NOTIFICATION &&
            projectConfig.isNotifyStatusDependency()
        ) {
            HomeNotifyItemView(requireContext())
        } else {
            HomeShareItemView(requireContext())
        }
        view.configShareItem(item)
        return view
    }

    //获取通知监听
    private fun getNotifyClickListener(data: IDeviceEntity) = View.OnClickListener { view ->
        val activity = requireActivity()
        val check = view as? SmbCheckBox ?: return@OnClickListener
        if (projectConfig.isNotifyStatusDependency()) {
            //依赖通知状态的关闭通知流程
            check.showLoading()
            // The target state is the opposite of what the checkbox shows now. The box is set only
            // when the flow emits, the loader is hidden on completion, and errors are ignored by
            // the empty catch.
            val on = !check.isCheck()
            val viewModel = ViewModelProvider(activity).get(HomeViewModel::class.java)
            activity.lifecycleScope.launch {
                launchCatchFlow(
                    requestBlock = { viewModel.setDeviceMessageNotify(data.getSn(), data.channelId, on) },
                    completeCallback = { check.hideLoading() },
                    catchCallback = { }
                ).collect {
                    check.setCheck(on)
                }
            }
        } else {
            // A whole device sends an empty channel id. The action comes from the entity's switch
            // state as captured, not from the checkbox, and the box is checked only when that
            // action is "on".
            val channelId = if (data is DeviceEntity) "" else data.channelId
            val action = if (data.isMessageSwitchOn()) "off" else "on"
            check.showLoading()
            activity.lifecycleScope.launch {
                launchCatchFlow(
                    requestBlock = { DeviceManager.changeMessageSwitch(data, channelId, action) },
                    completeCallback = { check.hideLoading() }
                ).collect {
                    check.setCheck(action == "on")
                }
            }
        }
    }

    //是否展示设备详情
    private fun showDeviceDetail(item: IDeviceEntity): Boolean {
        // Only channels can be excluded: cloud channels that are zero-channel, and non-cloud
        // channels whose previewNo is not -1. Every other entity shows the detail row.
        if (item is ChannelEntity) {
            //云视频，且是 多码合一， 或者 是 不设备码合一
            if ((item.isFromCloud && item.isCloudZeroChannel()) || (!item.isFromCloud && item.previewNo != -1)) {
                return false
            }
            return true
        }
        return true
    }

    companion object {
        /**
         * Used as the fragment tag in show().
         */
        val SHOW_TAG: String = DeviceMoreFragment::class.java.simpleName
        const val DEVICE_DATA = "device_data"
        const val DEVICE_POSITION = "device_position"
        const val SHOW_TOP_ITEM = "show_top_item"
        fun show(
            manager: FragmentManager?, data: IDeviceEntity, position: Int, showTopItem: Boolean = true
        ) {
            // A null manager shows nothing.
            if (manager == null) return
            val dialog = DeviceMoreFragment()
            dialog.arguments = Bundle().apply {
                // Casting to a concrete class gives putParcelable a Parcelable. "channel" maps to
                // ChannelEntity and every other typeStr to DeviceEntity, so a typeStr that does
                // not match the runtime class throws ClassCastException.
                putParcelable(
                    DEVICE_DATA,
                    when (data.typeStr) {
                        "channel" -> {
                            (data as ChannelEntity)
                        }
                        else -> {
                            (data as DeviceEntity)
                        }
                    }
                )
                // onViewCreated reads these two back to decide whether to add the move-to-top row.
                putInt(DEVICE_POSITION, position)
                putBoolean(SHOW_TOP_ITEM, showTopItem)
            }
            dialog.show(manager, SHOW_TAG)
        }
    }

}
