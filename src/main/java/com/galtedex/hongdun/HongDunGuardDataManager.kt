/*
 * Bridges HongDun device entities to the sentry ("guard") feature: it asks the user to confirm a
 * toggle, sends the on/off request, and builds the request objects for sentry mode and device
 * abilities. handleGuardClick only shows a dialog and runs the caller's callback. The actual
 * switch happens in configDeviceGuard, which the caller has to invoke itself. Both ability
 * builders walk HongDunConstant.HONGDUN_GUARD_ABILITYS and use getDeviceParamValue to turn each
 * matching ability into a request key, at device level and per channel index. The object keeps no
 * state, and every builder returns a fresh parameter object.
 */
package com.galtedex.hongdun

import android.content.Context
import com.chad.library.adapter.base2.util.id2String
import com.talberel.autonet.ylhongdunspace.bean.ConfigDeviceAbilityParam
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeParam
import com.talberel.autonet.ylhongdunspace.bean.ConfigSentryModeResp
import com.talberel.autonet.ylhongdunspace.bean.QueryDeviceAbilityParam
import com.talberel.autonet.ylhongdunspace.bean.QuerySentryModeParam
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.account.pop.DialogPopup
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.ChannelAbility
import com.galtedex.hongdun.bean.GuardType
import com.galtedex.hongdun.bean.HongDunDeviceEntity
import com.galtedex.hongdun.projson.YLHongDunAdapterImpk

object HongDunGuardDataManager {
    data class GuardInfo(
        val playInfoBean: PlayInfoBean
    )


    /**
     * 打开关闭布放提示弹窗
     */
    fun handleGuardClick(
        context: Context,
        item: IDeviceEntity,
        confirmListener: () -> Unit
    ) {
        /**
         * Entities that are not HongDunDeviceEntity get no dialog, and confirmListener is never
         * called for them.
         */
        if (item is HongDunDeviceEntity){
            // Only OPEN leads to the close prompt; CLOSE and any other guard type get the open
            // prompt.
            if (item.hongDunGuardType == GuardType.OPEN) {
                showCloseConfirmDialog(
                    context,id2String(R.string.smb_hongdun_guard_dialog_close_content),confirmListener = {
                        confirmListener(
                        )
                    })
            } else {
                showOpenConfirmDialog(
                    context, id2String(R.string.smb_hongdun_guard_dialog_open_content), confirmListener = {
                        confirmListener(
                        )
                    })

            }
        }

    }


    /**
     * This and showOpenConfirmDialog differ only in the text callers pass. Both use the default
     * button labels and pass no cancel action.
     */
    private fun showCloseConfirmDialog(
        context: Context,
        content: String,
        confirmListener: () -> Unit
    ) {
        showDialog(context, content, confirmListener = {
            confirmListener()
        })
    }

    private fun showOpenConfirmDialog(
        context: Context,
        content: String,
        confirmListener: () -> Unit
    ) {
        showDialog(context, content, confirmListener = {
            confirmListener()
        })
    }

    /**
     * 切换设备布防状态
     *
     * @return 是否切换成功
     */
    fun configDeviceGuard(item: IDeviceEntity): Boolean {
        // Returns true when the entity is not HongDun, so true means "nothing failed" rather than
        // "state changed".
        if (item is HongDunDeviceEntity) {
            // Stays null when YLHongDunAdapterImpk.get() returns null, which makes the method
            // return false.
            var sentryModeResp: ConfigSentryModeResp?=null
            // An armed device is sent enable "off"; a disarmed one is sent "on".
            if (item.hongDunGuardType == GuardType.OPEN) {
                //设备已布防，进行关闭操作
                sentryModeResp = YLHongDunAdapterImpk.get()?.configSentryMode(
                    buyildConfigSentryModeParam(
                        item,
                        false
                    )
                )
            }else if (item.hongDunGuardType == GuardType.CLOSE) {
                //设备未布防，进行打开操作
                sentryModeResp = YLHongDunAdapterImpk.get()?.configSentryMode(
                    buyildConfigSentryModeParam(
                        item,
                        true
                    )
                )
            } else {
                // Guard types other than OPEN and CLOSE send no request and report success.
                return true
            }

            // Only an explicit success == true counts; a null response or a null success gives
            // false.
            return (sentryModeResp?.success==true)
        }
        return true
    }

