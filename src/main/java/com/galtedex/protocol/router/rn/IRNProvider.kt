/*
 * Declares an ARouter provider contract for opening app screens: device settings, address book,
 * electric monitor, album and alarm device. It also declares shareOpen, which takes a React Native
 * bridge Callback.
 */
package com.galtedex.protocol.router.rn

import android.content.Context
import com.alibaba.android.arouter.facade.template.IProvider
import com.facebook.react.bridge.Callback
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.PlayInfoBean

interface IRNProvider : IProvider {
    fun launchDeviceSetting(context: Context, type: String?, deviceEntity: DeviceEntity?, channelEntity: ChannelEntity?, initialRouteName: String?)
    /**
     * Overload taking a PlayInfoBean in place of the device and channel entities; every argument
     * but context may be null.
     */
    fun launchDeviceSetting(context: Context, type: String?, playInfoBean: PlayInfoBean?, initialRouteName: String?)
    fun launchAddressBook(context: Context)
    fun launchElectricMonitor(context: Context)
    fun launchAlbum(context: Context, mediaType: String)
    fun shareOpen(filename: String, url: String, failureCallback: Callback)
    fun launchAlarmDevice(context: Context, deviceEntity: DeviceEntity)
}
