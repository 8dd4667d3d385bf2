/*
 * Gives default answers for the play interface: most methods return fixed values, and a few hand
 * work to other providers reached through SMBProviderManager. init registers the instance as a
 * user callback, so a logout empties the in-memory temp data map, while a login changes nothing.
 * The split-screen span count is kept in DHCacheHelper under a key that depends on whether a user
 * is logged in, so a save and a later read only match when the login state is the same. Overseas
 * styling and split-screen support both follow isDMSSProject(), and the class is open so
 * subclasses can override any default.
 */
package com.fendarel.provider

import android.content.Context
import android.graphics.Bitmap

import com.alibaba.android.arouter.launcher.ARouter
import com.talberel.base.business.BusinessException
import com.facebook.react.bridge.Callback
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReadableMap
import com.fendarel.SMBProviderManager
import com.fendarel.api.IPlay
import com.ralrevel.isDMSSProject
import com.ralrevel.api.IPushMsgDispatcher
import com.ralrevel.bean.ChannelEntity
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.ResolutionEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.bean.play.SMBPTZOperation
import com.ralrevel.bean.play.VerifyPasswordResult
import com.ralrevel.common.PlayKeyErrorType
import com.ralrevel.common.R
import com.ralrevel.common.SyncPlayMode
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.CaptureType
import com.ralrevel.constant.LoginConfigs
import com.ralrevel.constant.SMBPlayConstant
import com.ralrevel.constant.SharePermissionsType
import com.ralrevel.datacenter.IPlayEventCallBack
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.protocol.user.IUserProviderCallback

open class DefaultSMBPlayProvider : BaseProvider(), IPlay, IUserProviderCallback {

    /**
     * Holds per-session values keyed by caller-chosen strings. It is filled only through
     * saveTempData and emptied on logout. HashMap gives no locking, so callers on different
     * threads must coordinate themselves.
     */
    private val tempDataMap = HashMap<String, Any>()

    /**
     * super.init must run before this method registers the callback, because onUserLogout depends
     * on this registration.
     */
    override fun init(context: Context) {
        super.init(context)
        SMBProviderManager.userProvider.addUserCallback(this)
    }

    /**
     * Clearing the map here stops values saved during one user's session from being read after
     * another user logs in.
     */
    override fun onUserLogout() {
        tempDataMap.clear()
    }

    override fun onUserLogin() {

    }

    override fun getDevicePwdList(deviceId: String): ArrayList<String> {
        return arrayListOf()
    }

    override fun updateDevPwd(did: String, pwd: String) {

    }

    override fun verifyPassword(
        deviceEntity: DeviceEntity,
        keyErrorType: PlayKeyErrorType,
        userName: String?,
        pwd: String
    ): VerifyPasswordResult {
        return VerifyPasswordResult(false)
    }

    override fun enableLHTS(): Boolean = true

    /**
     * When logged in, the key is prefixed with the user id, so for a user with id "42" the key is
     * "42_split_screen_span_count". Each user keeps their own count, and a logged-out count is
     * stored apart under the unprefixed key.
     */
    override fun saveSplitScreenSpanCount(spanCount: Int) {
        if (SMBProviderManager.userProvider.isLogin()) {
            DHCacheHelper.set(
                SMBProviderManager.userProvider.getUserInfo().id + "_split_screen_span_count",
                spanCount
            )
        } else {
            DHCacheHelper.set("split_screen_span_count", spanCount)
        }
    }

    override fun getSavedSplitScreenSpanCount(): Int {
        return if (SMBProviderManager.userProvider.isLogin()) {
            // This must read the same key that saveSplitScreenSpanCount writes for the current
            // login state. It returns 0 when nothing was saved, and it assumes the cached
            // value is an Int.
            DHCacheHelper.get(
                SMBProviderManager.userProvider.getUserInfo().id + "_split_screen_span_count",
                0
            )
        } else {
            DHCacheHelper.get("split_screen_span_count", 0)
        }
    }

