/*
 * Decides when to offer the rating dialog and opens the device's app market for rating.
 * checkScoreDuration returns true only when a known market resolves, the user is logged in, the
 * never flag is unset and more than FIRST_OPEN_DURATION_TIME has passed since the stored
 * timestamp; the first call with no timestamp stores one instead. showScoreTipDialog logs a show
 * event, resets that timestamp to now so the wait restarts, and shows ScoreDialogPopub in the
 * activity's lifecycle scope. goMarketScore and isMarketInstall build the same market intent from
 * getCurrentMarketType.
 */
package com.galtedex.space.score

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.melrarix.dhtracelogger.DHTraceLogger
import com.velvara.monitor_mid_service.basedata.CollectDataInterface
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.FuckRomUtils
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.storage.DHCacheHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ScoreUtil {

    /**
     * Evaluated as an Int, 864,000,000 ms, which fits in Int range and is widened when compared
     * with the Long difference in checkScoreDuration.
     */
    const val FIRST_OPEN_DURATION_TIME =  10 * 24 * 60 * 60 * 1000 // 10 days

    const val SHOWSCORETIPDIALOG_UPLOADEVENT_ID: String="ShowScoreTipDialog_show"//记录对话框展示
    const val SHOWSCORETIPDIALOG_UPLOADEVENT_high_ID: String="ShowScoreTipDialog_good"//记录对话框点击了好评的按钮
    const val SHOWSCORETIPDIALOG_UPLOADEVENT_low_ID: String="ShowScoreTipDialog_bad"//记录对话框点击了意见按钮
    const val SHOWSCORETIPDIALOG_UPLOADEVENT_CLOSE_ID: String="ShowScoreTipDialog_close"//记录对话框点击了关闭按钮

    /**
     * 跳转到该应用的所在应⽤市场的 APP 中评分。国内一些⼿机厂商上⽣效
     */
    fun goMarketScore(context: Context) {

        // For MarketType.OPPO the market uri is replaced by an oppomarket uri and no package is
        // set; for other types the intent is limited to the market package. When no type matches,
        // marketPkgName is null and setPackage(null) leaves the intent unrestricted.
        val marketPkgName = getCurrentMarketType()?.packageName
        val packageName = context.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        var uri: Uri? = Uri.parse("market://details?id=$packageName")
        if (getCurrentMarketType() == MarketType.OPPO){
            uri = Uri.parse("oppomarket://details?packagename=$packageName")
        }else{
            intent.setPackage(marketPkgName)
        }
        intent.data = uri
        context.startActivity(intent)
    }

    /**
     * 检测当前设备是否有应用市场
     */
    fun isMarketInstall(context: Context): Boolean {
        val marketPkgName = getCurrentMarketType()?.packageName
        if (marketPkgName==null || marketPkgName.isEmpty()){
            return false
        }
        val packageName = context.packageName
        val intent = Intent(Intent.ACTION_VIEW)
        var uri: Uri? = Uri.parse("market://details?id=$packageName")
        if (getCurrentMarketType() == MarketType.OPPO){
            uri = Uri.parse("oppomarket://details?packagename=$packageName")
        }else{
            intent.setPackage(marketPkgName)
        }
        intent.data = uri
        // resolveActivity returns null when no installed activity handles the intent, so this
        // reports whether the intent built the same way in goMarketScore has a target.
        val info = context.packageManager.resolveActivity(intent, 0)
        return info != null
    }

    /**
     * 展示评分弹窗
     */
    fun showScoreTipDialog(context: Context){
        CollectDataInterface.getInstance().clickEvent(SHOWSCORETIPDIALOG_UPLOADEVENT_ID, SHOWSCORETIPDIALOG_UPLOADEVENT_ID, 0, 0)
        val time = System.currentTimeMillis()
        // Resetting the timestamp here means the next true result from checkScoreDuration needs
        // another full duration from this moment.
        DHCacheHelper.set("score_duration_key",time)
        DHTraceLogger.debug("ScoreDuration","--resetAndShow---${time}-------")
        // Other context types still log the show event and reset the timestamp but show nothing.
        if (context is AppCompatActivity){
            context.lifecycleScope.launch(Dispatchers.Main) {
                XPopup.Builder(context)
                    .dismissOnTouchOutside(true)
                    .autoDismiss(true)
                    .isViewMode(true)
                    .asCustom(ScoreDialogPopub(context))
                    .show()
            }
        }
    }

    /**
     * 获取当前设备的应用商店类型
     */
    private fun getCurrentMarketType():MarketType? {
        // Checks run in order and the first match wins; unrecognised devices give null, which
        // makes isMarketInstall return false.
        return when{
            FuckRomUtils.isHuawei() -> MarketType.HUAWEI
            FuckRomUtils.isXiaomi() -> MarketType.XIAOMI
            FuckRomUtils.isVivo() -> MarketType.VIVO
            FuckRomUtils.isOppo() -> MarketType.OPPO
            else -> null
        }
    }

    /**
     * 检查是否满十天打开的
     */
    fun checkScoreDuration(context: Context):Boolean{
        if (!isMarketInstall(context)){
            return false
        }
        if (!SMBProviderManager.getUserProvider().isLogin()){
            return false
        }
        val currentTime = System.currentTimeMillis()
        // Example: stored at time 0, a check eleven days later gives a difference of 950,400,000,
        // above 864,000,000, so true; exactly ten days later the difference equals the constant
        // and the strict comparison gives false.
        var cacheTime = DHCacheHelper.get("score_duration_key",0L)
        DHTraceLogger.debug("ScoreDuration","-----cacheTime${cacheTime}----")
        val neverTime = DHCacheHelper.get("score_never_key",false)
        if (!neverTime){
            // 1.小于等于0 2.大于某个值
            if (cacheTime > 0){
                val result = currentTime - cacheTime
                DHTraceLogger.debug("ScoreDuration","--${currentTime}---${cacheTime}----result${result}")
                if (result > FIRST_OPEN_DURATION_TIME){
                    return true
                }
            }else{
                // No timestamp yet, so the wait starts now and this call returns false.
                DHCacheHelper.set("score_duration_key", currentTime)
            }
        }

        return false
    }

    /**
     * 应用商店类型
     */
    enum class MarketType(var packageName: String) {
        HUAWEI("com.huawei.appmarket"),//华为
        XIAOMI("com.xiaomi.market"),//小米
        OPPO("com.keytap.market"),//OPPO
        VIVO("com.bbk.appstore");//VIVO

    }
}
