/*
 * Shows a bottom popup listing the cruise plans of one device channel and lets the user open, add
 * or toggle them. getData asks CruisePlanModel for the plans and hands the result to
 * CruisePlanAdapter, and the pull-to-refresh layout, the empty view and two view-model flows all
 * lead back into getData. isLoadFinish is shared between loading and the switch listener, so
 * toggles are ignored while a request is running. The halfShow extension builds the XPopup
 * settings used to show these popups and reports show and dismiss through a callback.
 */
package com.galtedex.play2.ui.live.cruise

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.melrarix.dhtracelogger.DHTraceLogger
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.talberel.autonet.smbplayandroid.bean.GetCruisePlanParam
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.core.ui.refresh.LoadRefreshLayout
import com.galtedex.core.ui.widget.MyLoadRefreshLayout
import com.galtedex.core.ui.widget.SwitchView
import com.galtedex.core.utils.ToastUtils
import com.galtedex.core.utils.launchCatchFlow
import com.galtedex.play2.bean.CruiseInfo
import com.galtedex.play2.ui.VideoPlayViewModel
import com.galtedex.play2.ui.live.cruise.detail.CruiseDetailActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.galtedex.play2.util.live.PlayLiveUtils

class CruiseListPopupView(
    private val context: FragmentActivity,
    val activityResult: ActivityResultLauncher<Intent>,
    val deviceId:String,
    val channelId:String,
) :
    BottomPopupView(context), LoadRefreshLayout.LoadRefreshLayoutListener {
    /**
     * All three view models come from ViewModelProvider(context), so they are scoped to the
     * hosting activity and shared with anything else that uses that activity; lazy delays creation
     * until first use.
     */
    private val mPlayViewModel: VideoPlayViewModel by lazy {
        ViewModelProvider(context).get(VideoPlayViewModel::class.java)
    }
    private val mViewModel: CruisePlanModel by lazy {
        ViewModelProvider(context).get(CruisePlanModel::class.java)
    }
    private val mCruiseHomeViewModel: CruiseHomeViewModel by lazy {
        ViewModelProvider(context).get(CruiseHomeViewModel::class.java)
    }
    private lateinit var ivBack:View
    private lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: MyLoadRefreshLayout
    lateinit var mAdapter:CruisePlanAdapter
    private var cruiseAddPopupView: CruiseAddPopupView? = null
    /**
     * False while getData is running; set back to true when data is collected and by the third
     * lambda passed to launchCatchFlow.
     */
    var isLoadFinish = false

    override fun onCreate() {
        super.onCreate()
        ivBack = findViewById<View>(R.id.iv_back)
        ivBack.setOnClickListener {   dismiss() }
        recyclerView = findViewById(R.id.rcv_message)
        refreshLayout = findViewById(R.id.lry_layout)

        mAdapter = CruisePlanAdapter()
        // The detail screen is started through activityResult, so its result goes to whoever
        // registered that launcher.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            var info = mAdapter.getItem(position);
            CruiseDetailActivity.launch(activityResult,context,deviceId,channelId,info)
        }
        recyclerView.adapter = mAdapter
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(context, R.layout.item_cruise_empty)
        // Tapping the empty view reloads the list, but its add button opens the add popup instead.
        mAdapter.emptyView?.setOnClickListener {
            refreshLayout.autoRefresh()
        }
        findViewById<View>(R.id.iv_add_preset).setOnClickListener {
            showAddCruise()
        }

        mAdapter.emptyView?.findViewById<TextView>(R.id.btn_add_cruise)?.setOnClickListener {
            showAddCruise()
        }
        mAdapter.setOnSwitchListener(object :
            CruisePlanAdapter.OnSwitchListener {
            override fun onChange(bean: CruiseInfo, position: Int) {
                // The new value is written into the bean before the request, so the row already
                // shows it: enable 1 becomes 0, and 0 or any other value becomes 1.
                if (isLoadFinish) {
                    val enable = if (1 == bean.enable) 0 else 1;
                    bean.enable = enable
                    mViewModel.turnCruisePlan(channelId, deviceId, bean, enable)
                }
            }
        })
        // Only refresh is used, and this popup is the listener, so autoRefresh ends up calling
        // onRefresh and then getData for the first load.
        refreshLayout.setLoadMoreEnable(false)
        refreshLayout.setRefreshLayoutListener(this)
        refreshLayout.autoRefresh()

         // These collectors run in the activity's lifecycleScope, not the popup's, so they keep
         // running as long as the activity does.
         context.lifecycleScope.launch {
             mViewModel.turnUiStatus.collect { pair ->
                 val isSuccess = pair.first
                 ToastUtils.showShortText(context, pair.second)
                 // After a successful toggle the local bean is already right, so nothing is
                 // reloaded; after a failure the list is reloaded after 200 ms so the flipped
                 // switch matches the server again.
                 if (isSuccess) {
                     DHTraceLogger.debug(msg = "执行巡航成功，不需要再更新数据")
                     return@collect
                 }
                 delay(200)
                 getData()
             }
         }
         context.lifecycleScope.launch {
             // Any emission on the shared CruiseHomeViewModel triggers a reload, whatever value it
             // carries.
             mCruiseHomeViewModel.refreshCruiseList.collect {
                 refreshLayout.autoRefresh()
             }
         }
        context.lifecycleScope.launch {

        }
    }

    fun refreshList(){
        refreshLayout.autoRefresh()
    }

    fun updateCruise(info:CruiseInfo?){
        showAddCruise(info)
    }

    /**
     * updateCruise passes an existing plan, and both add buttons pass none; a new
     * CruiseAddPopupView is built on every call.
     */
    private fun showAddCruise(cruise:CruiseInfo?=null){
        cruiseAddPopupView = CruiseAddPopupView(context,deviceId,channelId,cruise)
        // It opens with no shadow, is destroyed on dismiss and gets popHeight 0; while it is
        // visible, showPtzOnPlayWindow receives true, and after dismissal it receives false.
        cruiseAddPopupView!!.halfShow(context,false,true,0){ maskShow ->
            mPlayViewModel.showPtzOnPlayWindow(maskShow)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.fragment_cruise_main_home
    }

    override fun onRefresh() {
        getData()
    }
    fun getData() {
        val param = GetCruisePlanParam()
        param.channelId = channelId
        param.deviceId = deviceId
        isLoadFinish = false;
        // This uses the popup's own lifecycleScope, unlike the collectors in onCreate.
        lifecycleScope.launchWhenCreated {
            val catchFlow = launchCatchFlow({
                mViewModel.getCruisePlan(param)
            }, null, {
                isLoadFinish = true
            }, {
                // If the request fails, the refresh indicators are stopped and the old list is
                // redrawn unchanged.
                it.printStackTrace()
                refreshLayout.finishRefresh()
                refreshLayout.finishLoad()
                mAdapter.notifyDataSetChanged()
            })
            catchFlow.collect {
                refreshLayout.finishRefresh()
                refreshLayout.finishLoad()
                mAdapter.submitList(it)
                // The view model is told whether the result is empty, in addition to the adapter's
                // own empty view.
                mViewModel.handleShowEmptyView(it.isEmpty())
                isLoadFinish = true;
            }
        }
    }

    override fun onLoadMore() {
    }

    //添加的巡航计划
    class CruisePlanAdapter : BaseQuickAdapter<CruiseInfo, QuickViewHolder>() {
        /**
         * mListener receives switch clicks; mIsForBidden is read with !! on every bind, so it has
         * to stay non-null.
         */
        var mListener: OnSwitchListener? = null
        var mIsForBidden: Boolean? = false
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_cruise_presets, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: CruiseInfo?) {

            holder.setText(R.id.tv_name, item?.name)
            val switchView = holder.getView<SwitchView>(R.id.switch_btn)
            switchView.isOpened = item?.enable == 1
            switchView.setInterjectListener(object : SwitchView.OnInterjectListener {
                override fun onInterjectClick(): Boolean {
                    // It looks for any other row that is enabled. For example, with A enabled and
                    // B disabled, tapping B finds A and returns true with a long toast, while
                    // tapping A skips A itself and returns false.
                    val findLast =
                        items
                        .filterIndexed { index, cruiseInfo -> index != position }
                        .firstOrNull { cruise -> cruise.enable == 1 }
                    if (null != findLast) {
                        ToastUtils.showLongText(context, "请先关闭已开启的巡航，才能执行操作")
                    }
                    return null != findLast
                }

            })
            // This forbidden state applies to every row; tapping a forbidden switch shows the
            // PTZ-disabled toast instead.
            switchView.isForbidden(mIsForBidden!!)
            switchView.setOnClickListener { v ->
                //点击
                if (mListener != null) mListener!!.onChange(item!!, position)
            }
            switchView.setOnForbiddenListener {
                ToastUtils.showShortText(
                    context,
                    com.ralrevel.common.R.string.Video_PTZ_Disabled
                )
            }
            holder.setText(R.id.tv_collection, "${item?.presetCount}个收藏点")
        }
        fun setOnSwitchListener(listener: OnSwitchListener){
            this.mListener = listener
        }
        fun isForbidden(isForBidden: Boolean) {
            mIsForBidden = isForBidden
        }

        interface OnSwitchListener {
            fun onChange(cruise: CruiseInfo, position: Int)
        }
    }
}

