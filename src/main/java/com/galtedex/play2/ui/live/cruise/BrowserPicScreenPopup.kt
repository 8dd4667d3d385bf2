/*
 * Shows a full-screen pager of house point pictures, opened at a given index, where the user can
 * check or uncheck the point on screen. Each page change stores the new page index in the popup's
 * position field. The check handlers use that index to reach adapter.items. Toggling goes through
 * the CruiseSelectPopupView list adapter's handleItemChildClick, so that adapter owns the checked
 * state and the sort order. The CheckView shows the point's sortIndex when the point is checked
 * and Int.MIN_VALUE when it is not. The inner pager adapter only loads each picture and closes the
 * popup.
 */
package com.galtedex.play2.ui.live.cruise

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.galtedex.core.ui.widget.CheckView
import com.galtedex.core.utils.ToastUtils
import com.galtedex.play2.bean.res.GetHousePointBean

import uk.co.senab.photoview.PhotoView

/**
 * position starts as the page to open and then follows the visible page, so it must stay a valid
 * index into both dataList and adapter.items.
 */
class BrowserPicScreenPopup(
    context: Context,
    var position: Int,
    var dataList: MutableList<GetHousePointBean>,
    var adapter: CruiseSelectPopupView.HousePointListAdapter
) :
    BottomPopupView(context) {

    val currentContext: Context = context

    override fun getImplLayoutId() = R.layout.pop_browser_pic_fullscreen_select

    override fun onCreate() {
        super.onCreate()

        val viewPagerAdapter = ViewPagerAdapter(this, dataList)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        val tvSelect = findViewById<TextView>(R.id.tv_select)
        val checkView = findViewById<CheckView>(R.id.check_view)
        val viewPager = findViewById<ViewPager2>(R.id.vp_pic)

        viewPager.adapter = viewPagerAdapter
        // Passing false jumps straight to the start page without animating through the pages
        // before it.
        viewPager.setCurrentItem(position, false)
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Storing the page here is what lets the select and check taps act on the point
                // now on screen.
                this@BrowserPicScreenPopup.position = position
                val data = dataList[this@BrowserPicScreenPopup.position]
                if (data.check) {
                    checkView.setCheckedNum(data.sortIndex)
                } else {
                    checkView.setCheckedNum(Int.MIN_VALUE)
                }
            }
        })

        ivBack.setOnClickListener {
            viewPagerAdapter.dismissPop()
        }

        tvSelect.setOnClickListener {
            dealCheckEvent(checkView)
        }

        checkView.setOnClickListener {
            dealCheckEvent(checkView)
        }

        checkView.setCountable(true)
        // Sets the check display for the opening page, using the same branching as onPageSelected.
        if (dataList[position].check) {
            checkView.setCheckedNum(dataList[position].sortIndex)
        } else {
            checkView.setCheckedNum(Int.MIN_VALUE)
        }
    }

    /**
     * Six checked points is the cap. A new check is refused with a toast once six or more are
     * checked, but unchecking is always let through. For example, with six checked and the current
     * point among them, the tap unchecks it.
     */
    private fun dealCheckEvent(checkView: CheckView) {
        if (adapter.getCheckedPoint().size >= 6 && !adapter.items[position].check) {
            ToastUtils.showCustomText(currentContext, "最多勾选6个收藏点")
        } else {
            adapter.handleItemChildClick(position, adapter.items[position])
            // Rereads the item after the toggle so the view shows the sortIndex the list adapter
            // just assigned.
            val data = adapter.items[position]
            if (data.check) {
                checkView.setCheckedNum(data.sortIndex)
            } else {
                checkView.setCheckedNum(Int.MIN_VALUE)
            }
        }
    }

    /**
     * Holds the popup only so that dismissPop can close it from the back button.
     */
    class ViewPagerAdapter(
        var popView: BasePopupView,
        sourceData: MutableList<GetHousePointBean>
    ) : RecyclerView.Adapter<ViewPagerAdapter.CardViewHolder>() {

        var dataList: MutableList<GetHousePointBean>

        init {
            dataList = sourceData
        }

        fun dismissPop() {
            popView.dismiss()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_browser_pic_select, parent, false)
            return CardViewHolder(view)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            val bean = dataList[position]

            // The placeholder is shown until the picture loads.
            Glide.with(holder.photoView.context).load(bean.presetInfo.pic)
                .placeholder(R.mipmap.ic_collect_default)
                .into(holder.photoView)
        }

        class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var photoView: PhotoView = itemView.findViewById(R.id.photo_view)
        }
    }
}
