/*
 * Turns one channel's capabilities into its action menu, and fetches the channel's cloud-storage
 * status. getAbilityToMenu runs synchronously and returns a new list on each call.
 * getYunStorageStatus runs in viewModelScope on the IO dispatcher and emits into mCloudStatus,
 * which collectors observe through cloudStatus as a string.
 */
package com.galtedex.player.ui.live

import androidx.lifecycle.viewModelScope
import com.ralrevel.bean.play.PlayInfoBean
import com.ralrevel.constant.AccessSource
import com.ralrevel.constant.ChannelAbility
import com.galtedex.core.base.BaseViewModel
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.bean.req.GetYunStorageReq
import com.galtedex.player.bean.res.GetMenuBean
import com.galtedex.player.projson.YLPlayerAdapterImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * @Description:    实况Model
 */
class LiveViewMainModel : BaseViewModel() {
    var isSpilt: Boolean = false //是否分屏标识

    /**
     * With replay = 1, a collector that subscribes late still gets the latest status. When the
     * request fails, the replay cache is reset, so a new collector gets no earlier value.
     */
    internal val mCloudStatus = MutableSharedFlow<String>(replay = 1)
    val cloudStatus: SharedFlow<String> = mCloudStatus


    /**
     * @Description:    通道能力集合转换成菜单列表
     * @Param:        playInfoBean:当前通道
     * @Return:
     */
    fun getAbilityToMenu(playInfoBean: PlayInfoBean, isSuper: Boolean): ArrayList<GetMenuBean> {
        val menuList = ArrayList<GetMenuBean>()
        // smartPss channels skip every capability check and always get exactly two entries, PT
        // then FourPart.
        if (playInfoBean.accessSource == AccessSource.smartPss) {
            menuList.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
            menuList.add(GetMenuBean("四分屏", "FourPart", playInfoBean, playInfoBean.index))
            return menuList
        }
        // For other channels, the order of these checks sets the menu order. FourPart is always
        // added, so the list is never empty. For example, a channel that supports only siren
        // yields FourPart, then Siren.
        if (playInfoBean.supportPTAndPTZ()) {
            menuList.add(GetMenuBean("云台", ChannelAbility.PT, playInfoBean, playInfoBean.index))
        }
        menuList.add(GetMenuBean("四分屏", "FourPart", playInfoBean, playInfoBean.index))
        if (playInfoBean.supportWhiteLight()) {
            menuList.add(GetMenuBean("警戒灯", ChannelAbility.WhiteLight, playInfoBean, playInfoBean.index))
        }
        if (playInfoBean.supportSiren()) {
            menuList.add(GetMenuBean("警笛", ChannelAbility.Siren, playInfoBean, playInfoBean.index))
        }
        if (playInfoBean.supportPrivacy()) {
            menuList.add(GetMenuBean("隐私模式", ChannelAbility.isPrivacy, playInfoBean, playInfoBean.index))
        }
        if (playInfoBean.supportZoomFocus()) {
            menuList.add(GetMenuBean("变焦", ChannelAbility.ZoomFocus, playInfoBean, playInfoBean.index))
        }
        if (playInfoBean.supportPTZReset()) {
            menuList.add(GetMenuBean("云台复位", ChannelAbility.PTZReset, playInfoBean, playInfoBean.index))
        }
        if (playInfoBean.supportCallApp(isSuper)) {
            menuList.add(GetMenuBean("视频通话", ChannelAbility.CallApp, playInfoBean, playInfoBean.index))
        }
        // The WeChat bind entry appears only when weChatAppletStatus equals exactly 1.
        if (playInfoBean.weChatAppletStatus == 1) {
            menuList.add(GetMenuBean("微信绑定", ChannelAbility.WeChatAppletBind, playInfoBean, playInfoBean.index))
        }
        if (playInfoBean.supportCallSetting(isSuper)) {
            menuList.add(GetMenuBean("呼叫设置", ChannelAbility.CallSetting, playInfoBean, playInfoBean.index))
        }
        return menuList
    }

    /**
     * 根据 通道收录状态
     */
    fun getYunStorageStatus(deviceId: String, channelId: String) {
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val getYunStorageReq = GetYunStorageReq(deviceId, channelId)
            val apiResponseFlow =
                launchCatchFlow({ YLPlayerAdapterImpl.get().getYunStorageStatus(getYunStorageReq) },
                    catchCallback = { exception ->
                        exception.printStackTrace()
                        mCloudStatus.resetReplayCache()
                    })
            apiResponseFlow.collect {
                // A null response or empty data emits nothing, so the cached status stays as it
                // was. Only the first element's status is published, even when several are
                // returned.
                if (it != null && it.data.isNotEmpty()) {
                    mCloudStatus.emit(it.data[0].status.toString())
                }
            }

        }
    }

}
