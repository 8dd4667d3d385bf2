/*
 * Declares the synchronous contract for the "my" section's server operations. Each method takes an
 * optional request bean and hands back the matching response bean as its return value, so an
 * implementation must finish its work before returning rather than reporting through a callback.
 * Failures reach the caller only as thrown exceptions. Several operations come in read/write pairs
 * over one setting, such as alarm time, terminal manager state and message notification.
 */
package com.galtedex.my.projson

import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceParam
import com.talberel.autonet.tabmy.bean.ApplyUnbindDeviceResp
import com.talberel.autonet.tabmy.bean.BindTerminalParam
import com.talberel.autonet.tabmy.bean.BindTerminalResp
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerParam
import com.talberel.autonet.tabmy.bean.CloseTerminalManagerResp
import com.talberel.autonet.tabmy.bean.GetAlarmTimeResp
import com.talberel.autonet.tabmy.bean.GetMsgNotificationResp
import com.talberel.autonet.tabmy.bean.GetMyselfInfoParam
import com.talberel.autonet.tabmy.bean.GetMyselfInfoResp
import com.talberel.autonet.tabmy.bean.GetSpacesParam
import com.talberel.autonet.tabmy.bean.GetSpacesResp
import com.talberel.autonet.tabmy.bean.GetSuggestListResp
import com.talberel.autonet.tabmy.bean.GetTerminalListParam
import com.talberel.autonet.tabmy.bean.GetTerminalListResp
import com.talberel.autonet.tabmy.bean.GetTerminalManagerStatusResp
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoParam
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceInfoResp
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListParam
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListResp
import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoParam
import com.talberel.autonet.tabmy.bean.GetUserRemoveInfoResp
import com.talberel.autonet.tabmy.bean.GetVersionResp
import com.talberel.autonet.tabmy.bean.GetVideoResp
import com.talberel.autonet.tabmy.bean.ModifyMyselfParam
import com.talberel.autonet.tabmy.bean.ModifyMyselfResp
import com.talberel.autonet.tabmy.bean.MyValidCodeParam
import com.talberel.autonet.tabmy.bean.MyValidCodeResp
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerParam
import com.talberel.autonet.tabmy.bean.OpenTerminalManagerResp
import com.talberel.autonet.tabmy.bean.RemoveAllSEParam
import com.talberel.autonet.tabmy.bean.RemoveAllSEResp
import com.talberel.autonet.tabmy.bean.SetAlarmTimeParam
import com.talberel.autonet.tabmy.bean.SetAlarmTimeResp
import com.talberel.autonet.tabmy.bean.SetMsgPlusParam
import com.talberel.autonet.tabmy.bean.SetMsgPlusResp
import com.talberel.autonet.tabmy.bean.SubmitSuggestInfoParam
import com.talberel.autonet.tabmy.bean.SubmitSuggestInfoResp

/**
 * None of the signatures mention a transport, so callers depend only on the Param and Resp beans.
 */
interface IYLMyAdapter {
    /**
     * Kotlin has no checked exceptions, so this annotation only forces Java callers to declare or
     * catch Exception; every method in this interface carries it.
     */
    @Throws(Exception::class)
    fun setAlarmTime(param: SetAlarmTimeParam): SetAlarmTimeResp
    /**
     * Takes no parameter, so the alarm time read back is not keyed by anything the caller passes;
     * setAlarmTime is the writing half.
     */
    @Throws(Exception::class)
    fun getAlarmTime(): GetAlarmTimeResp
    @Throws(Exception::class)
    fun submitSuggestInfo(req: SubmitSuggestInfoParam): SubmitSuggestInfoResp
    @Throws(Exception::class)
    fun getSuggestList(): GetSuggestListResp
    @Throws(Exception::class)
    fun getHeplVideos(): GetVideoResp
    @Throws(Exception::class)
    fun unbindTerminal(req: BindTerminalParam): BindTerminalResp
    @Throws(Exception::class)
    fun getMyselfInfo(req: GetMyselfInfoParam): GetMyselfInfoResp
    @Throws(Exception::class)
    fun getVersion(): GetVersionResp
    @Throws(Exception::class)
    fun modifyMyself(req: ModifyMyselfParam): ModifyMyselfResp
    @Throws(Exception::class)
    fun myValidCode(req: MyValidCodeParam): MyValidCodeResp
    @Throws(Exception::class)
    fun removeAllSE(req: RemoveAllSEParam): RemoveAllSEResp
    @Throws(Exception::class)
    fun getSpaces(req: GetSpacesParam): GetSpacesResp
    @Throws(Exception::class)
    fun getTerminalList(req: GetTerminalListParam): GetTerminalListResp
    @Throws(Exception::class)
    fun getTerminalManagerStatus(): GetTerminalManagerStatusResp
    /**
     * closeTerminalManager and openTerminalManager each take their own request bean, while
     * getTerminalManagerStatus reads the state with no argument.
     */
    @Throws(Exception::class)
    fun closeTerminalManager(req: CloseTerminalManagerParam): CloseTerminalManagerResp
    @Throws(Exception::class)
    fun openTerminalManager(req: OpenTerminalManagerParam): OpenTerminalManagerResp
    @Throws(Exception::class)
    fun getUserRemoveInfo(req: GetUserRemoveInfoParam): GetUserRemoveInfoResp
    /**
     * The list, info and apply methods for unbinding devices each take a separate Param bean, so
     * none reuses another's request.
     */
    @Throws(Exception::class)
    fun getUnbindDeviceList(req: GetUnbindDeviceListParam): GetUnbindDeviceListResp
    @Throws(Exception::class)
    fun getUnbindDeviceInfo(req: GetUnbindDeviceInfoParam): GetUnbindDeviceInfoResp
    @Throws(Exception::class)
    fun applyUnbindDevice(req: ApplyUnbindDeviceParam): ApplyUnbindDeviceResp
    /**
     * Shares its name with IYLMyExtApi.getMsgNotification, but here the result is the typed
     * GetMsgNotificationResp rather than a raw response body; updateMsgNotification is the writing
     * half.
     */
    @Throws(Exception::class)
    fun getMsgNotification(): GetMsgNotificationResp
    @Throws(Exception::class)
    fun updateMsgNotification(req: SetMsgPlusParam): SetMsgPlusResp
}