fun BottomPopupView.halfShow(
    context: Context,
    hasShadowBg: Boolean = false,
    destroyOnDismiss: Boolean = false,
    popHeight: Int = PlayLiveUtils.getDialogHeight(context),
    enableDrag: Boolean = false,
    callback: ((isShow: Boolean) -> Unit)? = null
) {
    // Click-through is on only when there is no shadow, so touches reach the views behind the
    // popup, and tapping outside dismisses it only when there is a shadow. isDestroyOnDismiss is
    // set twice, and the passed-in value is applied last. popHeight defaults to
    // PlayLiveUtils.getDialogHeight.
    XPopup.Builder(context)
        .hasNavigationBar(false)
        .isDestroyOnDismiss(false)
        .hasBlurBg(false)
        .isLightStatusBar(true)
        .hasShadowBg(hasShadowBg)
        .isDestroyOnDismiss(destroyOnDismiss)
        .isClickThrough(!hasShadowBg)
        .isViewMode(false)
        .moveUpToKeyboard(false)
        .popupHeight(popHeight)
        .dismissOnTouchOutside(hasShadowBg)
        .autoDismiss(false)
        .enableDrag(enableDrag)
        .setPopupCallback(object : popCallAdapter() {
            // The optional callback receives true when the popup appears and false when it is
            // dismissed.
            override fun onShow(popupView: BasePopupView?) {
                super.onShow(popupView)
                callback?.invoke(true)
            }

            override fun onDismiss(popupView: BasePopupView?) {
                super.onDismiss(popupView)
                callback?.invoke(false)
            }
        })
        .asCustom(this)
        .show()
}
