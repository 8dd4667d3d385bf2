/*
 * Shows one alarm message, loaded by the id in the launching intent, decrypts and displays its
 * picture, and lets the user submit a handling result while the message is untreated. initDataSMB
 * fetches the message through the view model and hands each emitted bean to handleUI. handleUI
 * fills the text fields, starts dealPic, and then either shows the stored result or wires three
 * result toggles, a length-limited comment box and a confirm button. dealPic decrypts on the IO
 * dispatcher, updates views on the main thread, and may call itself again after changing bean
 * fields. handleMessage submits the chosen status and, on success, returns the updated bean
 * through setResult and finishes.
 */
package com.galtedex.play2.ui.message.handle

import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.melrarix.dhtracelogger.DHTraceLogger
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader
import com.ralrevel.play.R
import com.ralrevel.play.databinding.ActivityMsgNewHandleBinding
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.play.DeviceDataManagerUtil
import com.galtedex.core.ui.pop.EditTextDialogPopup
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.DecryptDeviceInfo
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.bean.res.MessageHandleStatus
import com.galtedex.play2.ui.message.MessageViewModel
import com.galtedex.play2.util.DecryptImageUtil
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * describe : 消息处理
 *
 */
class MessageHandleActivity : BaseActivity<ActivityMsgNewHandleBinding>(ActivityMsgNewHandleBinding::inflate) {

    /**
     * One view model serves both the initial message lookup and the later submission of the
     * handling result.
     */
    private val mViewModel: MessageViewModel by viewModels()

    companion object {
        // Intent extra holding the message id; without it initDataSMB loads nothing and the views
        // keep their layout defaults.
        const val MSG_ID_KEY = "msg_id_key"
        // Caps the handling comment through the input filter and also forms the denominator of the
        // character counter.
        const val MAX_TIP_NUM = 150
    }

