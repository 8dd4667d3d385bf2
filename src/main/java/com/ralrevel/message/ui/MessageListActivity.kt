/*
 * Shows a paged list of messages for the device and channel passed in through the launching
 * intent. It supports an edit mode for multi-select deletion, long-press deletion of a single row
 * and marking messages read on tap. The refresh layout callbacks ask MessageViewModel for pages.
 * Flows collected in initObserver then fill the adapter, switch load-more on or off, show loading
 * and toasts, and update the app badge. Selection lives in each MessageBean's isSelect plus two
 * flags: isSelectCurrent covers the loaded rows and isSelectAll can only become true once no
 * further page can load.
 */
package com.ralrevel.message.ui

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.util.showByFlag
import com.talberel.huadesign.popup.HDPopup
import com.talberel.huadesign.popup.IHDPopup
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.ralrevel.message.R
import com.ralrevel.message.bean.ActionPopItem
import com.ralrevel.message.bean.MessageBean
import com.ralrevel.message.databinding.ActivityMessageListBinding
import com.ralrevel.message.ui.adapter.SubMessageAdapter
import com.ralrevel.message.ui.pop.DialogPopup
import com.ui.pop.MarkItemPopWindow
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.base.app.AppBarConfig
import com.galtedex.core.push.BadgeUtil
import com.galtedex.core.push.PushMessageUtil
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.getDp
import kotlinx.coroutines.launch

