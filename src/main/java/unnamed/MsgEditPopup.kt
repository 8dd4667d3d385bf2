/*
 * Shows a bottom-sheet message editor that loads messages a page at a time, lets the user check
 * single items or select the whole loaded list, and then marks the checked items read or deletes
 * them. The request object mReq is shared state: refresh, load-more and the alarm-type filter all
 * change it before it is passed to the view model. The check boxes ctvThis and ctvAll, the
 * per-item bCheck flags and mSelectPage are kept in step by the click listeners and
 * handlePageSelected. handleFunctionStatus must be called after any change to bCheck so the
 * buttons match. After a read or delete succeeds, the owner is told through OnRefreshCallback.
 */
package unnamed

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.constant.AlarmType
import com.ralrevel.play.R
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.widget.MyLoadRefreshLayout
import com.galtedex.core.utils.ScreenUtils
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.req.GetMessageListReq
import com.galtedex.play2.bean.res.GetAlarmTypeBean
import com.galtedex.play2.bean.res.MessageBean
import com.galtedex.play2.ui.message.MessageEditListAdapter
import com.galtedex.play2.ui.message.MessageViewModel
import com.galtedex.play2.ui.message.pop.MsgFilterPopup
import kotlinx.coroutines.launch

/**
 * The popup is its own refresh listener, so pull-to-refresh and load-more both go through getData
 * with the shared mReq.
 */
