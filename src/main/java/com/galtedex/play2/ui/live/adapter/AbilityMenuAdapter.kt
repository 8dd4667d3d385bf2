/*
 * Binds GetMenuBean entries to menu rows, each a Lottie icon with a label, and picks every row's
 * enabled state, drawable and label color from its menu key and the flags of its DevicePlayEntity.
 * The caller passes rows in through submitList, which also stores that list reference in itemList.
 * updateTimeCount later looks a key up in that list and asks for one row to be rebound, which runs
 * onBindViewHolder again. setItemParams switches each later bind between a 48 dp and a 60 dp icon
 * and, for several keys, between normal and big drawables. Disabled rows share one label color
 * built by getTextColor.
 */
package com.galtedex.play2.ui.live.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.dimen2px
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.play.R
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.GetMenuBean

/**
 * Rows are matched by their menuKey string, so two beans with the same key bind the same way, and
 * updateTimeCount only ever reaches the first of them.
 */
class AbilityMenuAdapter : BaseQuickAdapter<GetMenuBean, QuickViewHolder>() {

    /**
     * Holds the last non-null list given to submitList; a null submission leaves the previous list
     * here. updateTimeCount reads it to map a menu key back to an adapter position.
     */
    var itemList: List<GetMenuBean> = mutableListOf()
        private set
    /**
     * When true, binds use the 60 dp icon size and, for the keys that have them, the big or 64
     * drawables. Only setItemParams sets it.
     */
    private var changeLayoutParams = false

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        return QuickViewHolder(R.layout.item_ability_menu_layout, parent)
    }

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: GetMenuBean?
    ) {
        // The label always starts as the menu name; the Siren branch may replace it with the alarm
        // click time further down.
        holder.setText(R.id.text_menu_name, item?.menuName)
        // A missing item or entity makes every flag false, which reads as offline, so the
        // online-gated keys below bind as disabled.
        val isPrivacyMode =
            item?.devicePlayEntity?.isPrivacyMode ?: false
        val isAnyWindowPlaying =
            item?.devicePlayEntity?.isAnyWindowPlaying ?: false
        val isOnline =
            item?.devicePlayEntity?.isOnlineMode ?: false
        val isSleepMode =
            item?.devicePlayEntity?.isSleepMode ?: false

        val icon = holder.getView<LottieAnimationView>(R.id.img_menu_icon)
        // Both sizes are written into the icon's existing layout params object: 60 dp when the
        // flag is true, otherwise 48 dp.
        if (changeLayoutParams) {
            val layoutParams = icon.layoutParams
            layoutParams.width = layoutParams.dimen2px(R.dimen.dp_60)
            layoutParams.height = layoutParams.dimen2px(R.dimen.dp_60)
        } else {
            val layoutParams = icon.layoutParams
            layoutParams.width = layoutParams.dimen2px(R.dimen.dp_48)
            layoutParams.height = layoutParams.dimen2px(R.dimen.dp_48)
        }

        // Computed once per bind and used as the label color of every disabled row.
        val textColor = getTextColor()

        // A null item or a key not listed here matches no branch, so only the label and the icon
        // size are set for that row.
        when (item?.menuKey) {
            "Preset" -> {
                // Enabled only when online, awake and not in privacy mode. For example,
                // online=true, sleep=false, privacy=true fails the check and binds the _d tour
                // icon with the dimmed label.
                if (isOnline && !isSleepMode && !isPrivacyMode) {
                    // The icon view and the whole row are enabled or disabled together, so the
                    // icon's selector state and the row's enabled state stay in step.
                    holder.setEnabled(R.id.img_menu_icon, true)
                    holder.itemView.isEnabled = true
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.btn_preset_selector_2
                    )
                    holder.setTextColor(
                        R.id.text_menu_name, context.resources.getColor(
                            R.color.color_play_menu
                        )
                    )
                } else {
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.smb_icon_live_tour_48_d
                    )
                    holder.setTextColor(R.id.text_menu_name, textColor)
                }
            }

            ChannelAbility.PTZReset -> {
                // Unlike the other gated keys, this one depends only on isPtzOperable. The online,
                // sleep and privacy flags are not read, and a null entity counts as not operable.
                if (item?.devicePlayEntity?.isPtzOperable == true) {
                    holder.itemView.isEnabled = true
                    holder.setEnabled(R.id.img_menu_icon, true)
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.btn_ptzreset_selector_2
                    )
                    holder.setTextColor(
                        R.id.text_menu_name, context.resources.getColor(
                            R.color.color_play_menu
                        )
                    )
                } else {
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.smb_icon_live_calibration_48_d
                    )
                    holder.setTextColor(R.id.text_menu_name, textColor)
                }
            }

            ChannelAbility.CallSetting -> {
                // CallSetting and WeChatAppletBind are always enabled, with the normal label
                // color.
                icon.visibility = View.VISIBLE
                holder.setEnabled(R.id.img_menu_icon, true)
                holder.itemView.isEnabled = true
                holder.setTextColor(
                    R.id.text_menu_name, context.resources.getColor(
                        R.color.color_play_menu
                    )
                )
                holder.setImageResource(
                    R.id.img_menu_icon,
                    R.drawable.btn_call_setting_selector
                )
            }

            ChannelAbility.WeChatAppletBind -> {
                // This branch and CallSetting are the only ones that set the icon's visibility;
                // the other keys leave it as it was.
                icon.visibility = View.VISIBLE
                holder.setEnabled(R.id.img_menu_icon, true)
                holder.itemView.isEnabled = true
                holder.setTextColor(
                    R.id.text_menu_name, context.resources.getColor(
                        R.color.color_play_menu
                    )
                )
                holder.setImageResource(
                    R.id.img_menu_icon,
                    R.drawable.btn_wechat_unbind_selector
                )
            }

            "PlayMode" -> {
                // Same gate as Preset: online, not sleeping and not in privacy mode.
                if (isOnline && !isSleepMode && !isPrivacyMode) {
                    holder.setEnabled(R.id.img_menu_icon, true)
                    holder.itemView.isEnabled = true
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.btn_play_mode_selector_2
                    )
                    holder.setTextColor(
                        R.id.text_menu_name, context.resources.getColor(
                            R.color.color_play_menu
                        )
                    )
                } else {
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.smb_icon_live_syncplay_48_d
                    )
                    holder.setTextColor(
                        R.id.text_menu_name, textColor
                    )
                }
            }

            ChannelAbility.WhiteLight -> {
                if (isOnline && !isSleepMode && !isPrivacyMode) {
                    holder.setEnabled(R.id.img_menu_icon, true)
                    holder.itemView.isEnabled = true
                    // In the enabled case, an active white light switches the label to
                    // color_eb4d44 and the icon to the open lamp drawable, big or normal according
                    // to changeLayoutParams.
                    if (item?.devicePlayEntity?.isWhiteLight == true) {
                        holder.setTextColor(
                            R.id.text_menu_name, context.resources.getColor(
                                R.color.color_eb4d44
                            )
                        )
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            if (changeLayoutParams) R.drawable.btn_lamp_open_selector_2_big else R.drawable.btn_lamp_open_selector_2,
                        )
                    } else {
                        holder.setTextColor(
                            R.id.text_menu_name, context.resources.getColor(
                                R.color.color_play_menu
                            )
                        )
                        if(changeLayoutParams){
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_lamp_selector_2_big
                            )
                        }else{
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_lamp_selector_2
                            )
                        }

                    }
                } else {
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.smb_icon_live_light_48_d
                    )
                    holder.setTextColor(R.id.text_menu_name, textColor)
                }
            }

            ChannelAbility.CallApp -> {
                // Same online, awake, non-privacy gate. Both the enabled and the disabled
                // drawables follow the size flag, and the disabled one uses the 64 variant for big
                // rows.
                if (isOnline && !isSleepMode && !isPrivacyMode) {
                    holder.setEnabled(R.id.img_menu_icon, true)
                    holder.itemView.isEnabled = true
                    if (changeLayoutParams) {
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.btn_call_device_selector_2_big
                        )
                    } else {
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.btn_call_device_selector_2
                        )
                    }
                    holder.setTextColor(
                        R.id.text_menu_name, context.resources.getColor(
                            R.color.color_play_menu
                        )
                    )
                } else {
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        if (changeLayoutParams) R.drawable.smb_icon_live_videocall_64_d else R.drawable.smb_icon_live_videocall_48_d
                    )
                    holder.setTextColor(R.id.text_menu_name, textColor)
                }
            }

            ChannelAbility.isPrivacy -> {
                // Only isOnline gates this key, so sleep mode does not disable it. When the device
                // is online the row stays enabled whether privacy is on or off.
                if (!isOnline) {
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    holder.setImageResource(
                        R.id.img_menu_icon,
                        R.drawable.smb_icon_live_privacy_48_d
                    )
                    holder.setTextColor(R.id.text_menu_name, textColor)
                } else {
                    holder.setEnabled(R.id.img_menu_icon, true)
                    holder.itemView.isEnabled = true
                    // Privacy on shows the on drawable with a color_eb4d44 label. Privacy off
                    // shows the normal selector with the menu color.
                    if (isPrivacyMode) {
                        holder.setEnabled(R.id.img_menu_icon, true)
                        holder.setTextColor(
                            R.id.text_menu_name, context.resources.getColor(
                                R.color.color_eb4d44
                            )
                        )
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            if (changeLayoutParams) R.drawable.btn_privacy_on_selector_2_big else R.drawable.btn_privacy_on_selector_2,
                        )
                    } else {
                        holder.setTextColor(
                            R.id.text_menu_name, context.resources.getColor(
                                R.color.color_play_menu
                            )
                        )
                        if(changeLayoutParams){
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_privacy_selector_2_big
                            )
                        }else{
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_privacy_selector_2
                            )
                        }
                    }
                }
            }

            ChannelAbility.ZoomFocus -> {
                // Privacy mode is checked first, and only then does isAnyWindowPlaying decide. The
                // online and sleep flags are not read here, so an offline entity with a window
                // playing and privacy off still binds as enabled.
                if (isPrivacyMode) {
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    if (changeLayoutParams) {
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.smb_icon_live_focus_big_64_d
                        )
                    } else
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.smb_icon_live_focus_48_d
                        )
                    holder.setTextColor(R.id.text_menu_name, textColor)
                } else {
                    if (isAnyWindowPlaying) {
                        holder.setEnabled(R.id.img_menu_icon, true)
                        holder.itemView.isEnabled = true
                        if (changeLayoutParams)
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_zoom_selector_2_big
                            )
                        else
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_zoom_selector_2
                            )
                        holder.setTextColor(
                            R.id.text_menu_name, context.resources.getColor(
                                R.color.color_play_menu
                            )
                        )
                    } else {
                        holder.setEnabled(R.id.img_menu_icon, false)
                        holder.itemView.isEnabled = false
                        if (changeLayoutParams)
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.smb_icon_live_focus_big_64_d
                            )
                        else
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.smb_icon_live_focus_48_d
                        )
                        holder.setTextColor(R.id.text_menu_name, textColor)
                    }
                }
            }

            ChannelAbility.Siren -> {
                if (isOnline && !isSleepMode && !isPrivacyMode) {
                    holder.setEnabled(R.id.img_menu_icon, true)
                    holder.itemView.isEnabled = true
                    // The running state needs both a non-null alarmClickTime and isAlarm. The
                    // label then becomes alarmClickTime.toString() in place of the menu name,
                    // drawn in color_eb4d44.
                    if (item?.devicePlayEntity?.alarmClickTime != null && item?.devicePlayEntity?.isAlarm == true) {
                        holder.setText(
                            R.id.text_menu_name,
                            item?.devicePlayEntity?.alarmClickTime.toString()
                        )
                        holder.setTextColor(
                            R.id.text_menu_name, context.resources.getColor(
                                R.color.color_eb4d44
                            )
                        )
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.smb_icon_live_sirenon_48_n
                        )
                    } else {
                        holder.setTextColor(
                            R.id.text_menu_name, context.resources.getColor(
                                R.color.color_play_menu
                            )
                        )
                        if (changeLayoutParams) {
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_alarm_selector_2_big
                            )
                        } else {
                            holder.setImageResource(
                                R.id.img_menu_icon,
                                R.drawable.btn_alarm_selector_2
                            )
                        }
                    }
                } else {
                    // Disabled siren: the icon picks the 64 variant for big rows and the 48 one
                    // otherwise, with the dimmed label.
                    holder.setEnabled(R.id.img_menu_icon, false)
                    holder.itemView.isEnabled = false
                    if (changeLayoutParams) {
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.smb_icon_live_siren_big_64_d
                        )
                    } else {
                        holder.setImageResource(
                            R.id.img_menu_icon,
                            R.drawable.smb_icon_live_siren_48_d
                        )
                    }
                    holder.setTextColor(R.id.text_menu_name, textColor)
                }
            }
        }
    }

    // Menu text color at about 70% opacity, used for disabled items
    private fun getTextColor(): Int {
        val withoutOpacity = ContextCompat.getColor(context,R.color.color_play_menu)
        // Keeps the RGB of color_play_menu and replaces only its alpha: 255*0.7 = 178.5, which
        // toInt truncates to 178.
        val opacity = (255*0.7).toInt()
        return Color.argb(opacity, Color.red(withoutOpacity), Color.green(withoutOpacity), Color.blue(withoutOpacity))
    }

    /**
     * Refreshes the row for menuKey only when the stored bean has the same deviceId as
     * devicePlayEntity and its own entity reports isAlarm. The rebind reads alarmClickTime from
     * the stored bean, not from devicePlayEntity.
     */
    fun updateTimeCount(menuKey: String, devicePlayEntity: DevicePlayEntity) {
        // A result of -1 means the key is absent, and the whole update is skipped.
        val index = findIndexOfBean(menuKey, itemList)
        if (index > -1) {
            val bean = itemList[index]
            // Logs the stored bean's channel name, the channel name passed in and the stored alarm
            // flag. A null stored entity is logged as an empty name and false.
            DHTraceLogger.debug(msg = "开启警笛的是->${bean.devicePlayEntity?.channelName ?: ""}    切换的是->${devicePlayEntity.channelName}  " +
                    "是否开启警笛->${bean.devicePlayEntity?.isAlarm ?: false}")
            // If the devices do not match, the row is left untouched even when its alarm is on.
            if (bean.devicePlayEntity?.deviceId == devicePlayEntity.deviceId) {
                if (bean.devicePlayEntity?.isAlarm == true) {
                    notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * Scans linearly and returns the first index whose menuKey equals menuKey, or -1 if none does.
     * It searches the list it is given, which need not be itemList.
     */
    fun findIndexOfBean(menuKey: String, itemList: List<GetMenuBean>): Int {
        itemList.forEachIndexed { index, getMenuBean ->
            if (getMenuBean.menuKey == menuKey) {
                // Because forEachIndexed is inline, this return leaves findIndexOfBean at once
                // with the first match.
                return index
            }
        }
        return -1
    }

    fun setItemParams(changeLayoutParams: Boolean) {
        // Only stores the flag; rows already bound keep their size and drawables until they are
        // bound again.
        this.changeLayoutParams = changeLayoutParams
    }

    override fun submitList(list: List<GetMenuBean>?) {
        super.submitList(list)
        // itemList changes only after the base class has the list. A null list leaves the previous
        // itemList in place, so updateTimeCount still searches the old keys.
        if (list != null) {
            itemList = list
        }
    }
}
