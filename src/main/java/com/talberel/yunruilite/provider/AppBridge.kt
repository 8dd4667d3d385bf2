/*
 * Adapts this app's services to the shared IAPPBridge contract and registers it with ARouter, so
 * other modules can look it up by route path without referencing this class. Most methods forward
 * to top-level helpers, the push and WeChat SDKs, or string and color resources. The three WeChat
 * entry points check that the client is installed before any SDK call, and show a short toast
 * asking the user to install it if not. No method keeps state of its own; the context used for
 * toasts and sharing is inherited, not declared here.
 */
package com.talberel.yunruilite.provider

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Context
import android.view.View

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.PopupItem
import com.talberel.retrofitlib.api.getErrorTips
import com.talberel.yunruilite.buildPopItemsImpl
import com.talberel.yunruilite.jumpDeviceShareImpl
import com.talberel.yunruilite.jumpNextViewImpl
import com.talberel.yunruilite.openDoorImpl
import com.talberel.yunruilite.R
import com.fendarel.api.IAPPBridge
import com.fendarel.provider.BaseProvider
import com.ralrevel.api.ILoadingProgress
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.DeviceTypeUtils
import com.ralrevel.constant.MessageTypeConstant
import com.ralrevel.home.ui.getDeviceBigIcon
import com.ralrevel.inteface.ILoadingView
import com.theweflex.react.WeChatNative
import com.ui.pop.MarkItemPopWindow
import com.galtedex.core.utils.FileUtil
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.wx.WechatParm

@Route(path = "/app_bridge/module/provider")
class AppBridge : BaseProvider(), IAPPBridge {
    override fun getCloudPushDeviceId(): String {
        // Reads the id from the cloud push service on each call; nothing is cached here.
        return PushServiceFactory.getCloudPushService().deviceId
    }

    override fun bindWeiXin() {
        if (WeChatNative.isWXAppInstalled()) {
            // Bind and login both request the snsapi_userinfo scope and differ only in the state
            // string, so the auth result can tell the two flows apart.
            WeChatNative.sendAuthRequest("snsapi_userinfo", "dahua_bind")
        } else {
            ToastUtils.showShortText(context, "您尚未安装微信客户端，请安装后重试！")
        }
    }

    override fun loginWeiXin() {
        if (WeChatNative.isWXAppInstalled()) {
            WeChatNative.sendAuthRequest("snsapi_userinfo", "dahua_login")
        } else {
            ToastUtils.showShortText(context, "您尚未安装微信客户端，请安装后重试！")
        }
    }

    override fun shareWx(wechatParm: WechatParm, promise: (Boolean) -> Unit) {
        if (WeChatNative.isWXAppInstalled()) {
            // Only the first callback argument carries the share result
            WeChatNative.getInstance().shareToSession(context,wechatParm) { (isSuccess) ->
                if (isSuccess is Boolean) {
                    promise.invoke(isSuccess)
                }
            }
        } else {
            ToastUtils.showShortText(context, "您尚未安装微信客户端，请安装后重试！")
        }
    }

    override fun getDeviceIcon(deviceEntity: IDeviceEntity): Int {
        // The icon is chosen only by device type, so all entities of one type share the same large
        // icon.
        return getDeviceBigIcon(deviceEntity.getDeviceType())
    }

    override fun jumpNextView(entity: IDeviceEntity, context: Context, msgEntity: MessageEntity?, currentGroupId: String?) {
        jumpNextViewImpl(entity, context, msgEntity, currentGroupId)
    }

    override fun jumpDeviceShare(entity: IDeviceEntity) {
        jumpDeviceShareImpl(entity)
    }

    override fun getHomeMessageTypes(): MutableList<String> {
        return mutableListOf<String>(
            MessageTypeConstant.auditNum,
            MessageTypeConstant.systemMsgNum,
            MessageTypeConstant.deviceTransferNum,
            MessageTypeConstant.insufficientTrafficNum,
            MessageTypeConstant.expirationTrafficNum,
        )
    }

    override fun getErrorTips(errorCode: String, httpCode: Int): String {
        // getErrorTips() returns the shared code-to-message map; a code absent from it yields an
        // empty string instead of null.
        val tips = getErrorTips()[errorCode]
        return if (tips == null) {
            ""
        } else {
            tips
        }
    }

    override fun getDeviceType(deviceEntity: DeviceEntity): DeviceType {
        // The type depends on the main type, the subtype and the channel list together, so two
        // devices with the same devType can map to different DeviceType values.
        return DeviceTypeUtils.convertDeviceType(deviceEntity.devType, deviceEntity.devSubType, deviceEntity.deviceChannels)
    }

    override fun getHomeSnapshotFilePath(item: IDeviceEntity, deviceId: String, channelId: String): String {
        return FileUtil.get().getVideoSnapPath(deviceId, channelId)
    }

    override fun openDoor(context: Activity?, item: IDeviceEntity, loadingView: ILoadingView?) {
        // A null Activity ends the call silently, so openDoorImpl always gets a non-null context
        // and the loading view is left untouched.
        context ?: return
        openDoorImpl(context, item, loadingView)
    }

    override fun showToast(context: Context?, resId: Int) {
        ToastUtils.showShortText(context, resId)
    }

    override fun getHeaderLottiePathAndHeight(): Pair<String, Int> {
        // Pairs the Lottie animation file name for the pull-to-refresh header with the height 36.
        return ("smb_home_pull_loading.json" to 36)
    }

    override fun getBottomLineText(): String {
        return id2String(R.string.Video_List_No_More)
    }

    override fun getLogoutTip(): CharSequence {
        return id2String(R.string.Common_Smart_Tip)
    }

    override fun getOffLineHelpText(): String {
        return id2String(R.string.Video_Device_Offline_Help)
    }

    override fun buildPopItems(context: Context, isBigCardMode: Boolean): List<PopupItem> {
       return buildPopItemsImpl(context, isBigCardMode)
    }

    override fun <T : PopupItem> showPopWindow(context: Context, normalItems: List<T>, startIndex: Int, subItems: List<T>, anchor: View, listener: HDPopup.OnPopItemClickListener<T>) {
        val window = MarkItemPopWindow(context,listener)
        // Items must be set through subList before show; startIndex and subItems pass through
        // unchanged, and the listener receives clicks typed as the same T.
        window.subList<T>(normalItems,startIndex,subItems)
        window.show(anchor)
    }

    override fun getSearchKeyHighLightColor(): Int {
        // Resolves the brand color through the app context's resources, so it does not depend on
        // any caller's context.
        return getAPPContext().resources.getColor(R.color.brand_bg_1_normal)
    }

    override fun getLeaveTip(): Int {
       // Returns the raw resource id, unlike getLogoutTip, which resolves its text here; the
       // caller must resolve this one.
       return R.string.Common_Home_Cell_Pop_LeaveHome
    }

    override fun getLoadingProgressController(): ILoadingProgress? {
        // No loading-progress controller is provided; callers always receive null.
        return null
    }
}
