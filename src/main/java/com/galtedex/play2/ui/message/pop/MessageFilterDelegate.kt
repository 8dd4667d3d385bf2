/*
 * Builds the content of an alarm-type filter popup. onCreate, called once the popup's views exist,
 * wires up a close button and a RecyclerView whose adapter shows dataList. Tapping a row marks it
 * as the only checked row, passes its alarmType to callBack, redraws the rows and dismisses the
 * popup. Landscape state is held both here and in the adapter, and setLandscapeMode updates the
 * two together.
 */
package com.galtedex.play2.ui.message.pop

import android.content.Context
import android.content.res.Configuration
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

class MessageFilterDelegate(
    private val dataList: List<GetAlarmTypeBean>,
    private val callBack: (String?, String?) -> Unit,
    private var isLandscape: Boolean = false
) : IPopupViewDelegate {

    private lateinit var btnClose: ImageView
    private lateinit var popupView: BasePopupView
    private lateinit var rcvList: RecyclerView
    /**
     * Created on first access, normally in onCreate, using the isLandscape value current at that
     * moment.
     */
    private val adapter by lazy {
        MsgFilterItemAdapter(isLandscape)
    }

    /**
     * 获取当前弹窗的布局
     */
    override fun getLayoutId(): Int {
        return R.layout.message_pop_new_filter
    }

    /**
     * 在弹窗布局视图创建完成之后调用
     */
    override fun onCreate(popupView: BasePopupView) {
        this.popupView = popupView
        btnClose = popupView.findViewById(R.id.iv_close)
        rcvList = popupView.findViewById(R.id.rcv_list)
        rcvList.adapter = adapter
        // Every row's check flag is rewritten so that only the tapped position ends up true; for
        // example, tapping position 2 of 4 leaves check set on index 2 alone. callBack receives
        // alarmType as both of its arguments.
        adapter.setOnItemClickListener { adapter, view, position ->
            adapter.items.forEachIndexed { i, data ->
                (data as GetAlarmTypeBean).run {
                    if (position == i) {
                        check = true
                        callBack(alarmType, alarmType)
                    } else {
                        check = false
                    }
                }
            }
            // The whole list is redrawn because any row's check flag may have changed.
            adapter.notifyDataSetChanged()
            popupView.dismiss()
        }
        btnClose.setOnClickListener {
            popupView.dismiss()
        }
        adapter.submitList(dataList)
        applyTheme()
    }
    
    override fun onConfigurationChanged(newConfig: Configuration?) {
        // A null configuration counts as portrait, and notifyData is true so that visible rows
        // rebind for the new orientation.
        setLandscapeMode(newConfig != null && newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE, true)
    }
    
    fun setCurrentResolution(list: List<GetAlarmTypeBean>, landscape: Boolean) {
        setLandscapeMode(landscape)
    }
    
    fun setLandscapeMode(landscape: Boolean, notifyData: Boolean = false) {
        // Returns at once when the mode is unchanged, so repeated calls with the same value do
        // nothing.
        if (this.isLandscape == landscape) {
            return
        }
        this.isLandscape = landscape
        applyTheme()
        adapter.isLandscape = landscape
        if (notifyData) {
            adapter.notifyDataSetChanged()
        }
    }
    
    private fun applyTheme() {
    }
    
    private class MsgFilterItemAdapter(
        var isLandscape: Boolean
    ) : BaseQuickAdapter<GetAlarmTypeBean, QuickViewHolder>() {
        
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_msg_new_filter, parent)
        }
        
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: GetAlarmTypeBean?) {
            // A null item shows null text with the unchecked style, while a checked item gets the
            // highlight text color and the checked drawable.
            holder.setText(R.id.tv_name, item?.alarmTypeStr)
                .setTextColor(R.id.tv_name, if (item?.check == true) Color.parseColor("#eb4d44") else Color.parseColor("#1a1a1a"))
                .setBackgroundResource(R.id.iv_check, if (item?.check == true) R.drawable.ic_msg_filter_check else R.drawable.ic_msg_filter_uncheck)
        }
    }
}
