/*
 * Refreshes one device's play credentials and restarts its window when they have changed. It
 * fetches the device's single play bean as a flow and decrypts its play info. If the user token
 * and login password match what the entity already holds, it only invokes the callback. Otherwise
 * it copies the new info and password into the view model's entities, the multi-window provider
 * and the device data store on the main thread. It then hands the data to the owner and pushes a
 * rebuilt camera to the play manager.
 */
package com.galtedex.play2.ui.live.callback

import com.google.gson.Gson
import com.fendarel.SMBProviderManager
import com.ralrevel.play.bean.DevicePlayEntity
import com.ralrevel.play.bean.PlayInfo
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.play.PlayInfoConvert
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.projson.SMBPlayerAdapterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The winIndex parameter addresses the play manager, while devicePlayEntity.winIndex is used to
 * look up the view model's entity for that window.
 */
class PlayLivePlayCallBackDeviceInfoCoroutine(private val devicePlayEntity: DevicePlayEntity,
    private val callback: () -> Unit,
    private val owner: PlayLivePlayCallBack,private val winIndex: Int) {
    /**
     * Suspends while the flow is collected, so it must be called from a coroutine.
     */
    internal suspend operator fun invoke() {
        //获取设备信息流数据
        launchCatchFlow(requestBlock = {
                devicePlayEntity.deviceId?.let { deviceId ->
                    SMBPlayerAdapterImpl.get().getSinglePlayBean(deviceId)
                }
            }, catchCallback = {
                it.printStackTrace()
                callback.invoke()
            }).collect {
                // The token is read before the null check so it can be passed to the owner later
                // along with the raw and decrypted play info.
                val playToken = it?.playToken
                // A null bean or missing play info ends this emission without invoking the
                // callback.
                if (it?.playInfo == null) {
                    return@collect
                } else {
                    // The device id serves both as the device identifier and as the token key for
                    // decryption.
                    val playInfoStr =
                        PlayInfoConvert.decryptPlayInfo(
                            devicePlayEntity.deviceId,
                            it.playInfo,
                            playTokenKey = devicePlayEntity.deviceId
                        )
                    val playInfo = Gson()
                        .fromJson(playInfoStr, PlayInfo::class.java)
                    // Both fields must match for the refresh to be skipped; a difference in either
                    // one drives the full update below.
                    if (playInfo?.userToken == devicePlayEntity.playInfo?.userToken &&
                        playInfo?.devLoginPassword == devicePlayEntity.playInfo?.devLoginPassword
                    ) {
                        //如果是一样
                        callback.invoke()
                        return@collect
                    }
                    // View-model entities, the window controller and the play manager are all
                    // updated inside this main-thread block.
                    withContext(Dispatchers.Main) {
                        owner.videoPlayViewModel.getDevicePlayEntityByWinIndex(devicePlayEntity.winIndex)?.playInfo =
                            playInfo
                        owner.videoPlayViewModel.currentDevicePlayEntity?.playInfo =
                            playInfo
                        // A null password leaves all four password holders unchanged, even though
                        // playInfo itself is still replaced below.
                        playInfo?.devLoginPassword?.let { devLoginPassword ->
                            devicePlayEntity.devLoginPassword =
                                devLoginPassword
                            owner.videoPlayViewModel.currentDevicePlayEntity?.devLoginPassword =
                                devLoginPassword
                            // A null device id is passed to the provider as an empty string.
                            SMBProviderManager.getMultiWindowPlayProvider().updateDevicePwd(
                                devicePlayEntity.deviceId ?: "",
                                devLoginPassword
                            )
                            owner.videoPlayViewModel.getDevicePlayEntityByWinIndex(devicePlayEntity.winIndex)?.devLoginPassword =
                                devLoginPassword
                        }
                        devicePlayEntity.playInfo = playInfo


                        playInfo?.devLoginPassword?.let { pwd ->
                            devicePlayEntity.deviceId?.let { uuid ->
                                DeviceDataManagerUtil.addOrUpdatePwd(uuid, pwd)
                            }
                        }

                        owner.handleHomeLocalDeviceInf(
                            devicePlayEntity,
                            it.playInfo,
                            playInfoStr,
                            playToken
                        )

                        var camera =
                            SMBPlayUtil.convertDevicePlayEntity2RTCamera(
                                devicePlayEntity,
                                handleKeyPrefix = "video_play"
                            )!!

                        // Multi-camera devices get a child camera, built with the extra true
                        // argument, and the window controller is switched to multi mode with the
                        // parent camera.
                        if (devicePlayEntity.isMultiCameraDevice) {
                            camera.childCamera =
                                SMBPlayUtil.convertDevicePlayEntity2RTCamera(
                                    devicePlayEntity,
                                    "video_play",
                                    true
                                )
                            owner.videoPlayViewModel.mVideoMainPlayWindowController?.handleMultiMode(
                                camera
                            )
                        }


                        // Only a return value of 0 from the camera-info update starts single
                        // playback on this window; any other value leaves playback as it is.
                        if (owner.videoPlayViewModel.playManager.onlyUpdateCameraInfo(
                                winIndex,
                                camera
                            ) == 0
                        ) {
                            owner.videoPlayViewModel.playManager.playSingle(winIndex)
                        }

                    }
                }
            }
    }

}
