/*
 * A compound view that shows the action area on the right of a device row: a state icon, a
 * description text and a Lottie loading animation. display() sets the icon, the text's visibility
 * and the enabled state according to the device type. It then swaps the icon for the inline
 * animation while the item reports loading. showLoading, hideLoading and setLottiePath implement
 * ILoadingView, and projectConfig.homeUsingPageLoading() decides whether they go to the hosting
 * BaseActivity's page loading or to the inline animation.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.util.setResVisible
import com.fendarel.api.projectConfig
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DoorStatus
import com.ralrevel.constant.UnitTypeConst
import com.ralrevel.home.R
import com.ralrevel.home.ui.getAlarmDesc
import com.ralrevel.home.ui.getAlarmIcon
import com.ralrevel.home.ui.getHomeDoorLottiePath
import com.ralrevel.home.ui.getVTHDefenceIcon
import com.ralrevel.inteface.ILoadingView
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.getActivity

class DeviceRightActionView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), ILoadingView {

    private var aciv_alarm_icon: AppCompatImageView
    private var actv_alarm_desc: AppCompatTextView
    private var lav_loading: LottieAnimationView


    /**
     * The layout is inflated into this LinearLayout and the three children are bound here, because
     * the non-null fields must be set before display or the loading methods run.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_alarm_control_view, this)
        aciv_alarm_icon = findViewById(R.id.aciv_alarm_icon)
        actv_alarm_desc = findViewById(R.id.actv_alarm_desc)
        lav_loading = findViewById(R.id.lav_loading)

    }

    /**
     * 布防撤防的逻辑处理
     */
    fun display(item: IDeviceEntity?, showDesc: Boolean = true) {
        // A null item returns before anything changes, so the view keeps its previous state,
        // including its visibility.
        item ?: return
        // This runs for every device type, including types that no branch below handles.
        actv_alarm_desc.isEnabled = !item.isOffline()
        //状态
        visibility = View.VISIBLE
        when (item.getDeviceType()) {
            //安防逻辑
            DeviceType.DOORWAY -> {
                aciv_alarm_icon.setImageResource(R.drawable.ic_home_open_key)
                actv_alarm_desc.visibility = View.GONE
                val isOpenSupport: Boolean
                val isClickable: Boolean
                if (item is DeviceEntity) {
                    // The door action counts as supported if any channel has the DOOR_CHANNEL unit
                    // type, or if the project config turns the open-door icon on.
                    val isSupport = item.getChannels().any { it.unitType == UnitTypeConst.DOOR_CHANNEL }

                    //当前锁是否在线 在线可以点击 离线不可点击
                    isOpenSupport = isSupport || projectConfig.showHomeOpenDoorIcon() //纯门锁
                    isClickable = !item.isOffline()
                    // The icon is hidden while the item is loading, so the loading animation can
                    // take its place.
                    aciv_alarm_icon.visibility =
                        if (!isOpenSupport || item.isShowLoading()) View.GONE else View.VISIBLE
                } else {
                    // Other IDeviceEntity implementations give no channel list, so support falls
                    // back to online state. For example, an offline item gets support and
                    // clickability both false, and the view is disabled.
                    isClickable = !item.isOffline()
                    isOpenSupport = isClickable
                    aciv_alarm_icon.visibility =
                        if (!item.isShowLoading()) View.VISIBLE else View.GONE
                }
                aciv_alarm_icon.isEnabled = isOpenSupport && isClickable
                isEnabled = isOpenSupport && isClickable
                // 设置门锁的Lottie
                val homeDoorLottiePath = getHomeDoorLottiePath(context)
                // The path is stored on the item so the loading step at the end of display finds
                // it non-empty and applies it.
                item.setLottiePath(homeDoorLottiePath)
                setLottiePath(homeDoorLottiePath)
            }
            //单门门禁的逻辑处理
            DeviceType.ONE_DOOR -> {
                aciv_alarm_icon.setImageResource(R.drawable.ic_home_open_key)
                actv_alarm_desc.visibility = View.GONE
                val isOpenSupport: Boolean
                val isClickable: Boolean
                if (item is DeviceEntity) {
                    val isSupport = item.getChannels().any { it.unitType == UnitTypeConst.DOOR_CHANNEL }
                    //当前锁是否在线 在线可以点击 离线不可点击
                    val isShowOndLoading = item.isShowLoading()
                    isOpenSupport =
                        isSupport || projectConfig.showHomeOpenDoorIcon() //纯门锁
                    // Unlike DOORWAY, this case also needs DoorStatus.NORMAL. An online door with
                    // any other status is not clickable, so its icon can still be visible but
                    // disabled.
                    isClickable = !item.isOffline() && item.getDoorStatusEnum() == DoorStatus.NORMAL //离线不可点击
                    aciv_alarm_icon.visibility =
                        if (isShowOndLoading || !isOpenSupport) View.GONE else View.VISIBLE
                } else {
                    isClickable = !item.isOffline() && item.getDoorStatusEnum() == DoorStatus.NORMAL
                    isOpenSupport = isClickable
                    aciv_alarm_icon.visibility =
                        if (!item.isShowLoading()) View.VISIBLE else View.GONE
                }
                aciv_alarm_icon.isEnabled = isOpenSupport && isClickable
                isEnabled = isOpenSupport && isClickable
                // 设置门锁的Lottie
                val homeDoorLottiePath = getHomeDoorLottiePath(context)
                item.setLottiePath(homeDoorLottiePath)
                setLottiePath(homeDoorLottiePath)
            }
            //告警逻辑
            DeviceType.ALARM_DEVICE , DeviceType.ARC_DEVICE -> {
                actv_alarm_desc.visibility = View.VISIBLE
                //设备设置
                val isClickable = !item.isOffline()
                aciv_alarm_icon.isEnabled = isClickable
                isEnabled = isClickable
                //设置文本间距
                if (showDesc) {
                    // The dp_4 resource is converted to pixels as the gap between the text and its
                    // drawable. Without a description the gap is 0.
                    actv_alarm_desc.compoundDrawablePadding = R.dimen.dp_4.dimen2px()
                } else {
                    actv_alarm_desc.compoundDrawablePadding = 0
                }
                aciv_alarm_icon.setResVisible(getAlarmIcon(item))
                actv_alarm_desc.text = getAlarmDesc(item, showDesc)
            }
            //二维可视对讲
            DeviceType.INDOOR_DEVICE -> {
                actv_alarm_desc.visibility = View.GONE
                val isClickable = !item.isOffline()
                aciv_alarm_icon.isEnabled = isClickable
                isEnabled = isClickable
                aciv_alarm_icon.setResVisible(getVTHDefenceIcon(item), item.isShowLoading())
            }
            else -> {}
        }
        // In page-loading mode display never calls showLoading or hideLoading. Loading is then
        // left to the activity.
        if (!projectConfig.homeUsingPageLoading()) {
            if (item.isShowLoading()) {
                // Alarm and indoor branches set no path here, so the animation keeps its current
                // asset unless the item carries a non-empty path.
                if (item.getLottiePath().isNotEmpty()) {
                    setLottiePath(item.getLottiePath())
                }
                showLoading()
            } else {
                // hideLoading forces the icon to VISIBLE. Restoring the value computed above
                // keeps, for example, an unsupported door icon GONE.
                val iconVisibility = aciv_alarm_icon.visibility
                hideLoading()
                aciv_alarm_icon.visibility = iconVisibility
            }
        }
    }

    override fun showLoading() {
        if (projectConfig.homeUsingPageLoading()) {
            val act = getActivity(context)
            (act as BaseActivity<*>?)?.showLoading()
        } else {
            lav_loading.visibility = View.VISIBLE
            // The animation starts only if it is not already running, so repeated display calls do
            // not restart it.
            lav_loading.takeIf { !it.isAnimating }?.playAnimation()
            aciv_alarm_icon.visibility = View.GONE
            // hideLoading does not bring the description back. The device-type branches in display
            // set its visibility again.
            actv_alarm_desc.visibility = View.GONE
        }

    }

    override fun hideLoading() {
        if (projectConfig.homeUsingPageLoading()) {
            val act = getActivity(context)
            (act as BaseActivity<*>?)?.hideLoading()
        } else {
            aciv_alarm_icon.visibility = View.VISIBLE
            lav_loading.cancelAnimation()
            lav_loading.visibility = View.GONE
        }
    }

    /**
     * The path is ignored in page-loading mode, where the inline animation is not used.
     */
    override fun setLottiePath(path: String) {
        if (!projectConfig.homeUsingPageLoading()) {
            lav_loading.setAnimation(path)
        }
    }
}
