/*
 * Contract the host app implements so this module can reach host behavior such as dialogs, toasts,
 * device info, home-screen resources and navigation. Nearly every method has a do-nothing or fixed
 * default, so a host overrides only what it needs. buildPopItems, showPopWindow and
 * getLoadingProgressController have no default and must be implemented, as must getAPPContext from
 * IBaseProvider. The defaults use empty strings, 0, false, null and empty lists to mean nothing is
 * provided.
 */
package com.fendarel.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base2.util.id2String
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.PopupItem
import com.fendarel.SMBProviderManager
import com.ralrevel.api.ILoadingProgress
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.bean.IDeviceEntity
import com.ralrevel.bean.message.MessageEntity
import com.ralrevel.common.DeviceType
import com.ralrevel.common.R
import com.ralrevel.inteface.ILoadingView
import com.galtedex.core.utils.Utils
import com.galtedex.core.wx.WechatParm

/**
 * 入口宿主APP实际接口类
 */
interface IAPPBridge : IBaseProvider {

    fun showToast(context: Context?, resId: Int) {}

    fun showNoticeDialog(activity: FragmentActivity) {} //Dialog公告弹窗

    fun showLoginDialogs(activity: FragmentActivity) {} //Dialog 登录页的提示框

    fun showUnLoginDialogs(activity: FragmentActivity) {}

    fun loginWeiXin() {}

    fun bindWeiXin() {}

    /**
     * The default hands off to the provider returned by SMBProviderManager.getTabMyProvider(), so
     * that provider must be available when this is called.
     */
    fun jumpToWiFiCheckPage(activity: FragmentActivity) {
        SMBProviderManager.getTabMyProvider().jumpToWiFiCheckPage(activity)
    }

    /**
     * The default never calls promise, so a caller waiting for the result gets no callback unless
     * this is overridden.
     */
    fun shareWx(wechatParm: WechatParm, promise: (Boolean) -> Unit) {}

    fun jumpDeviceShare(entity: IDeviceEntity) {}

    fun getDeviceIcon(deviceEntity: IDeviceEntity): Int {
        return 0
    }

    /**
     * The default reports every entity as NORMAL_IPC.
     */
    fun getDeviceType(deviceEntity: DeviceEntity): DeviceType {
        return DeviceType.NORMAL_IPC
    }

    fun launchPreview(context: Context) {}

    fun launchPlayback(context: Context) {}

    fun launchOpenDoorRecord(context: Context, data: IDeviceEntity) {}

    fun supportOpenDoorRecord(data: IDeviceEntity): Boolean {
        return false
    }

    /**
     * A call with only activity and item resolves to this overload with loadingView null, while
     * passing a Boolean selects the isLandscape overload.
     */
    fun openDoor(context: Activity?, item: IDeviceEntity, loadingView: ILoadingView? = null){}

    fun openDoor(context: Activity?, item: IDeviceEntity, isLandscape: Boolean){}

    /**
     * 隐私条款处理异常的时候,弹出toast 提示, 业务层统一处理就可以了,自己的项目业务自己定义
     */
    fun handlePrivacyException(cause: Throwable) {
        // cause is ignored. The toast goes through getAppBridge() rather than this instance and
        // uses the operate-fail string with the context from Utils.
        getAppBridge().showToast(Utils.getContext(), R.string.mobile_common_bec_operate_fail)
    }

    /**
     * 构建上移菜单项
     *
     * @param context 上下文
     * @param isBigCardMode 是否大卡片模式
     * @return 菜单项列表
     */
    fun buildPopItems(context: Context, isBigCardMode: Boolean): List<PopupItem>

    /**
     * 显示上移菜单项
     *
     * @param context 上下文
     * @param normalItems 正常选项参数列表
     * @param startIndex 起始索引
     * @param subItems 子项目列表
     * @param anchor 下拉框的锚点View
     * @param listener 选项点击事件监听
     */
    fun <T : PopupItem> showPopWindow(
        context: Context,
        normalItems: List<T>,
        startIndex: Int,
        subItems: List<T>,
        anchor: View,
        listener: HDPopup.OnPopItemClickListener<T>
    )

    fun getHomeBrandLoadingLottiePath(): String = ""

    fun refreshHomeUIElement(loginViewBinding: ViewBinding, logoutViewBinding: ViewBinding) {

    }
    fun getCloudPushDeviceId() = ""

    /**
     * 注意 如果没登陆 资源引用 可能为空 自己处理下
     */
    fun addSmbCloudDevice(deviceEntity: DeviceEntity) {}

    fun homeAddDeviceIconClick(context: Context, anchor: View) {}

    /**
     * Returns a new empty list on each call, so a caller may add to it without affecting later
     * calls.
     */
    fun getHomeMessageTypes(): MutableList<String> {
        return mutableListOf()
    }

    fun isLeChengPlatform(): Boolean = false

    fun getLogoutTip(): CharSequence = ""

    fun getGuideGroupMoreText(): String = id2String(R.string.Common_New_User_Guide_3)

    fun getSearchKeyHighLightColor(): Int = Color.parseColor("#2590ff")

    fun isNightMode(context: Context): Boolean {
        return false
    }

    fun getHeaderLottiePathAndHeight():Pair<String, Int> = "" to 0

    /**
     * There is no default, and the nullable return lets a host report that it has no progress
     * controller.
     */
    fun getLoadingProgressController(): ILoadingProgress?

    /**
     * 项目中使用loading的布局
     */
    fun getProgressLayout(): Int {
        return R.layout.common_request_layout
    }

    fun checkDefaultPage(deviceList: List<DeviceEntity>) = Unit

    fun updateChannelPrivacyStatus(deviceId: String, channelId: String, privacyStatus: String) = Unit

    fun getOffLineHelpText():String = ""

    fun getHomeNotifyTextId() = R.string.Common_Home_Ipc_Alert_Recieve_Noti

    fun checkBeforeAddDevice(activity: FragmentActivity): Boolean {
        return false
    }

    fun getHomeSnapshotFilePath(item: IDeviceEntity, deviceId: String, channelId: String): String = ""

    fun getBottomLineText():String = ""

    /**
     * The default returns null for any deviceId, including null.
     */
    fun getSingleDeviceInfo(deviceId: String?): DeviceEntity? {
        return null
    }


    /**
     * currentGroupId has no default and comes after the defaulted msgEntity, so a caller that
     * omits msgEntity must pass currentGroupId by name.
     */
    fun jumpNextView(entity: IDeviceEntity, context: Context, msgEntity: MessageEntity? = null, currentGroupId: String?) = Unit

    fun getLeaveTip(): Int {
        return 0
    }

    fun getNoPlayableDeviceTips(): String {
        return id2String(R.string.Common_Group_No_Play_Channels)
    }

    /**
     * httpCode defaults to 200, and the default ignores both arguments and returns an empty
     * string.
     */
    fun getErrorTips(errorCode:String, httpCode: Int = 200) = ""
}
