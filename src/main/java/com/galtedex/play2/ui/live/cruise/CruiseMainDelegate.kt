/*
 * Shows alarm types as a single-choice filter list inside a popup, and hands the chosen type to
 * `callBack`. `onCreate` must run before anything else, because it assigns the `lateinit` views,
 * attaches the adapter and submits `dataList`. A tap sets the `check` flag on the beans
 * themselves: only the tapped row is marked, its type is reported, the list redraws and the popup
 * closes. Orientation changes arrive through `onConfigurationChanged` or `setCurrentResolution`,
 * and both go through `setLandscapeMode`, which keeps the delegate's flag and the adapter's flag
 * in step.
 */
package com.galtedex.play2.ui.live.cruise

import android.content.res.Configuration
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BasePopupView
import com.ralrevel.play.R
import com.ralrevel.play.view.IPopupViewDelegate
import com.galtedex.play2.bean.res.GetAlarmTypeBean

class CruiseMainDelegate(
    private val dataList: List<GetAlarmTypeBean> ,
    private val callBack: (resolution: String? , hdType:String?) -> Unit ,
    private var isLandscape: Boolean = false ,
) : IPopupViewDelegate {
    override fun getLayoutId(): Int {
        return R.layout.message_pop_new_filter
    }

    /**
     * Built lazily from the landscape flag as it stands on first access; after that, only
     * `setLandscapeMode` updates the adapter's copy.
     */
    private val adapter: MsgFilterItemAdapter by lazy { MsgFilterItemAdapter(isLandscape) }
    private lateinit var btnClose: ImageView
    private lateinit var rcvList: RecyclerView
    private var popupView: BasePopupView? = null

    override fun onCreate(popupView: BasePopupView) {
        this.popupView = popupView
        btnClose = popupView.findViewById(R.id.iv_close)
        rcvList = popupView.findViewById(R.id.rcv_list)
        rcvList.adapter = adapter
        // Every item is visited, so after a tap exactly one item is checked. For example, a tap on
        // position 2 of 4 clears items 0, 1 and 3, checks item 2 and calls `callBack` once.
        adapter.setOnItemClickListener { adapter, view, i ->
            for (index in adapter.items.indices) {
                val directory = adapter.items[index] as GetAlarmTypeBean
                if (i == index) {
                    directory.check = true
                    callBack.invoke(directory.alarmType, directory.alarmType)
                } else {
                    directory.check = false
                }
            }

            // A full refresh is used because the check state of any row may have changed.
            adapter.notifyDataSetChanged()
            popupView.dismiss()
        }
        btnClose.setOnClickListener { popupView.dismiss() }
        adapter.submitList(dataList)
        applyTheme()


    }

    /**
     * A null configuration compares as not landscape, so it is treated as portrait; `notifyData`
     * is true so visible rows rebind.
     */
    override fun onConfigurationChanged(newConfig: Configuration ?) {
        setLandscapeMode(
            newConfig?.orientation == Configuration.ORIENTATION_LANDSCAPE , true
        )
    }

    fun setCurrentResolution(list: List<GetAlarmTypeBean> , landscape: Boolean) {

        setLandscapeMode(landscape)
    }

    fun setLandscapeMode(landscape: Boolean , notifyData: Boolean = false) {
        // Returning early when the mode is unchanged skips a redundant theme pass and list
        // refresh.
        if (isLandscape == landscape) {
            return
        }
        isLandscape = landscape
        applyTheme()
        adapter.isLandscape = landscape
        if (notifyData) {
            adapter.notifyDataSetChanged()
        }
    }

    private fun applyTheme() {

    }

    private class MsgFilterItemAdapter( var isLandscape: Boolean) :
        BaseQuickAdapter<GetAlarmTypeBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context , parent: ViewGroup , viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_msg_new_filter , parent)
        }

        /**
         * A null item binds null text and counts as unchecked, so it gets the dark colour and the
         * unchecked icon.
         */
        override fun onBindViewHolder(
            holder: QuickViewHolder , position: Int , item: GetAlarmTypeBean ?
        ) {



            holder.setText(R.id.tv_name , item?.alarmTypeStr).setTextColor(
                R.id.tv_name , if (item?.check == true) {
                    Color.parseColor("#eb4d44")
                } else {
                    Color.parseColor("#1a1a1a")
                }
            ).setBackgroundResource(
                R.id.iv_check , if (item?.check == true) R.drawable.ic_msg_filter_check
                else R.drawable.ic_msg_filter_uncheck
            )
        }
    }
}
