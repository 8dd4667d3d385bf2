/*
 * Supplies IH5Provider with an implementation in which every override has an empty body, so each
 * launch call returns at once without opening anything or reading its arguments. The class is open
 * and not abstract, so it must implement every abstract member of IH5Provider, and any new
 * abstract member added there needs an override here too. Interface members with their own body
 * that are not overridden here, such as getPrivateUrl and changeVTHDefence, keep that interface
 * body. A subclass can override only the calls it handles and leave the rest silent.
 */
package com.galtedex.protocol.router.h5

import android.content.Context
import android.content.Intent

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity

import com.fendarel.provider.BaseProvider
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.OpenSource
import com.ralrevel.bean.play.PlayInfoBean

/**
 * IH5Provider 的默认空实现
 */
open class DefaultH5Provider : BaseProvider(), IH5Provider {

    override fun launchRenewalManager() {
    }

    override fun launchDevicePassword(deviceId: String, pwd: String) {
    }

    override fun launchMyShare() {

    }

    override fun launchSharePersonalInfo() {
    }

    override fun launchMessageList() {

    }

    /**
     * Kotlin does not allow default values on overriding parameters, so source has none here, yet
     * calls still take the interface default: launchDeviceDetails(ctx, entity, "1", 0, "m")
     * compiles and passes source = null.
     */
    override fun launchDeviceDetails(
        context: Context,
        deviceEntity: DeviceEntity,
        channelId: String,
        devType: Int,
        deviceModel: String,
        source: OpenSource?
    ) {
    }

    override fun launchDeviceSetting(
        context: Context,
        deviceEntity: DeviceEntity?,
        channelEntity: ChannelEntity?,
        source: OpenSource?
    ) {
    }

    /**
     * A two-argument call launchDeviceSetting(context, null) resolves to this overload, because
     * the entity overload also needs channelEntity and only its source parameter has a default.
     */
    override fun launchDeviceSetting(context: Context, playInfoBean: PlayInfoBean?) {

    }

    override fun launchCloudStorage(
        deviceId: String,
        channelId: String,
        channelName: String,
        deviceModel: String
    ) {

    }

    override fun launchCloudStorageManage() {

    }

    override fun launchMyOrder() {

    }

    /**
     * Nothing is started through launcher, so a caller waiting on its result callback receives
     * nothing from this implementation.
     */
    override fun launchOpenTimeSetting(deviceId: String, channelId: String, launcher: ActivityResultLauncher<Intent>) {

    }

    override fun launchKnowApp(activity: FragmentActivity) {

    }

    override fun launchUpdateVersionInfo(
        deviceInfo: String,
        versionInfo: String
    ) {

    }

    override fun launchDeviceShareDetail(deviceId: String) {

    }

    /**
     * The two overloads differ by argument count: one string selects the single-id version above,
     * and two strings select this one.
     */
    override fun launchDeviceShareDetail(deviceId: String, channelId: String) {

    }

    override fun launchShareDetailMessage(companyId: String, shareId: String) {
    }

    override fun launchTeamManage(companyId: String, spaceBelong: String) {
    }

    override fun launchDeviceShare(deviceId: String, channelId: String) {

    }


    override fun launchTraPersonage() {
    }

    override fun launchEquTransfer(deviceId: String, messageId: String) {

    }

    override fun launchExamineDetail(companyId: String, messageId: String) {

    }

    override fun launchDeviceManageHome() {

    }

    override fun launchMessageEquTransfe(companyId: String, messageId: String) {

    }

    /**
     * The interface already gives this method an empty body, so this override behaves the same as
     * inheriting it.
     */
    override fun launchUnBindDetail(messageId: String, companyId: String, msgType: String) {

    }

    override fun launchOpenDoorRecord() {

    }

    override fun launchDoorList(deviceId: String) {

    }

    override fun launchDoorRecordDetail(id: String) {

    }

    override fun launchCallSetting(deviceId: String, channelId: String) {

    }

    override fun launchMyTeam() {

    }


    override fun launchServiceAgreement() {

    }

    override fun launchPrivacyPolicy() {

    }

    override fun launchOnlineServer() {

    }

    override fun launchWechatHelp() {
    }

    override fun launchAddDevice() {

    }

    override fun launchFlowPoolManage(messageId: String, companyId: String) {

    }

    override fun launchFlowPoolDetail(poolId: String, messageId: String, companyId: String) {

    }

    override fun launchEntranceGuard() {

    }

    override fun launchEntranceGuardApp() {

    }

    override fun launchTeamJoin() {

    }

    override fun launchTeamCreate() {

    }

    override fun launchAttendanceRule() {

    }

    override fun launchAttendanceGroupManage() {

    }

    override fun launchAttendanceData() {

    }

    override fun launchDutyManage() {

    }

    override fun launchPackageManage(
        deviceId: String,
        channelId: String,
        deviceModel: String
    ) {

    }

    override fun launchAttendanceStatistics() {

    }

    override fun launchCodeJoinTeam(termQRCode: String) {

    }

    /**
     * The whole CommonWebviewParam is ignored, so its needControl and withTitleBar flags have no
     * effect through this class.
     */
    override fun lanuchCommonWebview(commonWebviewParam: CommonWebviewParam) {

    }

    override fun lanuchUnBindListHomePage(context: Context) {
    }

    override fun lanuchUnBindScanType(context: Context,deviceId: String) {
    }
}
