/*
 * Lets the user drag one video cell of a RecyclerView grid onto another, and swaps the two windows
 * when the finger is lifted. While the drag runs, ItemTouchHelper calls chooseDropTarget, which
 * collects cells whose edges lie near the dragged cell's leading edges into two sets.
 * findSwapTarget then picks a cell found in both sets, stores it in targetViewHolder and reports
 * its window index through onSwapTargetWindow. On release, onSelectedChanged maps both holders to
 * adapter positions, looks up their PlayerWindowInfo entries and calls swapWindow with their
 * window indexes. The adapter order itself never changes during the drag.
 */
package com.android.dhsdk.play.windowcomponent.listener;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.adapter.DefaultCellWindowDelegate;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PlayerItemTouchCallback extends ItemTouchHelper.Callback {

    private final IWindowEvent windowEvent;
    private final List<PlayerWindowInfo> playerWindowInfoList;
    private final DHPlayerRecyclerView recyclerView;
    private final PlayWindow playWindow;
    /**
     * Holder being dragged; set when a drag starts and reset to null once the drop has been
     * handled.
     */
    private RecyclerView.ViewHolder selected = null;
    /**
     * Swap partner chosen by findSwapTarget; null while no cell qualifies.
     */
    private RecyclerView.ViewHolder targetViewHolder = null;
    /**
     * Candidates whose horizontal edge is within half a cell width of the dragged cell's matching
     * edge; rebuilt on every chooseDropTarget call.
     */
    private Set<RecyclerView.ViewHolder> winnerSetX = new HashSet<>();
    /**
     * Same as winnerSetX, but for the vertical edge, with half a cell height as the tolerance.
     */
    private Set<RecyclerView.ViewHolder> winnerSetY = new HashSet<>();
    /**
     * 选中状态变化时回调
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);

        // Any non-idle state means a drag has begun, and the dragged cell's window is set as a
        // media overlay while it moves.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE){
            // 开始拖动
            selected = viewHolder;

            if (viewHolder instanceof DefaultCellWindowDelegate.CellWindowViewHolder){
                ((DefaultCellWindowDelegate.CellWindowViewHolder) viewHolder).cellWindow.setZOrderMediaOverlay(true);
            }
        } else {
            // Idle after a drag: the swap is applied only now, on release, using the last target
            // that findSwapTarget recorded.
            if (selected != null){
                if (targetViewHolder != null){
                    int fromPosition = recyclerView.getChildAdapterPosition(selected.itemView);
                    int targetPosition = recyclerView.getChildAdapterPosition(targetViewHolder.itemView);

                    // Both holders must still map to adapter positions inside the list, because a
                    // position is -1 once a holder is unbound and the size check keeps both get
                    // calls in range.
                    if (windowEvent != null && fromPosition > -1 && targetPosition > -1 && playerWindowInfoList != null && playerWindowInfoList.size() > Math.max(fromPosition, targetPosition)){
                        PlayerWindowInfo fromPlayerWinInfo = playerWindowInfoList.get(fromPosition);
                        PlayerWindowInfo targetPlayerWinInfo = playerWindowInfoList.get(targetPosition);

                        if (fromPlayerWinInfo != null && targetPlayerWinInfo != null){
                            DHPlayerLog.debug("PlayerItemTouchCallback swapWindow fromPosition=" + fromPosition + " targetPosition="+targetPosition);
                            // The swap is keyed by window index, not by adapter position: dragging
                            // position 0 onto position 3 swaps whatever winIndex values those two
                            // list entries hold.
                            windowEvent.swapWindow(fromPlayerWinInfo.getWinIndex(), targetPlayerWinInfo.getWinIndex());
                        }
                    }
                }

                // The overlay flag is undone and the state reset even when no swap happened, and
                // onSwapTargetWindow(-1) reports that no target is marked any more.
                if (selected instanceof DefaultCellWindowDelegate.CellWindowViewHolder){
                    ((DefaultCellWindowDelegate.CellWindowViewHolder) selected).cellWindow.setZOrderMediaOverlay(false);
                }

                selected = null;
                targetViewHolder = null;

                if (windowEvent != null){
                    windowEvent.onSwapTargetWindow(-1);
                }
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // ItemTouchHelper calls clearView when an interaction ends, so the overlay flag is reset
        // here as well, for the holder it reports.
        if (viewHolder instanceof DefaultCellWindowDelegate.CellWindowViewHolder){
            ((DefaultCellWindowDelegate.CellWindowViewHolder) viewHolder).cellWindow.setZOrderMediaOverlay(false);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // With long press off, ItemTouchHelper starts a drag only when startDrag is called on it.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // chooseDropTarget always returns null, and ItemTouchHelper calls onMove only for a
        // non-null target, so the adapter order stays fixed while dragging.
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Dragging is allowed in all four directions; passing 0 as the swipe flags allows no
        // swiping.
        int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT | ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public RecyclerView.ViewHolder chooseDropTarget(RecyclerView.ViewHolder selected, List<RecyclerView.ViewHolder> dropTargets, int curX, int curY) {

        // Both sets start empty on every call, so only the current pointer position decides the
        // candidates.
        winnerSetX.clear();
        winnerSetY.clear();

        // curX and curY are the dragged cell's current left and top, so right and bottom are its
        // current far edges.
        int right = curX + selected.itemView.getWidth();
        int bottom = curY + selected.itemView.getHeight();
        // Half the cell size is the tolerance: for a cell 200 pixels wide, winnerXDis is 100.
        int winnerYDis = (int) (selected.itemView.getHeight() * 0.5);
        int winnerXDis = (int) (selected.itemView.getWidth() * 0.5);
        // dx and dy give the drag direction relative to the cell's laid-out position; when either
        // one is 0, that axis's set stays empty and no target can be chosen.
        int dx = curX - selected.itemView.getLeft();
        int dy = curY - selected.itemView.getTop();
        int size = dropTargets.size();
        for (int index = 0; index < size; index = index + 1) {
            RecyclerView.ViewHolder target = dropTargets.get(index);
            if (target == selected) {
                continue;
            }

            // Moving right compares right edges: with curX 250 and width 200, right is 450, and a
            // target whose right edge is at 400 gives diff -50, inside ±100, so it becomes a
            // horizontal candidate.
            if (dx > 0) {
                int diff = target.itemView.getRight() - right;
                if (diff > -winnerXDis && diff < winnerXDis) {
                    winnerSetX.add(target);
                }else {
                    winnerSetX.remove(target);
                }
            }

            // Moving left compares left edges instead.
            if (dx < 0) {
                int diff = target.itemView.getLeft() - curX;
                if (diff > -winnerXDis && diff < winnerXDis) {
                    winnerSetX.add(target);
                }else {
                    winnerSetX.remove(target);
                }
            }

            // Moving up compares top edges, and moving down compares bottom edges, both with half
            // the cell height as the tolerance.
            if (dy < 0) {
                int diff = target.itemView.getTop() - curY;
                if (diff > -winnerYDis && diff < winnerYDis) {
                    winnerSetY.add(target);
                }else {
                    winnerSetY.remove(target);
                }
            }

            if (dy > 0) {
                int diff = target.itemView.getBottom() - bottom;
                if (diff > -winnerYDis && diff < winnerYDis) {
                    winnerSetY.add(target);
                }else {
                    winnerSetY.remove(target);
                }
            }
        }

        // Returning null stops ItemTouchHelper from moving anything; the chosen target is only
        // recorded, by findSwapTarget.
        findSwapTarget(selected);
        return null;
    }

    private void findSwapTarget(RecyclerView.ViewHolder selected) {
        RecyclerView.ViewHolder winner = null;
        Iterator<RecyclerView.ViewHolder> iterator = winnerSetX.iterator();
        // A winner must be a candidate on both axes. Because HashSet order is unspecified, any one
        // of them may be picked when several qualify.
        while (iterator.hasNext()) {
            RecyclerView.ViewHolder winnerX = iterator.next();
            if (winnerSetY.contains(winnerX)) {
                winner = winnerX;
                break;
            }
        }

        if (winner != null){
            // 存在窗口切换位置的情况
            // 找到将要切换的那个目标ViewHolder
            int position = recyclerView.getChildAdapterPosition(winner.itemView);
            DHPlayerLog.debug("PlayerItemTouchCallback onMove position = " + position);
            // A winner that is no longer bound to the adapter has position -1 and is ignored.
            if (position > -1){
                PlayerWindowInfo winInfo = playerWindowInfoList.get(position);
                if (winInfo != null){
                    targetViewHolder = winner;
                    if (windowEvent != null){
                        windowEvent.onSwapTargetWindow(winInfo.getWinIndex());
                    }
                    // Returning early leaves both sets filled; the next chooseDropTarget call
                    // clears them first.
                    return;
                }
            }
        } else {
            targetViewHolder = null;
            // As on the drop path, windowEvent is null-checked here.
            if (windowEvent != null){
                windowEvent.onSwapTargetWindow(-1);
            }
        }

        winnerSetX.clear();
        winnerSetY.clear();
    }

    /**
     * The list is stored as given and indexed by adapter position, so it must stay in the same
     * order as the adapter's items.
     */
    public PlayerItemTouchCallback(PlayWindow playWindow, DHPlayerRecyclerView recyclerView, IWindowEvent windowEvent, List<PlayerWindowInfo> playerWindowInfoList){
        this.windowEvent = windowEvent;
        this.playerWindowInfoList = playerWindowInfoList;
        this.recyclerView = recyclerView;
        this.playWindow = playWindow;
    }
}
