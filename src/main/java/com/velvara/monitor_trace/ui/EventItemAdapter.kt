/*
 * Supplies the event list to a RecyclerView, with each row's check state taken from a
 * SelectDataManager shared with the activity. The activity calls updateData to replace the rows
 * after a new search and addMoreData to append them on load-more. Each tap on a row or its
 * checkbox toggles that item in the manager and redraws the whole list. The first time the row
 * whose bound event ID equals curBindId is bound, that item is added to the selection, and this
 * happens only once per result set.
 */
package com.velvara.monitor_trace.ui

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velvara.monitor_trace.R

class EventItemAdapter(
    var context: Context,
    var selectDataManager: SelectDataManager<VisualEventModel>,
    var curBindId: String
) : RecyclerView.Adapter<EventItemAdapter.EventHolder>() {

    var data = arrayListOf<VisualEventModel>()
    var inflater: LayoutInflater
    /**
     * Set after the pre-bound row has been auto-selected so later binds do not add it again.
     * updateData clears it so a new result set can pre-select it anew.
     */
    var mInitialSel: Boolean = false
    var mItemClickListener: ItemClickListener? = null

    init {
        inflater = LayoutInflater.from(context)
    }

    fun updateData(data: ArrayList<VisualEventModel>) {
        mInitialSel = false
        this.data.clear()
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    fun addMoreData(data: ArrayList<VisualEventModel>) {
        this.data.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventHolder {
        val view = inflater.inflate(R.layout.item_event_title, parent, false)
        return EventHolder(view, context)
    }

    override fun onBindViewHolder(holder: EventHolder, position: Int) {
        val item = data[position]
        val selRet = selectDataManager.isSelected(item)
        // Example: with curBindId "b1", the first bound row whose bind ID is "b1" is added to the
        // selection and checked. Every bind after that, including that row's own rebinds, takes
        // its state from selRet.
        if (curBindId != null && item.getBindEventId() == curBindId && !mInitialSel) {
            selectDataManager.getSelData().add(item)
            holder.chk_sel.isChecked = true
            mInitialSel = true
        } else
            holder.chk_sel.isChecked = selRet
        holder.chk_sel.setOnClickListener {
            selectDataManager.singleToggle(item)
            notifyDataSetChanged()
        }

        item.getEventName()?.let {
            holder.txt_title.text = String.format("事件名称：%s", it)
        }
        item.getEventId()?.let {
            holder.txt_content.text = String.format("事件ID：%s", it)
        }

        // Reset first because recycled holders keep the visibility of the row they showed before.
        holder.txt_bind_id.visibility = View.GONE
        // The bound-button ID appears only for items bound to some ID other than curBindId.
        if (!TextUtils.isEmpty(curBindId) && !TextUtils.equals(curBindId, item.getBindEventId())) {
            item.getBindEventId()?.let {
                holder.txt_bind_id.visibility = View.VISIBLE
                holder.txt_bind_id.text = String.format("已绑定按钮ID：%s", it)
            }
        }

        holder.itemView.setOnClickListener {
            selectDataManager.singleToggle(item)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return this.data.size
    }

    inner class EventHolder(itemView: View, context: Context) : RecyclerView.ViewHolder(itemView) {
        var txt_title: TextView = itemView.findViewById(R.id.txt_result_title)
        var txt_content: TextView = itemView.findViewById(R.id.txt_result_content)
        var chk_sel: CheckBox = itemView.findViewById(R.id.chk_sel)
        var txt_bind_id: TextView = itemView.findViewById(R.id.txt_result_bind)
    }

    interface ItemClickListener {
        fun onItemClick(item: VisualEventModel)
    }
}
