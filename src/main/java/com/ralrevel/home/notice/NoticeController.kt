/*
 * Decides on each call whether to show a notice popup, and calls the caller's hide callback when
 * no popup appears, when a step fails, or once the popup closes. checkUserNotice fetches the
 * latest notice on the IO dispatcher and compares its id with the last shown id kept in
 * DHCacheHelper. It then switches to the main thread either to show the popup or to call hide.
 * showNotice builds the popup and records the id, and the popup's dismiss callback later calls
 * hide.
 */
package com.ralrevel.home.notice

import android.content.Context
import android.content.pm.PackageManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.ralrevel.home.projson.YLHomeAdapterImpl
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthParam
import com.ralrevel.smbhomeandroid.bean.GetNoticeNoAuthResp
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.storage.DHCacheHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import org.json.JSONObject

object NoticeController {

    fun checkUserNotice(activity: FragmentActivity, hide: () -> Unit) {
        // Any exception thrown in the coroutines below is logged and ends in hide, so the caller
        // is not left waiting.
        var exceptionHandler: CoroutineExceptionHandler =
            object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    DHTraceLogger.info("NoticeController", "checkUserNotice exceptionHandler exception$exception")
                    exception.printStackTrace()
                    hide.invoke()
                }
            }
        activity.lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            val notice = getNewNotice()
            // A failed or null response, or a notice that is not newer than the last shown one,
            // skips the popup and only calls hide on the main thread.
            if (notice?.success == true && checkNewNotice(notice.data)) {
                launch(Dispatchers.Main + exceptionHandler) {
                    showNotice(activity, notice.data, hide)
                }
            } else {
                launch(Dispatchers.Main + exceptionHandler) {
                    hide.invoke()
                }
            }
        }
    }

    private fun showNotice(activity: FragmentActivity, data: GetNoticeNoAuthResp.DataBean, hide: () -> Unit) {
        try {
            // The content field is JSON, and its "CN" string is passed to the popup as the page
            // URL. A missing key or malformed JSON throws and falls through to hide below.
            val string = JSONObject(data.content).getString("CN")
            XPopup.Builder(activity)
                .asCustom(NoticePopupView(activity, string, data.type) {
                    hide.invoke()
                })
                .show()

            // The id is stored only after the popup is shown. A missing or non-numeric id is
            // stored as 0.
            val id: Long = data.id?.toLongOrNull() ?: 0L
            DHCacheHelper.set("last_showed_notice_id", id)

        } catch (e: Exception) {
            e.printStackTrace()
            hide.invoke()
        }
    }

    private fun getNewNotice(): GetNoticeNoAuthResp? {
        val content = Utils.getContext()
        val currentVersion = getVersionName(content)
        val param = GetNoticeNoAuthParam()
        param.clientType = "1"
        param.clientVersion = currentVersion
        // Returns null when the adapter is unavailable, which checkUserNotice treats as no notice.
        return YLHomeAdapterImpl.get()?.getNoAuthNotice(param)
    }

    private fun checkNewNotice(data: GetNoticeNoAuthResp.DataBean): Boolean {
        // With nothing cached the last id is -1. An id of "12" gives 12 > -1, so the notice shows.
        // A missing id maps to 0 and also passes.
        val lastShowedId: Int = DHCacheHelper.get("last_showed_notice_id", -1)
        val newID: Long = data.id?.toLongOrNull() ?: 0L
        return lastShowedId < newID
    }

    private fun getVersionName(mContext: Context): String? {
        // Stays an empty string when the package lookup fails. The platform's versionName itself
        // may still be null.
        var versionName: String? = ""
        try {
            val pm = mContext.packageManager
            val packageInfo = pm.getPackageInfo(mContext.packageName, 0)
            versionName = packageInfo.versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return versionName
    }

}