    /**
     * Every entry carries the value "true". For example, if channel 1 lists "SMDH" and "AiCar",
     * the result has one ChannelsBean "1" with details sdmHuman and aiCar. The details follow the
     * order of HONGDUN_GUARD_ABILITYS.
     */
    fun buildConfigDeviceAbilityParam(
        item: IDeviceEntity,
        enable: Boolean
    ): ConfigDeviceAbilityParam {
        // Null for non-HongDun entities, so deviceId is null and nothing is added to the lists.
        val hongDunEntity = item.toHongDunEntity()
        val configDeviceAbilityParam = ConfigDeviceAbilityParam()
        configDeviceAbilityParam.deviceId = hongDunEntity?.deviceId
        // The loop runs once per ability, so a channel's bean is created on its first matching
        // ability and extended on later ones.
        for (hongDunDeviceAbilityEntity in HongDunConstant.HONGDUN_GUARD_ABILITYS) {
            hongDunEntity?.ability?.let {
                if (it.contains(hongDunDeviceAbilityEntity)) {
                    configDeviceAbilityParam.device.add(
                        ConfigDeviceAbilityParam.DeviceBean(
                            getDeviceParamValue(hongDunDeviceAbilityEntity), "true"
                        )
                    )
                }
            }
            // channelId is the channel's position in deviceChannels, turned into a string, not an
            // id read from the channel.
            hongDunEntity?.deviceChannels?.forEachIndexed { index, deviceChannel ->
                deviceChannel.channelAbility?.let {
                    if (it.contains(hongDunDeviceAbilityEntity)) {
                        // This checks first so that each channel index gets at most one
                        // ChannelsBean.
                        if (configDeviceAbilityParam.channels.any {
                                it.channelId == index.toString()
                            }) {
                            configDeviceAbilityParam.channels.firstOrNull {
                                it.channelId == index.toString()
                            }?.details?.add(
                                ConfigDeviceAbilityParam.ChannelsBean.DetailsBean(
                                    getDeviceParamValue(hongDunDeviceAbilityEntity), "true"
                                )
                            )
                        } else {
                            val channelsBean = ConfigDeviceAbilityParam.ChannelsBean(
                                index.toString(), mutableListOf()
                            )
                            channelsBean.details.add(
                                ConfigDeviceAbilityParam.ChannelsBean.DetailsBean(
                                   getDeviceParamValue(hongDunDeviceAbilityEntity), "true"
                                )
                            )
                            configDeviceAbilityParam.channels.add(channelsBean)
                        }

                    }
                }
            }

        }

        return configDeviceAbilityParam
    }


    /**
     * The Boolean becomes the strings "on" and "off" that the sentry request expects.
     */
    fun buyildConfigSentryModeParam(
        item: IDeviceEntity,
        value: Boolean
    ): ConfigSentryModeParam {
        val hongDunEntity = item.toHongDunEntity()
        val configSentryModeParam = ConfigSentryModeParam()
        configSentryModeParam.deviceId = hongDunEntity?.deviceId
        configSentryModeParam.enable = if (value)"on" else "off"
        return configSentryModeParam
    }

    /**
     * Only deviceId is set, and it is null for non-HongDun entities.
     */
    fun buyildQuerySentryModeParam(
        item: IDeviceEntity
    ): QuerySentryModeParam {
        val hongDunEntity = item.toHongDunEntity()
        val querySentryModeParam = QuerySentryModeParam()
        querySentryModeParam.deviceId = hongDunEntity?.deviceId
        return querySentryModeParam
    }