class MsgEditPopup(
    private val context: FragmentActivity,
    var mReq: GetMessageListReq,
    var callback: OnRefreshCallback
) : BottomPopupView(context), LoadRefreshLayout.LoadRefreshLayoutListener {

    /**
     * Taken from the activity's ViewModelProvider, so the view model is scoped to the activity and
     * shared with other users of that activity, including whoever emits msgFilterAlarmType.
     */
    private val mViewModel: MessageViewModel by lazy {
        ViewModelProvider(context)[MessageViewModel::class.java]
    }
    private lateinit var recyclerView: RecyclerView
    lateinit var mAdapter: MessageEditListAdapter
    lateinit var refreshLayout: MyLoadRefreshLayout
    /**
     * -1 means no page selection; otherwise it holds PAGE_THIS or PAGE_All and is passed to every
     * getMessageList call.
     */
    var mSelectPage = -1
    val PAGE_THIS = 1
    val PAGE_All = 2
    lateinit var ctvThis: CheckedTextView
    lateinit var ctvAll: CheckedTextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvMsgRead: TextView
    private lateinit var tvMsgDelete: TextView
    lateinit var helper: QuickAdapterHelper
    lateinit var footerAdapter: NoDataFooterAdapter
    override fun getImplLayoutId(): Int = R.layout.pop_msg_edit

    override fun onCreate() {
        super.onCreate()
        initview()
        // The multi flag is applied only when the request carries one; otherwise the adapter keeps
        // its own default.
        mReq.mMultiFlag?.let {
            mAdapter.setMutFlag(it)
        }
        // Clears any previous selection and restarts paging, because mReq comes from the caller
        // and may hold values from earlier use.
        mReq.selectedMsgId = ""
        mReq.pageNum = 1
        mAdapter.setEmptyViewEnable(true)
        // Wrapping the list adapter in the helper lets getData append or remove the no-data footer
        // after the list without touching the list itself.
        helper = QuickAdapterHelper.Builder(mAdapter).build()
        footerAdapter = NoDataFooterAdapter()
        recyclerView.adapter = helper.adapter
        mAdapter.setEmptyViewLayout(context, R.layout.layout_event_empty)
        refreshLayout.setRefreshLayoutListener(this)
        // Starts the first load as soon as the popup is built.
        refreshLayout.autoRefresh()
        // Each emission of the filter alarm types opens a new filter popup; the collector lives as
        // long as the popup's lifecycle scope.
        lifecycleScope.launch {
            mViewModel.msgFilterAlarmType.collect {
                showAlarmTypePop(it.toMutableList())
            }
        }
    }

    fun initview() {
        ctvThis = findViewById(R.id.ctv_this)
        ctvAll = findViewById(R.id.ctv_all)
        tvConfirm = findViewById(R.id.tv_confirm)
        tvMsgRead = findViewById(R.id.tv_msg_read)
        tvMsgDelete = findViewById(R.id.tv_msg_delete)
        recyclerView = findViewById(R.id.rcv_message)
        refreshLayout = findViewById(R.id.lry_layout)
        mAdapter = MessageEditListAdapter(true, lifecycleScope, LinearLayoutManager(context))

        // Tapping a row flips its check, and if that leaves any row unchecked, the page-level
        // boxes and mSelectPage are cleared. For example, with both rows of a "select all" list
        // checked, unchecking one turns off ctvAll and sets mSelectPage back to -1.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val itemData = mAdapter.getItem(position)
            itemData?.let {
                it.bCheck = !it.bCheck
                mAdapter.notifyItemChanged(position)
            }
            if (!isAllChecked()) {
                if (ctvThis.isChecked) {
                    ctvThis.isChecked = false
                    updateSelectPage()
                }
                if (ctvAll.isChecked) {
                    ctvAll.isChecked = false
                    updateSelectPage()
                }
            }
            handleFunctionStatus()
        }
        // Checking "this page" always clears "all", then checks or unchecks every loaded row to
        // match.
        ctvThis.setOnClickListener { view ->
            ctvThis.isChecked = !ctvThis.isChecked
            if(ctvAll.isChecked){
                ctvAll.isChecked = false
            }
            handlePageSelected(if (ctvThis.isChecked) PAGE_THIS else -1)
            handleFunctionStatus()
        }
        ctvAll.setOnClickListener { view ->
            ctvAll.isChecked = !ctvAll.isChecked
            // Together with the next check, this leaves ctvThis unchecked in every case, so only
            // ctvAll can stay selected.
            ctvThis.isChecked = !ctvAll.isChecked
            if(ctvThis.isChecked){
                ctvThis.isChecked = false
            }
            handlePageSelected(if (ctvAll.isChecked) PAGE_All else -1)
            handleFunctionStatus()
        }
        tvConfirm.setOnClickListener { view ->
            dismiss()
        }
        // The two flags tell the handler whether the whole set or only the checked rows are meant.
        tvMsgRead.setOnClickListener { view ->
            handleReadMsg(ctvAll.isChecked,ctvThis.isChecked)
        }
        tvMsgDelete.setOnClickListener { view ->
            handleDeleteMsg(ctvAll.isChecked,ctvThis.isChecked)
        }
    }

    override fun onRefresh() {
        getData(true)
    }

    override fun onLoadMore() {
        getData(false)
    }

    /**
     * Sets every loaded row's bCheck to true when a page option is chosen and to false for -1,
     * then redraws all rows. PAGE_THIS (1) checks all rows; -1 unchecks them.
     */
    fun handlePageSelected(selectPage: Int) {
        updateSelectPage(selectPage)
        val ms = mAdapter.items
        ms.forEach { item ->
            item.bCheck = mSelectPage != -1
        }
        mAdapter.notifyItemRangeChanged(0,mAdapter.itemCount)
    }

    /**
     * Returns at the first unchecked row; an empty list counts as all checked.
     */
    fun isAllChecked(): Boolean {
        val ms = mAdapter.items
        ms.forEach { item ->
            if(!item.bCheck){
                return false
            }
        }
        return true
    }

    /**
     * An empty list counts as nothing checked, so the action buttons are disabled when no messages
     * are loaded.
     */
    fun isNoChecked(): Boolean {
        val ms = mAdapter.items
        ms.forEach { item ->
            if(item.bCheck){
                return false
            }
        }
        return true
    }

    fun handleFunctionStatus(){
        val isNoChecked =  isNoChecked()
        //根据是否选中来设置按钮禁用状态
        if (isNoChecked){
            tvMsgRead.isEnabled = false
            tvMsgDelete.isEnabled = false
            val markAsReadIcon = ContextCompat.getDrawable(context, R.drawable.smb_icon_playback_markasread_24_d)
            val deleteIcon = ContextCompat.getDrawable(context, R.drawable.smb_icon_playback_delete_24_d)
            tvMsgRead.setCompoundDrawablesWithIntrinsicBounds(null, markAsReadIcon,null, null)
            tvMsgDelete.setCompoundDrawablesWithIntrinsicBounds(null, deleteIcon,null, null)
            tvMsgRead.setTextColor(context.resources.getColor(R.color.neutral_fg_3_normal))
            tvMsgDelete.setTextColor(context.resources.getColor(R.color.neutral_fg_3_normal))
        }else{
            tvMsgRead.isEnabled = true
            tvMsgDelete.isEnabled = true
            val markAsReadIcon = ContextCompat.getDrawable(context, R.drawable.smb_icon_playback_markasread_24_n)
            val deleteIcon = ContextCompat.getDrawable(context, R.drawable.smb_icon_playback_delete_24_n)
            tvMsgRead.setCompoundDrawablesWithIntrinsicBounds(null, markAsReadIcon,null, null)
            tvMsgDelete.setCompoundDrawablesWithIntrinsicBounds(null, deleteIcon,null, null)
            tvMsgRead.setTextColor(context.resources.getColor(R.color.black))
            tvMsgDelete.setTextColor(context.resources.getColor(R.color.black))
        }
    }

    /**
     * Called with no argument, it resets the selection to -1.
     */
    fun updateSelectPage(selectPage: Int = -1) {
        mSelectPage = selectPage
    }

    /**
     * A refresh restarts at page 1 and clears both select boxes; a load-more asks for the next
     * page. For example, pageNum 3 becomes 4, and if the request fails it is set back to 3 so the
     * same page is asked for again.
     */
    private fun getData(bRefresh: Boolean) {
        if (bRefresh) {
            mReq.pageNum = 1
            ctvThis.isChecked = false
            ctvAll.isChecked = false
        } else {
            mReq.pageNum += 1
        }
        lifecycleScope.launch {
            launchCatchFlow(
                { mViewModel.getMessageList(mReq, mSelectPage) },
                completeCallback = {
                    refreshLayout.finishRefresh()
                    refreshLayout.finishLoad()
                },
                catchCallback = {
                    it.printStackTrace()
                    if (!bRefresh) {
                        mReq.pageNum -= 1
                    }
                }
            ).collect {
                if (bRefresh) {
                    // The first page replaces the whole list, and any footer left by an earlier
                    // end-of-data is removed so load-more can run again.
                    mAdapter.submitList(it)
                    refreshLayout.setLoadMoreEnable(true)
                    helper.clearAfterAdapters()
                    mAdapter.notifyDataSetChanged()
                    handleFunctionStatus()
                }else{
                    // An empty page means the end of the data: load-more is turned off and the
                    // no-data footer is shown after the list.
                    if (it.isNotEmpty()) {
                        mAdapter.addAll(it)
                    }else{
                        refreshLayout.setLoadMoreEnable(false)
                        helper.addAfterAdapter(footerAdapter)
                    }
                    // While "all" is selected, newly appended rows are checked too, so the
                    // selection still covers every loaded row.
                    if(ctvAll.isChecked){
                        handlePageSelected(PAGE_All)
                    }else{
                        mAdapter.notifyDataSetChanged()
                    }
                }
            }
        }
        // This runs when the load is launched, not when it finishes, and sets the empty-view tip
        // text.
        val textView = mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
        textView?.text = "暂无事件"
    }

    fun handleReadMsg(readAll : Boolean = false, readPage : Boolean = false){
        // Nothing is sent unless at least one row is checked; the user gets a toast instead.
        val isAnyChecked = mAdapter.items.any { it.bCheck }
        if (!isAnyChecked) {
            ToastUtils.showShortText(context, "请选择需要标记已读的消息")
            return
        }
        // Runs in the activity's lifecycle scope rather than the popup's, so the request is tied
        // to the activity's lifecycle rather than the popup's.
        context.lifecycleScope.launch {
            showLoading()
            launchCatchFlow({
                if (readAll) {
                    DHTraceLogger.debug("handleDeleteMsg", mReq.toString())
                    // Read-all goes by device and channel, with a missing device id sent as an
                    // empty string; otherwise only the ids of checked rows are sent.
                    mViewModel.setReadAllMessage(mReq.deviceId ?: "", mReq.channelId)
                } else {
                    val ids = mAdapter.items.filter { it.bCheck }.map { it.messageId }
                    mViewModel.setReadMessage(ids.toMutableList())
                }
            }, completeCallback = {
                hideLoading()
                ToastUtils.showShortText(context, context.getString(R.string.Msg_edit_read_success))
            }, catchCallback = {
                it.printStackTrace()
                hideLoading()
            }).collect {
                // On success the owner is notified, and the checked rows are marked read on the
                // spot and redrawn one by one, without reloading.
                callback.onCallback()
                mAdapter.items.forEachIndexed { index, item ->
                    if (item.bCheck) {
                        item.bRead = true
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }


    /**
     * deleteAll and deletePage come from the ctvAll and ctvThis states at the moment of the click.
     */
    fun handleDeleteMsg(deleteAll : Boolean = false, deletePage : Boolean = false) {
        val isAnyChecked = mAdapter.items.any { it.bCheck }
        if (!isAnyChecked) {
            ToastUtils.showShortText(context, "请选择需要删除的消息")
            return
        }
        // Nothing is deleted until the confirm dialog runs the trailing lambda.
        val basePopupView = DialogPopup(
            context,
            "",
            context.getString(R.string.tip_message_delete),
            context.getString(R.string.tip_cancel),
            context.getString(R.string.common_delete),
            null,
            R.color.color_eb4d44,
            false,
            null
        ) {
            context.lifecycleScope.launch {
                showLoading()
                launchCatchFlow({
                    if (deleteAll) {
                        DHTraceLogger.debug("handleDeleteMsg", mReq.toString())
                        // Delete-all passes the alarm filter as null when it is UNKNOWN, or else
                        // as a one-item list, with a null type sent as an empty string.
                        mViewModel.deleteAllMessage(mReq.deviceId ?: "", mReq.channelId,
                            if (mReq.alarmType == AlarmType.UNKNOWN) null else arrayListOf(mReq.alarmType ?: ""),
                            mReq.queryType)
                    } else {
                        val selectedItems = mAdapter.items.filter { it.bCheck }
                        val ids = selectedItems.map { it.messageId }
                        mViewModel.deleteMessage(ids.toMutableList())
                    }
                }, completeCallback = {
                    hideLoading()
                    ToastUtils.showShortText(context, context.getString(R.string.download_task_cancel_success))
                }, catchCallback = {
                    it.printStackTrace()
                    hideLoading()
                }).collect {
                    callback.onCallback()
                    ctvThis.isChecked = false
                    ctvAll.isChecked = false
                    if(deleteAll){
                        // After delete-all, the list is emptied at once.
                        mAdapter.submitList(null)
                    }else{
                        // The adapter's items are exposed as a List, so the iterator is cast to
                        // MutableIterator to remove checked rows in place before the full redraw.
                        val iterator = mAdapter.items.iterator() as MutableIterator<MessageBean>
                        while (iterator.hasNext()) {
                            if (iterator.next().bCheck) {
                                iterator.remove()
                            }
                        }
                        mAdapter.notifyDataSetChanged()
                        // When the whole page was selected, a refresh reloads from page 1 so the
                        // emptied page is filled again.
                        if (deletePage) {
                            refreshLayout.autoRefresh()
                        }
                    }
                    // Run after the list changes so the buttons turn disabled once no rows stay
                    // checked.
                    handleFunctionStatus()
                }
            }
        }
        basePopupView.setTitleVisible(false)
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true)
            .asCustom(basePopupView)
            .show()
    }

    /**
     * One dialog is created on first use and reused by later showLoading calls.
     */
    private var mProgressDialog: ProgressDialog? = null
    fun showLoading() {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog(context, R.style.wait_dialog_style)
            mProgressDialog?.setCanceledOnTouchOutside(false)
        }
        // setContentView is called after show, so the custom request layout replaces the dialog's
        // default content.
        if (mProgressDialog != null && (mProgressDialog?.isShowing == false)) {
            mProgressDialog?.show()
            mProgressDialog?.setContentView(R.layout.common_request_layout)
        }
    }

    fun hideLoading() {
        val alertDialog = mProgressDialog
        if (alertDialog != null && alertDialog.isShowing) {
            // The dialog is dismissed only while the activity is neither finishing nor destroyed.
            alertDialog.setCancelable(true)
            if (context is Activity) {
                if (!context.isFinishing && !(context as Activity).isDestroyed) {
                    mProgressDialog?.dismiss()
                }
            } else {
                mProgressDialog?.dismiss()
            }
        }
    }

    /**
     * The entry that matches the current mReq.alarmType is pre-checked. Choosing an entry stores
     * its content as the new alarm type and reloads from page 1.
     */
    private fun showAlarmTypePop(alarmTypeList : MutableList<GetAlarmTypeBean>) {
        alarmTypeList.forEach{
            if(it.alarmType == mReq.alarmType){
                it.check = true
            }
        }
        val alarmTypePopup = MsgFilterPopup(context,alarmTypeList, object : MsgFilterPopup.OnSelectCallback{
            override fun onSelect(content: String, alarmType: String?) {
                mReq.alarmType = content
                refreshLayout.autoRefresh()
            }
        })
        // The filter popup's height is capped at half the screen; for example, 2400 px gives 1200.
        val height = ScreenUtils.getScreenHeight(context) * 0.5
        XPopup.Builder(context)
            .enableDrag(true)
            .maxHeight(height.toInt())
            .isDestroyOnDismiss(true)
            .asCustom(alarmTypePopup)
            .show()
    }

    /**
     * Called after a read or delete succeeds so the owner can refresh its own view.
     */
    interface OnRefreshCallback {
        fun onCallback()
    }
}
