/*
 * Shows one alarm message, fetched by id, and lets the user record how it was handled. The id
 * comes from the launching intent in initDataSMB. initObserver starts collectors for the view
 * model's detail, loading and tip flows, then requests the detail. Each detail emission goes to
 * handleUI, which fills the screen and either shows the stored result or sets up the result
 * choice, the remark box and the confirm button. handleMessage sends the chosen status and closes
 * the page when the view model calls back.
 */
package com.ralrevel.message.ui

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.message.bean.MessageBean
import com.ralrevel.message.bean.MessageHandleStatus
import com.ralrevel.message.databinding.ActivityMessageHandleBinding
import com.ralrevel.message.ui.pop.DialogPopup
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.utils.TimeDataHelper
import com.galtedex.core.utils.ToastUtils
import kotlinx.coroutines.launch

/**
 * 报警消息处理页面
 */
class MessageDetailActivity : BaseActivity<ActivityMessageHandleBinding>(ActivityMessageHandleBinding::inflate) {

    /**
     * Scoped to this activity, so the detail, loading and tip flows collected below belong to this
     * screen.
     */
    private val mViewModel: MessageViewModel by viewModels()
    /**
     * Stays null when the intent carried no id; then no detail is requested and handleUI never
     * runs.
     */
    private var mMsgId: String? = null

    companion object {
        const val MSG_ID_KEY = "msg_id_key"
        /**
         * Caps the remark length through both the input filter and the counter text in handleUI.
         */
        const val MAX_TIP_NUM = 150
        @JvmStatic
        fun launch(context: Context, msgId: String?) {
            val intent = Intent(context, MessageDetailActivity::class.java)
            intent.putExtra(MSG_ID_KEY, msgId)
            context.startActivity(intent)
        }
    }

    override fun initDataSMB() {
        mMsgId = intent.getStringExtra(MSG_ID_KEY)
    }

    override fun initViewSMB() {
    }

    override fun initObserver() {
        super.initObserver()
        // Each flow gets its own coroutine because collect suspends for as long as the flow keeps
        // emitting, so a second collect in the same coroutine would not start while the first is
        // still collecting.
        lifecycleScope.launch {
            mViewModel.messageDetail.collect {
                handleUI(it)
            }
        }
        lifecycleScope.launch {
            mViewModel.loadingShow.collect {
                if (it) showLoading() else hideLoading()
            }
        }

        lifecycleScope.launch {
            mViewModel.mTipState.collect {
                ToastUtils.showShortText(this@MessageDetailActivity, it)
            }
        }

        // The request is made only after the three collectors are launched.
        mMsgId?.let {
            mViewModel.getMessageDetail(it)
        }
    }

