/*
 * Shows a drawer popup listing record types. Each row shows the type's name and an optional icon,
 * and a checked item also gets a check mark and a highlight colour. Tapping a row passes that item
 * to the callback and closes the popup, while the back view only closes it. The list given at
 * construction fills the adapter in onCreate, and setData replaces that list later, so setData
 * must not run before onCreate has set up the adapter.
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
import com.lxj.xpopup.core.DrawerPopupView
import com.ralrevel.play.R
import com.ralrevel.play.bean.RecordTypeInfo

class RecordTypeHorizontalPopupView(
    val activity: FragmentActivity,
    var list: List<RecordTypeInfo>,
    val callback: (RecordTypeInfo) -> Unit,
) : DrawerPopupView(activity) {

    private lateinit var ivBack: View
    private lateinit var recyclerView: RecyclerView
    private lateinit var mAdapter: RecordTypeListAdapter

    override fun getImplLayoutId(): Int = R.layout.dialog_record_type_select_horizontal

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
        // When the list is empty, the adapter shows the empty layout instead of rows.
        mAdapter.setEmptyViewEnable(true)
        mAdapter.setEmptyViewLayout(activity, R.layout.layout_collection_empty)
        recyclerView.adapter = mAdapter
        // Passes the tapped item to the callback first and then closes the popup, so the callback
        // runs while the popup is still showing.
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
         * These are colour resource ids, resolved when a row is bound; unchecked titles are white
         * in this drawer variant.
         */
        val textColor = R.color.white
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
                this.icon?.let {
                    holder.setImageDrawable(R.id.iv_icon, context.resources.getDrawable(it))
                }
            }
            // The check mark and the highlight colour both depend on check == true, so a null item
            // or a null check shows as unchecked.
            holder.getView<View>(R.id.iv_right).showByFlag(item?.check == true)
            holder.setTextColor(R.id.tv_title,context.resources.getColor( if (item?.check == true)  textColorSelect else textColor))
        }
    }

}
