/*
 * Shows a paged list of saved presets for one channel and device and lets the user select, rename
 * and batch-delete them. The host activity's intent supplies the ids and display options, and
 * getData pages through CollectionModel.getCruisePresets with the shared mReq, replacing the list
 * on refresh and appending on load-more. Selection is kept in each PresetInfo's check field, while
 * flag1 and flag2 are recomputed after each change and pushed to the host activity. Rename and
 * delete go to the view model, and its result flows, collected in initObserver, drive reloads,
 * toasts, the loading indicator and finishing the activity.
 */
package com.galtedex.play2.ui.live.collection.handle

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.talberel.autonet.smbplayandroid.bean.GetCruisePresetsParam
import com.lxj.xpopup.XPopup
import com.ralrevel.play.R
import com.ralrevel.play.databinding.CommonRefreshList2Binding
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.pop.DialogPopup
import com.galtedex.core.ui.pop.EditTextWithPicDialogPopup
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.core.utils.IllegalFavInputFilter
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.ui.live.collection.CollectionModel
import kotlinx.coroutines.launch

/**
 * Serves as the list-refresh listener for its LoadRefreshLayout and as the BatchUIHandler that
 * receives select, delete and refresh commands from outside.
 */
class CollectionBatchFragment : BaseFragment<CommonRefreshList2Binding>(CommonRefreshList2Binding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener, BatchUIHandler {
    private val mTAG = "CollectionBatchFragment"

    internal val mViewModel: CollectionModel by viewModels()

    internal lateinit var mAdapter: CollectHandleAdapter

    private lateinit var editTextWithPicDialogPopup: EditTextWithPicDialogPopup

    internal lateinit var footerAdapter: NoDataFooterAdapter

    internal lateinit var helper: QuickAdapterHelper

    /**
     * Shared request state: getData changes pageNum, and the rename and delete calls reuse its
     * channelId and deviceId, so these ids must be set before any load.
     */
    internal val mReq: GetCruisePresetsParam = GetCruisePresetsParam()

    /**
     * When true, the refresh header and footer take the play-menu colour.
     */
    private var bMsgFromLandscape = false

    // true when every item of the loaded page is selected
    internal var flag1 = false

    // true when "select all pages" is active
    internal var flag2 = false
    var flag: Boolean? = null

    /**
     * Controls whether the rename dialog offers the dormant-location toggle and whether its value
     * is kept in flag.
     */
    private var showDoormant = false

    override fun initData() {
        // The local names are crossed, but the assignments in mReq cross them again, so
        // mReq.channelId gets the CHANNEL_ID extra and mReq.deviceId gets the DEVICE_ID extra.
        val channelId = activity?.intent?.getStringExtra(DEVICE_ID)
        val deviceId = activity?.intent?.getStringExtra(CHANNEL_ID)
        showDoormant = activity?.intent?.getBooleanExtra(ShOW_DOORMANT,false)?: false
        bMsgFromLandscape = activity?.intent?.getBooleanExtra(MSG_LANDSCAPE_MODEL,false)?: false
        if (bMsgFromLandscape){
            // Clears the flag on the intent after reading it, so later reads of the same intent
            // see false.
            activity?.intent?.putExtra(MSG_LANDSCAPE_MODEL,false)
        }
        mReq.apply {
            pageNum = 1
            // The threshold of 30 in getData matches this page size, so the two must change
            // together.
            pageSize = 30
            this.channelId = deviceId
            this.deviceId = channelId
        }
    }

    override fun initView() {
        DHTraceLogger.info("leer", "CollectionFragment initView...")
        mAdapter = CollectHandleAdapter()
        // The helper wraps mAdapter so footerAdapter can be attached after the list once no more
        // pages exist.
        helper = QuickAdapterHelper.Builder(mAdapter)
            .build()
        footerAdapter = NoDataFooterAdapter()
        fgViewBinding?.rcvMessage?.adapter = helper.adapter
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItem(position)?.apply { this.check = !this.check }
            mAdapter.notifyItemChanged(position)
            // A manual toggle recomputes both flags, which also drops "all pages" mode.
            checkStatus()
        }
        mAdapter.addOnItemChildClickListener(R.id.iv_edit) { _, _, position ->
            this.showAlterDialog(mAdapter.getItem(position)!!, position)
        }
        fgViewBinding?.rcvMessage?.layoutManager = LinearLayoutManager(requireContext())
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.layout_yl_empty)
        mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)
            ?.run {
                text = "暂无收藏点，请返回云台添加"
                setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    resources.getDrawable(R.drawable.smb_common_empty),
                    null,
                    null
                )
                setTextColor(Color.parseColor("#000000"))
            }
        mAdapter.emptyView?.setOnClickListener {
            // Tapping the empty view triggers the same reload as a pull-down.
            fgViewBinding?.lryLayout?.autoRefresh()
        }
        if (bMsgFromLandscape) {
            fgViewBinding?.lryLayout?.post(Runnable {
                fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(
                    resources.getColor(
                        R.color.color_play_menu
                    )
                )
                fgViewBinding?.lryLayout?.setFootViewBackgroundColor(
                    resources.getColor(
                        R.color.color_play_menu
                    )
                )
            })
        }
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
        fgViewBinding?.lryLayout?.setHeaderViewBackgroundColor(resources.getColor(R.color.neutral_bg_6_normal))
    }

    override fun initObserver() {
        super.initObserver()
        lifecycleScope.launch {
            mViewModel.renameUiStatus.collect {
                if (it.first) {
                    // A successful rename reloads from page 1 and then closes the dialog stored by
                    // showAlterDialog; on failure the dialog stays open and only the message is
                    // shown.
                    getData(true)
                    ToastUtils.showShortText(
                        requireContext(),
                        requireContext().getString(R.string.modify_success)
                    )
                    editTextWithPicDialogPopup.dismissPopup()
                } else {
                    ToastUtils.showShortText(requireContext(), it.second)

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
            mViewModel.deleteUiStatus.collect {
                // The message is shown for both outcomes, and only a success reloads the list.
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

    fun refresh() {
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    internal fun getData(bRefresh: Boolean) {
        // A refresh restarts at page 1 and clears both selection flags, so the host activity's
        // buttons are reset before the new data arrives.
        if (bRefresh) {
            mReq.pageNum = 1
            flag1 = false
            flag2 = false
            fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
            refreshParentStatus()
        } else {
            mReq.pageNum++
        }

        lifecycleScope.launch {
            // completeCallback ends both the refresh and the load animation, whichever one started
            // this call.
            launchCatchFlow({
                mViewModel.getCruisePresets(mReq)
            }, completeCallback = {
                fgViewBinding?.lryLayout?.finishRefresh()
                fgViewBinding?.lryLayout?.finishLoad()
            }, catchCallback = {
                if (!bRefresh) {
                    // Rolls back the increment made for a failed load-more, so the next attempt
                    // asks for the same page again.
                    mReq.pageNum--
                }
                it.printStackTrace()
            }).collect {
                if (bRefresh) {
                    fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
                    mAdapter.submitList(it)
                    // Removes any footer left by an earlier refresh before deciding whether to
                    // show it again.
                    helper.clearAfterAdapters()
                    // a short first page means there is nothing more to load
                    if (it.size < 30) {
                        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                        helper.addAfterAdapter(footerAdapter)
                    }
                } else {
                    if (it.isNotEmpty()) {
                        mAdapter.addAll(it)
                    } else {
                        // Only an empty page ends paging here; a short non-empty page keeps
                        // load-more enabled.
                        fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                        helper.addAfterAdapter(footerAdapter)
                    }
                    if (flag1) {
                        // Appended items can change whether every loaded item is checked, so flag1
                        // is recomputed over the whole list.
                        checkStatus()
                    }
                    if (flag2) {
                        // In "all pages" mode, newly loaded items are checked too, so they match
                        // what the delete covers.
                        turnAllSelect(true)
                    }
                }
            }
        }

    }

    override fun refresh(channelId: String?, deviceId: String?) {
        // A null id is sent as an empty string, and the list reloads right away with the new ids.
        mReq.channelId = channelId ?: ""
        mReq.deviceId = deviceId ?: ""
        refresh()
    }

    /**
     * Selecting the current page clears "all pages" mode, and pressing it again unchecks every
     * loaded item; both modes check the same loaded items, and only flag2 is passed on to the
     * delete.
     */
    override fun selectCurrentPage() {
        if (flag1) {
            turnAllSelect(false)
            flag1 = false
        } else {
            flag2 = false
            turnAllSelect(true)
            flag1 = true
        }
        refreshParentStatus()
    }


    override fun selectAllPage() {
        if (flag2) {
            turnAllSelect(false)
            flag2 = false
        } else {
            flag1 = false
            turnAllSelect(true)
            flag2 = true
        }
        refreshParentStatus()
    }

    internal fun checkStatus() {
        // isSelectedAll returns true for an empty list, so with no items flag1 becomes true.
        if (!this.isSelectedAll()) {
            flag1 = false
            flag2 = false
        } else {
            flag1 = true
            flag2 = false
        }
        refreshParentStatus()
    }

    /**
     * Assumes the host is CollectBatchHandleActivity; any other host makes the cast throw.
     */
    private fun refreshParentStatus() {
        (activity as CollectBatchHandleActivity).turnOnCurrentSelect(flag1)
        (activity as CollectBatchHandleActivity).turnOnAllSelect(flag2)
    }

    override fun deleteSelect() {
        // Only loaded items are read, and the ids are captured now rather than when the user
        // confirms; flag2 is passed so the view model can treat the request as covering all pages.
        val selectCollection = mAdapter.getItems().filter { it.check }
        val collectionIdList = selectCollection.map { it.id }.toMutableList()

        if (collectionIdList.isEmpty()) {
            ToastUtils.showShortText(Utils.getContext(), getString(R.string.tip_collection_empty))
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
                    okColorRes = R.color.color_eb4d44,
                    confirmListener = {
                        mViewModel.deleteCollectionBatch(
                            mReq.channelId,
                            mReq.deviceId,
                            collectionIdList,
                            flag2
                        )

                    })
            ).show()
    }


    private fun turnAllSelect(check: Boolean, items: List<PresetInfo>) {
        items.forEach {
            it.check = check
        }
        // Rebinds every row, because check changed on all loaded items.
        mAdapter.notifyDataSetChanged()
    }

    internal fun turnAllSelect(check: Boolean) {
        val items = mAdapter.getItems()
        this.turnAllSelect(check, items)
    }

    private fun isSelectedAll(): Boolean {
        mAdapter.getItems().forEach {
            if (!it.check) {
                return false
            }
        }
        return true
    }


    /**
     * flag is a field, reset for each dialog, so only a value chosen in this dialog is passed to
     * the rename; it stays null unless showDoormant is on and the toggle is used.
     */
    private fun showAlterDialog(info: PresetInfo, position: Int) {
        flag = null
        // Kept in a field so the rename observer can dismiss it after a successful rename.
        editTextWithPicDialogPopup = EditTextWithPicDialogPopup(
            requireContext(),
            getString(R.string.popup_name_tip),
            info.name,
            info.pic,
            hint = getString(R.string.popup_tip_name_hint),
            maxLength = 20,
            okColorRes = R.color.color_eb4d44,
            bShowDeleteContent = false,
            isShowDoormant = showDoormant,
            inputFilter = IllegalFavInputFilter,
            isChecked = info.isDormantLocation,
            confirmListener = {
                mViewModel.renameCruisePresets(
                    mReq.channelId,
                    mReq.deviceId,
                    it,
                    info.id,
                    position,
                    flag
                )
            },
            doormantCallback = {
                if (showDoormant){
                    flag = it
                }
            }
        )

        XPopup.Builder(requireContext())
            .hasNavigationBar(true)
            .isViewMode(false)
            .isDestroyOnDismiss(true)
            .hasBlurBg(false)
            .dismissOnTouchOutside(false)
            .autoDismiss(true).asCustom(
                editTextWithPicDialogPopup
            ).show()


    }

    companion object {
        /**
         * Intent extra keys read in initData.
         */
        const val CHANNEL_ID = "channelId_msg"
        const val DEVICE_ID = "deviceId_msg"
        const val MSG_LANDSCAPE_MODEL = "msg_landscape_model"
        const val ShOW_DOORMANT = "show_doormant"
    }


}
