/*
 * Shows a paged, two-column grid of house points from the view model, lets the user pick up to
 * MAX_SELECT_COUNT of them in order, and returns the picks to the caller. The intent extras fill
 * the shared request and the pre-checked presets. initViewSMB builds the adapter and starts
 * autoRefresh. The refresh and load-more callbacks go through getData, which moves mReq.pageNum
 * and passes results to submitList or addAll. The adapter keeps a set of checked beans, each with
 * a 1-based sortIndex and an inViewPosition used to redraw it. finishAct hands the ordered presets
 * back with RESULT_OK.
 */
package com.galtedex.player.ui.live.ptzmenu.collection

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.galtedex.core.base.BaseActivity
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.span.RecycleGridDivider
import com.galtedex.core.ui.title.CommonTitle
import com.galtedex.core.ui.widget.CheckView
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.player.R
import com.galtedex.player.bean.PresetInfo
import com.galtedex.player.bean.req.GetHousePointReq
import com.galtedex.player.bean.res.GetHousePointBean
import com.galtedex.player.databinding.ActivityCollectionPointSelectBinding
import com.galtedex.player.ui.live.ptzmenu.collection.pop.BrowserPicScreenPopup
import kotlinx.coroutines.launch
import java.util.Random

class CollectionPointSelectActivity : BaseActivity<ActivityCollectionPointSelectBinding>(ActivityCollectionPointSelectBinding::inflate),LoadRefreshLayout.LoadRefreshLayoutListener, CommonTitle.OnTitleClickListener {
    private val mViewModel: CollectionPointSelectModel by viewModels()
    /**
     * Shared request for every page fetch; getData changes its pageNum in place, so all page
     * bookkeeping lives here.
     */
    val mReq: GetHousePointReq
    lateinit var mAdapter: HousePointListAdapter

    init {
        mReq = GetHousePointReq()
    }

    override fun initDataSMB() {
        // initViewSMB reads carryData when it builds the adapter, so these extras need to be set
        // before that runs.
        mReq.carryData = intent?.getParcelableArrayListExtra(KEY_COLLECTIONS_INFO)
        mReq.channelId = intent?.getStringExtra(KEY_CHANNEL_ID)
        mReq.deviceId = intent?.getStringExtra(KEY_DEVICE_ID)
    }

