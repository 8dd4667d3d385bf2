/*
 * Shows a paged list of unbind device records and opens an item's details when it is tapped. The
 * list reloads from page one each time the fragment resumes, and the refresh layout asks for
 * further pages. initView wires the refresh listener, the adapter chain and the button that opens
 * DeviceUnbindActivity. getData serves both refresh and load-more through launchCatchFlow, and the
 * two share mPageNum. When the last page arrives, a no-data footer is appended through
 * QuickAdapterHelper and load-more is disabled; a refresh removes both again.
 */
package com.galtedex.my.ui.service.unbind

import android.content.Intent
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base2.NoDataFooterAdapter
import com.chad.library.adapter.base2.QuickAdapterHelper
import com.talberel.autonet.tabmy.bean.GetUnbindDeviceListResp
import com.talberel.base.business.BusinessException
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.my.R
import com.galtedex.my.adapter.DeviceUnBundleAdapter
import com.galtedex.my.databinding.FragmentDeviceUnbundleMyBinding
import kotlinx.coroutines.launch

class DeviceUnbindListFragment : BaseFragment<FragmentDeviceUnbundleMyBinding>(FragmentDeviceUnbundleMyBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener {

    private val mViewModel: DeviceUnbindListViewModel by viewModels()
    private lateinit var mAdapter: DeviceUnBundleAdapter
    private lateinit var helper: QuickAdapterHelper
    private lateinit var footerAdapter: NoDataFooterAdapter

    /**
     * Page numbers start at 1. A refresh resets this value, a load-more advances it and a failed
     * load-more rolls it back.
     */
    private var mPageNum = 1
    /**
     * A page shorter than this size is treated as the last one.
     */
    private var mPageSize = 20

    override fun initView() {
        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
        initAdapter()
        fgViewBinding?.btnNext?.setOnClickListener {
            val intent = Intent(requireContext(), DeviceUnbindActivity::class.java)
            requireContext().startActivity(intent)
        }
    }

    /**
     * Set up the list adapter and its item click handling
     */
    private fun initAdapter() {
        mAdapter = DeviceUnBundleAdapter()
        helper = QuickAdapterHelper.Builder(mAdapter).build()
        footerAdapter = NoDataFooterAdapter()
        fgViewBinding?.recyclerView?.layoutManager = LinearLayoutManager(requireContext())
        // The RecyclerView gets helper.adapter rather than mAdapter, so the footer adapter can be
        // added after the list or removed.
        fgViewBinding?.recyclerView?.adapter = helper.adapter
        mAdapter.setOnItemClickListener { _, _, position ->
            DeviceUnbindDetailsActivity.toThis(
                requireContext(),
                (mAdapter.items[position]).orderNumber
            )
        }
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume reloads page one whenever the fragment returns to the
        // foreground, for example after a screen it opened closes.
        onRefresh()
    }

    override fun onRefresh() {
        getData(true)
    }

    /**
     * Get List Data
     */
    private fun getData(bRefresh: Boolean) {
        if (bRefresh) {
            mPageNum = 1
        } else {
            // The page number is advanced before the request and is rolled back on failure, so
            // a failed load-more makes the next attempt ask for the same page again.
            mPageNum++
        }
        lifecycleScope.launch {
            // completeCallback ends both the refresh and the load animation, whichever of them
            // started the request.
            launchCatchFlow(
                requestBlock = {
                    mViewModel.getUnbindDeviceList(mPageNum.toString(), mPageSize.toString())
                },
                startCallback = {
                    showLoading()
                },
                completeCallback = {
                    hideLoading()
                    fgViewBinding?.lryLayout?.finishRefresh()
                    fgViewBinding?.lryLayout?.finishLoad()
                },
                catchCallback = {
                    if (!bRefresh) {
                        mPageNum--
                    }
                    if(it is BusinessException){
                        // Falls back to the generic message when the business error carries no
                        // text.
                        val msg = it.errorMessage ?: getString(R.string.operation_exception)
                        toast(msg)
                    }else{
                        toast(R.string.operation_exception)
                    }
                    it.printStackTrace()
                },
            ).collect { resp ->
                if (bRefresh) {
                    // A refresh first drops any footer and re-enables load-more, which clears an
                    // earlier last-page state before the new first page is judged.
                    helper.removeAdapter(footerAdapter)
                    fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
                    val mList = resp?.data?.list
                    if (mList != null && mList.isNotEmpty()) {
                        fgViewBinding?.layoutEmpty?.visibility = View.GONE
                        fgViewBinding?.recyclerView?.visibility = View.VISIBLE
                        mAdapter.submitList(mList)
                        // For example, with mPageSize 20, a first page of 7 items gets the footer
                        // and load-more is turned off.
                        if (mList.size < mPageSize) {
                            helper.addAfterAdapter(footerAdapter)
                            fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                        }
                    } else {
                        // A null or empty list shows the empty layout, and the adapter keeps its
                        // previous items hidden.
                        fgViewBinding?.layoutEmpty?.visibility = View.VISIBLE
                        fgViewBinding?.recyclerView?.visibility = View.GONE
                    }
                } else {
                    val nList = resp?.data?.list
                    // Items are appended only when the server's pageNum equals the current
                    // mPageNum, so a reply for a different page is dropped. An empty page appends
                    // nothing and leaves load-more enabled.
                    if (nList != null && nList.isNotEmpty() && mPageNum == resp.data.pageNum) {
                        mAdapter.addAll(nList)
                        // For example, page 3 returning 5 items with mPageSize 20 ends paging.
                        if (nList.size < mPageSize) {
                            helper.addAfterAdapter(footerAdapter)
                            fgViewBinding?.lryLayout?.setLoadMoreEnable(false)
                        }
                    }
                }
            }
        }
    }

    override fun onLoadMore() {
        getData(false)
    }

}
