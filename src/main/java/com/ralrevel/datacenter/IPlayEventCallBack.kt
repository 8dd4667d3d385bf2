/*
 * Listener contract through which playback events, verification keys, password changes, device
 * online state, channel renames, share removal, privacy mode and network connectivity are pushed
 * to the implementer. Every method returns Unit, and several ids, keys and channel ids are
 * nullable, so implementers must handle null.
 */
package com.ralrevel.datacenter

interface IPlayEventCallBack {
    fun invokeEvent(event: String, playHandle: Long, code: String)
    fun invokeVKEvent(did: String?, vk: String?)
    fun invokePwdChangeEvent(did: String?, pwd: String)
    fun invokeDeviceOnlineStatus(deviceSN: String, channelId: Int?, isOnline: Boolean, offlineTime: Long, offlineTimeStr: String?)

    fun invokeChannelNameUpdated(id: String?, channelId: String?, updatedName: String?)//修改通道名称

    fun invokeDeviceShareCanceledOrDeleted(deviceSN: String) //设备的分享被取消或这设备被删除的时候，调用此接口

    fun invokePrivateModeChange(deviceSN: String, channelId: Int?, isPrivateMode: Boolean)

    fun invokeNetworkConnectStatusChanged(isConnected: Boolean) //网络状态是否联通
}
