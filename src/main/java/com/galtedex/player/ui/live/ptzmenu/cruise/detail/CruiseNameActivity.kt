/*
 * Lets the user edit a cruise's name in one text field and hands the result back through the
 * activity-result mechanism. launch packs the device id, channel id and optional CruiseInfo into
 * the intent, initDataSMB reads them back, and initViewSMB fills the field with the bean's name
 * and wires the title buttons, the clear icon and the soft keyboard. The right title button
 * returns a non-empty name with RESULT_OK. The left title button leaves at once if the text still
 * equals the original name, and asks first if it does not. Every exit goes through finish, which
 * hides the keyboard.
 */
package com.galtedex.player.ui.live.ptzmenu.cruise.detail

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.utils.SimpleTextWatcher
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.getIllegalNameInputFilter
import com.galtedex.player.R
import com.galtedex.player.bean.CruiseInfo
import com.galtedex.player.databinding.ActivityCruiseDetailNameBinding

/**
 * 巡航设置-名称设置
 */
class CruiseNameActivity : BaseActivity<ActivityCruiseDetailNameBinding>(ActivityCruiseDetailNameBinding::inflate) {
    /**
     * Read from the launching intent in initDataSMB and null when the caller passed null.
     */
    var channelId: String? = null
    var deviceId: String? = null
    /**
     * Original cruise. It is null when launch received null, and then the name field starts empty.
     */
    var bean: CruiseInfo? = null

    override fun initDataSMB() {
        channelId = intent?.getStringExtra(CHANNEL_ID)
        deviceId = intent?.getStringExtra(DEVICE_ID)
        bean = intent?.getParcelableExtra(CRUISE_BEAN)
    }

    override fun initViewSMB() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.statusBarColor = Color.WHITE
        actViewBinding.commonTitle.setOnTitleClickListener(object : CommonTitle.OnTitleClickListener {
            override fun onCommonTitleClick(id: Int) {
                when (id) {
                    // left title button: leave, asking first if the name was changed
                    0 -> {
                        val cruiseName = actViewBinding.etName.text.toString()
                        // Compares against the original name. If bean is null, null never equals
                        // the field's string, so even an untouched empty field shows the
                        // confirmation dialog.
                        if (bean?.name == cruiseName) {
                            finish()
                        } else {
                            // The callback passed last calls finish without setting a result, so
                            // the caller gets the default canceled result and the edit is
                            // discarded.
                            XPopup.Builder(this@CruiseNameActivity).hasNavigationBar(true).isViewMode(false).isDestroyOnDismiss(true).hasBlurBg(false)
                                    .dismissOnTouchOutside(true)
                                    .autoDismiss(true).asCustom(DialogPopup(this@CruiseNameActivity,
                                            "提示",
                                            "设置尚未保存，是否退出？",
                                            "取消",
                                            "退出",
                                            null,
                                            R.color.color_eb4d44,
                                            false,
                                            null, {
                                              finish()

                                            })).show()
                        }
                    }
                    // right title button: return the entered name
                    1 -> {

                        val newName = actViewBinding.etName.text.toString()
                        when {
                            // Only zero-length text is rejected, so a name made only of spaces is
                            // accepted.
                            TextUtils.isEmpty(newName) -> {
                                ToastUtils.showShortText(this@CruiseNameActivity, "巡航点名称不能为空")
                            }
                            else -> {
                                // The launching intent is reused as the result data, so it still
                                // carries the device, channel and bean extras next to "name".
                                intent.putExtra("name",newName)
                                setResult(Activity.RESULT_OK,intent)
                                finish()
                            }
                        }
                    }
                }
            }
        })
        /**
         * 设置右侧的状态
         */
        actViewBinding.commonTitle.setRightVisible(View.VISIBLE)
        actViewBinding.etName.setText(bean?.name)
        // Filters are installed after the setText above, so the prefilled name is not cut to 20
        // characters or filtered. The limits only affect later edits.
        actViewBinding.etName.filters = arrayOf(InputFilter.LengthFilter(20), getIllegalNameInputFilter())
        actViewBinding.etName.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable falls to the else branch and shows the clear icon.
                if (s != null && s.isEmpty()) {
                    actViewBinding.ivDelete.visibility = View.GONE
                } else {
                    actViewBinding.ivDelete.visibility = View.VISIBLE
                }
            }
        })
        // The text watcher only fires on edits, so this listener sets the icon state on focus gain
        // and hides the icon whenever focus leaves.
        actViewBinding.etName.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                if (actViewBinding.etName.text?.isEmpty() == true) {
                    actViewBinding.ivDelete.visibility = View.GONE
                } else {
                    actViewBinding.ivDelete.visibility = View.VISIBLE
                }
            } else {
                actViewBinding.ivDelete.visibility = View.GONE
            }
        }
        actViewBinding.ivDelete.setOnClickListener {
            // Clearing fires the text watcher, which already hides the icon. The explicit hide
            // repeats that.
            actViewBinding.etName.setText("")
            actViewBinding.ivDelete.visibility = View.GONE
        }
        actViewBinding.etName.apply {
            // The 200 ms delay lets the window settle before the keyboard is requested, then the
            // cursor moves to the end of the prefilled name.
            postDelayed({
                KeyboardUtils.showSoftInput(this)
                this.text?.let { this.setSelection(it.length) }
            }, 200)
        }
    }

    override fun finish() {
        // Overriding finish covers the cancel, discard and confirm paths, so the keyboard never
        // stays up over the caller.
        KeyboardUtils.hideSoftInput(actViewBinding.etName)
        super.finish()
    }

    companion object {
        const val DEVICE_ID = "deviceId_msg"
        const val CHANNEL_ID = "channelId_msg"
        const val CRUISE_BEAN = "cruise_bean"

        @JvmStatic
        fun launch(requestDataLauncher: ActivityResultLauncher<Intent>, activity: Activity, deviceId: String?, channelId: String?, bean: CruiseInfo?) {
            val intent = Intent(activity, CruiseNameActivity::class.java).apply {
                putExtra(CHANNEL_ID, channelId)
                putExtra(DEVICE_ID, deviceId)
                // The extra is skipped when bean is null, so getParcelableExtra in initDataSMB
                // returns null.
                if (bean != null) {
                    putExtra(CRUISE_BEAN, bean)
                }
            }
            requestDataLauncher.launch(intent)
        }
    }
}
