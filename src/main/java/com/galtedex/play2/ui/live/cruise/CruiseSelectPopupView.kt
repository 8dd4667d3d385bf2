/*
 * Shows a bottom sheet listing a device channel's saved preset points, lets the user pick up to
 * MAX_SELECT_COUNT of them in tap order, and returns the ordered choice through callback. The
 * popup builds one GetHousePointReq from deviceId, channelId and the already chosen list, then
 * pages it through CruiseHomeViewModel.getHousePoint on refresh and load-more.
 * HousePointListAdapter keeps the chosen beans in a set, each with a 1-based sortIndex, and seeds
 * that set from the carried list. It carries checks over onto freshly loaded beans by matching
 * presetInfo.index, and submit reads the set sorted by sortIndex.
 */
package com.galtedex.play2.ui.live.cruise

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.bumptech.glide.Glide
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.span.RecycleGridDivider
import com.galtedex.core.ui.widget.CheckView
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.Utils
import com.galtedex.play2.bean.PresetInfo
import com.galtedex.play2.bean.req.GetHousePointReq
import com.galtedex.play2.bean.res.GetHousePointBean
import com.galtedex.play2.util.live.PlayLiveUtils
import java.util.Random
import kotlinx.coroutines.launch

/**
 * 巡航点选择弹窗，依次点击卡片进行排序
 **/
