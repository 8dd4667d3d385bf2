/*
 * Keeps a big-card adapter and a small adapter, each built on first use, and switches the list
 * between them on a mode change. The new adapter gets the device list, and the list takes the
 * layout manager and item decoration that this adapter supplies. A group id set here reaches both
 * adapters.
 */
package com.galtedex.hongdun.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.ralrevel.home.ui.adapter.BaseHomeDeviceAdapter
import com.ralrevel.home.ui.adapter.HomeListMode
import com.ralrevel.home.ui.adapter.IHomeAdapter
import com.ralrevel.home.ui.adapter.SmallHomeDeviceAdapter
import com.galtedex.hongdun.bean.HongDunDeviceEntity
import com.galtedex.hongdun.ui.adapter.HongDunBigHomeDeviceAdapter

class HongDunHomeRecyclerView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    private val TAG = "HomeRecyclerView"

    private val bigModeAdapter: HongDunBigHomeDeviceAdapter by lazy {
        HongDunBigHomeDeviceAdapter()
    }
    private val smallModeAdapter: SmallHomeDeviceAdapter by lazy {
        SmallHomeDeviceAdapter()
    }

    /**
     * 脱离adapter 和 LayoutManger
     * 数据要从外面更新
     */
    fun changeMode(mode: HomeListMode, devices: List<HongDunDeviceEntity>) {
        // The previous adapter is kept so its own decoration can be removed after the swap; on the
        // first call it is null and nothing is removed.
        val lastIHomeAdapter = adapter
        adapter = if (mode == HomeListMode.BIG_CARD) {
            bigModeAdapter
        } else smallModeAdapter
        (adapter as BaseHomeDeviceAdapter).submitList(devices)
        lastIHomeAdapter?.apply {
            val iHomeAdapter = this as IHomeAdapter
            removeItemDecoration(iHomeAdapter.getItemDecoration())
        }
        layoutManager = (adapter as IHomeAdapter).getLayoutManger()
        addItemDecoration((adapter as IHomeAdapter).getItemDecoration())
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return super.onInterceptTouchEvent(e)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        return super.onTouchEvent(e)
    }

    /**
     * Sets the id on both adapters, including the inactive one, so it still holds after a later
     * changeMode; reading either property builds that adapter if it was not yet built.
     */
    fun setGroupId(groupId: String){
        bigModeAdapter.groupId = groupId
        smallModeAdapter.groupId = groupId
    }
}
