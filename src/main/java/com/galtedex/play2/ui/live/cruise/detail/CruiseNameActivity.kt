/*
 * Lets the user edit a cruise point's name and returns the new name to the screen that opened it.
 * `launch` starts the activity through an `ActivityResultLauncher`, so that caller receives
 * `RESULT_OK` with the name under the "name" extra. The title's back action compares the field
 * with the original name: an unchanged name finishes at once, while a changed one asks for
 * confirmation first. Text-change and focus listeners together decide when the delete icon shows
 * and whether save is enabled. `finish` is overridden so that every exit hides the soft keyboard.
 */
package com.galtedex.play2.ui.live.cruise.detail

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.ralrevel.play.R
import com.ralrevel.play.databinding.ActivityCruiseNameBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.IllegalNameInputFilter
import com.galtedex.core.utils.SimpleTextWatcher
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.CruiseInfo

class CruiseNameActivity :
    BaseActivity<ActivityCruiseNameBinding>(ActivityCruiseNameBinding::inflate) {


    var deviceId: String ? = null
    var channelId: String? = null

    var bean: CruiseInfo? = null


    /**
     * Every extra is optional; with no bean the field starts empty and its name compares as empty.
     */
    override fun initDataSMB() {
        deviceId = intent?.getStringExtra(DEVICE_ID)
        channelId = intent?.getStringExtra(CHANNEL_ID)
        bean = intent?.getParcelableExtra(CRUISE_BEAN)
    }


    override fun initViewSMB() {
        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                // Only title id 0 is handled; clicks with any other id do nothing.
                if (id == 0) {
                    val newName = actViewBinding.etName.text.toString()
                    // A missing bean compares as "", so an untouched empty field exits without a
                    // prompt. A bean named "A" with the field reading "AB" shows the popup
                    // instead.
                    if ((bean?.name ?: "") == newName) {
                        finish()
                    } else {
                        // The popup is destroyed on dismiss, and only its confirm listener
                        // finishes the activity.
                        XPopup.Builder(this@CruiseNameActivity)
                            .hasNavigationBar(true)
                            .isViewMode(false)
                            .isDestroyOnDismiss(true)
                            .hasBlurBg(false)
                            .dismissOnTouchOutside(true)
                            .autoDismiss(true)
                            .asCustom(
                                DialogPopup(
                                    this@CruiseNameActivity,
                                    "",
                                    "设置尚未保存，是否退出？",
                                    "取消",
                                    "退出",
                                    null,
                                    R.color.color_eb4d44,
                                    confirmListener = {
                                        finish()
                                    })
                            ).show()
                    }
                }
            }
        })
        actViewBinding.commonTitle.setRightVisible(View.GONE)


        // The name is set before the filters and the watcher are attached. So the initial text is
        // not truncated to 20 characters, and the watcher does not run for it.
        actViewBinding.etName.setText(bean?.name)
        // Later input is capped at 20 characters, and `IllegalNameInputFilter` then screens it.
        actViewBinding.etName.filters = arrayOf(
            InputFilter.LengthFilter(20),
            IllegalNameInputFilter
        )
        actViewBinding.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // An empty field disables save and hides the delete icon; any text re-enables
                // both.
                if (s?.length == 0) {
                    actViewBinding.btSave.isEnabled = false
                    actViewBinding.ivDelete.visibility = View.GONE
                } else {
                    actViewBinding.btSave.isEnabled = true
                    actViewBinding.ivDelete.visibility = View.VISIBLE
                }
            }
        })
        // The delete icon is shown only while the field has focus and holds text; losing focus
        // always hides it.
        actViewBinding.etName.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                if (actViewBinding.etName.text?.length == 0) {
                    actViewBinding.ivDelete.visibility = View.GONE
                } else {
                    actViewBinding.ivDelete.visibility = View.VISIBLE
                }
            } else {
                actViewBinding.ivDelete.visibility = View.GONE

            }

        }

        actViewBinding.ivDelete.setOnClickListener {
            // Clearing the text also fires the watcher, which disables save.
            actViewBinding.etName.setText("")
            actViewBinding.ivDelete.visibility = View.GONE
        }


        actViewBinding.btSave.setOnClickListener {
            val newName = actViewBinding.etName.text.toString()
            // An empty name shows a toast and keeps the screen open, with no result set.
            if (TextUtils.isEmpty(newName)) {
                ToastUtils.showShortText(this, "巡航点名称不能为空")
            } else {
                // The launching intent is reused, so the result carries the original extras plus
                // "name".
                intent.putExtra("name", newName)
                setResult(Activity.RESULT_OK, intent)
                toast(getString(R.string.modify_success))
                finish()
            }
        }
        // Runs 200 ms after setup. It opens the keyboard and places the cursor at the end of the
        // text, so typing appends to the existing name.
        actViewBinding.etName.postDelayed({
            KeyboardUtils.showSoftInput(actViewBinding.etName)
            val length = actViewBinding.etName.text?.length
            if (length != null) {
                actViewBinding.etName.setSelection(length)
            }
        }, 200)

    }

    /**
     * The back, confirm and save paths all end here, so the keyboard is hidden on each of them.
     */
    override fun finish() {
        KeyboardUtils.hideSoftInput(actViewBinding.etName)
        super.finish()
    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(R.color.neutral_bg_6_normal)
    }


    companion object {
        const val DEVICE_ID = "deviceId_msg"
        const val CHANNEL_ID = "channelId_msg"
        const val CRUISE_BEAN = "cruise_bean"


        /**
         * The bean extra is added only when `bean` is non-null, which leaves the receiving side
         * with a null bean otherwise.
         */
        @JvmStatic
        fun launch(
            requestDataLauncher: ActivityResultLauncher<Intent>,
            activity: Activity,
            deviceId: String?,
            channelId: String?,
            bean: CruiseInfo?
        ) {
            val intent = Intent(activity, CruiseNameActivity::class.java)
            intent.putExtra(CHANNEL_ID, channelId)
            intent.putExtra(DEVICE_ID, deviceId)
            bean?.let {
                intent.putExtra(CRUISE_BEAN, bean)
            }
            requestDataLauncher.launch(intent)
        }
    }
}
