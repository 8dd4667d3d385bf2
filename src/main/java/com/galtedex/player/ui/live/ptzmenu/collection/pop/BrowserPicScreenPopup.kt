/*
 * Full-screen popup that pages through the pictures of GetHousePointBean items and lets the user
 * select or unselect the item on screen. The ViewPager2 adapter only shows images and closes the
 * popup. Selection state lives in a CollectionPointSelectActivity context: it is read through
 * getAdapterList and changed through updateAdapterList. The CheckView shows the item's sortIndex
 * when the item is checked. The position field follows the visible page so the check handler acts
 * on it, and with any other context, page changes and check taps leave the mark unchanged.
 */
package com.galtedex.player.ui.live.ptzmenu.collection.pop

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.FullScreenPopupView
import com.galtedex.core.ui.widget.CheckView
import com.galtedex.player.R
import com.galtedex.player.bean.res.GetHousePointBean
import com.galtedex.player.ui.live.ptzmenu.collection.CollectionPointSelectActivity
import uk.co.senab.photoview.PhotoView

/**
 * 查看大图
 */
class BrowserPicScreenPopup(
    context: Context,
    var position: Int,
    var dataList: List<GetHousePointBean>,
) : FullScreenPopupView(context) {


    /**
     * Kept as a val so the is-checks below can smart cast it to the activity.
     */
    val currentContext = context
    override fun getImplLayoutId(): Int {
        return R.layout.pop_browser_pic_fullscreen
    }

    override fun onCreate() {
        super.onCreate()
        val viewPager2Adapter = ViewPagerAdapter(this, dataList)
        val ivBack = findViewById<ImageView>(R.id.iv_back)
        val tvSelect = findViewById<TextView>(R.id.tv_select)
        val checkView = findViewById<CheckView>(R.id.check_view)
        val viewPager2 = findViewById<ViewPager2>(R.id.vp_pic)
        viewPager2.apply {
            adapter = viewPager2Adapter
            // False jumps to the start page without animation; position must lie within dataList,
            // or the lookup at the end of onCreate throws.
            setCurrentItem(position, false)
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Stored so dealCheckEvent acts on the page now shown.
                    this@BrowserPicScreenPopup.position = position
                    if (currentContext is CollectionPointSelectActivity) {
                        // State is read from the activity's list at the same index, not from
                        // dataList, so the two lists must share order and length.
                        val item = currentContext.getAdapterList()[this@BrowserPicScreenPopup.position]
                        if (item.check) {
                            checkView.setCheckedNum(item.sortIndex)
                        } else {
                            // Int.MIN_VALUE is the value passed for an unchecked item everywhere
                            // in this popup.
                            checkView.setCheckedNum(Int.MIN_VALUE)
                        }
                    }
                }
            })
        }
        ivBack.setOnClickListener {
            viewPager2Adapter.dismissPop()
        }
        tvSelect.setOnClickListener {
            dealCheckEvent(checkView)
        }
        checkView.setOnClickListener {
            dealCheckEvent(checkView)
        }
        checkView.setCountable(true)
        // 设置check值
        if (dataList[position].check) {
            checkView.setCheckedNum(dataList[position].sortIndex)
        } else {
            checkView.setCheckedNum(Int.MIN_VALUE)
        }
    }

    private fun dealCheckEvent(checkView: CheckView) {
        if (currentContext is CollectionPointSelectActivity) {
            // Caps the selection at six. With six checked and the current item unchecked, a toast
            // refuses the tap. With six checked and the current item already checked, the tap
            // still goes through.
            if (currentContext.getCheckedPoint().size >= 6 && !currentContext.getAdapterList()[position].check) {
                Toast.makeText(
                    currentContext, "最多勾选6个收藏点",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // 确认选中状态
                currentContext.updateAdapterList(position, currentContext.getAdapterList()[position])
                // Read again after updateAdapterList so the mark shows the state the activity
                // settled on.
                val item = currentContext.getAdapterList()[position]
                if (item.check) {
                    checkView.setCheckedNum(item.sortIndex)
                } else {
                    checkView.setCheckedNum(Int.MIN_VALUE)
                }
            }
        }
    }

    /**
     * Holds the popup only so the back button can dismiss it; binding uses dataList pictures and
     * ignores check state.
     */
    class ViewPagerAdapter(
        var popView: BasePopupView,
        var dataList: List<GetHousePointBean>,
    ) : RecyclerView.Adapter<ViewPagerAdapter.CardViewHolder>() {
        //点击关闭popView
        fun dismissPop() {
            popView.dismiss()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_browser_pic, parent, false)
            return CardViewHolder(view)
        }

        override fun getItemCount(): Int {
            return dataList.size

        }

        override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
            val item = dataList[position]
            Glide.with(holder.photoView.context).load(item.presetInfo.pic)
                .placeholder(R.mipmap.ic_collect_default).into(holder.photoView)
        }

        class CardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            var photoView: PhotoView = itemView.findViewById(R.id.photo_view)
        }


    }

}
