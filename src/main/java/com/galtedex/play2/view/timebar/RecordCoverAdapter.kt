/*
 * Lists recordings as cover cards and tracks which one is selected, so a time bar can map between
 * playback offsets and list positions. Each list passes through submitList, which clears the
 * selection when the new list is null or empty and hands a copy to the diffing base. Binding fills
 * each card and shows a playing animation on the selected one. A click reports the item to the
 * listener and then moves the selection. The selection lives in _selectedPosition, and this class
 * only ever clears an item's isSelected flag.
 */
package com.galtedex.play2.view.timebar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.ralrevel.play.R
import com.ralrevel.play.util.SMBPlayUtil
import com.galtedex.core.ui.widget.RecordPlayingAnimationView
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.lazyFast
import java.text.SimpleDateFormat
import java.util.Locale

class RecordCoverAdapter(private val listener: OnItemClickListener) :
    ListAdapter<RecordFileInfo, RecordCoverAdapter.RecordViewHolder>(RecordDiffUtil) {

    /**
     * When set, it replaces the default Glide load in bind. Assigning it does not rebind rows that
     * are already visible.
     */
    var recordCoverLoader: IRecordCoverLoader? = null
        set(value) {
            field = value
        }

    /**
     * NO_POSITION (-1) means nothing is selected.
     */
    private var _selectedPosition = NO_POSITION

    val selectedPosition get() = _selectedPosition


    /**
     * 点击事件
     */
    interface OnItemClickListener {

        fun onItemClick(position: Int, fileInfo: RecordFileInfo)

    }

    /**
     * Returns the start of the item at position, or 0 when position is outside 0..itemCount-1. For
     * example, with 3 items, position 3 gives 0.
     */
    fun getCurrentPointOffsetTime(position: Int): Long {
        return if (position < 0 || position > itemCount - 1) {
            0L
        } else {
            getItemSafely(position)?.start ?: 0L
        }
    }

    /**
     * 根据传入的相对于零点的offset时间，找到对应录像列表的position
     */
    fun findSelectPosition(offsetTime: Long): Int {
        var selectPosition = NO_POSITION
        // Scans in order and stops at the first item whose [start, end) contains offsetTime. For
        // example, an item with start 100 and end 200 matches 100 and 199 but not 200, so when two
        // items touch, the later one gets the shared boundary. A missing item ends the scan and
        // leaves NO_POSITION.
        for (i in 0 until itemCount) {
            val item = getItemSafely(i)
            if (item == null) {
                break
            } else if (offsetTime >= item.start && offsetTime < item.end) {
                selectPosition = i
                break
            }
        }
        return selectPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        return RecordViewHolder.Normal(
            LayoutInflater.from(parent.context).inflate(R.layout.yl_item_record_info, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val item = getItem(position)

        if (holder is RecordViewHolder.Normal) {
            // Uses the current adapter position, since the bound one can be stale if the list
            // changed without a rebind.
            holder.bind(item, position, position == _selectedPosition, recordCoverLoader, listener) {
                select(holder.bindingAdapterPosition, item)
            }
        }
    }

    /**
     * Both overloads first clear a selection that an empty list cannot hold. They then pass a
     * copy, so adding or removing entries in the caller's list does not change the list being
     * diffed.
     */
    override fun submitList(list: List<RecordFileInfo>?) {
        checkSelect(list)
        super.submitList(list?.toMutableList())
    }

    override fun submitList(list: List<RecordFileInfo>?, commitCallback: Runnable?) {
        checkSelect(list)

        list?.forEach {

        }

        super.submitList(list?.toMutableList(), commitCallback)
    }

    /**
     * A non-empty list keeps the previous index unchanged, even if a different recording now sits
     * at that index.
     */
    private fun checkSelect(list: List<RecordFileInfo>?) {
        if (list == null || list.isEmpty()) _selectedPosition = NO_POSITION
    }

    /**
     * Unflags the selected item, clears the index, and rebinds every row so that no row shows the
     * playing animation.
     */
    fun reset() {
        getItemSafely(selectedPosition)?.isSelected = false

        _selectedPosition = NO_POSITION

        notifyDataSetChanged()
    }

    /**
     * Returns null for NO_POSITION or for any index at or beyond itemCount, so callers can pass
     * the stored selection without checking it first.
     */
    fun getItemSafely(position: Int): RecordFileInfo? {
        return if (position == NO_POSITION || position > itemCount - 1) null else getItem(position)
    }

    /**
     * Unflags the previously selected item, records the new index, and rebinds every row so that
     * only the row at that index shows the animation.
     */
    fun select(position: Int, selected: RecordFileInfo) {
        val last = getItemSafely(selectedPosition)
        if (last != null) last.isSelected = false

        _selectedPosition = position
        notifyDataSetChanged()
    }

    sealed class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //正常显示
        class Normal(itemView: View) : RecordViewHolder(itemView) {

            /**
             * The formatter is built on first use and kept per holder. It formats start times as
             * hour:minute:second in the device locale.
             */
            private val dateFormat = lazyFast {
                SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            }

            private fun getDateFormat() = dateFormat.value

            private val tvTime = itemView.findViewById<TextView>(R.id.tv_time)

            private val tvFileLength = itemView.findViewById<TextView>(R.id.tv_duration)

            private val ivCover = itemView.findViewById<ImageView>(R.id.iv_cover)

            private val ivPlaying = itemView.findViewById<RecordPlayingAnimationView>(R.id.iv_playing)

            fun bind(
                info: RecordFileInfo,
                position: Int,
                selected: Boolean,
                recordCoverLoader: IRecordCoverLoader?,
                listener: OnItemClickListener,
                onSelect: () -> Unit
            ) {
                tvTime.text = TimeUtils.millis2String(info.startTime, getDateFormat())

                tvFileLength.text = info.fileDuration

                // Reads the live position at click time and ignores clicks while the holder has
                // none. The listener hears the click before the selection moves.
                itemView.setOnClickListener {
                    val current = bindingAdapterPosition
                    if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener.onItemClick(current, info)
                    onSelect.invoke()
                }

                // A supplied loader gets an empty path when there is no thumbnail. Otherwise Glide
                // shows the device event background while loading and on error.
                if (recordCoverLoader != null) {
                    recordCoverLoader.load(ivCover, info.thumbnail ?: "")
                } else {
                    val bgImage = SMBPlayUtil.getDeviceEventBgImage()
                    Glide.with(ivCover).load(info.thumbnail).placeholder(bgImage).error(bgImage).into(ivCover)
                }

                // Rows are recycled, so visibility is set in both cases to clear a stale
                // animation.
                ivPlaying.visibility = if (selected) View.VISIBLE else View.GONE
            }
        }
    }
}
