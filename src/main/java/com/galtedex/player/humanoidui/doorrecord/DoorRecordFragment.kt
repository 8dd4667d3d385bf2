/*
 * Shows a paged list of door-opening records for the device selected in an activity-wide shared
 * view model, and opens a record's detail page in a web activity when it is tapped. initObserver
 * copies each emitted play info into the shared request mReq. onResume starts an auto-refresh, and
 * the refresh layout's listener routes refresh and load-more into getData. getData sets the page
 * number, fetches through the fragment's own view model, maps the results to DoorRecordBean, then
 * replaces or appends the adapter's data.
 */
package com.galtedex.player.humanoidui.doorrecord

import android.graphics.Color
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melrarix.dhtracelogger.DHTraceLogger
import com.talberel.autonet.smbplayandroid.bean.OwnerRecordsParam
import com.ralrevel.bean.play.PlayInfoBean
import com.galtedex.core.base.BaseFragment
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.bean.DoorRecordBean
import com.galtedex.player.databinding.FragmentDoorRecordBinding
import com.galtedex.player.humanoidui.DoorControlViewModel
import com.galtedex.player.humanoidui.DoorHandlerShareViewModel
import com.galtedex.player.humanoidui.H5Url
import com.galtedex.web.ui.YLWebActivity
import kotlinx.coroutines.launch

class DoorRecordFragment :
    BaseFragment<FragmentDoorRecordBinding>(FragmentDoorRecordBinding::inflate),
    LoadRefreshLayout.LoadRefreshLayoutListener {

    /**
     * Assigned only in initView, and getData and the click listener read it, so initView has to
     * run before any refresh callback arrives.
     */
    private lateinit var mAdapter: DoorRecordAdapter
    private val mTAG = "DoorRecordFragment"

    /**
     * Scoped to the activity, so the selected device comes from state shared with the activity's
     * other fragments.
     */
    private val mShareViewModel: DoorHandlerShareViewModel by activityViewModels()

    private val mViewModel: DoorControlViewModel by viewModels()

    private var channelId = ""
    private var deviceId = ""

    /**
     * One request object that both the observer and getData change, so its pageNum carries the
     * paging position from one load to the next.
     */
    private val mReq = OwnerRecordsParam()


    override fun initView() {
        mAdapter = DoorRecordAdapter()

        // A missing item at the tapped position falls back to an empty id in the detail URL.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            YLWebActivity.startActivity(
                requireContext(),
                H5Url.getOpenDoorRecord(mAdapter.getItem(position)?.id ?: ""),
                "开门记录",
                true
            )
        }

        fgViewBinding?.rcvMessage?.layoutManager = LinearLayoutManager(requireContext())
        fgViewBinding?.rcvMessage?.adapter = mAdapter

        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(requireContext(), R.layout.layout_yl_empty)
        mAdapter.getEmptyView()?.findViewById<TextView>(R.id.tv_tip)?.let {

            it.text = "暂无数据"
            it.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.smb_common_empty),
                null,
                null
            )
            it.setTextColor(Color.parseColor("#000000"))
        }

        // Tapping the empty view retries with a pull-down refresh.
        mAdapter.getEmptyView()?.setOnClickListener {
            fgViewBinding?.lryLayout?.autoRefresh()
        }

        fgViewBinding?.lryLayout?.setRefreshLayoutListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Each resume scrolls to the top and reloads from page 1, so the list never resumes
        // partway through older pages.
        fgViewBinding?.rcvMessage?.scrollToPosition(0)
        refresh()
    }

    override fun onRefresh() {
        getData(true)
    }

    override fun onLoadMore() {
        getData(false)
    }

    override fun initData() {

    }

    override fun initObserver() {
        super.initObserver()

        lifecycleScope.launch {
            mShareViewModel.uiPlayInfoBean.collect {
                DHTraceLogger.info(mTAG, "uiPlayerStatus：$it")
                channelId = it.channelId.toString()
                // A null deviceId becomes an empty string, and that string is still sent in the
                // device filter.
                deviceId = it.deviceId ?: ""
                val devices = java.util.ArrayList<OwnerRecordsParam.DevicesBean>()
                val devicesBean = OwnerRecordsParam.DevicesBean()
                devicesBean.deviceId = deviceId
                devices.add(devicesBean)

                // Each emission resets paging to page 1 with 10 rows but does not fetch by itself;
                // the next refresh uses the new request.
                mReq.pageNum = 1
                mReq.pageSize = 10
                mReq.devices = devices
            }
        }
    }

    fun refresh() {
        fgViewBinding?.lryLayout?.autoRefresh()
    }

    private fun getData(bRefresh: Boolean) {

        if (bRefresh) {
            mReq.pageNum = 1
            // A refresh turns load-more back on, since an earlier load that reached the last page
            // may have turned it off.
            fgViewBinding?.lryLayout?.setLoadMoreEnable(true)
        } else {
            // The page advances before the request, and catchCallback steps it back on failure.
            // For example, page 3 becomes 4, an error returns it to 3, and the next load-more asks
            // for page 4 again.
            mReq.pageNum += 1
        }

        lifecycleScope.launch {
            val result = launchCatchFlow({
                mViewModel.getDoorRecords(mReq)
            }, completeCallback = {
                fgViewBinding?.lryLayout?.finishRefresh()
                fgViewBinding?.lryLayout?.finishLoad()
            }, catchCallback = {
                it.printStackTrace()
                if (!bRefresh) mReq.pageNum -= 1
            })

            result.collect {

                val list = ArrayList<DoorRecordBean>()

                it.data.result.forEach { i ->
                    val recordBean = DoorRecordBean()
                    recordBean.name = i.personName
                    recordBean.status = i.openResult
                    recordBean.time = i.eventTime
                    recordBean.type = i.typeName
                    recordBean.pic = i.dataVal
                    recordBean.id = i.getId()

                    list.add(recordBean)
                }

                // A refresh replaces the whole list, while load-more appends the new page after
                // the rows already shown.
                if (bRefresh)
                    mAdapter.submitList(list)
                else
                    mAdapter.addAll(list)

                // last page reached: no more loading
                if (it.data.totalPage == it.data.currentPage)
                    fgViewBinding?.lryLayout?.setLoadMoreEnable(false)

            }

        }
    }


}
