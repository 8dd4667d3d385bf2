/*
 * Drives the horizontal player control bar: each GetMenuBean becomes one button whose look is
 * chosen from its menuKey and the status flags in its playInfoBean. onBindViewHolder decides
 * whether the item shows an icon, a countdown text, a text label or a looping Lottie animation,
 * and whether the button is enabled. The two-argument submitList stores the adapter-wide audio
 * flag before submitting, so later binds of the "Voice" item read the new value. submitList also
 * keeps a copy of the last non-null list in itemList, which updateTimeCount searches by menuKey to
 * refresh a single item.
 */
package com.galtedex.player.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.airbnb.lottie.LottieAnimationView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.ChannelAbility
import com.ralrevel.constant.DevicePlayerStatus
import com.ralrevel.constant.SipCallState
import com.galtedex.core.utils.DeviceAbilityHelper
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.utils.getResolutionFromLocal

/**
 * One view type serves every menu entry; the branch for each menuKey sets visibility and images
 * itself, because a recycled holder may carry state from a different entry.
 */
class HorizontalControlAdapter : BaseQuickAdapter<GetMenuBean, QuickViewHolder>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        // Every item inflates the same layout, which holds the image, the countdown text and the
        // text label; viewType is not used to pick a layout.
        return QuickViewHolder(R.layout.item_horizontal_control_layout, parent)
    }

    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetMenuBean?) {
        // A null item or bean falls back to false for each flag, so a missing bean is treated as
        // not private, not sleeping and not playing.
        val isPrivacy: Boolean = item?.playInfoBean?.isPrivacy ?: false
        val onlineStatus = item?.playInfoBean?.onlineStatus ?: false
        val isSleep: Boolean = item?.playInfoBean?.isSleep ?: false
        val isAnyWindowPlaying: Boolean = item?.playInfoBean?.isAnyWindowPlaying() ?: false
        val isPTZ: Boolean = item?.playInfoBean?.isPTZ ?: false

        val textCount = holder.getView<AppCompatTextView>(R.id.text_menu_count_hor)
        val img_menu = holder.getView<LottieAnimationView>(R.id.img_menu)
        // Only the resolution entry shows the text label instead of the image. Both visibilities
        // are set before the when, so a holder recycled from the resolution entry gets its image
        // back.
        val isResolutionMode = item?.menuKey == "BINO_CULAR_RESOLUTION_MODE"
        holder.setVisible(R.id.img_menu,!isResolutionMode)
        holder.setVisible(R.id.tv_menu,isResolutionMode)
        // A null item or an unknown menuKey matches no branch, leaving only the two visibility
        // calls above in effect.
        when (item?.menuKey) {
            //播放
            "Play" -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                // Privacy, offline or sleep disables the button with the pressed icon. Otherwise
                // it stays enabled and toggles between stop (some window playing) and play
                // (nothing playing).
                if (isPrivacy || onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || isSleep) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_play_press
                    )
                } else {

                    if (isAnyWindowPlaying) {
                        holder.setEnabled(R.id.img_menu, true)
                        holder.setImageResource(R.id.img_menu, R.drawable.btn_stop_selector)
                    } else {
                        holder.setEnabled(R.id.img_menu, true)
                        holder.setImageResource(R.id.img_menu, R.drawable.btn_play_selector)
                    }
                }
            }
            //PTZ
            ChannelAbility.PT -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                // Only privacy and playback state matter here; offline and sleep are not checked.
                // With privacy off and a window playing, isPTZ picks the active PTZ selector over
                // the idle one.
                if (isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_play_horizontal_pz_press
                    )
                } else {
                    if (isAnyWindowPlaying) {
                        holder.setEnabled(R.id.img_menu, true)
                        if (isPTZ) {
                            holder.setImageResource(
                                R.id.img_menu,
                                R.drawable.btn_pz_ing_horizontal_selector
                            )
                        } else {
                            holder.setImageResource(
                                R.id.img_menu,
                                R.drawable.btn_pz_horizontal_selector
                            )
                        }
                    } else {
                        // PTZ needs live video, so with no window playing the button is disabled
                        // and shows the pressed icon.
                        holder.setEnabled(R.id.img_menu, false)
                        holder.setImageResource(
                            R.id.img_menu,
                            R.mipmap.ic_play_horizontal_pz_press
                        )
                    }
                }
            }
            //闪光灯
            ChannelAbility.WhiteLight -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                // Same disabling rule as Play, but it reads onlineStatus straight from the bean
                // rather than from the local value above.
                if (item?.playInfoBean?.onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || isSleep || isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_play_horizontal_lamp_press
                    )
                } else {
                    holder.setEnabled(R.id.img_menu, true)
                    // isWhiteLight is nullable; only an explicit true shows the lit lamp icon,
                    // while false or null shows the normal selector.
                    val menuStatus = item?.playInfoBean?.isWhiteLight
                    if (menuStatus == true) {
                        holder.setImageResource(R.id.img_menu, R.mipmap.ic_menu_lamp_ing)
                    } else {
                        holder.setImageResource(
                            R.id.img_menu,
                            R.drawable.btn_lamp_horizontal_selector
                        )
                    }
                }
            }
            //警笛
            ChannelAbility.Siren -> {
                // When disabled, this branch hides the countdown text and shows the disabled
                // icon, so a recycled holder does not keep the countdown from an earlier bind.
                if (onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || isSleep || isPrivacy) {
                    textCount.visibility = View.GONE
                    img_menu.visibility = View.VISIBLE
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_play_horizontal_alarm_press
                    )

                } else {
                    holder.setEnabled(R.id.img_menu, true)
                    // A non-null alarmClickTime hides the icon and shows its string form in the
                    // countdown text. For example, 15 shows "15". A null value brings the alarm
                    // icon back.
                    val bestTime = item?.playInfoBean?.alarmClickTime
                    if (null != bestTime && item?.menuKey == ChannelAbility.Siren) {
                        textCount.visibility = View.VISIBLE
                        img_menu.visibility = View.GONE
                        holder.setText(
                            R.id.text_menu_count_hor, item?.playInfoBean?.alarmClickTime.toString()
                        )
                    } else {
                        textCount.visibility = View.GONE
                        img_menu.visibility = View.VISIBLE
                        holder.setImageResource(R.id.img_menu, R.drawable.btn_alarm_horizontal_selector)
                    }
                }
            }
            "Voice" -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                // isOpenAudio is shared by the whole adapter, not stored per item, so changing the
                // audio state needs the two-argument submitList before the icon can follow it.
                val isOpen = isOpenAudio
                if (isPrivacy) {
                    if (isOpen) {
                        holder.setEnabled(R.id.img_menu, false)
                        holder.setImageResource(
                            R.id.img_menu,
                            R.mipmap.ic_play_horizontal_voice_open_press
                        )
                    } else {
                        holder.setEnabled(R.id.img_menu, false)
                        holder.setImageResource(
                            R.id.img_menu,
                            R.mipmap.ic_play_horizontal_voice_close_press
                        )
                    }
                } else {
                    // Unlike Capture and PTZ, the voice button stays enabled even with nothing
                    // playing; only the icon changes to the pressed form.
                    if (isAnyWindowPlaying) {
                        if (isOpen) {
                            holder.setEnabled(R.id.img_menu, true)
                            holder.setImageResource(
                                R.id.img_menu,
                                R.drawable.btn_voice_open_horizontal_selector
                            )
                        } else {
                            holder.setEnabled(R.id.img_menu, true)
                            holder.setImageResource(
                                R.id.img_menu,
                                R.drawable.btn_voice_close_horizontal_selector
                            )
                        }
                    } else {
                        if (isOpen) {
                            holder.setEnabled(R.id.img_menu, true)
                            holder.setImageResource(
                                R.id.img_menu,
                                R.mipmap.ic_play_horizontal_voice_open_press
                            )
                        } else {
                            holder.setEnabled(R.id.img_menu, true)
                            holder.setImageResource(
                                R.id.img_menu,
                                R.mipmap.ic_play_horizontal_voice_close_press
                            )
                        }
                    }
                }
            }
            //SIP
            ChannelAbility.AudioTalk -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                if (isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_play_horizontal_sip_press
                    )
                } else {
                    // Talk support is worked out from the bean's access source, ability strings
                    // and whether the device type and subtype count as a device with channels. If
                    // it is unsupported, the button is always disabled.
                    val isSupportSip = DeviceAbilityHelper.supportAudioTalk(
                        item?.playInfoBean?.accessSource,
                        item?.playInfoBean?.ability,
                        item?.playInfoBean?.channelAbility,
                        DeviceAbilityHelper.isDeviceAndChannels(
                            item?.playInfoBean?.devType,
                            item?.playInfoBean?.devSubType
                        )
                    )
                    if (isSupportSip) {
                        // The Open and Loading states swap the icon for a looping Lottie asset and
                        // do not call setEnabled. Any other state falls back to the static
                        // selector, which depends on playback.
                        when (item?.playInfoBean?.sipCallState) {
                            SipCallState.Open -> {
                                img_menu.apply {
                                    setAnimation("lottie_play_sip_talking.json")
                                    playAnimation()
                                    loop(true)
                                }
                            }
                            SipCallState.Loading -> {
                                img_menu.apply {
                                    setAnimation("lottie_play_sip_loading.json")
                                    playAnimation()
                                    loop(true)
                                }
                            }
                            else -> {
                                if (isAnyWindowPlaying) {
                                    holder.setEnabled(R.id.img_menu, true)
                                    holder.setImageResource(
                                        R.id.img_menu,
                                        R.drawable.btn_sip_horizontal_selector
                                    )
                                } else {
                                    holder.setEnabled(R.id.img_menu, false)
                                    holder.setImageResource(
                                        R.id.img_menu,
                                        R.mipmap.ic_play_horizontal_sip_press
                                    )
                                }
                            }
                        }
                    } else {
                        holder.setEnabled(R.id.img_menu, false)
                        holder.setImageResource(
                            R.id.img_menu,
                            R.mipmap.ic_play_horizontal_sip_press
                        )
                    }
                }
            }
            //抓图
            "Capture" -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                if (isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_play_horizontal_capture_press
                    )
                } else {
                    if (isAnyWindowPlaying) {
                        holder.setEnabled(R.id.img_menu, true)
                        holder.setImageResource(
                            R.id.img_menu,
                            R.drawable.btn_capture_horizontal_selector
                        )
                    } else {
                        holder.setEnabled(R.id.img_menu, false)
                        holder.setImageResource(
                            R.id.img_menu,
                            R.mipmap.ic_play_horizontal_capture_press
                        )
                    }
                }
            }
            //录像
            "Recording" -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                if (isPrivacy) {
                    holder.setEnabled(R.id.img_menu, false)
                    holder.setImageResource(
                        R.id.img_menu,
                        R.mipmap.ic_play_horizontal_record_press
                    )
                } else {
                    // An active recording plays the looping recording animation whether or not a
                    // window is playing. The static icons are used only when not recording.
                    if (item?.playInfoBean?.isRecording == true) {
                        img_menu.apply {
                            setAnimation("lottie_play_recording.json")
                            playAnimation()
                            loop(true)
                        }
                    } else {
                        if (isAnyWindowPlaying) {
                            holder.setEnabled(R.id.img_menu, true)
                            holder.setImageResource(
                                R.id.img_menu,
                                R.drawable.btn_record_horizontal_selector
                            )
                        } else {
                            holder.setEnabled(R.id.img_menu, false)
                            holder.setImageResource(
                                R.id.img_menu,
                                R.mipmap.ic_play_horizontal_record_press
                            )
                        }
                    }
                }
            }
            //码流
            "Bade" -> {
                textCount.visibility = View.GONE
                img_menu.visibility = View.VISIBLE
                // The disabled branch still shows which stream is selected, using the pressed form
                // of the low or high icon.
                if (isPrivacy || onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || isSleep) {
                    holder.setEnabled(R.id.img_menu, false)
                    val mode = item?.playInfoBean?.bateMode
                    // bateMode 1 means the low stream; any other value, including null, shows the
                    // high-stream icon. For example, mode 0 gives the high icon and mode 1 the low
                    // one.
                    val isLow = mode == 1
                    if (isLow) {
                        holder.setImageResource(
                            R.id.img_menu,
                            R.mipmap.ic_play_horizontal_low_press
                        )
                    } else {
                        holder.setImageResource(
                            R.id.img_menu,
                            R.mipmap.ic_play_horizontal_high_press
                        )

                    }
                } else {
                    holder.setEnabled(R.id.img_menu, true)
                    val mode = item?.playInfoBean?.bateMode
                    val isLow = mode == 1
                    if (isLow) {
                        holder.setImageResource(R.id.img_menu, R.drawable.btn_low_horizontal_selector)
                    } else {
                        holder.setImageResource(
                            R.id.img_menu,
                            R.drawable.btn_high_horizontal_selector
                        )
                    }
                }
            }
            "BINO_CULAR_RESOLUTION_MODE" ->{
                // The label comes from the resolution saved locally for this deviceId. If none is
                // found, or it has no name, "高清" is shown.
                val resolution = getResolutionFromLocal(context,item?.playInfoBean?.deviceId)
                textCount.visibility = View.GONE
                holder.setText(
                    R.id.tv_menu, resolution?.name?:"高清"
                )
                // The label is disabled under the same offline, sleep or privacy rule the Play
                // button uses. The image was already hidden before the when.
                holder.setEnabled(R.id.tv_menu, !(onlineStatus == DevicePlayerStatus.OFFLINE.secondKey || isSleep || isPrivacy))
            }
        }
    }

    // Refresh the item only when its alarm is running on the same device
    fun updateTimeCount(menuKey: String, playInfoBean: PlayInfoBean) {
        // Looks up the first item with this menuKey in the list copy kept by submitList; -1 means
        // the key is absent and nothing is refreshed.
        val index = findIndexOfBean(menuKey, itemList)
        if (index > -1) {
            val menuBean = itemList[index]
            // Logs the channel stored in the adapter next to the channel passed in, plus the
            // stored alarm flag, to show which channel owns the running alarm.
            DHTraceLogger.debug(
                "updateTimeCount",
                "开启警笛的是->" + menuBean.playInfoBean.channelName + "    切换的是->" +
                        playInfoBean.channelName + "    是否开启警笛->" +
                        menuBean.playInfoBean.isAlarm
            )

            // Device ids are compared, not channels. The alarm flag checked is the stored item's,
            // not the passed bean's. For example, if the stored bean has device A with isAlarm
            // true and a bean for device A arrives, that item is rebound and reads alarmClickTime
            // from the stored bean.
            if (menuBean.playInfoBean.deviceId == playInfoBean.deviceId) {
                if (menuBean.playInfoBean.isAlarm != true) {
                    return
                }
                // A single-item notify rebinds only the matching button, so the countdown text
                // updates without redrawing the rest of the bar.
                notifyItemChanged(index)
                return
            }
        }
        return
    }

    /**
     * Starts empty, so updateTimeCount calls made before any submission find no index and do
     * nothing.
     */
    private var itemList: List<GetMenuBean> = ArrayList<GetMenuBean>()

    /**
     * A linear scan returns the first position whose menuKey matches, so if keys repeat, later
     * items are never found.
     */
    private fun findIndexOfBean(menuKey: String, itemList: List<GetMenuBean>): Int {
        for (i in itemList.indices) {
            val bean = itemList[i]
            if (bean.menuKey == menuKey) {
                return i
            }
        }
        return -1
    }

    override fun submitList(list: List<GetMenuBean>?) {
        // The base adapter is updated first, then the copy kept for lookups. A null list leaves
        // itemList holding the list from the previous submission.
        super.submitList(list)
        if (null != list) {
            this.itemList = list
        }
    }

    /**
     * Read by the "Voice" branch on every bind; it defaults to false until the two-argument
     * submitList sets it.
     */
    private var isOpenAudio = false
    fun submitList(list: List<GetMenuBean>?,isOpenAudio: Boolean) {
        // The flag is assigned before the list is submitted, so any bind that follows the
        // submission sees the new audio state.
        this.isOpenAudio = isOpenAudio
        submitList(list)
    }

}