class CruiseSelectPopupView(
    val context: FragmentActivity,
    val deviceId: String,
    val channelId: String,
    val list: ArrayList<PresetInfo>,
    val callback: ((result: ArrayList<PresetInfo>) -> Unit)?
) : BottomPopupView(context), LoadRefreshLayout.LoadRefreshLayoutListener {
    /**
     * Shown only while the adapter holds at least one item.
     */
    private var btnSubmit: View? = null
    private var rcvCollections: RecyclerView? = null
    private lateinit var mAdapter: HousePointListAdapter
    private var lrlCollections: LoadRefreshLayout? = null
    /**
     * Tip banner that iv_delete closes; getData shows or hides it along with the list.
     */
    private var clTips: View? = null

    /**
     * Resolved with viewModels on the host activity, so this is the activity's instance rather
     * than one owned by the popup.
     */
    private val mViewModel by context.viewModels<CruiseHomeViewModel>()
    /**
     * One request object is reused for every page, and getData changes its pageNum, so refresh and
     * load-more share this paging state.
     */
    private val mReq = GetHousePointReq()

    override fun onCreate() {
        super.onCreate()
        // carryData holds the points picked before the popup opened; the adapter is built from it
        // below so they start out checked.
        mReq.carryData = list
        mReq.channelId = channelId
        mReq.deviceId = deviceId
        findViewById<View>(R.id.iv_back)?.setOnClickListener {
            dismiss()
        }
        findViewById<View>(R.id.iv_jump_select)?.setOnClickListener {

        }

        btnSubmit = findViewById<View>(R.id.btn_submit)?.apply {
            setOnClickListener {
                // getCheckedPoint already orders by sortIndex, so the callback receives the points
                // in the order the user tapped them.
                val checkedPoint = mAdapter.getCheckedPoint().toMutableList()
                callback?.invoke(checkedPoint as ArrayList<PresetInfo>)
                dismiss()
            }
        }
        clTips = findViewById<View>(R.id.cl_tips)
        findViewById<TextView>(R.id.tv_tip)?.text = "请依次点击卡片进行排序，再次点击将取消选中并重新排序"
        findViewById<View>(R.id.iv_delete)?.setOnClickListener {
            clTips?.visibility = View.GONE
        }
        // The adapter must exist before the child click listener and the empty view are attached
        // to it.
        mAdapter = HousePointListAdapter(mReq.carryData ?: arrayListOf())
        mAdapter.addOnItemChildClickListener(R.id.check_view) { adapter, view, i ->
            val size = mAdapter.getCheckedPoint().size
            val itemBean = mAdapter.items[i]
            // With six points checked, tapping an unchecked card only shows the limit toast, while
            // tapping a checked card still goes through, so the user can always deselect.
            if (size >= MAX_SELECT_COUNT && !itemBean.check) {
                ToastUtils.showShortText(Utils.getContext(), context.getString(R.string.collection_limit_string));
            } else {
                mAdapter.handleItemChildClick(i, itemBean)
            }
        }
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(context, R.layout.layout_yl_empty)
        mAdapter.emptyView?.findViewById<TextView>(R.id.tv_tip)?.apply {
            text = "请至云台界面增加收藏点"
            setTextColor(
                Color.parseColor("#9D9D9D")
            )
            setCompoundDrawablesWithIntrinsicBounds(
                null, this@CruiseSelectPopupView.resources.getDrawable(R.drawable.ic_collection_empty), null, null
            )
        }
        lrlCollections = findViewById(R.id.lrl_collections)
        // Tapping the empty view retries the first page through autoRefresh.
        mAdapter.emptyView?.setOnClickListener {
            lrlCollections?.autoRefresh()
        }
        // Tapping the card body, not its check view, opens BrowserPicScreenPopup on the current
        // items and adapter at the tapped position, sized by PlayLiveUtils.getBigDialogHeight.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val dataList = mAdapter.items
            val browserPicScreenView =
                BrowserPicScreenPopup(context, position, dataList, mAdapter)
            XPopup.Builder(context)
                .hasNavigationBar(true)
                .isDestroyOnDismiss(false)
                .hasBlurBg(false)
                .isLightStatusBar(false)
                .isLightNavigationBar(false)
                .hasShadowBg(false)
                .isDestroyOnDismiss(true)
                .isClickThrough(false)
                .isViewMode(false)
                .moveUpToKeyboard(false)
                .popupHeight(PlayLiveUtils.getBigDialogHeight(context))
                .dismissOnTouchOutside(true)
                .autoDismiss(false)
                .enableDrag(false)
                .asCustom(browserPicScreenView)
                .show()
        }
        rcvCollections = findViewById(R.id.rcv_collections)
        rcvCollections?.adapter = mAdapter
        // Starts linear so the full-width empty view can show; getData switches to a grid once a
        // refresh returns items.
        rcvCollections?.layoutManager = LinearLayoutManager(context)
        lrlCollections?.setRefreshLayoutListener(this)
        // autoRefresh goes through onRefresh, which loads page 1.
        lrlCollections?.autoRefresh()
    }

    companion object {
        private const val SPAN_COUNT = 2
        /**
         * Compared with getCheckedPoint().size in the check view click listener.
         */
        const val MAX_SELECT_COUNT = 6
    }

    override fun getImplLayoutId(): Int {
        return R.layout.pop_layout_curise_select
    }

    fun initObserver() {
    }

    /**
     * The refresh indicator is closed before the request starts, and getData closes it again when
     * results or an error arrive.
     */
    override fun onRefresh() {
        lrlCollections?.finishRefresh()
        getData(true)
    }

    override fun onLoadMore() {
        lrlCollections?.finishLoad()
        getData(false)
    }

    private fun getData(bRefresh: Boolean) {
        if (bRefresh) {
            // A refresh always restarts from page 1; load-more advances the page before the
            // request and steps back if it fails, so a failed page is asked for again.
            mReq.pageNum = 1
        } else {
            mReq.pageNum++
        }
        // launchCatchFlow wraps the ViewModel call; on error the catch callback rolls the page
        // back and closes both indicators, otherwise each emitted list is handled below.
        lifecycleScope.launch {
            launchCatchFlow({
                mViewModel.getHousePoint(mReq)
            }, catchCallback = {
                if (!bRefresh) mReq.pageNum--
                it.printStackTrace()
                lrlCollections?.finishRefresh()
                lrlCollections?.finishLoad()
            }).collect {
                if (bRefresh) {
                    lrlCollections?.finishRefresh()
                    if (it.isNotEmpty()) {
                        // The guard adds the grid divider only when switching away from linear, so
                        // repeated non-empty refreshes do not stack decorations.
                        if (rcvCollections?.layoutManager !is GridLayoutManager) {
                            rcvCollections?.layoutManager = GridLayoutManager(
                                context, SPAN_COUNT, GridLayoutManager.VERTICAL, false
                            )
                            rcvCollections?.addItemDecoration(
                                RecycleGridDivider(
                                    6
                                )
                            )
                        }
                        clTips?.showByFlag(true)
                        btnSubmit?.showByFlag(true)
                    } else {
                        // An empty refresh returns to a linear layout so the empty view spans the
                        // width, and removes every decoration so a later switch to grid adds
                        // exactly one divider.
                        if (rcvCollections?.layoutManager is GridLayoutManager) {
                            rcvCollections?.layoutManager = LinearLayoutManager(context)
                            rcvCollections?.let {
                                while (it.itemDecorationCount > 0) it.removeItemDecorationAt(0)
                            }
                        }
                        clTips?.showByFlag(false)
                        btnSubmit?.showByFlag(false)
                    }
                    // submitList replaces the whole list and, through the adapter override,
                    // re-applies checks; load-more appends through addAll instead.
                    mAdapter.submitList(it.toMutableList())
                } else {
                    lrlCollections?.finishLoad()
                    mAdapter.addAll(it.toMutableList())
                }
                // Final visibility after both paths: the button hides only when the adapter holds
                // no items at all, so an empty load-more page keeps it shown if earlier pages had
                // items.
                btnSubmit?.showByFlag(mAdapter.items.size != 0)
            }
        }
    }

    class HousePointListAdapter(
        carryList: List<PresetInfo>,
    ) : BaseQuickAdapter<GetHousePointBean, QuickViewHolder>() {
        /**
         * Holds every checked bean, both the seeds from carryList and the beans tapped in the
         * list; getCheckedPoint reads from here.
         */
        private val mCheckedBeanSet = HashSet<GetHousePointBean>()
        /**
         * Counts checks up and down; init uses it to number the seeded points 1..n, while new
         * checks take their number from the set size.
         */
        private var mCurrentCheckedCount = 0

        init {
            mCheckedBeanSet.clear()
            // A carryList of three yields sortIndex 1, 2 and 3 in list order, all checked; these
            // seeds are not list items, so inViewPosition is a random int rather than an adapter
            // position.
            carryList.forEachIndexed { index, presetInfo ->
                val itemBean = GetHousePointBean(presetInfo = presetInfo)
                    .apply { check = true }
                mCurrentCheckedCount++
                itemBean.sortIndex = mCurrentCheckedCount
                itemBean.inViewPosition = Random().nextInt()
                val addResult = mCheckedBeanSet.add(itemBean)
                DHTraceLogger.info("leer", "addResult:$addResult")
            }
        }

        override fun onCreateViewHolder(
            context: Context, parent: ViewGroup, viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_cruise_point, parent)
        }

        protected override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetHousePointBean?) {
            holder.setText(R.id.tv_pointName, item?.presetInfo?.name)
            val imageView: ImageView = holder.getView(R.id.bga_collection)
            Glide.with(context).load(item?.presetInfo?.pic).placeholder(R.mipmap.ic_collect_default)
                .into(imageView)
            val checkView = holder.getView<CheckView>(R.id.check_view)
            checkView.setCountable(true)
            if (item?.check == true) {
                // Checked items show their order number, and unchecked items pass Int.MIN_VALUE
                // instead of a number.
                checkView.setCheckedNum(item.sortIndex)
            } else {
                checkView.setCheckedNum(Int.MIN_VALUE)
            }
        }

        override fun addAll(newData: Collection<GetHousePointBean>) {
            // Each incoming bean whose presetInfo.index matches a checked entry takes that entry's
            // check and sortIndex and replaces it in the set, so later taps and getCheckedPoint
            // use the bean actually shown. With an empty set the data is appended unchanged.
            if (mCheckedBeanSet.isNotEmpty()) {
                newData.forEachIndexed { index, getHousePointBean ->
                    val tempCheckItem = mCheckedBeanSet.find {
                        it.presetInfo.index == getHousePointBean.presetInfo.index
                    }
                    if (tempCheckItem != null) {
                        getHousePointBean.check = true
                        getHousePointBean.sortIndex = tempCheckItem.sortIndex
                        mCheckedBeanSet.remove(tempCheckItem)
                        mCheckedBeanSet.add(getHousePointBean)
                    }
                }
            }
            super.addAll(newData)
        }

        /**
         * Performs the same carry-over as addAll but for a replacement list; a null list skips the
         * loop and is passed on unchanged.
         */
        override fun submitList(newData: List<GetHousePointBean>?) {
            if (mCheckedBeanSet.isNotEmpty()) {
                newData?.forEachIndexed { index, getHousePointBean ->
                    val tempCheckItem = mCheckedBeanSet.find {
                        it.presetInfo.index == getHousePointBean.presetInfo.index
                    }
                    if (tempCheckItem != null) {
                        getHousePointBean.check = true
                        getHousePointBean.sortIndex = tempCheckItem.sortIndex
                        val removeResult = mCheckedBeanSet.remove(tempCheckItem)
                        val addResult = mCheckedBeanSet.add(getHousePointBean)
                        DHTraceLogger.info("leer","addResult:$addResult,removeResult:$removeResult")
                    }
                }
            }
            super.submitList(newData)
        }

        /**
         * Sorts ascending by sortIndex, so entries numbered 3, 1 and 2 come back as 1, 2, 3.
         * Seeded points that no loaded page has shown yet are still included.
         */
        fun getCheckedPoint() =
            mCheckedBeanSet.sortedBy { it.sortIndex }.map { it.presetInfo }

        /**
         * Toggles one bean and keeps the numbers of the remaining checks free of gaps.
         */
        fun handleItemChildClick(position: Int, itemBean: GetHousePointBean) {
            if (itemBean.check) {
                //选中后再次点击取消选中
                mCurrentCheckedCount--
                mCheckedBeanSet.remove(itemBean)
                itemBean.check = false
                // Moves later picks down by one: with A=1, B=2 and C=3 checked, unchecking B
                // leaves A=1 and C=2.
                mCheckedBeanSet.forEachIndexed { index, getHousePointBean ->
                    if (itemBean.inViewPosition != getHousePointBean.inViewPosition) {
                        if (getHousePointBean.sortIndex > itemBean.sortIndex) {
                            getHousePointBean.sortIndex = getHousePointBean.sortIndex - 1
                        }
                    }
                }
                itemBean.sortIndex = 0
                // Rows are refreshed by inViewPosition, the adapter position recorded when each
                // bean was checked, so every remaining checked row redraws its shifted number.
                notifyItemChanged(itemBean.inViewPosition)
                //刷新其他被选中的item
                mCheckedBeanSet.forEach {
                    notifyItemChanged(it.inViewPosition)
                }
            } else {
                // A new pick goes to the end of the order: with two already checked it gets
                // sortIndex 3.
                mCurrentCheckedCount++
                itemBean.sortIndex = mCheckedBeanSet.size + 1
                itemBean.check = true
                // Records the adapter position so that a later uncheck can refresh this row and
                // the rows whose numbers shift.
                itemBean.inViewPosition = position
                mCheckedBeanSet.add(itemBean)
                notifyItemChanged(itemBean.inViewPosition)
            }
        }
    }
}
