/*
 * Shows one alarm message in detail and lets the user record how it was handled. initDataSMB loads
 * the message named in the intent through the view model and passes it to handleUI. handleUI fills
 * in the text fields and starts dealPic to decrypt the snapshot. It then shows either the
 * untreated form or the handled summary, depending on the status. dealPic decrypts on the IO
 * dispatcher, then on Main it either shows the bitmap, asks for a password and retries, or falls
 * back to an earlier picture URL. Submitting calls handleMessage, which sends the chosen result
 * and note, returns the updated bean to the caller and finishes.
 */
package com.galtedex.player.ui.message.handle

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnInputConfirmListener
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.bean.DecryImageResult
import com.galtedex.player.bean.DecryptDeviceInfo
import com.galtedex.player.bean.res.MessageBean
import com.galtedex.player.bean.res.MessageHandleStatus
import com.galtedex.player.databinding.ActivityMsgHandleBinding
import com.galtedex.player.ui.message.VideoMessageViewModel
import com.galtedex.player.utils.managers.DecryptImageUtil
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/*消息处理页面*/
class MessageHandleActivity : BaseActivity<ActivityMsgHandleBinding>(ActivityMsgHandleBinding::inflate) {

    /**
     * Shared by the initial load in initDataSMB and the submission in handleMessage.
     */
    internal val  mViewModel : VideoMessageViewModel by viewModels()
    companion object {
        // Intent extra holding the message id. If it is absent, initDataSMB makes no request and
        // no message is shown.
        const val MSG_ID_KEY = "msg_id_key"
      // Caps the handling note. The same value drives the input length filter and the "n/150"
      // counter.
      const  val MAX_TIP_NUM = 150
    }

    override fun getAppBarConfig(): AppBarConfig = AppBarConfig(R.color.txt_white)
    override fun initDataSMB() {
    intent?.getStringExtra(MSG_ID_KEY)?.let {
        lifecycleScope.launch {
            // The callbacks show the loading indicator, hide it, and print any error. Each
            // MessageBean that is collected goes to handleUI.
            launchCatchFlow(
                { mViewModel.getMessageInfo(it) }, {
                    showLoading()
                }, {
                    hideLoading()
                }, {
                    it.printStackTrace()
                }
            ).collect {
                handleUI(it)
            }
        }
    }
    }

    override fun initViewSMB() {
    }

