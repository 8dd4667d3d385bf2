/*
 * Shows a bottom-sheet popup listing record types. Each row shows the type's name and an optional
 * icon, and it also gets a check mark and the brand colour when its check flag is true. Picking a
 * row hands that item to the callback and then dismisses the popup, while the back view only
 * dismisses it. The constructor list fills the adapter in onCreate, and setData swaps in a new
 * list afterwards, so setData needs onCreate to have run first.
 */
package com.galtedex.play2.ui.playback.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.util.showByFlag
import com.chad.library.adapter.base2.viewholder.QuickViewHolder
import com.lxj.xpopup.core.BottomPopupView
import com.ralrevel.play.R
import com.ralrevel.play.bean.RecordTypeInfo

class RecordTypePopupView(
    val activity: FragmentActivity,
    var list: List<RecordTypeInfo>,
    val callback: (RecordTypeInfo) -> Unit,
) : BottomPopupView(activity) {

    private lateinit var ivBack: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: RecordTypeListAdapter

    override fun getImplLayoutId(): Int = R.layout.dialog_record_type_select

    override fun onCreate() {
        super.onCreate()
        ivBack = findViewById(R.id.iv_back)
        ivBack.setOnClickListener {
            dismiss()
        }
        recyclerView = findViewById(R.id.rcv_collections)
        mAdapter = RecordTypeListAdapter(list)
        mAdapter.setOnItemClickListener { adapter, view, position ->
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        // An empty list makes the adapter show the collection-empty layout in place of rows.
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(activity, R.layout.layout_collection_empty)
        recyclerView.adapter = mAdapter
        // The callback receives the tapped item before dismissal, so it runs while the sheet is
        // still on screen.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            callback.invoke(mAdapter.getItem(position)!!)
            dismiss()
        }
    }

    fun setData(list: List<RecordTypeInfo>) {
        mAdapter.submitList(list)
    }

    class RecordTypeListAdapter(item: List<RecordTypeInfo>) :
        BaseQuickAdapter<RecordTypeInfo, QuickViewHolder>(item) {

        /**
         * Unchecked titles use the neutral colour here, unlike the white used by the horizontal
         * drawer variant.
         */
        val textColor = R.color.neutral_fg_1_normal
        val textColorSelect = R.color.brand_fg_1_normal

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_record_type, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: RecordTypeInfo?) {
            holder.setText(R.id.tv_title, item?.name)
            item?.apply {
                // The icon view is set only when the item carries an icon resource id.
                this.icon?.let {
                    holder.setImageDrawable(R.id.iv_icon, context.resources.getDrawable(it))
                }
            }
            // A null item or a null check counts as unchecked for both the check mark and the
            // title colour.
            holder.getView<View>(R.id.iv_right).showByFlag(item?.check == true)
            holder.setTextColor(R.id.tv_title,context.resources.getColor( if (item?.check == true)  textColorSelect else textColor))
        }
    }

    override fun getPopupHeight(): Int {
        return 0
    }
}