    /**
     * Called for every detail emission; it shows the scroll content and hides the empty layout
     * before binding fields.
     */
    fun handleUI( bean: MessageBean){
        actViewBinding.svRoot.visibility = View.VISIBLE
        actViewBinding.layoutEmptyId.emptyRoot.visibility = View.GONE

        actViewBinding.tvTypeName.text = bean.alarmTypeStr
        // A null createTime is passed on as 0.
        actViewBinding.tvTime.text = TimeDataHelper.getDateEN(bean.createTime?.toLong()?:0)
        actViewBinding.tvDeviceName.text = bean.deviceName
        actViewBinding.tvChannelName.text = bean.channelName

        dealPic(bean)

        // Any status other than UNTREATED is treated as already handled, so the read-only result
        // block replaces the input block.
        if (bean.status != MessageHandleStatus.UNTREATED.type ) {
            actViewBinding.clProcessedRoot.visibility = View.VISIBLE
            actViewBinding.clUntreatedRoot.visibility = View.GONE
            actViewBinding.tvProcessedState.text = MessageHandleStatus.UNKNOWN.getEnumByType(bean.status).des
            // isSelected is true only for a misinformation result, so the view can style that case
            // differently.
            actViewBinding.tvProcessedState.isSelected = (bean.status == MessageHandleStatus.MISINFORMATION.type )
            actViewBinding.tvHandleUser.text = bean.handleName
            actViewBinding.tvHandleTime.text = TimeDataHelper.getDateEN(bean.handleTime)
            actViewBinding.tvHandleMessage.text = bean.sendmessage
        }else{
            actViewBinding.clProcessedRoot.visibility = View.GONE
            actViewBinding.clUntreatedRoot.visibility = View.VISIBLE

            // the three result options are mutually exclusive
            actViewBinding.tvProcessed.setOnClickListener {
                // Tapping a selected option clears it, so at most one option is selected and
                // possibly none; for example, tapping Processed twice leaves all three unselected.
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

            // A one-element filter array holding a LengthFilter of MAX_TIP_NUM.
            val filters = arrayOfNulls<InputFilter>(1)
            for (i in filters.indices) {
                filters[i] = InputFilter.LengthFilter(MAX_TIP_NUM)
            }

            actViewBinding.etHandleOptions.filters = filters
            actViewBinding.etHandleOptions.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The counter reads, for example, "42/150" after 42 characters; the toast
                    // branch covers lengths above MAX_TIP_NUM.
                    if ((s?.length ?: 0) > MAX_TIP_NUM) {
                        toast("最多输入150个字符")
                    } else {
                        actViewBinding.tvHandleOptionsNumTip.text = "${s?.length}/$MAX_TIP_NUM"
                    }
                }
            })
            actViewBinding.tvConfirm.setOnClickListener {
                // Confirming is refused until one of the three options is selected.
                if (!actViewBinding.tvProcessed.isSelected && !actViewBinding.tvMisinformation.isSelected && !actViewBinding.tvIgnore.isSelected){
                    toast("请先选择处理结果")
                }else{
                    handleMessage(bean)
                }
            }
        }
    }

    /**
     * Maps the selected option to a status type; the UNKNOWN fallback is not reached from the
     * confirm button, which checks the selection first. A null messageId is sent as an empty
     * string, and the status is sent as text.
     */
    private fun handleMessage(bean: MessageBean) {
        val status = when{
            actViewBinding.tvProcessed.isSelected -> MessageHandleStatus.PROCESSED.type
            actViewBinding.tvMisinformation.isSelected -> MessageHandleStatus.MISINFORMATION.type
            actViewBinding.tvIgnore.isSelected -> MessageHandleStatus.IGNORE.type
            else -> MessageHandleStatus.UNKNOWN.type
        }
        mViewModel.handleMessage(
            bean.messageId ?: "",
            actViewBinding.etHandleOptions.text.toString(),
            status.toString()
        ) {
            // Launching finish in lifecycleScope runs it on the main dispatcher, and it is skipped
            // if the activity is already destroyed.
            lifecycleScope.launch {
                finish()
            }
        }
    }

    /**
     * The title is fixed, and both lambdas are wrapped in the XPopup listener interfaces;
     * cancelListener is optional.
     */
    fun showDialog(
        content: String,
        cancel: String = "取消",
        ok: String = "确定",
        cancelListener: (() -> Unit)? = null,
        confirmListener: () -> Unit,
    ){
        DialogPopup(
            this,
            "提示",
            content,
            cancel,
            ok,
            cancelListener = OnCancelListener {
                cancelListener?.invoke()
            },
            confirmListener = OnConfirmListener {
                confirmListener.invoke()
            }
        ).apply {
            // Touching outside does not dismiss the popup, and neither does the library's
            // automatic dismissal, so it stays open until it is closed in code. With
            // isDestroyOnDismiss(false) it is not destroyed when dismissed.
            XPopup.Builder(this@MessageDetailActivity)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(false)
                .hasBlurBg(false)
                .dismissOnTouchOutside(false)
                .autoDismiss(false)
                .asCustom(this).show()
        }
    }

    /**
     * The app bar uses the module's white text colour resource.
     */
    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(
            com.ralrevel.message.R.color.txt_white,
        )
    }


    /**
     * The bitmap comes from the view model's decryptBitmap; a null result leaves ivPic unchanged.
     */
    private fun dealPic(bean: MessageBean) {
        mViewModel.decryptBitmap(bean) { bitmap ->
            if (bitmap != null) {
                actViewBinding.ivPic.setImageBitmap(bitmap)
            }
        }
    }
}