    /**
     * One column for the overseas (DMSS) style, two otherwise; this follows the same project check
     * as isOverSeaStyle.
     */
    override fun getGroupColumnCount(): Int {
        return if (isOverSeaStyle())1 else 2
    }

    override fun isOverSeaStyle(): Boolean {
        return isDMSSProject()
    }

    /**
     * Reports NORMAL for every code and type, including null ones.
     */
    override fun localDevPlayState(code: String?, type: Int?): SMBPlayConstant.LOCAL_DEV_TYPE {
        return SMBPlayConstant.LOCAL_DEV_TYPE.NORMAL
    }

    /**
     * The code and type are not inspected, so every play code maps to the same reload-play
     * message.
     */
    override fun getStrByPlayCode(
        context: Context,
        code: String,
        type: Int?
    ): String {
        return context.resources.getString(R.string.Video_Reload_Play)
    }

    /**
     * The capture directory depends on LoginConfigs.user_name, so snapshots taken under different
     * user names end up in different folders.
     */
    override fun getSnapPath(): String {
        return FileUtil.get().getCapturePath(LoginConfigs.user_name)
    }

    /**
     * isDav does not affect the result; the record paths come only from LoginConfigs.user_name.
     */
    override fun getRecordPaths(isDav: Boolean): Array<String> {
        return FileUtil.get().createRecordPath(LoginConfigs.user_name)
    }

    /**
     * Opens the React Native album, filtered to movies for recordings and to pictures otherwise;
     * isFromPlayPage does not change the target.
     */
    override fun goLocalFilePage(
        context: Context,
        isRecord: Boolean,
        isFromPlayPage: Boolean
    ) {
        SMBProviderManager.rnProvider.launchAlbum(
            context,
            if (isRecord) CaptureType.movie else CaptureType.picture
        )
    }

