/*
 * Shows recording entries and title rows in a RecyclerView, switching between a list of 100dp-wide
 * items and a grid where items fill their cell. Lists enter through submitList, which clears the
 * selection when the list is empty and passes ListAdapter a fresh copy that RecordDiffUtil diffs.
 * The selected index lives in _selectedPosition and is mirrored in each item's isSelected flag.
 * select changes both and redraws, so the playing animation follows the stored index.
 * findSelectPosition maps a time offset to an item index off the main thread, and
 * getCurrentPointOffsetTime maps an index back to a start time.
 */
package com.galtedex.core.ui.timebar

import android.content.res.Configuration
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.fendarel.SMBProviderManager
import com.ralrevel.common.R
import com.galtedex.core.ui.widget.RecordPlayingAnimationView
import com.galtedex.core.utils.TimeUtils
import com.galtedex.core.utils.getDp
import com.galtedex.core.utils.lazyFast
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordCoverAdapter(private val listener: OnItemClickListener) :
    ListAdapter<RecordFileInfo, RecordCoverAdapter.RecordViewHolder>(RecordDiffUtil) {

    /**
     * Changing the mode must redraw every row, since view types and item widths both depend on it:
     * title rows become visible grid titles or zero-size spacers.
     */
    var isGridMode = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * When null, covers are loaded with Glide using the provider's default image.
     */
    var recordCoverLoader: IRecordCoverLoader? = null

    /**
     * Returns the item's start for an index inside the list, and 0 for any other index, including
     * NO_POSITION.
     */
    fun getCurrentPointOffsetTime(position: Int): Long {
        return if (position in 0..(itemCount - 1)) {
            getItemSafely(position)?.start ?: 0
        } else {
            0
        }
    }

    /**
     * Holds NO_POSITION until select is called; reset and an empty or null submitted list put it
     * back.
     */
    private var _selectedPosition = NO_POSITION
    val selectedPosition: Int
        get() = _selectedPosition

    /**
     * Scans the current list on Dispatchers.Default for an item whose half-open range start until
     * end contains offsetTime. After a match, the first item that does not match ends the scan, so
     * among consecutive matches the last index wins. For example, ranges [0,10) and [5,20) with
     * offset 7 give 1. With no match the result is NO_POSITION.
     */
    suspend fun findSelectPosition(offsetTime: Long) = withContext(Dispatchers.Default) {
        val start = 0
        // Reads the list once, so its size and entries stay consistent during the scan even if a
        // new list is committed meanwhile.
        val items = currentList
        val end = items.size
        var find = NO_POSITION
        for (i in start until end) {
            val item = items.getOrNull(i) ?: return@withContext NO_POSITION
            find = if (offsetTime >= item.start && offsetTime < item.end) {
                i
            } else if (find > NO_POSITION) {
                break
            } else {
                NO_POSITION
            }
        }
        return@withContext find
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_GRID_TITLE -> RecordViewHolder.GridTitle(
                inflater.inflate(R.layout.smb_item_record_title, parent, false)
            )
            // Outside grid mode, title rows still take a position but occupy no space.
            TYPE_TITLE -> RecordViewHolder.InvisibleTitle(
                Space(parent.context).apply {
                    layoutParams = ViewGroup.LayoutParams(0, 0)
                }
            )
            else -> RecordViewHolder.Normal(
                inflater.inflate(R.layout.smb_item_record_info, parent, false)
            )
        }
    }

    override fun onBindViewHolder(holder: RecordViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is RecordViewHolder.Normal -> {
                // The selected flag comes from the stored index, not from item.isSelected.
                holder.bind(
                    info = item,
                    position = position,
                    isGridMode = isGridMode,
                    selected = position == _selectedPosition,
                    recordCoverLoader = recordCoverLoader,
                    listener = listener
                ) {
                    // Uses the current adapter position, since the bound one can be stale if the
                    // list changed without a rebind.
                    select(holder.bindingAdapterPosition, item)
                }
            }
            is RecordViewHolder.GridTitle -> {
                holder.bind(item)
            }
            is RecordViewHolder.InvisibleTitle -> {}
        }
    }

    /**
     * A title row becomes a visible header only in grid mode; every other item is a normal row.
     */
    override fun getItemViewType(position: Int): Int = getItem(position).run {
        if (isTitle) {
            if (isGridMode) {
                TYPE_GRID_TITLE
            } else {
                TYPE_TITLE
            }
        } else {
            TYPE_NORMAL
        }
    }

    override fun submitList(list: List<RecordFileInfo>?) {
        checkSelect(list)
        // A copy is passed because ListAdapter skips a submission that is the very list instance
        // it already holds, and so later edits by the caller cannot change the adapter's list.
        super.submitList(list?.toMutableList())
    }

    override fun submitList(list: List<RecordFileInfo>?, commitCallback: Runnable?) {
        checkSelect(list)
        super.submitList(list?.toMutableList(), commitCallback)
    }

    /**
     * 列表为空时清除选中项
     */
    private fun checkSelect(list: List<RecordFileInfo>?) {
        // A non-empty list keeps the old index, even if that index now points at a different item.
        if (list.isNullOrEmpty()) {
            _selectedPosition = NO_POSITION
        }
    }

    /**
     * Clears the index without redrawing, so the change shows at the next bind.
     */
    fun reset() {
        _selectedPosition = NO_POSITION
    }

    /**
     * Returns null for NO_POSITION or an index past the end, instead of letting getItem throw.
     */
    fun getItemSafely(position: Int): RecordFileInfo? =
        if (position != NO_POSITION && position <= itemCount - 1) getItem(position) else null

    /**
     * Unmarks the item at the stored index, marks the new one and stores its index. The full
     * redraw then moves the playing animation to the new item.
     */
    fun select(position: Int, selected: RecordFileInfo) {
        getItemSafely(selectedPosition)?.run { isSelected = false }
        selected.isSelected = true
        _selectedPosition = position
        notifyDataSetChanged()
    }

    sealed class RecordViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        class GridTitle(itemView: View) : RecordViewHolder(itemView) {
            fun bind(info: RecordFileInfo) {
                itemView.run {
                    // The layout root must be a TextView for these casts. Landscape uses white
                    // text, and other orientations use the themed picker color.
                    if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        (this as TextView).setTextColor(Color.WHITE)
                    } else {
                        (this as TextView).setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.HDUIColorN8Picker
                            )
                        )
                    }
                    this.text = info.handleDate
                }
            }
        }

        class Normal(itemView: View) : RecordViewHolder(itemView) {
            private val tvTime: TextView = itemView.findViewById(R.id.tv_time)
            private val tvFileLength: TextView = itemView.findViewById(R.id.tv_duration)
            private val ivCover: ImageView = itemView.findViewById(R.id.iv_cover)
            private val ivPlaying: RecordPlayingAnimationView = itemView.findViewById(R.id.iv_playing)

            fun bind(
                info: RecordFileInfo,
                position: Int,
                isGridMode: Boolean,
                selected: Boolean,
                recordCoverLoader: IRecordCoverLoader?,
                listener: OnItemClickListener,
                onSelect: () -> Unit
            ) {
                // Width is set again on every bind because holders are reused across mode changes:
                // grid items fill their cell, and list items are 100dp wide.
                itemView.layoutParams = itemView.layoutParams.apply {
                    width = if (isGridMode) ViewGroup.LayoutParams.MATCH_PARENT else getDp(100)
                }
                tvTime.text = TimeUtils.millis2String(info.startTime, dateFormat)
                tvFileLength.text = info.fileDuration
                // Reads the position at click time and ignores clicks on a holder that is no
                // longer bound. The listener is told before the adapter selects the item.
                itemView.setOnClickListener {
                    val current = bindingAdapterPosition
                    if (current == RecyclerView.NO_POSITION) return@setOnClickListener
                    listener.onItemClick(current, info)
                    onSelect.invoke()
                }
                if (recordCoverLoader != null) {
                    // A null thumbnail is passed as an empty path, since the loader takes a
                    // non-null String.
                    recordCoverLoader.load(ivCover, info.thumbnail.orEmpty())
                } else {
                    val defaultIPCImg = SMBProviderManager.homeProvider.getDefaultIPCImg(false)
                    // The default image is shown while loading and again if loading fails.
                    Glide.with(ivCover).load(info.thumbnail)
                        .placeholder(defaultIPCImg)
                        .error(defaultIPCImg)
                        .into(ivCover)
                }
                ivPlaying.visibility = if (selected) VISIBLE else GONE
            }

            /**
             * Created once per holder on first use and reused for every later bind.
             */
            private val dateFormat: DateFormat by lazyFast {
                SimpleDateFormat("HH:mm:ss", Locale.getDefault())
            }
        }

        class InvisibleTitle(itemView: View) : RecordViewHolder(itemView)
    }

    /**
     * Receives the click-time position, before the item is selected.
     */
    interface OnItemClickListener {
        fun onItemClick(position: Int, fileInfo: RecordFileInfo)
    }

}
