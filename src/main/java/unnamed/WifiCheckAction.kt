/*
 * Decides whether playback may start on the current network and reports the answer through
 * callback. Playback is allowed at once if the user earlier chose to always play without Wi-Fi, or
 * if Wi-Fi is connected. Otherwise a popup asks the user, its buttons record the answer, and
 * callback receives that answer when the popup is dismissed.
 */
package unnamed

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.core.utils.AbsAction
import com.galtedex.core.utils.isWifiConnected
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.play2.ui.live.cruise.popCallAdapter

class WifiCheckAction(
    private val context: Context,
    private val callback: (canPlay: Boolean) -> Unit
) : AbsAction() {

    override fun handle() {
        // 先看是否已允许非wifi播放
        val isOnlyWifi = DHCacheHelper.get("smb_home_play_without_wifi", false)
        //看看是否有wifi
        val isWifi = isWifiConnected(context)
        // alwaysCallback below stores true under this key, so once the user makes that choice the
        // prompt is skipped on later calls.
        if (isOnlyWifi) {
            callback.invoke(true)
        }else{

            if (isWifi) {
                callback.invoke(true)
            } else {
                // Starts as true, so dismissing the popup without picking any of the three choices
                // still reports that playback may go on.
                var result = true
                //弹出弹出框
                XPopup.Builder(context)
                    .setPopupCallback(object : popCallAdapter() {
                        override fun onDismiss(popupView: BasePopupView?) {
                            super.onDismiss(popupView)
                            // callback runs here and not in the choice lambdas, so it fires after
                            // the popup has closed, with whatever value the last choice set.
                            callback.invoke(result)
                        }
                    }).asCustom(
                        PlayWithoutWifiCheckPopupView(context,
                            currentCallback ={
                                // 本次允许播放
                                result = true
                            },
                            alwaysCallback = {
                                // 记住选择，以后非wifi也直接播放
                                DHCacheHelper.set("smb_home_play_without_wifi", true)
                                result = true
                            },
                            cancelCallback = {
                                // 不播放
                                result = false
                            }

                        )
                    )
                    .show()
            }
        }
    }
}
