package com.fendarel.home

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.fendarel.Event
import com.fendarel.FlowEventBus
import com.fendarel.SMBProviderManager
import com.fendarel.api.IBaseProvider
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.play.PlayInfoBean

/**
 * Provider contract for the home screen; members with an empty body are optional for implementers,
 * the rest must be implemented.
 */
interface IHomeProvider : IBaseProvider {

    /**
     * A null tag is the default and is passed through as is to the implementation.
     */
    fun getAllPlayInfo(tag: String? = null): ArrayList<PlayInfoBean>

    fun getAllHongDunPlayInfo(): ArrayList<PlayInfoBean>

    fun updatePlayinfo(playInfoBean: PlayInfoBean){}

    fun updatePropertyValue(tag: String?, newEntity: DeviceEntity)

    fun updateChannelName(devSn: String, fromCloud: Boolean, channelId: String, newName: String){}

    fun updateDeviceName(devSn: String, fromCloud: Boolean, devName: String){}

    fun updateMessageSwitch(deviceId: String?, channelId: String?, deviceSubscribeSwitch: String?, deviceMsgPushSwitch: String?){}

    /**
     * 檢查是否需要展示HomeGuide
     */
    fun checkShowHomeGuide() {
        // A guest never gets the home guide; the event is posted only for a logged-in user.
        if(SMBProviderManager.userProvider.isLogin().not()){
            return
        }
        // Only posts the event and returns at once; whoever collects HomeGuideEvent decides
        // whether and how the guide is shown.
        FlowEventBus.post(Event.HomeGuideEvent)
    }

    fun getDefaultIPCImg(isDoubleRightIPC : Boolean = false) : Int

    fun getDeviceEventBgImage() : Int

    fun getDeviceFavBgImage() : Int

    fun getAbnormalStatusImage(): Int

    fun getAllDevices() : MutableList<DeviceEntity>

    fun getAllVideoDevices(tag: String? = null): List<DeviceEntity>

    fun getAllHongDunDevices(): List<DeviceEntity>

    /**
     * fromCloud defaults to true, so callers removing a non-cloud device must pass false
     * explicitly.
     */
    fun removeDevice(deviceId: String, fromCloud: Boolean = true)

    fun getDeviceByGroupId(groupId: String): List<DeviceEntity>

    fun getChannelInfoListByGroupId(groupId: String): List<Triple<String, String, Boolean>>

    fun getAllGroups(): List<GroupEntity>

    fun getNoZeroChannelCount(deviceId: String, fromCloud: Boolean): Int

    /**
     * The answer arrives through resultCall, not as a return value, so callers must not expect it
     * synchronously.
     */
    fun isContainChannel(context: Context, deviceId: String?, channelId: String?, resultCall: (Boolean) -> Unit)

    fun addDeviceSuccess(sn: String, deviceName: String, scCode: String, originScCode: String)

    fun checkNotice(activity: FragmentActivity, dialogHide: () -> Unit)

    /**
     * 切換VTH布防狀態
     */
    fun changeVTHDefence(deviceId: String, alarmEnable: Boolean, vthDefenceStatus: String){}

    /**
     * 新增設備對象
     */
    fun insertDeviceEntity(deviceEntity: DeviceEntity){}

    /**
     * 刷新界面
     */
    fun refreshHomeDevices(anim : Boolean = false){}

    fun notifyDeviceMessage(messageId: String? = null, title: String? = null, content: String? = null)

    fun notifySnapshotUpdate(deviceId: String, channelId: String, fromCloud: Boolean = true)

    fun getUnReadCount(): Int

    /**
     * startCall is optional; counts are delivered as a map through resultCall.
     */
    fun getUnReadNum(context: Context, msgTypes: List<String>, startCall: (() -> Unit)? = null, resultCall: (Map<String, Int>) -> Unit)

    fun refreshHomeItem(deviceId: String, fromCloud: Boolean, call: ((DeviceEntity) -> Unit)? =null)

    fun initOriginDevices(devices: List<DeviceEntity>)
}
