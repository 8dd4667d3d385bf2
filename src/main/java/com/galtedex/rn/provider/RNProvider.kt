/*
 * Routes IRNProvider calls to React Native activities and to the share module. Each launch method
 * forwards its arguments unchanged to one activity's static launch. shareOpen packs one file name
 * and one URL into the options map that the share module's open call reads. No state is held, so
 * call order does not matter.
 */
package com.galtedex.rn.provider

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context

import cl.json.RNShareModule

import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import com.facebook.react.bridge.WritableNativeArray
import com.facebook.react.bridge.WritableNativeMap
import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.protocol.router.rn.IRNProvider
import com.galtedex.rn.AddressBookReactActivity
import com.galtedex.rn.AlarmHostReactActivity
import com.galtedex.rn.AlbumRNActivity
import com.galtedex.rn.DeviceSettingReactActivity
import com.galtedex.rn.ElectricMonitorReactActivity

/**
 * Registers this provider with the router under this path, so callers that look it up must use the
 * same string.
 */
@Route(path = "/rn/module/provider")
class RNProvider : BaseProvider(), IRNProvider {
    /**
     * Overload for callers that hold entities; the nullable arguments, including the initial route
     * name, reach the activity unchanged.
     */
    override fun launchDeviceSetting(
        context: Context,
        type: String?,
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?,
        initialRouteName: String?
    ) {
        DeviceSettingReactActivity.launch(context, type, deviceEntity, channelEntity, initialRouteName)
    }

    /**
     * Overload for callers that only have a PlayInfoBean, which replaces the device and channel
     * pair.
     */
    override fun launchDeviceSetting(
        context: Context,
        type: String?,
        playInfoBean: PlayInfoBean?,
        initialRouteName: String?
    ) {
        DeviceSettingReactActivity.launch(context, type, playInfoBean, initialRouteName)
    }

    override fun launchAlbum(context: Context, mediaType: String) {
        AlbumRNActivity.launch(context, mediaType);
    }

    override fun launchAddressBook(context: Context) {
        AddressBookReactActivity.launch(context)
    }

    override fun launchElectricMonitor(context: Context) {
        ElectricMonitorReactActivity.launch(context)
    }

    override fun launchAlarmDevice(context: Context, deviceEntity: DeviceEntity) {
        AlarmHostReactActivity.launch(context, deviceEntity)
    }

    /**
     * Builds a map with type "url" and one-element "urls" and "filenames" arrays, pairing filename
     * with url at index 0. It then hands the map to the share module's open, passing
     * failureCallback through and null as the last argument.
     */
    override fun shareOpen(filename: String, url: String, failureCallback: Callback) {
        val map: WritableMap = WritableNativeMap()
        val urls: MutableList<String> = ArrayList()
        urls.add(url)
        val filenames: MutableList<String> = ArrayList()
        filenames.add(filename)
        val filenameArray: WritableArray = WritableNativeArray()
        for (filename in filenames) {
            filenameArray.pushString(filename)
        }
        val urlArray: WritableArray = WritableNativeArray()
        for (url in urls) {
            urlArray.pushString(url)
        }
        map.putString("type", "url")
        map.putArray("urls", urlArray)
        map.putArray("filenames", filenameArray)
        RNShareModule.getInstance().open(map,failureCallback,null)
    }
}
