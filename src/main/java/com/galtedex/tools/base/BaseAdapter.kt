/*
 * Base list adapter that inflates one item layout per row and binds each position by passing its
 * item to the subclass's convert. It also tags the row with that item. The helper methods replace,
 * append to or clear the backing list, and each one refreshes the whole list. Row taps report the
 * position and bound recycler id to the base class's click listener.
 */
package com.galtedex.tools.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.melrarix.dhtracelogger.DHTraceLogger
import com.galtedex.core.utils.clickWithTrigger

/**
 * 列表适配器基类
 */
abstract class BaseAdapter<T>(context: Context, itemLayoutId: Int) : BaseRecyclerAdapter(), View.OnClickListener, View.OnLongClickListener {

    /**
     * Nullable on purpose: once set to null, addAll and add do nothing and the item count is 0.
     */
    var mData: MutableList<T>? = mutableListOf()

    private val mItemLayoutId = itemLayoutId

    protected var mContext: Context? = context

    override fun onCreateGeneralHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val view = LayoutInflater.from(mContext).inflate(mItemLayoutId, parent, false)
        val holder = BaseViewHolder(view)
        holder.itemView.setOnLongClickListener(this)
        return holder
    }

    override fun onBindGeneralHolder(holder: BaseViewHolder, position: Int) {
        // Positions past the list end are only logged, never bound.
        if (position < (mData?.size ?: 0)) {
            convert(holder.itemView, mData?.get(position), position)
            holder.itemView.tag = mData?.get(position) // 设置tag
            // The position captured at bind time is what the tap reports.
            holder.itemView.clickWithTrigger {
                mClickListener?.onRecyclerItemClick(position, this.mBindRecyclerId)
            }
        } else {
            DHTraceLogger.debug(TAG, "onBindViewHolder error,position is" + position)
        }
    }

    abstract fun convert(view: View, data: T?, position: Int)

    fun addAll(objs: List<T>?) {
        if (mData == null) {
            return
        }
        mData?.clear()
        if (objs != null) {
            mData?.addAll(objs)
        }
        notifyDataSetChanged()
    }

    fun add(data: T) {
        if (mData == null) {
            return
        }
        mData?.add(data)
        notifyDataSetChanged()
    }

    fun clear() {
        if (mData != null && mData!!.isNotEmpty()) {
            mData?.clear()
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return mData?.size ?: 0
    }

    override fun onClick(v: View) {

    }

    override fun onLongClick(v: View): Boolean {
        return false
    }

    companion object {
        const val TAG = "BaseAdapter"
    }
}