    /**
     * Unlike the config builder, the device and channels lists start out null. They stay null
     * unless at least one ability matches.
     */
    fun buildQueryDeviceAbilityParam(item: IDeviceEntity): QueryDeviceAbilityParam {
        val hongDunEntity = item.toHongDunEntity()
        val queryDeviceAbilityParam = QueryDeviceAbilityParam()
        queryDeviceAbilityParam.deviceId = hongDunEntity?.deviceId
        for (hongDunDeviceAbilityEntity in HongDunConstant.HONGDUN_GUARD_ABILITYS) {
            hongDunEntity?.ability?.let {
                if (it.contains(hongDunDeviceAbilityEntity)) {
                    // The list is created lazily on the first device-level match.
                    if (queryDeviceAbilityParam.device==null){
                        queryDeviceAbilityParam.device= mutableListOf()
                    }
                    queryDeviceAbilityParam.device?.add(
                        getDeviceParamValue(hongDunDeviceAbilityEntity)
                    )
                }
            }

            hongDunEntity?.deviceChannels?.forEachIndexed { index, deviceChannel ->
                deviceChannel.channelAbility?.let {
                    if (it.contains(hongDunDeviceAbilityEntity)) {
                        // The list is created lazily on the first channel-level match, before the
                        // any/firstOrNull lookups that need it.
                        if (queryDeviceAbilityParam.channels==null){
                            queryDeviceAbilityParam.channels= mutableListOf()
                        }
                        if (queryDeviceAbilityParam.channels.any {it.channelId==index.toString()}){
                            // type collects every request key for this channel index in list
                            // order.
                            queryDeviceAbilityParam.channels.firstOrNull {it.channelId==index.toString()}?.type?.add(
                                getDeviceParamValue(hongDunDeviceAbilityEntity)
                            )
                        }else {
                            queryDeviceAbilityParam.channels.add(
                                QueryDeviceAbilityParam.ChannelsBean(
                                    index.toString(),
                                    mutableListOf(
                                        getDeviceParamValue(hongDunDeviceAbilityEntity)
                                    )
                                )
                            )
                        }

                    }
                }
            }
        }
        return queryDeviceAbilityParam
    }

    /**
     * Both PIR variants map to "alarmPIR", so a device listing both gets that key twice. Any
     * ability not matched here becomes "", and that empty key is still added if the ability is in
     * the guard list.
     */
    private fun getDeviceParamValue(channelAbility: String) = when (channelAbility) {
        "HeaderDetect"->"headerDetect"
        "SMDH"->"sdmHuman"
        "AiHuman"->"aiHuman"
        "AiCar"->"aiCar"
        "SMDA"->"smdAnimal"
        "SMDV"->"smdVehicle"
        ChannelAbility.AlarmMD->"motionDetect"
        "AlarmPIRV2",
        "AlarmPIRV3"->"alarmPIR" else -> ""
    }


    /**
     * The dialog title is fixed as "提示", and the button labels default to 取消 and 确定. Touches
     * outside the dialog do not close it. isDestroyOnDismiss(false) keeps the popup instance after
     * it is dismissed.
     */
    fun showDialog(
        context: Context,
        content: String,
        cancel: String = "取消",
        ok: String =  "确定",
        cancelListener: (()->Unit)? = null,
        confirmListener: () -> Unit,
    ) {
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                DialogPopup(
                    context,
                    "提示",
                    content,
                    cancel,
                    ok,
                    confirmListener = OnConfirmListener {
                        confirmListener()
                    },
                    cancelListener = OnCancelListener {
                        // With no cancelListener, pressing cancel runs no caller code.
                        cancelListener?.invoke()
                    }
                )
            )
            .show()
    }


    /**
     * The safe cast yields null instead of throwing for other IDeviceEntity types. Each builder
     * relies on this to fall back to a null deviceId.
     */
    private fun IDeviceEntity.toHongDunEntity(): HongDunDeviceEntity? {
        return this as? HongDunDeviceEntity
    }

}
