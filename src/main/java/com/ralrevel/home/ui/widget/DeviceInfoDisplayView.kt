/*
 * Shows a device's icon and name with a row of small markers (battery, signal, status text, share,
 * chassis, export, deposit, light, subtitle) in one inflated layout. The init block inflates the
 * layout once and caches each child view. display then picks the visible markers from the device
 * type and online state. displayListMode does a narrower pass for list rows. Both passes style the
 * status text through three private helpers, and display ends by hiding the marker container when
 * none of its markers is visible.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible

import com.chad.library.adapter.base2.util.dimen2pxF
import com.chad.library.adapter.base2.util.getRectangleDrawable
import com.chad.library.adapter.base2.util.id2Color
import com.chad.library.adapter.base2.util.id2String
import com.chad.library.adapter.base2.util.setResVisible
import com.chad.library.adapter.base2.util.setTextSizeByDimen
import com.fendarel.api.projectConfig
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceStatus
import com.ralrevel.common.DeviceType
import com.ralrevel.home.R
import com.ralrevel.home.ui.getAlarmStatusBgColor
import com.ralrevel.home.ui.getAlarmStatusDesc
import com.ralrevel.home.ui.getAlarmStatusIcon
import com.ralrevel.home.ui.getAlarmStatusTextColor
import com.ralrevel.home.ui.getAlphaByOnlineStatus
import com.ralrevel.home.ui.getArcAlarmStatusBgColor
import com.ralrevel.home.ui.getArcAlarmStatusIcon
import com.ralrevel.home.ui.getBatteryIcon
import com.ralrevel.home.ui.getDepositIcon
import com.ralrevel.home.ui.getLightIcon
import com.ralrevel.home.ui.getShareIcon
import com.ralrevel.home.ui.getSignalIcon
import com.ralrevel.home.ui.getStatusViewBgColor
import com.ralrevel.home.ui.getStatusViewDesc
import com.ralrevel.home.ui.getStatusViewIcon
import com.ralrevel.home.ui.getStatusViewTextColor
import com.ralrevel.home.ui.loadDeviceIcon
import com.ralrevel.home.ui.showArrowStatus
import com.ralrevel.home.ui.showDepositStatus
import com.ralrevel.home.ui.supportShare

/**
 * 设备信息展示控件：图标、名称以及电池、信号、状态等标识
 */
class DeviceInfoDisplayView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs) {

    private lateinit var rootView:ConstraintLayout
    private lateinit var aciv_device_icon: AppCompatImageView
    private lateinit var actv_device_name: AppCompatTextView
    private lateinit var aciv_battery: AppCompatImageView
    private lateinit var aciv_signal: AppCompatImageView
    private lateinit var actv_device_status: AppCompatTextView
    private lateinit var ll_device_status_container: View
    private lateinit var aciv_subitems_arrow: AppCompatImageView
    private lateinit var aciv_share: AppCompatImageView
    private lateinit var aciv_chassis_intruded: AppCompatImageView
    private lateinit var aciv_deposit: AppCompatImageView
    private lateinit var aciv_export: AppCompatImageView
    private lateinit var aciv_light: AppCompatImageView
    private lateinit var actv_sub_title: AppCompatTextView
    /**
     * Bottom margin of the name as declared in the layout, read once in init; display restores it
     * on each call because the Bluetooth card branch narrows it to dp_4.
     */
    private var nameBottomMargin = 0