    /**
     * Attached only to dealPic's coroutine, so a failure during decryption is logged instead of
     * propagating.
     */
    private val exceptionHandler = object : kotlinx.coroutines.CoroutineExceptionHandler,
        AbstractCoroutineContextElement(kotlinx.coroutines.CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            DHTraceLogger.error(
                "MessageHandleActivity",
                "exceptionHandler:${exception}",
                throwable = exception
            )
        }
    }

    /**
     * Decrypts the last URL in origPictureUrls, or origThumbUrl when that list is null or empty,
     * using the bean's device id, pwds and devicePwd. It may call itself again after a password
     * entry or a URL fallback, and each retry launches a new coroutine.
     */
    internal fun dealPic(bean: MessageBean) {

        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            val decryImageResult: DecryImageResult =
                DecryptImageUtil.getInstance().decryptImage(
                    bean.origPictureUrls?.lastOrNull() ?: bean.origThumbUrl, DecryptDeviceInfo()
                        .apply {
                            deviceId = bean.deviceId
                            psws = bean.pwds
                            deviceLoginPassword = bean.devicePwd
                        })
            // The view updates below must run on the main thread, while the decryption above ran
            // on IO.
            withContext(Dispatchers.Main) {
                if (decryImageResult.bitmap == null) {
                    actViewBinding.ivPicPreview.visibility = View.GONE
                    // Type 2 means a password is needed. A lock icon is shown and tapping the
                    // image opens the password popup.
                    if (decryImageResult.decryptType == 2) {//密码输入界面
                        actViewBinding.ivDecrypt.visibility = View.VISIBLE
                        actViewBinding.ivPic.setOnClickListener {
                            // On confirm, the typed text is stored in bean.devicePwd and dealPic
                            // runs again, so the same URL is retried with the new password.
                            XPopup.Builder(this@MessageHandleActivity).hasNavigationBar(true)
                                .isViewMode(false)
                                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                                .hasBlurBg(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(true)
                                .asCustom(
                                    EditTextDialogPopup(
                                        this@MessageHandleActivity,
                                        getString(R.string.popup_pwd_tip),
                                        "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
                                        hint = getString(R.string.popup_tip_pwd_hint),
                                        maxLength = 32,
                                        toColor = R.color.color_eb4d44,
                                        confirmListener = { text ->
                                            bean.devicePwd = text
                                            dealPic(bean)
                                        }
                                    )
                                ).show()
                        }
                    } else if (decryImageResult.decryptType == 100
                        ||
                        decryImageResult.decryptType == -1
                    )  {//不使用此图片，使用上一条
                        // Types 100 and -1 fall back to the second-to-last URL. Example: urls [a,
                        // b, c] first tried c, and now origThumbUrl becomes b (index 3-2=1). With
                        // a single URL [a], getOrNull(-1) is null and origThumbUrl is kept. The
                        // list is then emptied, so the retry uses origThumbUrl and a second
                        // failure of these types cannot recurse again.
                        if (!bean.origPictureUrls.isNullOrEmpty() && bean.origPictureUrls?.size ?: 0 > 0){
                        bean.origThumbUrl = bean.origPictureUrls?.getOrNull((bean.origPictureUrls?.size ?: 0) - 2) ?: bean.origThumbUrl
                        bean.origPictureUrls = emptyList()
                        dealPic(bean)
                    }
                    }
                } else {
                    // On success, the preview control is shown and the lock icon hidden.
                    actViewBinding.ivPicPreview.visibility = View.VISIBLE
                    actViewBinding.ivDecrypt.visibility = View.GONE
                    actViewBinding.ivPic.setImageBitmap(decryImageResult.bitmap)
                    // Opens a full-screen viewer of the decrypted bitmap, with the page indicator
                    // and save button turned off.
                    actViewBinding.ivPicPreview.setOnClickListener {
                        XPopup.Builder(this@MessageHandleActivity)
                            .asImageViewer(
                                actViewBinding.ivPic, decryImageResult.bitmap,
                                SmartGlideImageLoader()
                            ) // 是否显示图片指示器
                            .isShowIndicator(false)
                            .isShowSaveButton(false)
                            .show()
                    }

                    // The password is stored for the device only when it is non-empty and the
                    // result type is 0, so later decryptions for that device can reuse it.
                    if (bean.devicePwd.isNotEmpty() && decryImageResult.decryptType == 0) {
                        DeviceDataManagerUtil.addOrUpdatePwd(bean.deviceId, bean.devicePwd)
                    }

                }
            }
        }

    }

    /**
     * Fills the fields shared by both states, starts the image decryption, then builds either the
     * untreated form or the handled summary.
     */
    internal fun handleUI(bean: MessageBean) {
        actViewBinding.svRoot.visibility = View.VISIBLE
        actViewBinding.layoutEmptyId.emptyRoot.visibility = View.GONE
        actViewBinding.tvTypeName.text = bean.alarmTypeStr
        actViewBinding.tvTime.text = TimeDataHelper.getDateEN(bean.createTime)
        actViewBinding.tvDeviceName.text = bean.deviceName
        actViewBinding.tvChannelName.text = bean.channelName
        dealPic(bean)
        if (bean.status == MessageHandleStatus.UNTREATED.type) {//未处理
            actViewBinding.clProcessedRoot.visibility = View.GONE
            actViewBinding.clUntreatedRoot.visibility = View.VISIBLE

            // The three result buttons behave as a single choice that can also be empty. Tapping
            // one toggles it and clears the other two.
            actViewBinding.tvProcessed.setOnClickListener {
                actViewBinding.tvProcessed.isSelected = !actViewBinding.tvProcessed.isSelected
                actViewBinding.tvMisinformation.isSelected =false
                actViewBinding.tvIgnore.isSelected =false
            }
            actViewBinding.tvMisinformation.setOnClickListener {
                actViewBinding.tvMisinformation.isSelected = !actViewBinding.tvMisinformation.isSelected
                actViewBinding.tvProcessed.isSelected =false
                actViewBinding.tvIgnore.isSelected =false
            }
            actViewBinding.tvIgnore.setOnClickListener {
                actViewBinding.tvIgnore.isSelected = !actViewBinding.tvIgnore.isSelected
                actViewBinding.tvProcessed.isSelected = false
                actViewBinding.tvMisinformation.isSelected = false
            }

            // A single LengthFilter truncates input at MAX_TIP_NUM characters.
            val filterArray = arrayOfNulls<InputFilter>(1)
            for (i in filterArray.indices) {//限制输入字数
                    filterArray[i] = InputFilter.LengthFilter(MAX_TIP_NUM)
            }
            actViewBinding.etHandleOptions.filters = filterArray

            actViewBinding.etHandleOptions.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable) {
                    // Because the filter already truncates, this branch is not normally reached.
                    // The else branch updates the counter, for example "12/150".
                    if (s.length > MAX_TIP_NUM) {
                        toast("最多输入${MAX_TIP_NUM}个字符")
                    } else {//显示已输入字数
                        actViewBinding.tvHandleOptionsNumTip.text = s.length.toString() + "/" + MAX_TIP_NUM
                    }
                }
            })

            actViewBinding.tvConfirm.setOnClickListener {
                // Submission is blocked until one result is selected. This means handleMessage
                // never sees all three buttons cleared.
                if (!actViewBinding.tvProcessed.isSelected && !actViewBinding.tvMisinformation.isSelected && !actViewBinding.tvIgnore.isSelected){
                    toast("请先选择处理结果")
                    return@setOnClickListener
                }
                handleMessage(bean)

            }

        } else {//已处理
            actViewBinding.clProcessedRoot.visibility = View.VISIBLE
            actViewBinding.clUntreatedRoot.visibility = View.GONE
            // Shows the description of the enum entry that getEnumByType finds for the stored
            // status.
            actViewBinding.tvProcessedState.text = MessageHandleStatus.UNKNOWN.getEnumByType(bean.status).des
            // The selected state is set only for misinformation, which lets the layout style that
            // result differently.
            actViewBinding.tvProcessedState.isSelected = bean.status == MessageHandleStatus.MISINFORMATION.type || false
            actViewBinding.tvHandleUser.text = bean.handleName
            // The time is set only when handleTime is present. Otherwise the view keeps its layout
            // text.
            bean.handleTime?.let {
                actViewBinding.tvHandleTime.text = TimeDataHelper.getDateEN(it)
            }
            actViewBinding.tvHandleMessage.text = bean.sendmessage
        }


    }

    private fun handleMessage(bean: MessageBean) {
       // Maps the selected button to a status type. The UNKNOWN branch is unreachable from
       // tvConfirm because it checks the selection first.
       val status:Int? =  if (actViewBinding.tvProcessed.isSelected)
             MessageHandleStatus.PROCESSED.type
        else if (actViewBinding.tvMisinformation.isSelected)
            MessageHandleStatus.MISINFORMATION.type
        else if (actViewBinding.tvIgnore.isSelected)
            MessageHandleStatus.IGNORE.type
        else
            MessageHandleStatus.UNKNOWN.type

        lifecycleScope.launch {
            launchCatchFlow(
                { mViewModel.handleMessage(bean.messageId, actViewBinding.etHandleOptions.text.toString(), status.toString()) }, {
                    showLoading()
                }, {
                    hideLoading()
                }, {
                    it.printStackTrace()
                    toast("提交失败")
                }
            ).collect {
                // On success, the local bean takes the new status and is returned under "msg_bean"
                // with RESULT_OK so the caller can update its list. The page then finishes, and
                // the success toast follows a short delay.
                bean.status =  status!!
                setResult(Activity.RESULT_OK,Intent().putExtra("msg_bean",bean))
                finish()
                delay(100)
                toast(getString(R.string.str_submit_success))
            }
        }

    }

}