    override fun initViewSMB() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = Color.WHITE
        }

        actViewBinding.commonTitle.setOnTitleClickListener(this)
        // A missing carryData gives an adapter with nothing pre-checked.
        mAdapter = HousePointListAdapter(mReq.carryData ?: arrayListOf())

        mAdapter?.addOnItemChildClickListener(R.id.check_view) { adapter, view, position ->
            val selectCount = mAdapter!!.getCheckedPoint().size
            val itemBean = mAdapter!!.items[position]
            // The limit only blocks new picks: with six checked, tapping an unchecked item shows
            // the toast, while tapping a checked one still unchecks it.
            if (selectCount >= MAX_SELECT_COUNT && !itemBean.check)  {
                toast(getString(R.string.collection_limit_string))
            } else {
                mAdapter!!.handleItemChildClick(position, itemBean)
            }

        }

        mAdapter?.setOnItemClickListener { adapter, _, position ->
            val popView = BrowserPicScreenPopup(this, position, adapter.items)
            XPopup.Builder(this).isLightStatusBar(true).autoOpenSoftInput(false)
                .asCustom(popView).show()
        }
        actViewBinding.rcvCollections.layoutManager = GridLayoutManager(this, SPAN_COUNT, RecyclerView.VERTICAL, false)
        actViewBinding.rcvCollections.adapter = mAdapter
        actViewBinding.rcvCollections.addItemDecoration(RecycleGridDivider(6))
        actViewBinding.lrlCollections.setRefreshLayoutListener(this)
        // autoRefresh leads to onRefresh, which loads page 1.
        actViewBinding.lrlCollections.autoRefresh()
    }

    override fun onCommonTitleClick(index: Int) {
        if (index == 0) {
            finishAct()
        }
    }

    override fun onBackPressed() {
        finishAct()
    }

    override fun onRefresh() {
        // The indicator is stopped before the request starts; getData's result and error paths
        // stop it again.
        actViewBinding.lrlCollections.finishRefresh()
        getData(true)
    }

    override fun onLoadMore() {
        actViewBinding.lrlCollections.finishLoad()
        getData(false)
    }

    /**
     * Runs the same toggle as tapping the check view, but without the MAX_SELECT_COUNT check.
     */
    fun updateAdapterList(position: Int, itemBean: GetHousePointBean) {
        mAdapter!!.handleItemChildClick(position, itemBean)
    }

    fun getAdapterList(): List<GetHousePointBean> {
        return mAdapter!!.items
    }

    /**
     * Returns a new mutable list of the checked presets, ordered by sortIndex.
     */
    fun getCheckedPoint() = mAdapter!!.getCheckedPoint().toMutableList()

    /**
     * Refresh restarts at page 1 and load-more moves one page on. If a load-more fails, the step
     * is undone, so pageNum 3 becomes 4 for the request and goes back to 3, and the next load-more
     * asks for page 4 again.
     */
    private fun getData(bRefresh: Boolean) {
        if (bRefresh) {
            mReq.pageNum = 1
        } else {
            mReq.pageNum = mReq.pageNum + 1
        }
        lifecycleScope.launch {
            launchCatchFlow({
                mViewModel.getHousePoint(mReq)
            }, catchCallback = {
                it.printStackTrace()
                if (!bRefresh) mReq.pageNum = mReq.pageNum - 1
                actViewBinding.lrlCollections.finishRefresh()
                actViewBinding.lrlCollections.finishLoad()
            } ).collect {
                if (bRefresh) {
                    // A null result counts as empty. The empty placeholder is updated only on
                    // refresh.
                    mAdapter!!.submitList((it?:emptyList()).toMutableList())
                    actViewBinding.lrlCollections.finishRefresh()
                    actViewBinding.clEmpty.visibility = if (it.isNullOrEmpty()) View.VISIBLE else View.GONE
                } else {
                    // Later pages are appended and leave the empty placeholder as it is.
                    mAdapter!!.addAll((it?:emptyList()).toMutableList())
                    actViewBinding.lrlCollections.finishLoad()
                }
            }
        }

    }

    /**
     * Grid adapter that also tracks which beans are checked and their pick order, starting from
     * the presets passed in.
     */
    class HousePointListAdapter(carryList: List<PresetInfo>) :
        BaseQuickAdapter<GetHousePointBean, QuickViewHolder>() {
        /**
         * Numbers the carried presets during init; later picks take their number from the set size
         * instead.
         */
        private var mCurrentCheckedCount = 0

        /**
         * Checked beans that getCheckedPoint and the redraw loop in handleItemChildClick read
         * from; it can hold presets that are not yet in the list.
         */
        private val mCheckedBeanSet = HashSet<GetHousePointBean>()

        init {
            mCheckedBeanSet.clear()
            carryList.forEach {
                val bean = GetHousePointBean(presetInfo = it)
                bean.check = true
                // Carried presets are numbered 1..n in the order given. They are not in the list
                // yet, so their inViewPosition is only a random placeholder until a matching item
                // arrives.
                bean.sortIndex = ++mCurrentCheckedCount
                bean.inViewPosition = Random().nextInt()
                val addResult = mCheckedBeanSet.add(bean)
                DHTraceLogger.info("leer", "addResult:$addResult")
            }
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_home_point, parent)
        }

        // Carry the checked state and order of already selected points over to the matching new items
        override fun submitList(list: MutableList<GetHousePointBean>?) {
            if (mCheckedBeanSet.isNotEmpty() && list != null) {
                list.forEachIndexed { index, it ->
                    val haveCheckedBean =
                        mCheckedBeanSet.firstOrNull { checked -> checked.presetInfo.index == it.presetInfo.index }
                    if (haveCheckedBean != null) {
                        it.check = true
                        it.sortIndex = haveCheckedBean.sortIndex
                        it.inViewPosition = index
                        // The set entry is replaced with the list's own bean, so toggling the
                        // visible item changes the same object the set holds.
                        val removeResult = mCheckedBeanSet.remove(haveCheckedBean)
                        val addResult = mCheckedBeanSet.add(it)
                        DHTraceLogger.info("leer", "addResult:$addResult,removeResult:$removeResult")
                    }
                }
            }
            super.submitList(list)
        }

        override fun addAll(collection: Collection<GetHousePointBean>) {
            if (mCheckedBeanSet.isNotEmpty()) {
                collection.forEachIndexed { index, it ->
                    val haveCheckedBean =
                        mCheckedBeanSet.firstOrNull { checked -> checked.presetInfo.index == it.presetInfo.index }
                    if (haveCheckedBean != null) {
                        it.check = true
                        it.sortIndex = haveCheckedBean.sortIndex
                        // Positions are offset by the items already shown: with 20 items, index 2
                        // of the new page gets inViewPosition 22.
                        it.inViewPosition = items.size + index
                        mCheckedBeanSet.remove(haveCheckedBean)
                        mCheckedBeanSet.add(it)
                    }
                }
            }
            super.addAll(collection)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetHousePointBean?) {
            holder.setText(R.id.tv_pointName, item?.presetInfo?.name)
            val bga = holder.getView<ImageView>(R.id.bga_collection)
            Glide.with(context).load(item?.presetInfo?.pic).placeholder(R.mipmap.ic_collect_default)
                .into(bga)
            val checkView = holder.getView<CheckView>(R.id.check_view)
            checkView.setCountable(true)
            val shadow = holder.getView<ImageView>(R.id.bga_shadow)
            // Checked items show their pick number and the shadow overlay. Unchecked items get
            // Int.MIN_VALUE as their number and no overlay.
            if (item != null && item.check) {
                checkView.setCheckedNum(item.sortIndex)
                shadow.visibility = View.VISIBLE
            } else {
                checkView.setCheckedNum(Int.MIN_VALUE)
                shadow.visibility = View.GONE
            }
        }

        /**
         * Order follows sortIndex, so the returned list is in pick order.
         */
        fun getCheckedPoint(): List<PresetInfo> =
            mCheckedBeanSet.sortedBy { it.sortIndex }.map { it.presetInfo }

        /**
         * Toggles one item. For example, with A=1, B=2 and C=3 checked, unchecking B removes it,
         * moves C down to 2, resets B to 0, and redraws B and every item still checked. Checking
         * numbers the new item set size plus one, after the current picks, and records its
         * position for later redraws.
         */
        fun handleItemChildClick(position: Int, itemBean: GetHousePointBean) {
            if (itemBean.check) {
                mCurrentCheckedCount--
                mCheckedBeanSet.remove(itemBean)
                itemBean.check = false
                // Close the gap in the selection order left by the removed item
                mCheckedBeanSet.forEach {
                    if (itemBean.inViewPosition != it.inViewPosition && it.sortIndex > itemBean.sortIndex) {
                        it.sortIndex = it.sortIndex - 1
                    }
                }
                itemBean.sortIndex = 0
                notifyItemChanged(itemBean.inViewPosition)
                mCheckedBeanSet.forEach {
                    notifyItemChanged(it.inViewPosition)
                }

            } else {
                mCurrentCheckedCount++
                itemBean.sortIndex = mCheckedBeanSet.size + 1
                itemBean.check = true
                itemBean.inViewPosition = position
                mCheckedBeanSet.add(itemBean)
                notifyItemChanged(itemBean.inViewPosition)
            }
        }
    }

    private fun finishAct() {
        // The presets are ordered by their pick number.
        val checkedPoint = mAdapter!!.getCheckedPoint()
        // With nothing checked, no result is set before finish.
        if (checkedPoint.isNotEmpty()) {
            val dataIntent = Intent()
            dataIntent.putParcelableArrayListExtra(KEY_COLLECTIONS_INFO, ArrayList(checkedPoint))
            setResult(Activity.RESULT_OK, dataIntent)
        } else {
            DHTraceLogger.info("CollectionPoint", "finishAct 没有选中的巡航点")
        }
        finish()
    }

    companion object {
        private const val SPAN_COUNT = 2
        /**
         * Read only by the check-view click listener.
         */
        const val MAX_SELECT_COUNT = 6

        private const val RESULT_CODE = 1111


        /**
         * Used both for the incoming pre-checked presets and for the returned selection.
         */
        const val KEY_COLLECTIONS_INFO = "Collections_Info"
        const val KEY_CHANNEL_ID = "key_channel_id"
        const val KEY_DEVICE_ID = "key_device_id"
    }

}
