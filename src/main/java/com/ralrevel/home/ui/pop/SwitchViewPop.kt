/*
 * Bottom sheet for choosing between a short (lite) view and a professional view. onCreate shows
 * the starting choice from switchViewValueIsShort as the selected text option and its visible
 * check icon. Taps change that state only inside the sheet. The done button alone reports back
 * through onClick, and only when the choice differs from the start; a title click closes the sheet
 * without reporting.
 */
package com.ralrevel.home.ui.pop

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.home.R
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.protocol.router.scene.SceneBean

class SwitchViewPop(
    activity: FragmentActivity,
    private val switchViewValueIsShort: Boolean,
    private val mSceneBean: SceneBean?,
    val onClick: (isShort: Boolean) -> Unit
) : BottomPopupView(activity), CommonTitle.OnTitleClickListener {
    override fun getImplLayoutId(): Int {
        return R.layout.pop_home_switch_view
    }

    override fun onCreate() {
        super.onCreate()
        val commonTitle = findViewById<CommonTitle>(R.id.common_title)
        val tvLightView = findViewById<View>(R.id.tv_lite_view)
        val tvProfessional = findViewById<View>(R.id.tv_professional)
        val ivShort = findViewById<ImageView>(R.id.iv_short)
        val ivPro = findViewById<ImageView>(R.id.iv_pro)
        // Exactly one icon is visible, matching the starting choice; the two click handlers below
        // keep that pairing.
        ivShort.setVisibility(if (switchViewValueIsShort) View.VISIBLE else View.GONE)
        ivPro.setVisibility(if (!switchViewValueIsShort) View.VISIBLE else View.GONE)

        var selectedChecked = false
        mSceneBean?.run {
            // selectedChecked is true only when the scene bean and its toC are both present and
            // toC.selected is set; a null bean leaves it false.
            selectedChecked = (toC != null && mSceneBean.toC!!.selected)
        }
        if (selectedChecked) {
            ivShort.setImageResource(R.mipmap.smb_img_switch_starter2_n)
            ivPro.setImageResource(R.mipmap.smb_img_switch_specialityc2_n)
        } else {
            ivShort.setImageResource(R.mipmap.smb_img_switch_starter2_n)

            ivPro.setImageResource(R.mipmap.smb_img_switch_specialityc2_n)
        }

        //延迟一帧更新选中状态
        tvProfessional.post {
            tvLightView.isSelected = switchViewValueIsShort
            tvProfessional.isSelected = !switchViewValueIsShort
        }
        commonTitle.setOnTitleClickListener(this)
        tvLightView.setOnClickListener {
            tvLightView.isSelected = true
            tvProfessional.isSelected = false
            ivShort.setVisibility(View.VISIBLE)
            ivPro.setVisibility(View.GONE)
        }
        tvProfessional.setOnClickListener {
            tvLightView.isSelected = false
            tvProfessional.isSelected = true
            ivShort.setVisibility(View.GONE)
            ivPro.setVisibility(View.VISIBLE)
        }
        val tvDone: View = findViewById(R.id.tv_done)
        // Compares the lite option's selection with the starting value. For example, starting
        // short (true) and then tapping professional makes it false, so onClick(false) fires. With
        // no change, only a debug log is written, and the sheet closes either way.
        tvDone.setOnClickListener {


            //切换改变回调
            if (switchViewValueIsShort != tvLightView.isSelected) {
                onClick(tvLightView.isSelected)
            } else {
                DHTraceLogger.debug(msg = "未改变选择切换视图")
            }
            dismiss()
        }
    }

    /**
     * Any title click, whatever index i is, just closes the sheet without calling onClick.
     */
    override fun onCommonTitleClick(i: Int) {
        dismiss()
    }
}