    /**
     * Attached only to the dealPic coroutine, so a failure during decryption is logged and the
     * picture views are left as they were.
     */
    private val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
        DHTraceLogger.error("MessageHandleActivity", "exceptionHandler:$throwable", throwable)
    }

    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            R.color.white,
        )
    }

    override fun initDataSMB() {
        intent?.getStringExtra(MSG_ID_KEY)?.let { msgId ->
            lifecycleScope.launch {
                // Loading is shown before the request and hidden when it completes; an error is
                // only printed, so handleUI never runs and the page is not filled in.
                launchCatchFlow(
                    { mViewModel.getMessageInfo(msgId) },
                    startCallback = { showLoading() },
                    completeCallback = { hideLoading() },
                    catchCallback = { it.printStackTrace() }
                ).collect {
                    handleUI(it)
                }
            }

        }

    }

    override fun initViewSMB() {
        actViewBinding.commonTitle.setBackgroundColor(resources.getColor(R.color.white))
    }

    /***
     * 处理图片
     */
    private fun dealPic(bean: MessageBean) {

        lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
            // Prefers the last original picture URL and falls back to the thumbnail URL when the
            // list is null or empty.
            val imgUrl = bean.origPictureUrls?.lastOrNull() ?: bean.origThumbUrl
            // The credentials come from the bean, so after the password dialog sets devicePwd the
            // retry decrypts with the entered password.
            val flow = DecryptDeviceInfo().apply {
                deviceId = bean.deviceId
                psws = bean.pwds
                deviceLoginPassword = bean.devicePwd
            }.run {
                DecryptImageUtil.getInstance().decryptImage(imgUrl, this)
            }
            withContext(Dispatchers.Main) {
                // A null bitmap means decryption failed, and decryptType selects which recovery is
                // offered.
                if (flow.bitmap == null) {
                    actViewBinding.ivPicPreview.visibility = View.GONE
                    // For type 2 a decrypt marker is shown and tapping the picture opens a
                    // password dialog whose confirm stores the password in the bean and reruns
                    // dealPic.
                    if (flow.decryptType == 2) {//加密
                        actViewBinding.ivDecrypt.visibility = View.VISIBLE
                        actViewBinding.ivPic.setOnClickListener {
                            val editTextPopup = EditTextDialogPopup(
                                this@MessageHandleActivity,
                                title = "设备密码",
                                digits = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLIMNOPQRSTUVWXYZ~`!@#\$%^*()/\\-_=+<>|{}?.\\[\\]",
                                hint = "请输入设备密码",
                                maxLength = 32,
                                toColor = R.color.color_eb4d44,
                                confirmListener = {
                                    bean.devicePwd = it
                                    dealPic(bean)
                                }
                            )
                            // The dialog cannot be dismissed by touching outside it and is
                            // destroyed once dismissed, so each tap builds a new one.
                            XPopup.Builder(this@MessageHandleActivity)
                                .hasNavigationBar(true)
                                .isViewMode(false)
                                .isDestroyOnDismiss(true)
                                .hasBlurBg(false)
                                .dismissOnTouchOutside(false)
                                .autoDismiss(true)
                                .asCustom(editTextPopup)
                                .show()

                        }
                    } else if (flow.decryptType == 100
                        || flow.decryptType == -1
                        ) {
                        // A retry happens only while original URLs remain; because the list is
                        // cleared before retrying, the next failure skips this block and stops the
                        // recursion.
                        if (!bean.origPictureUrls.isNullOrEmpty() && (bean.origPictureUrls?.size ?: 0) > 0) {
                            // The last picture URL is copied into origThumbUrl only when no
                            // thumbnail URL exists, so the retry, with an empty list, decrypts the
                            // thumbnail through the fallback branch of the lookup.
                            if (bean.origThumbUrl.isNullOrEmpty()) {
                                // Index size minus one picks the last element. For example, with
                                // URLs [a, b] and no thumbnail, origThumbUrl becomes b.
                                bean.origThumbUrl = bean.origPictureUrls?.get(bean.origPictureUrls?.size?.minus(1) ?: 0)
                            }
                            // With the list emptied, the next lookup falls through to
                            // origThumbUrl.
                            bean.origPictureUrls = mutableListOf()
                            dealPic(bean)
                        }
                    }

                } else {
                    actViewBinding.ivPicPreview.visibility = View.VISIBLE
                    actViewBinding.ivDecrypt.visibility = View.GONE
                    // On success the preview control and the decrypted bitmap are shown, and the
                    // decrypt marker is hidden.
                    actViewBinding.ivPic.setImageBitmap(flow.bitmap)

                    // Opens a full-screen viewer of the same bitmap with no page indicator and no
                    // save button.
                    actViewBinding.ivPicPreview.setOnClickListener {

                        XPopup.Builder(this@MessageHandleActivity)
                            .asImageViewer(
                                actViewBinding.ivPic,
                                flow.bitmap,
                                SmartGlideImageLoader()
                            )
                            .isShowIndicator(false)
                            .isShowSaveButton(false)
                            .show()
                    }

                    //解析成功且设备密码有值时，保存设备密码
                    if (bean.devicePwd.length > 0 && flow.decryptType == 0) {
                        // The password is stored only when one was supplied and decryptType is 0.
                        DeviceDataManagerUtil.addOrUpdatePwd(bean.deviceId, bean.devicePwd)
                    }
                }
            }
        }
    }


    private fun handleUI(bean: MessageBean) {
        actViewBinding.svRoot.visibility = View.VISIBLE
        actViewBinding.layoutEmptyId.emptyRoot.visibility = View.GONE
        actViewBinding.tvTypeName.text = bean.alarmTypeStr
        actViewBinding.tvTime.text = TimeDataHelper.getDateEN(bean.createTime)
        actViewBinding.tvDeviceName.text = bean.deviceName
        actViewBinding.tvChannelName.text = bean.channelName
        // The picture is decrypted in its own coroutine, so the rest of the page is filled in
        // without waiting for it.
        dealPic(bean)
        //判断消息是否已处理
        if (bean.status != MessageHandleStatus.UNTREATED.type) {   //已处理
            actViewBinding.clProcessedRoot.visibility = View.VISIBLE
            actViewBinding.clUntreatedRoot.visibility = View.GONE

            //处理状态
            actViewBinding.tvProcessedState.text =
                MessageHandleStatus.UNKNOWN.getEnumByType(bean.status).des

            // The selected state gives the misinformation result its distinct styling.
            actViewBinding.tvProcessedState.isSelected =
                bean.status == MessageHandleStatus.MISINFORMATION.type

            //处理人
            actViewBinding.tvHandleUser.text = bean.handleName
            //处理时间
            bean.handleTime?.let {
                // When handleTime is null the time text is not updated.
                actViewBinding.tvHandleTime.text = TimeDataHelper.getDateEN(it)
            }
            //处理意见
            actViewBinding.tvHandleMessage.text = bean.sendmessage


        } else {
            actViewBinding.clProcessedRoot.visibility = View.GONE
            actViewBinding.clUntreatedRoot.visibility = View.VISIBLE
            // Each toggle flips itself and clears the other two, so at most one result is
            // selected, and tapping the selected one leaves none selected.
            actViewBinding.tvProcessed.setOnClickListener {
                actViewBinding.tvProcessed.isSelected = !actViewBinding.tvProcessed.isSelected
                actViewBinding.tvMisinformation.isSelected = false
                actViewBinding.tvIgnore.isSelected = false
            }
            actViewBinding.tvMisinformation.setOnClickListener {
                actViewBinding.tvMisinformation.isSelected = !actViewBinding.tvMisinformation.isSelected
                actViewBinding.tvProcessed.isSelected = false
                actViewBinding.tvIgnore.isSelected = false
            }
            actViewBinding.tvIgnore.setOnClickListener {
                actViewBinding.tvIgnore.isSelected = !actViewBinding.tvIgnore.isSelected
                actViewBinding.tvProcessed.isSelected = false
                actViewBinding.tvMisinformation.isSelected = false
            }

            // The length filter stops input at MAX_TIP_NUM characters.
            actViewBinding.etHandleOptions.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(MAX_TIP_NUM))
            actViewBinding.etHandleOptions.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    val restLen: Int = s!!.length
                    if (restLen > MAX_TIP_NUM) {
                        toast("最多输入${MAX_TIP_NUM}个字符")
                    } else {
                        // Builds the counter text from the current length. For example, 12
                        // characters give "12/150".
                        var inputStr = s.length.toString() + ""
                        inputStr = inputStr + "/" + MAX_TIP_NUM
                        actViewBinding.tvHandleOptionsNumTip.text = inputStr
                    }
                }
            })
            //确定
            actViewBinding.tvConfirm.setOnClickListener {
                // Submission requires one selected result; otherwise the user is prompted and
                // nothing is sent.
                if (!actViewBinding.tvProcessed.isSelected
                    && !actViewBinding.tvMisinformation.isSelected
                    && !actViewBinding.tvIgnore.isSelected
                ) {
                    toast("请先选择处理结果")
                    return@setOnClickListener
                }

                handleMessage(bean)

            }


        }

    }

    private fun handleMessage(bean: MessageBean) {
        // Maps the selected toggle to its status code. UNKNOWN is reached only when none is
        // selected, which the confirm check rules out.
        val status = when {
            actViewBinding.tvProcessed.isSelected -> MessageHandleStatus.PROCESSED.type
            actViewBinding.tvMisinformation.isSelected -> MessageHandleStatus.MISINFORMATION.type
            actViewBinding.tvIgnore.isSelected -> MessageHandleStatus.IGNORE.type
            else -> MessageHandleStatus.UNKNOWN.type
        }
        lifecycleScope.launch {
            // Sends the message id, the comment text and the status code as a string, and shows
            // loading around the request.
            launchCatchFlow(
                {
                    mViewModel.handleMessage(
                        bean.messageId,
                        actViewBinding.etHandleOptions.text.toString(),
                        status.toString()
                    )
                },
                startCallback = { showLoading() },
                completeCallback = { hideLoading() },
                catchCallback = {
                    it.printStackTrace()
                    toast("提交失败")
                }
            ).collect {
                // Updates the local bean so the caller receives the new status in the result
                // extra.
                bean.status = status!!
                setResult(RESULT_OK, Intent().apply {
                    putExtra("msg_bean", bean)
                })
                // The activity is finished first, and the success toast follows after a 100 ms
                // delay.
                finish()
                delay(100)
                toast("提交成功")
            }
        }

    }

}
