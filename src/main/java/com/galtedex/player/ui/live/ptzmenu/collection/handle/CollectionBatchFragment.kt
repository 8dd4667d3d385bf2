/*
 * Shows the saved presets for one channel and device as a paged, pull-to-refresh list where the
 * user can check items, select the loaded page or all pages, delete in a batch and rename one
 * entry. initData must run before any load, because it fills mReq with the ids and the first page.
 * The refresh layout's callbacks call getData, which asks mViewModel for a page and either
 * replaces or appends the adapter's items. Selection state is kept in two flags and pushed to the
 * host activity after each change, while the view model's flows drive toasts, reloads, the loading
 * indicator and closing the activity.
 */
package com.galtedex.player.ui.live.ptzmenu.collection.handle

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsParam
import com.lxj.xpopup.XPopup
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.pop.EditTextWithPicDialogPopup
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.bean.PresetInfo
import com.galtedex.player.databinding.CommonRefreshListBinding
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.galtedex.player.ui.live.ptzmenu.collection.CollectionModel
import kotlinx.coroutines.launch

class CollectionBatchFragment :
    BaseFragment<CommonRefreshListBinding>(CommonRefreshListBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener, BatchUIHandler {

    lateinit var helper: QuickAdapterHelper
    lateinit var mAdapter: CollectHandleAdapter
    lateinit var footerAdapter: NoDataFooterAdapter
    /**
     * Shared request state: getData resets pageNum to 1 on refresh and moves it up or down on
     * load-more, and the delete and rename calls reuse its channelId and deviceId.
     */
    val mReq = GetCruisePresetsParam()

    /**
     * The selection methods and checkStatus keep these two flags from both being true at once.
     */
    var isCurrentPageSelected: Boolean = false
    var isAllPageSelected: Boolean = false
    /**
     * Dormant choice made in the rename dialog; showAlterDialog sets it back to null each time a
     * dialog opens.
     */
    var flag: Boolean? = null
    private var showDoormant = false

    private val mTAG = "CollectionBatchFragment"
    val mViewModel: CollectionModel by viewModels()

    /**
     * 消息是否来自横屏弹窗
     */
    private var bMsgFromLandscape: Boolean = false

    companion object {
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"

        /**
         * 横屏窗口来源
         */
        const val MSG_LANDSCAPE_MODEL = "msg_landscape_model"
        const val ShOW_DOORMANT = "show_doormant"
    }

    override fun initData() {
        var channelId = activity?.intent?.getStringExtra(CHANNEL_ID)
        var deviceId = activity?.intent?.getStringExtra(DEVICE_ID)
        // Comparing with true turns a missing activity or intent into false.
        showDoormant = activity?.intent?.getBooleanExtra(ShOW_DOORMANT, false) == true
        bMsgFromLandscape = activity?.intent?.getBooleanExtra(MSG_LANDSCAPE_MODEL, false) ?: false
        if (bMsgFromLandscape) {
            // The extra is written back as false once read, so any later read of this intent sees
            // false.
            activity?.intent?.putExtra(MSG_LANDSCAPE_MODEL,false)
        }
        mReq.pageNum = 1
        // The size check in getData uses the same literal 30, so both must change together.
        mReq.pageSize = 30
        // Either id may be null here, while refresh(channelId, deviceId) stores an empty string in
        // place of null.
        mReq.channelId = channelId
        mReq.deviceId = deviceId
    }

    override fun initView() {
        DHTraceLogger.info("leer","CollectionFragment initView...")
        mAdapter = CollectHandleAdapter()
        helper = QuickAdapterHelper.Builder(mAdapter).build()
        footerAdapter = NoDataFooterAdapter()
        // The RecyclerView gets the helper's adapter rather than mAdapter, so that footerAdapter
        // can be appended after the list.
        fgViewBinding?.rcvMessage?.adapter = helper.adapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.getItem(position)?.check = !(mAdapter.getItem(position)?.check ?: false)
            // Only the tapped row is redrawn; checkStatus then works out the page flags again from
            // all loaded items.
            mAdapter.notifyItemChanged(position)
            checkStatus()
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_edit) { adapter, view, position ->
            showAlterDialog(mAdapter.getItem(position)!!, position)
        }
        fgViewBinding?.rcvMessage?.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(
            requireContext(), R.layout
                .layout_yl_empty
        )
        // emptyView is read only after setEmptyViewLayout, so the tip text and icon below go on
        // the inflated layout.
        val emptyView = mAdapter.emptyView
        val tv = emptyView?.findViewById<TextView>(R.id.tv_tip)
        tv?.text = "暂无收藏点，请返回云台添加"

        if (bMsgFromLandscape) {
            tv?.setTextColor(Color.parseColor("#8f8f8f"))
            tv?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(com.galtedex.player.R.mipmap.ic_no_msg_bg),null,null
            )
        }else{
            tv?.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.smb_common_empty),null,null
            )
            tv?.setTextColor(Color.parseColor("#000000"))
        }
        // Tapping the empty view goes through the layout's autoRefresh, which reaches
        // getData(true) by way of onRefresh.
        emptyView?.setOnClickListener {

            fgViewBinding?.lryLayout?.autoRefresh()
        }

        if (bMsgFromLandscape) {
            // Posting the colour change puts it on the view's message queue instead of applying it
            // during initView.
            fgViewBinding?.lryLayout?.post {
                fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(resources.getColor(com.galtedex.player.R.color.color_play_menu))
                fgViewBinding?.lryLayout?.setFootViewBackgroundColor(resources.getColor(com.galtedex.player.R.color.color_play_menu))
            }
        }

        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)

    }

    override fun initObserver() {
        super.initObserver()
        // Each flow gets its own coroutine because collect suspends until its flow ends.
        lifecycleScope.launch {
            mViewModel.renameUiStatus.collect {
                var result = it.first
                var desc = it.second
                var position = it.third

                if (result) {
                    // A successful rename reloads from page one and closes the dialog that
                    // showAlterDialog stored.
                    getData(true)
                    ToastUtils.showShortText(requireContext(), "修改成功")
                    editTextWithPicDialogPopup.dismissPopup()
                } else {
                    ToastUtils.showShortText(requireContext(), desc)
                }

            }
        }
        lifecycleScope.launch {
            mViewModel.loadingShow.collect {
                if (it) {
                    showLoading()
                } else {
                    hideLoading()
                }
            }
        }
        lifecycleScope.launch {
            // The message in second is shown whether the delete worked or not; only a success
            // triggers a reload.
            mViewModel.deleteUiStatus.collect {
                ToastUtils.showShortText(requireContext(), it.second)
                if (it.first) {
                    refresh()
                }
            }
        }

        lifecycleScope.launch {
            mViewModel.finishActivity.collect {
                if (it) {
                    requireActivity().finish()
                }
            }
        }
    }

    override fun onRefresh() {
        getData(true)
    }

    override fun onLoadMore() {
        getData(false)
    }

    /**
     * Starts a refresh through the layout's animation, which then calls onRefresh, instead of
     * calling getData directly.
     */
    fun refresh() {
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    /**
     * For example, after pages 1 and 2 have loaded pageNum is 2; load-more raises it to 3, and if
     * that request fails catchCallback puts it back to 2.
     */
    fun getData(bRefresh: Boolean) {
        if (bRefresh) {
            mReq.pageNum = 1
            isCurrentPageSelected = false
            isAllPageSelected = false
            fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
            // Both flags have just been cleared, so the host activity's select controls are
            // switched off before the new data arrives.
            refreshParentStatus()
        } else {
            // The page number is raised before the request and lowered again if it fails.
            mReq.pageNum++
        }
        lifecycleScope.launch {
            // completeCallback stops both the refresh and load indicators, so either gesture's
            // spinner ends whichever branch ran.
            launchCatchFlow({
                mViewModel.getCruisePresets(mReq)
            }, completeCallback = {
                fgViewBinding?.lryLayout?.finishRefresh()
                fgViewBinding?.lryLayout?.finishLoad()
            }, catchCallback = {
                if (!bRefresh) {
                    mReq.pageNum--
                }
                it.printStackTrace()
            }).collect {
                if (bRefresh) {
                    fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
                    mAdapter.submitList(it)
                    helper.clearAfterAdapters()
                    // A first page shorter than the page size means there is nothing more to load:
                    // 12 items turns load-more off and adds the footer, while exactly 30 leaves it
                    // on.
                    if ((it?.size ?: 0) < 30) {
                        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                        helper.addAfterAdapter(footerAdapter)
                    }
                } else {
                    // An empty page ends paging: load-more is turned off and the footer is shown
                    // under the items already loaded.
                    if (it?.isNotEmpty() == true) {
                        mAdapter.addAll(it)
                    } else {
                        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                        helper.addAfterAdapter(footerAdapter)
                    }
                    // Newly appended items come in unchecked, so with the current page selected
                    // checkStatus clears that flag, while with all pages selected the new items
                    // are checked as well.
                    if (isCurrentPageSelected) {
                        checkStatus()
                    }
                    if (isAllPageSelected) {
                        turnAllSelect(true)
                    }
                }
            }
        }
    }

    /**
     * Switches the list to another channel or device and reloads from page one.
     */
    override fun refresh(channelId: String?, deviceId: String?) {
        mReq.channelId = channelId ?: ""
        mReq.deviceId = deviceId ?: ""
        refresh()
    }

    /**
     * Acts as a toggle; turning the current-page selection on turns the all-pages selection off.
     */
    override fun selectCurrentPage() {
        if (isCurrentPageSelected) {
            turnAllSelect(false)
            isCurrentPageSelected = false
        } else {
            isAllPageSelected = false
            turnAllSelect(true)
            isCurrentPageSelected = true
        }
        refreshParentStatus()
    }

    override fun selectAllPage() {
        if (isAllPageSelected) {
            turnAllSelect(false)
            isAllPageSelected = false
        } else {
            isCurrentPageSelected = false
            turnAllSelect(true)
            isAllPageSelected = true
        }
        refreshParentStatus()
    }

    /**
     * Only the current-page flag can be set here; an empty list counts as all checked, so it sets
     * that flag too.
     */
    fun checkStatus() {
        if (!isSelectedAll()) {
            isCurrentPageSelected = false
            isAllPageSelected = false
        } else {
            isCurrentPageSelected = true
            isAllPageSelected = false
        }
        refreshParentStatus()
    }

    /**
     * Needs the fragment to be hosted by CollectBatchHandleActivity; any other host makes the cast
     * throw.
     */
    private fun refreshParentStatus() {
        (activity as CollectBatchHandleActivity).turnOnCurrentSelect(isCurrentPageSelected)
        (activity as CollectBatchHandleActivity).turnOnAllSelect(isAllPageSelected)
    }


    override fun deleteSelect() {
        // The ids come only from items loaded so far; isAllPageSelected is passed to the view
        // model as a separate argument.
        var selectIds = mAdapter.items.filter { it.check }.map { it.id }.toMutableList()
        if (selectIds.isEmpty()) {
            ToastUtils.showShortText(
                Utils.getContext(),
                getString(R.string.tip_collection_empty)
            )
            // With nothing checked a toast is shown and no confirmation dialog opens.
            return
        }
        XPopup.Builder(context)
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(true)
            .autoDismiss(true).asCustom(
                DialogPopup(
                    requireContext(),
                    "提示",
                    getString(R.string.tip_collection_control),
                    "取消",
                    "删除",
                    null,
                    R.color.color_eb4d44,
                    false,
                    null,
                    {
                        // The ids are read when the user confirms, so a refresh to another device
                        // before that uses the new ids.
                        val channelId = mReq.channelId
                        val deviceId = mReq.deviceId
                        mViewModel.deleteCollectionBatch(channelId, deviceId, selectIds, isAllPageSelected)
                    })
            )
            .show()
    }

    /**
     * Sets every given item and then redraws the whole list instead of single rows.
     */
    private fun turnAllSelect(b: Boolean, items: List<PresetInfo>) {
        items.forEach {
            it.check = b
        }
        mAdapter.notifyDataSetChanged()
    }

    fun turnAllSelect(b: Boolean) {
        turnAllSelect(b, mAdapter.items)
    }

    /**
     * return@forEach only skips to the next element, so the loop always visits every item; the
     * result is still false once any item is unchecked.
     */
    private fun isSelectedAll(): Boolean {
        var bAll = true
        mAdapter.items.forEach {
            if (!it.check) {
                bAll = false
                return@forEach
            }
        }
        return bAll
    }

    lateinit var editTextWithPicDialogPopup: EditTextWithPicDialogPopup
    private fun showAlterDialog(info: PresetInfo, position: Int) {
        // Clears any choice left from an earlier dialog, so a rename with no dormant change sends
        // null.
        flag = null
        var popup = EditTextWithPicDialogPopup(
            requireContext(),
            title = getString(R.string.popup_name_tip),
            content = info.name,
            imgUrl = info.pic,
            hint = getString(R.string.popup_tip_name_hint),
            maxLength = 20,
            okColorRes = R.color.color_eb4d44,
            isChecked = info.isDormantLocation,
            isShowDoormant = showDoormant,
            bShowDeleteContent = false,
            confirmListener = { name: String ->
                val channelId = mReq.channelId
                val deviceId = mReq.deviceId
                mViewModel.renameCruisePresets(
                    channelId,
                    deviceId,
                    name,
                    info.id,
                    position,
                    flag
                )
            },
            doormantCallback = {
                if (showDoormant) {
                    // The dormant choice is recorded only when that option is shown; otherwise
                    // flag stays null for this dialog.
                    flag = it
                }
            },
        )
        // Stored so that the rename success handler in initObserver can close this popup.
        editTextWithPicDialogPopup = popup
        // Unlike the delete confirmation, this dialog does not close when the user taps outside
        // it.
        XPopup.Builder(requireContext())
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(true)
            .asCustom(popup)
            .show()
    }


}