class MessageListActivity : BaseActivity<ActivityMessageListBinding>(ActivityMessageListBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener {

    private val mViewModel: MessageViewModel by viewModels()

    /**
     * Read from the intent in initDataSMB; onRefresh and onLoadMore request nothing while it is
     * null or empty.
     */
    var mDeviceId: String? = null
    private var mDeviceType: String? = null
    var mChannelId: String? = null

    lateinit var mAdapter: SubMessageAdapter
    /**
     * When true, deletion sends the device and channel ids with "1" instead of message ids, and
     * the page collector ticks every newly arrived row.
     */
    private var isSelectAll = false
    var mEditStatus = false
    /**
     * Mirrors the ctvThis checkbox: true when every loaded row is ticked, whether or not more
     * pages exist.
     */
    private var isSelectCurrent = false
    /**
     * Kept in step with the refresh layout's load-more switch: set true when a refresh starts,
     * then set to whether the last page came back full.
     */
    var isLoadMoreEnable = false


    override fun getAppBarConfig(): AppBarConfig {
        return AppBarConfig(com.ralrevel.message.R.color.txt_white)
    }

    /**
     * Any of the three extras may be null; later calls turn a null device or channel into an empty
     * string.
     */
    override fun initDataSMB() {
        mDeviceId = intent.getStringExtra(DEVICE_ID)
        mChannelId = intent.getStringExtra(CHANNEL_ID)
        mDeviceType = intent.getStringExtra(DEVICE_TYPE)
        DHTraceLogger.debug(
            "messageList",
            "mDeviceId=$mDeviceId,mChannelId=$mChannelId,mDeviceType=$mDeviceType"
        )
    }

    override fun initViewSMB() {
        actViewBinding.ivBack.setOnClickListener { finish() }

        // Edit mode can only be entered while rows exist; refreshUI then recolours the icon, tells
        // the adapter and shows the bottom bar.
        actViewBinding.ivEdit.setOnClickListener {
            if (mAdapter.items.isEmpty()) {
                toast("暂无事件")
                return@setOnClickListener
            }
            mEditStatus = !mEditStatus
            refreshUI()
        }

        actViewBinding.ivClear.setOnClickListener {
            if (mAdapter.items.isEmpty()) {
                toast("暂无事件")
                return@setOnClickListener
            }
            // The read request is sent only after the user confirms in the dialog.
            showDialog("确定清除所有未读消息为已读吗？") {
                mViewModel.setReadMessage(arrayListOf())
            }
        }

        // With the empty view enabled, the adapter shows layout_event_msg_empty whenever it holds
        // no items.
        mAdapter = SubMessageAdapter().apply {
            isEmptyViewEnable = true
            setEmptyViewLayout(
                this@MessageListActivity,
                R.layout.layout_event_msg_empty
            )
        }
        actViewBinding.recyclerView.layoutManager = LinearLayoutManager(this)
        actViewBinding.recyclerView.adapter = mAdapter
        // Load-more stays off until onRefresh switches it on and the first page decides whether it
        // stays on.
        actViewBinding.lryLayout.setLoadMoreEnable(false)
        isLoadMoreEnable = false
        actViewBinding.lryLayout.setRefreshLayoutListener(this)
        // Starts the first load by firing onRefresh through the listener registered just above.
        actViewBinding.lryLayout.autoRefresh()

        mAdapter.setOnItemClickListener { adapter, _, i ->
            val item = adapter.getItem(i)
            // In edit mode a tap only toggles that row's selection and re-derives both checkbox
            // flags.
            if (mEditStatus) {
                item?.let { it.isSelect = !it.isSelect }
                mAdapter.notifyItemChanged(i)
                // Both flags come from the rows that are loaded, so ticking the last unticked row
                // also checks "select all" once no further pages remain to load.
                isSelectAll = isSelectAll() && isLoadMoreEnable.not()
                // Only the loaded rows matter here, so this flag may be true while isSelectAll
                // stays false.
                isSelectCurrent = isSelectAll()
                refreshCheck()
            } else {
                // Outside edit mode the row is marked read on the server and locally before the
                // detail screen opens. A row with a null messageId still opens the detail screen
                // with a null id, but is not marked read.
                item?.let {
                    it.messageId?.let { id ->
                        mViewModel.setReadMessage(arrayListOf(id), false)
                        it.isRead = 1
                        adapter.notifyItemChanged(i)
                    }
                }

                MessageDetailActivity.launch(this@MessageListActivity, item?.messageId)
            }
        }

        // The pop window is anchored at the pressed row's iv_nav icon and shifted by 10 dp on each
        // axis. Returning true consumes the long press so no click follows.
        mAdapter.setOnItemLongClickListener { adapter, view, position ->
            val popWindow = MarkItemPopWindow(
                this@MessageListActivity,
                object : HDPopup.OnPopItemClickListener<ActionPopItem> {
                    override fun onItemClick(
                        position: Int,
                        item: ActionPopItem,
                        popup: IHDPopup
                    ) {
                        // Each entry carries its own action, which runs before the pop window is
                        // dismissed.
                        item.onClick.invoke()
                        popup.dismiss()
                    }

                }
            )
            val list = buildAddPopItems(
                adapter.getItem(position),
                position
            )
            popWindow.subList(list)
            popWindow.offsetYBottom(getDp(10F).toInt())
            popWindow.offsetAfterX(-getDp(10F).toInt())
            val icon = view.findViewById<View>(R.id.iv_nav)
            popWindow.show(icon)
            return@setOnItemLongClickListener true
        }


        // Ticking "this page" also sets isSelectAll only when no further page can load. Unticking
        // clears isSelectAll. Every loaded row is then set to match.
        actViewBinding.ctvThis.setOnClickListener {
            isSelectCurrent = !isSelectCurrent
            if (isSelectCurrent) {
                if (isLoadMoreEnable.not()) {
                    isSelectAll = true
                }
            } else
                isSelectAll = false
            refreshCheck()
            selectAll(isSelectCurrent)
        }

        // Both flags flip together, and every loaded row is ticked or cleared. Rows from later
        // pages are ticked by the page collector while isSelectAll stays true.
        actViewBinding.ctvAll.setOnClickListener {
            isSelectAll = !isSelectAll
            isSelectCurrent = isSelectAll
            refreshCheck()
            selectAll(isSelectAll)
        }

        // Without select-all, only ticked loaded rows with a non-null messageId are sent. For
        // example, three ticked rows, one with a null id, send two ids.
        actViewBinding.tvDelete.setOnClickListener {
            if (isSelectNone()) {
                toast("请选择需要删除的消息")
                return@setOnClickListener
            }
            showDialog("确定删除选中的消息吗？") {
                if (isSelectAll) {
                    mViewModel.deleteMessage(
                        mDeviceId ?: "",
                        mChannelId ?: "",
                        "1"
                    )
                } else {
                    val ids = ArrayList<String>()
                    for (data in mAdapter.items) {
                        data.let {
                            if (it.isSelect) {
                                it.messageId?.let { it1 -> ids.add(it1) }
                            }
                        }
                    }
                    mViewModel.deleteMessage(ids)
                }
            }
        }
    }

    /**
     * Builds the long-press menu, which holds a single delete entry whose action asks for
     * confirmation first.
     */
    private fun buildAddPopItems(item: MessageBean?, position: Int): MutableList<ActionPopItem> {
        return mutableListOf(
            ActionPopItem(
                this,
                R.string.delete_event_msg,
                R.mipmap.ic_gray_delete
            ) {
                item?.let {
                    showDialog("确定删除选中的消息吗？", ok = "删除") {
                        it.messageId?.let { it1 ->
                            val index = mAdapter.items.indexOfFirst { bean -> bean === it }
                            if (index >= 0) mAdapter.removeAt(index)
                            mViewModel.deleteMessage(arrayListOf(it1), false)
                            toast("删除成功")
                        }
                    }
                }
            }
        )
    }

    /**
     * Redraws the whole list, since every loaded row may have changed.
     */
    fun selectAll(select: Boolean) {
        for (bean in mAdapter.items) {
            bean.isSelect = select
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Returns true for an empty adapter, because the loop has nothing to reject.
     */
    fun isSelectAll(): Boolean {
        for (data in mAdapter.items) {
            if (!data.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * Also returns true for an empty adapter, so delete then shows the "select messages" toast.
     */
    fun isSelectNone(): Boolean {
        for (data in mAdapter.items) {
            if (data.isSelect) {
                return false
            }
        }
        return true
    }

    /**
     * The checkboxes are only written in edit mode; outside it the flags can change while the
     * boxes keep their last state.
     */
    fun refreshCheck() {
        if (mEditStatus) {
            DHTraceLogger.debug("refreshCheck", "isSelectCurrent=$isSelectCurrent")
            DHTraceLogger.debug("refreshCheck", "isSelectAll=$isSelectAll")
            actViewBinding.ctvThis.isChecked = isSelectCurrent
            actViewBinding.ctvAll.isChecked = isSelectAll
        }
    }

    /**
     * The edit icon takes the brand colour in edit mode and the neutral colour otherwise. The
     * adapter's status and the bottom bar's visibility follow mEditStatus.
     */
    fun refreshUI() {
        if (mEditStatus) actViewBinding.ivEdit.setColorFilter(
            ContextCompat.getColor(this, R.color.brand_fg_1_normal)
        )
        else actViewBinding.ivEdit.setColorFilter(
            ContextCompat.getColor(this, R.color.neutral_fg_1_normal)
        )
        mAdapter.updateStatus(mEditStatus)
        actViewBinding.layoutBottom.showByFlag(mEditStatus)
    }


    /**
     * Each flow is collected in its own coroutine on lifecycleScope, so all collection stops when
     * the activity is destroyed.
     */
    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mViewModel.loadingShow.collect {
                if (it) showLoading() else hideLoading()
            }
        }

        lifecycleScope.launch {
            mViewModel.mTipState.collect {
                ToastUtils.showShortText(this@MessageListActivity, it)
            }
        }

        lifecycleScope.launch {
            // Each emitted page ends the refresh or load spinner, then either replaces the list
            // (page 1) or is appended. A full page keeps load-more on: with pageSize 20, a page of
            // 20 rows leaves it enabled and a page of 13 turns it off. An empty adapter forces
            // edit mode off.
            mViewModel.subDataList.collect {
                actViewBinding.lryLayout.finishRefresh()
                actViewBinding.lryLayout.finishLoad()
                DHTraceLogger.debug("refreshCheck", "collectisSelectAll=$isSelectAll")
                if (mViewModel.pageNum == 1)
                    mAdapter.submitList(it)
                else mAdapter.addAll(it)
                // Re-ticks everything so appended rows join an active select-all.
                if (isSelectAll)
                    selectAll(true)
                actViewBinding.lryLayout.setLoadMoreEnable(it.size == mViewModel.pageSize)
                isLoadMoreEnable = it.size == mViewModel.pageSize
                if (mAdapter.items.isEmpty()) {
                    mEditStatus = false
                    refreshUI()
                }
            }
        }

        lifecycleScope.launch {
            // Reloads from the first page through the same autoRefresh path used at start-up.
            mViewModel.refreshList.collect {
                actViewBinding.lryLayout.autoRefresh()
            }
        }

        lifecycleScope.launch {
            // True recomputes the unread count through PushMessageUtil; false lowers the stored
            // badge total by one.
            mViewModel.resetBadge.collect {
                if (it) {
                    PushMessageUtil.updateUnReadMessage(this@MessageListActivity)
                } else {
                    BadgeUtil.setBadgeCount(
                        this@MessageListActivity,
                        BadgeUtil.badgeTotalNum - 1
                    )
                }
            }
        }
    }

    /**
     * Load-more is switched on before the request; the page collector switches it off again if the
     * first page is not full. The true argument marks a refresh, and onLoadMore passes false.
     */
    override fun onRefresh() {
        if (TextUtils.isEmpty(mDeviceId).not()) {
            actViewBinding.lryLayout.setLoadMoreEnable(true)
            isLoadMoreEnable = true
            mViewModel.getSubMessageList(
                true,
                mDeviceId ?: "",
                mChannelId ?: "",
                mDeviceType ?: ""
            )
        }
    }

    override fun onLoadMore() {
        if (TextUtils.isEmpty(mDeviceId).not()) {
            mViewModel.getSubMessageList(
                false,
                mDeviceId ?: "",
                mChannelId ?: "",
                mDeviceType ?: ""
            )
        }
    }

    /**
     * The dialog neither closes on an outside touch nor auto-dismisses, so closing is left to
     * DialogPopup. A null cancelListener makes cancel do nothing extra.
     */
    private fun showDialog(
        content: String,
        cancel: String = "取消",
        ok: String = "确定",
        cancelListener: (() -> Unit)? = null,
        confirmListener: () -> Unit,
    ) {
        val confirmListen = OnConfirmListener { confirmListener() }
        val cancelListen = OnCancelListener { if (cancelListener == null) return@OnCancelListener else cancelListener() }
        XPopup.Builder(this@MessageListActivity)
            .hasNavigationBar(true)
            .isDestroyOnDismiss(false)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(false)
            .asCustom(
                DialogPopup(
                    this@MessageListActivity,
                    title = "提示",
                    content = content,
                    cancel = cancel,
                    ok = ok,
                    cancelListener = cancelListen,
                    confirmListener = confirmListen
                )
            )
            .show()
    }


    /**
     * These keys are shared by launch, which writes the extras, and initDataSMB, which reads them.
     */
    companion object {
        const val DEVICE_ID = "device_id"
        const val DEVICE_TYPE = "device_type"
        const val CHANNEL_ID = "channel_id"

        /**
         * Null arguments are stored as null extras and read back as null in initDataSMB.
         */
        @JvmStatic
        fun launch(
            context: Context,
            deviceId: String?,
            channelId: String?,
            deviceType: String?
        ) {
            val intent = Intent(context, MessageListActivity::class.java)
            intent.putExtra(DEVICE_ID, deviceId)
            intent.putExtra(DEVICE_TYPE, deviceType)
            intent.putExtra(CHANNEL_ID, channelId)
            context.startActivity(intent)
        }
    }

}