    override fun goPreviewActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity,
        isLandscape: Boolean,
        msgEntity: MessageEntity?,
        currentGroupId: String?
    ) {

    }

    override fun goPlaybackActivity(
        context: Context,
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        isLandscape: Boolean
    ) {

    }

    override fun goVideoMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        msgEntity: MessageEntity?,
        isLandscape: Boolean
    ) {

    }

    override fun goMessageHandleActivity(context: Context, msgId: String) {

    }

    /**
     * allPlayDevices is not consulted; the list always comes from homeProvider, so a null or empty
     * argument gives the same result.
     */
    override fun getAllPlayInfo(allPlayDevices: List<DeviceEntity>?): List<PlayInfoBean> {
        return SMBProviderManager.homeProvider.getAllPlayInfo()
    }

    override fun isSplitScreenModeEnable(): Boolean {
        return isDMSSProject()
    }

    /**
     * Null device or channel ids are turned into empty strings before the lookup, and a null path
     * comes back as "", so callers always get a non-null String.
     */
    override fun getCustomScreenShotFilePath(
        deviceEntity: DeviceEntity,
        currentChannelEntity: ChannelEntity
    ): String {
        return SMBProviderManager.multiWindowPlayProvider.getDeviceSnapshotFilePath(
            deviceEntity.deviceId ?: "",
            currentChannelEntity.id ?: ""
        ) ?: ""
    }

    /**
     * Same lookup as the entity overload, but with raw ids; a missing snapshot path becomes "".
     */
    override fun getCustomScreenShotFilePath(deviceId: String, channelId: String): String {
        return SMBProviderManager.multiWindowPlayProvider.getDeviceSnapshotFilePath(deviceId, channelId) ?: ""
    }

    /**
     * Preview is allowed when the device is not a shared device, or the share status is "owner",
     * or the received share permissions include Real. For example, a shared device with status
     * "guest" and a null deviceStatus fails all three checks, and the null chain resolves to
     * false.
     */
    override fun hasPreviewPermission(deviceEntity: DeviceEntity): Boolean {
        return deviceEntity.accessSource != AccessSource.shareDevice
                || deviceEntity.shareStatus == "owner"
                || deviceEntity.deviceStatus?.receiveShare?.sharePermission?.contains(
            SharePermissionsType.Real
        )
            ?: false
    }

    /**
     * Always reports false, and needCheckSettingSwitchWhenOpenAudio is false as well, so the
     * audio-setting switch stays off for every device and channel in this default.
     */
    override suspend fun openAudioSettingSwitch(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        open: Boolean
    ) = false

    override fun getOpenAudioSettingSwitchStatus(deviceEntity: DeviceEntity, channelEntity: ChannelEntity): Boolean {
        return false
    }

    /**
     * Opens the multi-window preview only when at least one channel is not offline. A device with
     * an empty channel list counts as having none online.
     */
    override fun nvrPlayAll(
        context: Context,
        groupId: String,
        deviceEntity: DeviceEntity
    ) {
        val isHasChannelOnline = deviceEntity.deviceChannels.any { !it.isOffline() }
        if (isHasChannelOnline) {
            // The group id and the device itself are passed as route extras under fixed keys that
            // the multi-window preview page reads.
            ARouter.getInstance().build("/play/multiWindowPreview")
                .withString(
                    "play_multi_window_current_group_id", groupId
                )
                .withParcelable(
                    "play_multi_window_select_device",
                    deviceEntity
                )
                .navigation()
        } else if (context is BaseActivity<*>) {
            // The toast needs a BaseActivity; for any other Context, a device with no online
            // channel gives no feedback at all.
            context.toast(R.string.Video_Playable_Channel_Empty)
        }
    }

    override fun goWechatMiniProgram(
        context: Context,
        deviceId: String,
        channelId: String,
        companyId: String?,
        finishActivity: Boolean
    ) {

    }

    override fun initPlayerAdapter() {

    }

    override fun startConvert(
        reactContext: ReactApplicationContext,
        map: ReadableMap
    ) {

    }

    override fun dispatchVK(allPlayDevices: List<String?>) {

    }

    override fun jumpToWechat(
        reactContext: ReactApplicationContext,
        map: ReadableMap
    ) {

    }

    override fun cancelConvert() {

    }

    override fun setTargetBoxStatus(map: ReadableMap) {

    }

    override fun getTargetBoxStatus(
        map: ReadableMap,
        callback: Callback
    ) {

    }

    override fun bindMiniProgram(
        context: Context,
        playInfo: PlayInfoBean,
        userId: String,
        onlyCallAuthority: Boolean,
        companyId: String?,
        callback: () -> Unit
    ) {

    }

    override fun goVisualTalkActivity(
        context: Context,
        playInfo: PlayInfoBean,
        userId: String,
        deviceId: String?,
        channelId: String?,
        callId: String?,
        onlyCallAuthority: Boolean,
        callType: Int,
        companyId: String?
    ) {

    }

    override fun needCheckSettingSwitchWhenOpenAudio(): Boolean {
        return false
    }

    override fun controlSmartPssPTZ(
        operation: String,
        rate: String,
        deviceId: String?,
        channelId: String
    ) {

    }

    override fun iniBusiness() {

    }

    /**
     * Talk is always allowed here, while feature flags such as fast preview and stream background
     * change are off.
     */
    override fun isAllowTalkFunction() = true

    override fun initDownloadManager() {

    }

    override fun addPushListener(msgDispatcher: IPushMsgDispatcher) {

    }

    override fun openDoor(
        channelId: String,
        deviceId: String,
        accessSource: Int,
        type: String
    ): Boolean {
        return false
    }

    override fun receiveCallInfo(
        context: Context,
        map: ReadableMap
    ) {

    }

    override fun receiveCallTalkInfo(
        context: Context,
        map: ReadableMap
    ) {

    }

    override fun goAIMotionZone(
        reactContext: ReactApplicationContext,
        map: ReadableMap
    ) {

    }

    override fun removePushListener(msgDispatcher: IPushMsgDispatcher) {

    }

    override fun goDoorMainActivity(
        context: Context,
        devList: ArrayList<PlayInfoBean>,
        selectIndex: Int,
        item: IDeviceEntity
    ) {

    }

    override fun getSavedResolution(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity
    ): ResolutionEntity? {
        return null
    }

    override fun getDeviceMessageNotify(deviceId: String, channelId: String): Boolean {
        return false
    }

    override fun setDeviceMessageNotify(
        deviceId: String,
        channelId: String,
        alarmType: Int,
        deviceEnable: Boolean
    ): Boolean {
        return false
    }

    override fun controlNormalPTZ(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        operation: SMBPTZOperation
    ) {

    }

    /**
     * Declared to throw BusinessException for overriders; this default returns false without
     * throwing.
     */
    @Throws(BusinessException::class)
    override fun switchResolutionMode(
        deviceId: String?,
        channelId: String?,
        mode: String?
    ): Boolean {
        return false
    }

    override fun getPlayInfoJson(
        deviceId: String,
        playInfo: String,
        playTokenKey: String
    ): String {
        return ""
    }

    override fun saveCurrentResolution(
        deviceEntity: DeviceEntity,
        channelEntity: ChannelEntity,
        resolutionEntity: ResolutionEntity
    ) {

    }

    override fun doActionBeforeRecord(
        smbDeviceEntity: DeviceEntity,
        smbChannelEntity: ChannelEntity,
        openToken: String?,
        streamAddr: String?,
        sourceType: String?
    ) {

    }

    override fun doActionAfterSnap(
        isRecord: Boolean,
        path: String
    ) {

    }

    override fun saveDoubleCameraPlayMode(deviceSN: String, playMode: SyncPlayMode) {

    }

    override fun getDoubleCameraPlayMode(deviceSN: String): SyncPlayMode? {
        return null
    }

    override fun setSubsystemArmMode(
        deviceId: String,
        subsystemId: Int,
        subsystemName: String,
        subsystemArmMode: String
    ): Boolean {
        return false
    }

    override fun setNetSDKCallback(callBack: IPlayEventCallBack) {

    }

    override fun isFastPreviewEnable(): Boolean {
        return false
    }

    override fun isStreamChangeBGEnable(): Boolean {
        return false
    }

    override fun setCameraPrivacyStatus(
        deviceId: String,
        channelId: String,
        enableType: String,
        enable: String
    ): String {
        return ""
    }

    override fun playResumeAction() {

    }

    override fun playPageVisibleAction(isVisible: Boolean) {

    }

    override fun isPlayWhenInvisibleEnable(): Boolean {
        return false
    }

    /**
     * The timeout value is fixed at 30000, but isPlayWhenInvisibleEnable returns false, so in this
     * default the timeout has nothing to limit.
     */
    override fun playWhenInvisibleTimeout(): Long {
        return 30000
    }

    override fun clearAlarmMessage(deviceId: String, index: Int): Boolean {
        return false
    }

    override fun isRenderPrivateData(deviceId: String, channelId: String): Boolean {
        return false
    }

    /**
     * Returns null, as do the screenshot encrypt and decrypt methods below, so callers must handle
     * a missing result for every input.
     */
    override fun getDecryptBitmap(deviceId: String, originUrl: String): Bitmap? {
        return null
    }

    override fun encryptScreenShotImage(bytes: ByteArray): ByteArray? {
        return null
    }

    override fun decryptScreenShotImage(bytes: ByteArray): ByteArray? {
        return null
    }

    override fun getCustomEncryptPwd(deviceEntity: DeviceEntity): String? {
        return null
    }

    /**
     * A later save with the same key replaces the earlier value; the data lives only in memory
     * until logout or removeTempData.
     */
    override fun saveTempData(key: String, data: Any) {
        tempDataMap[key] = data
    }

    /**
     * Returns null both for a key that was never saved and for one removed or cleared on logout.
     */
    override fun getTempData(key: String): Any? {
        return tempDataMap[key]
    }

    /**
     * Removing a key that is absent has no effect.
     */
    override fun removeTempData(key: String) {
        tempDataMap.remove(key)
    }

    override fun stopUserDownloadTasks() {

    }
}
