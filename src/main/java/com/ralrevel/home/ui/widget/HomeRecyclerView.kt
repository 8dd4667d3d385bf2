/*
 * Shows a list of home devices in one of three layouts. Each layout has its own adapter, created
 * lazily and kept for the life of the view. setGroupId passes the group to all three adapters, so
 * whichever mode is shown later uses it. changeMode picks the adapter for the mode. When the mode
 * changes, it swaps the adapter, layout manager and item decoration together, then hands the
 * device list to submitList.
 */
package com.ralrevel.home.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.bean.DeviceEntity
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.adapter.BigHomeDeviceAdapter
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.ui.adapter.IHomeAdapter
import com.ralrevel.home.ui.adapter.ListHomeDeviceAdapter
import com.ralrevel.home.ui.adapter.SmallHomeDeviceAdapter

class HomeRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {

    private val TAG = HomeRecyclerView::class.java.simpleName

    private val bigModeAdapter by lazy {
        BigHomeDeviceAdapter()
    }

    private val smallModeAdapter by lazy {
        SmallHomeDeviceAdapter()
    }

    private val listModeAdapter by lazy {
        ListHomeDeviceAdapter()
    }

    /**
     * Reading groupId on each lazy adapter creates it, so this call builds all three adapters if
     * they do not exist yet.
     */
    fun setGroupId(groupId: String){
        bigModeAdapter.groupId = groupId
        smallModeAdapter.groupId = groupId
        listModeAdapter.groupId = groupId
    }

    fun changeMode(mode: HomeListMode, devices: List<DeviceEntity>) {
        val oldAdapter = adapter
        val newAdapter = when (mode) {
            HomeListMode.BIG_CARD -> {
                bigModeAdapter
            }
            HomeListMode.SMALL_CARD -> {
                smallModeAdapter
            }
            HomeListMode.LIST_CARD -> {
                listModeAdapter
            }
        }
        // On a switch, the layout manager and decoration come from the new adapter through
        // IHomeAdapter. For example, going from BIG_CARD to LIST_CARD removes the decoration the
        // big adapter returns and adds the list one. Every adapter set on this view must implement
        // IHomeAdapter and BaseHomeDeviceAdapter, or the casts throw.
        if (oldAdapter != newAdapter) {
            adapter = newAdapter
            layoutManager = (adapter as IHomeAdapter).getLayoutManger()
            // On the first call there is no old adapter, so nothing is removed.
            oldAdapter?.let {
                removeItemDecoration((it as IHomeAdapter).getItemDecoration())
            }
            addItemDecoration((adapter as IHomeAdapter).getItemDecoration())
        } else {
            // Same mode again keeps the adapter and scrolls back to the top before the new list is
            // submitted.
            scrollToPosition(0)
        }
        (adapter as BaseHomeDeviceAdapter).submitList(devices)
    }

    /**
     * These three overrides pass touch handling to RecyclerView unchanged.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return super.onTouchEvent(e)
    }
}
