/*
 * Shows a bottom sheet dialog with a title, a cancel button and a horizontally scrolling row of
 * icon items. A Builder collects the title, items and click listener, and build() copies them into
 * fields of a new sheet. When the sheet's view is created, it fills in the title and adds a
 * RecyclerView whose ItemAdapter binds each SheetItem to an icon and a label. Taps pass from the
 * adapter's lambda to the OnItemClickListener, along with the item's index and the sheet itself.
 */
package com.talberel.huadesign.actionsheet

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talberel.huadesign.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Collections

class HDGridActionSheet: BottomSheetDialogFragment() {

    /**
     * Set only through Builder.build(); while it is null, tapping an item does nothing.
     */
    private var onItemClickListener: OnItemClickListener? = null
    private var title: String = ""
    /**
     * Starts as an empty list, so a sheet built with no items shows an empty row rather than
     * failing.
     */
    private var topItems: List<SheetItem> = Collections.emptyList()
    private var bottomItems: List<SheetItem> = Collections.emptyList()
    private var gravity = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs in onCreate, before the dialog is created, because DialogFragment applies the style
        // only when it builds the dialog.
        setStyle(STYLE_NORMAL, R.style.HDBottomSheetDialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.hd_action_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Cancel only dismisses the sheet and never calls the item listener.
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener{dismiss()}
        view.findViewById<TextView>(R.id.tv_title).apply { text = title }
        val vgItemContainer = view.findViewById<LinearLayout>(R.id.item_container)

        //图标项集合部分
        RecyclerView(requireContext()).apply {
            setHasFixedSize(true)  //设置固定大小
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

            adapter = ItemAdapter(topItems){ index, sheetItem ->
                //apply 内的 this 是 RecyclerView，需显式引用外部的对话框
                onItemClickListener?.onItemClick(index, sheetItem, this@HDGridActionSheet)
            }

            // Wrap-content width plus centre-horizontal gravity centres a short row, and a row
            // wider than the container is capped at its width and scrolls sideways.
            vgItemContainer.addView(this, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            })
        }
    }

    class Builder {
        private var onItemClickListener: OnItemClickListener? = null
        private var title: String = ""
        private val topItems: MutableList<SheetItem> = mutableListOf()  //图标项集合
        private val bottomItems: MutableList<SheetItem> = mutableListOf()  //底部子项
        private var gravity = Gravity.CENTER

        /**
         * 设置dialog的标题
         * @param title dialog的标题
         */
        fun title(title: String): Builder {
            this.title = title
            return this
        }

        /**
         * 添加图标项集合
         */
        fun topItems(items: List<SheetItem>): Builder {
            // Appends rather than replaces, so calling it with 3 items and then with 2 gives 5
            // items in call order.
            topItems.addAll(items)
            return this
        }

        fun gravity(gravity: Int): Builder {
            this.gravity = gravity
            return this
        }

        /**
         * 设置itemclick事件
         */
        fun setOnItemClickListener(listener: OnItemClickListener): Builder {
            onItemClickListener = listener
            return this
        }

        /**
         * The sheet receives the builder's own topItems list rather than a copy, so items added
         * through this builder after build() also reach that sheet's list.
         */
        fun build(): HDGridActionSheet {
            return HDGridActionSheet().apply {
                title = this@Builder.title
                topItems = this@Builder.topItems
                bottomItems = this@Builder.bottomItems
                gravity = this@Builder.gravity
                onItemClickListener = this@Builder.onItemClickListener
            }
        }
    }

    /**
     * Turns each SheetItem into a cell and reports taps to listener with the item's position in
     * itemList.
     */
    class ItemAdapter(
        private val itemList: List<SheetItem>,
        private val listener: (Int, SheetItem) -> Unit
        ): RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.hd_item_grid_action_sheet,
                parent, false
            )
            return ItemViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = itemList[position]
            holder.ivIcon.setImageResource(item.resourceId)
            holder.tvName.apply { text = item.name }
            // A fresh click listener is set on every bind, so a recycled cell reports the item it
            // currently shows rather than an earlier one.
            holder.itemView.setOnClickListener {
                listener(position, item)
            }
        }

        override fun getItemCount(): Int {
            return itemList.size
        }
    }

    /**
     * Finds the icon and label views once per inflated cell, so binding does not search the view
     * tree again.
     */
    class ItemViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val ivIcon: ImageView = view.findViewById(R.id.iv_icon)
        val tvName: TextView = view.findViewById(R.id.tv_name)
    }

    /**
     * The dialog argument is the sheet that showed the item, so a handler can dismiss it or read
     * its state.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, sheetItem: SheetItem, dialog: HDGridActionSheet)
    }



}