    init {
        // Passing this as the parent attaches the inflated views under this ConstraintLayout, so
        // the findViewById calls below must come after this line to find them.
        LayoutInflater.from(context).inflate(R.layout.layout_device_info_display, this)
        rootView = findViewById(R.id.cl_root_view)
        aciv_device_icon = findViewById(R.id.aciv_device_icon)
        actv_device_name = findViewById(R.id.actv_device_name)
        aciv_battery = findViewById(R.id.aciv_battery)
        aciv_signal = findViewById(R.id.aciv_signal)
        actv_device_status = findViewById(R.id.actv_device_status)
        ll_device_status_container = findViewById(R.id.ll_device_status_container)
        aciv_subitems_arrow = findViewById(R.id.aciv_subitems_arrow)
        aciv_share = findViewById(R.id.aciv_share)
        aciv_chassis_intruded = findViewById(R.id.aciv_chassis_intruded)
        aciv_deposit = findViewById(R.id.aciv_deposit)
        aciv_export = findViewById(R.id.aciv_export)
        aciv_light = findViewById(R.id.aciv_light)
        actv_sub_title = findViewById(R.id.actv_sub_title)
        nameBottomMargin = (actv_device_name.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin
    }

    fun display(device: IDeviceEntity?) {
        // A null device returns at once and leaves every view as the previous call set it.
        device?: let { return }
        // These resets undo changes that only some branches make, such as a shown subtitle or the
        // narrowed name margin, so they do not carry over to the next device when the same view is
        // reused.
        ll_device_status_container.isVisible = true
        actv_sub_title.isVisible = false
        actv_device_name.layoutParams = (actv_device_name.layoutParams as ViewGroup.MarginLayoutParams).apply {
            bottomMargin = nameBottomMargin
        }
        loadDeviceIcon(aciv_device_icon, device)
        //根据设备离线与否，进行透明度的调整
        aciv_device_icon.alpha = getAlphaByOnlineStatus(device)
        // refreshAlarmDeviceStatusView can enlarge the status text to body_m for an online alarm
        // device, so each call starts again from body_s.
        actv_device_status.setTextSizeByDimen(R.dimen.font_size_body_s)
        aciv_share.isVisible = false

        aciv_chassis_intruded.isVisible = false

        // Export shows only for a DeviceEntity whose fromCloud() is false; any other
        // IDeviceEntity, or a cloud one, hides it.
        aciv_export.isVisible = !device.fromCloud() && device is DeviceEntity

        // The light marker is set once for every type here; no branch below changes it.
        aciv_light.setResVisible(getLightIcon(device), device.isOffline())

        // Each branch sets battery, signal, status text and share for its type. Types with no
        // branch fall to else and keep whatever those views held before, apart from the resets
        // above.
        when (device.getDeviceType()) {
            //主机设备
            DeviceType.ALARM_DEVICE -> {
                //电池、通讯
                aciv_battery.setResVisible(getBatteryIcon(device), device.isOffline())
                aciv_signal.setResVisible(getSignalIcon(device), device.isOffline())
                actv_device_status.isVisible = true
                // Alarm devices always show the status text, styled by the alarm-status helpers
                // rather than the generic ones.
                refreshAlarmDeviceStatusView(device)
            }
            // 本地主机设备
            DeviceType.LOCAL_ALARM_DEVICE -> {
                //电池、通讯
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                actv_device_status.isVisible = false
            }
            //多门防区
            DeviceType.MULTI_DOOR ->{
                // The status text is visible only when offline, but refreshStatusView still runs,
                // so the hidden text is styled as well.
                actv_device_status.isVisible = device.isOffline()
                //电池、通讯
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                refreshStatusView(device)
            }
            //单门口机、门禁一体机
            DeviceType.ONE_DOOR, DeviceType.DOORWAY -> {
                //设备状态
                actv_device_status.apply {
                    // && binds tighter than ||, so this reads (cloud device and config allows door
                    // status) or offline: an offline door always shows its status. When the text
                    // is visible, refreshStatusView below replaces the neutral color set next.
                    isVisible = device.fromCloud() && projectConfig.supportHomeDoorStatus() || device.isOffline()
                    setTextColor(R.color.neutral_fg_3_normal.id2Color(this@DeviceInfoDisplayView.context))
                }
                //电池、通讯
                aciv_battery.setResVisible(getBatteryIcon(device), device.isOffline())
                aciv_signal.setResVisible(getSignalIcon(device), device.isOffline())
                //分享设备
                aciv_share.isVisible = projectConfig.supportHomeVTOShareIcon() && !device.isOffline() && device.fromCloud() && !device.isSmartPass()
                if (actv_device_status.isVisible) refreshStatusView(device)
            }
            // 室内机
            DeviceType.INDOOR_DEVICE -> {
                aciv_battery.isVisible = false
                aciv_signal.setResVisible(getSignalIcon(device), device.isOffline())
                actv_device_status.isVisible = device.isOffline()
                aciv_share.isVisible = projectConfig.supportHomeVTOShareIcon() && !device.isOffline() && device.fromCloud() && !device.isSmartPass()
                if (actv_device_status.isVisible) refreshStatusView(device)
            }

            DeviceType.SMART_ELECTRICITY,
            DeviceType.SWITCH,
            DeviceType.CARE_SWITCH, DeviceType.WebBridge, DeviceType.OTHER -> {
                //电池、通讯
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                //设备状态，离线或状态异常时显示
                actv_device_status.isVisible = device.isOffline() || device.getDeviceStatusEnum() == DeviceStatus.ABNORAML
                if (actv_device_status.isVisible) refreshStatusView(device)
            }
            // 主机探测器设备
            DeviceType.ARC_DEVICE -> {
                //分享设备
                aciv_share.isVisible = !device.isOffline() && device.fromCloud() && !device.isSmartPass()
                // Unlike the door and alarm branches, this one rewrites the name text from the
                // device.
                actv_device_name.text = device.getDeviceName()
                //电池、通讯
                aciv_battery.setResVisible(getBatteryIcon(device), device.isOffline())
                aciv_signal.setResVisible(getSignalIcon(device), device.isOffline())
                // The chassis marker appears only for an online device that reports intrusion.
                aciv_chassis_intruded.isVisible = device.isChassisIntruded() && !device.isOffline()
                actv_device_status.isVisible = device.isOffline()
                if (device.isOffline()) refreshStatusView(device)
            }

            //蓝牙卡片
            DeviceType.BLUETOOTH_CARD -> {
                // The name shows a fixed string and the device's own name moves to the subtitle.
                // The name's bottom margin shrinks to dp_4 until the reset at the start of the
                // next display call.
                actv_device_name.run {
                    text = R.string.device_module_web_control_blue_card.id2String()
                    layoutParams = (layoutParams as ViewGroup.MarginLayoutParams).apply {
                        bottomMargin = R.dimen.dp_4.dimen2pxF(this@DeviceInfoDisplayView.context).toInt()
                    }
                }
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                actv_device_status.isVisible = false
                actv_sub_title.run {
                    isVisible = true
                    text = device.getDeviceName()
                }
            }

            //中间件接入的设备
            DeviceType.WEB_CONTROL -> {
                actv_device_name.text = device.getDeviceName()
                //电池、通讯
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                //设备状态
                actv_device_status.isVisible = device.isOffline()
                // Offline uses the generic styling. Online, the text stays hidden but is cleared
                // of background and icon and given a neutral color.
                if (device.isOffline())
                    refreshStatusView(device)
                else
                    actv_device_status.run {
                        background = null
                        setTextColor(R.color.neutral_fg_4_normal.id2Color(context))
                        text = "Equipment name"
                        setCompoundDrawables(null, null, null, null)
                    }
            }
            //普通摄像机
            DeviceType.NORMAL_IPC -> {
                aciv_share.run {
                    // Plain cameras decide sharing with supportShare(device) instead of the
                    // project config flag.
                    isVisible = supportShare(device) && !device.isOffline() && !device.isSmartPass()
                }
                actv_device_name.text = device.getDeviceName()
                //电池、通讯
                aciv_battery.setResVisible(getBatteryIcon(device), device.isOffline())
                aciv_signal.setResVisible(getSignalIcon(device), device.isOffline())
                //设备状态
                actv_device_status.isVisible = device.isOffline()
                if (actv_device_status.isVisible) refreshStatusView(device)
            }
            DeviceType.RING_BELL -> {
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                //分享设备
                aciv_share.isVisible = false
                //设备状态
                actv_device_status.isVisible = device.isOffline()
                if (actv_device_status.isVisible) refreshStatusView(device)
            }
            DeviceType.AC,DeviceType.AP ->{
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                //分享设备
                aciv_share.isVisible = false
                //设备状态，离线或状态异常时显示
                actv_device_status.isVisible = device.isOffline() || device.getDeviceStatusEnum() == DeviceStatus.ABNORAML
                if (actv_device_status.isVisible) refreshStatusView(device)
            }
            else -> {}
        }
        // The share image is chosen once after the switch, and only when a branch left the share
        // marker visible.
        if (aciv_share.isVisible) aciv_share.setImageResource(getShareIcon(device))
        // Deposit appears when showDepositStatus allows it and the device is online, whatever its
        // type.
        aciv_deposit.isVisible = showDepositStatus(device) && !device.isOffline()
        if (aciv_deposit.isVisible) aciv_deposit.setResVisible(getDepositIcon(device))
        // This call must stay last, after every marker's visibility is final, because it derives
        // the container's visibility from them.
        checkStatusContainerVisible()
    }

    /**
     * Lighter pass for list rows. It resets nothing and does not recheck the container, and only
     * ARC_DEVICE gets markers: battery and signal hidden, status always shown, styled generically
     * when offline and with the arc alarm colors when online.
     */
    fun displayListMode(device: IDeviceEntity?) {
        device?: return
        loadDeviceIcon(aciv_device_icon, device)
        //根据设备离线与否，进行透明度的调整
        aciv_device_icon.alpha = getAlphaByOnlineStatus(device)
        when (device.getDeviceType()) {
            //主机探测器设备
            DeviceType.ARC_DEVICE -> {
                actv_device_name.text = device.getDeviceName()
                //电池、通讯
                aciv_battery.isVisible = false
                aciv_signal.isVisible = false
                //设备状态
                actv_device_status.isVisible = true
                if (device.isOffline())
                    refreshStatusView(device)
                 else
                    refreshArcAlarmStatusView(device)
            }
            else -> {}
        }
    }

    /**
     * The container stays visible while at least one listed marker is. For example, an online
     * RING_BELL device with export and deposit hidden collapses the whole row. The light marker
     * and the arrow are not part of this check.
     */
    private fun checkStatusContainerVisible() {
        ll_device_status_container.isVisible =
            aciv_battery.isVisible
                    || aciv_signal.isVisible
                    || actv_device_status.isVisible
                    || aciv_share.isVisible
                    || aciv_chassis_intruded.isVisible
                    || aciv_export.isVisible
                    || aciv_deposit.isVisible
                    || actv_sub_title.isVisible
    }


    /**
     * Exposes the inner root layout found in init, not this view itself.
     */
    val displayRootView: View get() = rootView

    /**
     * The arrow's shown and expanded state is handed to showArrowStatus with the arrow view.
     */
    fun showNameRightDrawable(show: Boolean, isExpand: Boolean) {
        showArrowStatus(aciv_subitems_arrow, show, isExpand)
    }



    /**
     * Arc styling for list mode: a rectangle background from dp_4 and the arc alarm color, plus
     * the arc icon at the start. The description and text color come from the same helpers used
     * for the alarm device.
     */
    private fun refreshArcAlarmStatusView(device: IDeviceEntity) {
        actv_device_status.run {
            background = getRectangleDrawable(
                R.dimen.dp_4.dimen2pxF(),
                0, 0, getArcAlarmStatusBgColor(device).id2Color(context))
            setCompoundDrawablesWithIntrinsicBounds(getArcAlarmStatusIcon(context, device), null, null, null)
            text = getAlarmStatusDesc(context, device)
            setTextColor(getAlarmStatusTextColor(context, device))
        }
    }

    //主机状态
    private fun refreshAlarmDeviceStatusView(device: IDeviceEntity) {
        // Same layout as the arc styling, but the background color and icon come from the
        // alarm-status helpers.
        actv_device_status.run {
            background = getRectangleDrawable(
                R.dimen.dp_4.dimen2pxF(),
                0, 0, getAlarmStatusBgColor(device).id2Color(context))
            setCompoundDrawablesWithIntrinsicBounds(getAlarmStatusIcon(context, device), null, null, null)
            text = getAlarmStatusDesc(context, device)
            setTextColor(getAlarmStatusTextColor(context, device))
        }
        // An offline alarm device keeps the smaller body_s text, while an online one gets body_m,
        // which is why display resets the size first.
        actv_device_status.setTextSizeByDimen(if (device.isOffline()) R.dimen.font_size_body_s else R.dimen.font_size_body_m)
    }

    //设备状态
    private fun refreshStatusView(device: IDeviceEntity) {
        // Generic styling used by most branches. It leaves the text size untouched, so the size
        // stays body_s as set by display.
        actv_device_status.run {
            background = getRectangleDrawable(
                R.dimen.dp_4.dimen2pxF(),
                0, 0, getStatusViewBgColor(device).id2Color(context))
            setCompoundDrawablesWithIntrinsicBounds(getStatusViewIcon(context, device), null, null, null)
            text = getStatusViewDesc(context, device)
            setTextColor(getStatusViewTextColor(context, device))
        }
    }
}
