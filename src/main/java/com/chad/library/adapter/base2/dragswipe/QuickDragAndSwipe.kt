/*
 * Serves as its own ItemTouchHelper callback. The helper built at construction is bound to a list
 * by attachToRecyclerView, and the flags, data callback and listeners from the chained setters are
 * read during each gesture. A drag step calls dataCallback.dataMove and then the drag listener. A
 * completed swipe calls dataCallback.dataRemoveAt and then the swipe listener. Start and end
 * events are paired through actionState, which keeps the last non-idle state until clearView
 * reports the end and resets it.
 */
package com.chad.library.adapter.base2.dragswipe

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base2.BaseQuickAdapter
import com.chad.library.adapter.base2.dragswipe.listener.DragAndSwipeDataCallback
import com.chad.library.adapter.base2.dragswipe.listener.OnItemDragListener
import com.chad.library.adapter.base2.dragswipe.listener.OnItemSwipeListener

/**
 * Drag to reorder and swipe to remove the rows of a RecyclerView. The directions come from
 * [setDragMoveFlags] / [setSwipeMoveFlags] (ItemTouchHelper.UP, LEFT, ...); the list itself is
 * changed through the [DragAndSwipeDataCallback].
 */
class QuickDragAndSwipe : ItemTouchHelper.Callback() {

    /**
     * Built with this callback; it tracks nothing until attachToRecyclerView is called.
     */
    private val itemTouchHelper = ItemTouchHelper(this)
    /**
     * The default 0 gives no directions, and it also turns the gesture off through
     * isLongPressDragEnabled and isItemViewSwipeEnabled.
     */
    private var dragMoveFlags = 0
    private var swipeMoveFlags = 0
    private var dataCallback: DragAndSwipeDataCallback? = null
    private var itemDragListener: OnItemDragListener? = null
    private var itemSwipeListener: OnItemSwipeListener? = null

    fun attachToRecyclerView(recyclerView: RecyclerView): QuickDragAndSwipe {
        itemTouchHelper.attachToRecyclerView(recyclerView)
        return this
    }

    fun setDragMoveFlags(flags: Int): QuickDragAndSwipe {
        dragMoveFlags = flags
        return this
    }

    fun setSwipeMoveFlags(flags: Int): QuickDragAndSwipe {
        swipeMoveFlags = flags
        return this
    }

    fun setDataCallback(callback: DragAndSwipeDataCallback): QuickDragAndSwipe {
        dataCallback = callback
        return this
    }

    fun setItemDragListener(listener: OnItemDragListener?): QuickDragAndSwipe {
        itemDragListener = listener
        return this
    }

    fun setItemSwipeListener(listener: OnItemSwipeListener?): QuickDragAndSwipe {
        itemSwipeListener = listener
        return this
    }

    /** Rows of adapters joined after the content (a footer such as NoDataFooterAdapter) neither drag nor swipe. */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (viewHolder.bindingAdapter is BaseQuickAdapter<*, *>) makeMovementFlags(dragMoveFlags, swipeMoveFlags) else 0

    /**
     * A drag starts on long press only when drag flags are set.
     */
    override fun isLongPressDragEnabled() = dragMoveFlags != 0

    override fun isItemViewSwipeEnabled() = swipeMoveFlags != 0

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // bindingAdapterPosition is the position inside the row's own adapter. Within a
        // ConcatAdapter it matches the content list index passed to dataMove.
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        // Refuses rows without a position and moves across adapters, such as onto a footer row, so
        // the helper does not swap them.
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION || target.bindingAdapter !== viewHolder.bindingAdapter) return false
        // No notify call happens here, so the callback must move the item and also notify the
        // adapter, as BaseQuickAdapter.move does.
        dataCallback?.dataMove(from, to)
        itemDragListener?.onItemDragMoving(viewHolder, from, target, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        // A row with no position is ignored, so nothing is removed for it.
        if (position == RecyclerView.NO_POSITION) return
        dataCallback?.dataRemoveAt(position)
        itemSwipeListener?.onItemSwiped(viewHolder, direction, position)
    }

    /**
     * Remembers which gesture is running, because clearView gets no action state of its own.
     */
    private var actionState = ItemTouchHelper.ACTION_STATE_IDLE

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // viewHolder is null when the state returns to idle, and position then stays NO_POSITION.
        val position = viewHolder?.bindingAdapterPosition ?: RecyclerView.NO_POSITION
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> itemDragListener?.onItemDragStart(viewHolder, position)
            ItemTouchHelper.ACTION_STATE_SWIPE -> itemSwipeListener?.onItemSwipeStart(viewHolder, position)
        }
        // Idle is not stored here, so clearView still sees DRAG or SWIPE when it runs after the
        // gesture.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) this.actionState = actionState
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // After a swipe that removed the row, this can be NO_POSITION.
        val position = viewHolder.bindingAdapterPosition
        when (actionState) {
            ItemTouchHelper.ACTION_STATE_DRAG -> itemDragListener?.onItemDragEnd(viewHolder, position)
            ItemTouchHelper.ACTION_STATE_SWIPE -> itemSwipeListener?.onItemSwipeEnd(viewHolder, position)
        }
        actionState = ItemTouchHelper.ACTION_STATE_IDLE
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        // Only swipe drawing is reported; drag drawing is left to the default.
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            itemSwipeListener?.onItemSwipeMoving(c, viewHolder, dX, dY, isCurrentlyActive)
        }
    }
}
