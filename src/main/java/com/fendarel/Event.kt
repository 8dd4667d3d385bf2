/*
 * Declares message types as subclasses of Event, each nested in it. Argument-free signals are
 * singleton objects, so any two references to one are the same instance. Events that carry a
 * payload are data classes, so two instances with equal fields compare equal and share a hash
 * code.
 */
package com.fendarel

import android.os.Bundle
import com.ralrevel.bean.GroupEntity
import com.ralrevel.bean.IDeviceEntity

/**
 * The class is open rather than sealed, so a `when` over Event needs an else branch.
 */
open class Event {
    object RefreshDeviceList: Event()
    object RefreshDeviceListByAnim: Event()
    /**
     * Callers that omit refreshLocal get false.
     */
    data class AddDeviceSuccess(val sn: String?, val name: String?, val scCode: String?, val originScCode: String?, val refreshLocal:Boolean=false): Event()
    data class DeviceStatusPush(val messageId:String?=null, val title:String?=null, val content:String?=null):Event()
    data class RefreshGroupEvent(val changeCount: Int, val fromGroupId: String?, val toGroupId: String?): Event()
    data class GroupAddEvent(val groupEntity: GroupEntity): Event()
    data class GroupRemoveEvent(val groupEntity: GroupEntity): Event()
    data class GroupModifyEvent(val id: String, val name: String): Event()
    object RefreshHomeDevice : Event()
    object RefreshDeviceStatus : Event()
    data class DeleteDevice(val deviceId: String?, val isFromCloud: Boolean) : Event()
    /**
     * T is erased at runtime, so a type check can only match RefreshHomeItem<*>, and extras must
     * be cast to use it.
     */
    data class RefreshHomeItem<T>(val deviceId: String, val channelId: String? = null, val extras: T? = null) : Event()
    object RefreshPlayInfo : Event()
    object LiteModeChange: Event()
    object WxMiniBindDestoryEvent: Event()
    object ScrollToTop:Event()
    data class HongdunAuthPass(val position: Int, val deviceEntity: IDeviceEntity): Event()
    data class PtzStepEvent(val deviceId: String?, val channelId: String?, val stepLevel: String?):Event()
    /**
     * An event built with no argument has a triggerType of 1.
     */
    data class GroupRefreshEvent(val triggerType: Int = 1): Event()

    object HomeGuideEvent: Event()
    data class DMSSEventBusMessage(val bundle: Bundle?, val eventType: String):Event()
    data class HomeBgResChange(val resId:Int):Event()
}
