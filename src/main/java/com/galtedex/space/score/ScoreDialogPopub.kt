/*
 * Shows a centered rating popup with three choices, each of which logs its click event, dismisses
 * the popup and stores the score_never_key flag so that ScoreUtil.checkScoreDuration no longer
 * returns true. The good button opens the device's app market through ScoreUtil.goMarketScore, the
 * bad text opens the feedback screen from the my-tab provider, and the close icon only dismisses.
 * Views are looked up in onCreate after super.onCreate has inflated the layout returned by
 * getImplLayoutId.
 */
package com.galtedex.space.score

import android.content.Context

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.velvara.monitor_mid_service.basedata.CollectDataInterface
import com.lxj.xpopup.core.CenterPopupView
import com.fendarel.SMBProviderManager
import com.galtedex.core.utils.clickWithTrigger
import com.galtedex.core.utils.storage.DHCacheHelper
import com.galtedex.space.R

class ScoreDialogPopub(context: Context):CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.view_smb_homepage_score
    }

    override fun onCreate() {
        super.onCreate()
        val btn_good = findViewById<AppCompatButton>(R.id.btn_good)
        val tv_bad = findViewById<AppCompatTextView>(R.id.tv_bad)
        val iv_close = findViewById<AppCompatImageView>(R.id.iv_close)

        // The event id is passed as both the first and second argument, with zeros for the
        // remaining values.
        btn_good.clickWithTrigger {
            CollectDataInterface.getInstance().clickEvent(ScoreUtil.SHOWSCORETIPDIALOG_UPLOADEVENT_high_ID, ScoreUtil.SHOWSCORETIPDIALOG_UPLOADEVENT_high_ID, 0, 0L)
            this.dismiss()
            gotoMarketAPP()
            setNeverState()
        }
        tv_bad.clickWithTrigger {
            CollectDataInterface.getInstance().clickEvent(ScoreUtil.SHOWSCORETIPDIALOG_UPLOADEVENT_low_ID, ScoreUtil.SHOWSCORETIPDIALOG_UPLOADEVENT_low_ID, 0, 0L)
            this.dismiss()
            gotoMy()
            setNeverState()
        }
        iv_close.clickWithTrigger {
            CollectDataInterface.getInstance().clickEvent(ScoreUtil.SHOWSCORETIPDIALOG_UPLOADEVENT_CLOSE_ID, ScoreUtil.SHOWSCORETIPDIALOG_UPLOADEVENT_CLOSE_ID, 0, 0L)
            this.dismiss()
            setNeverState()
        }

    }

    private fun setNeverState(){
        // Called from all three click handlers, so any choice the user makes turns the dialog off
        // for later checkScoreDuration calls.
        DHCacheHelper.set("score_never_key", true)
    }

    private fun gotoMy() {
        SMBProviderManager.getTabMyProvider().jumpFeedBackActivity(context)
    }

    /**
     * 切换到市场评分
     */
    private fun gotoMarketAPP() {
        ScoreUtil.goMarketScore(context)
    }
}
