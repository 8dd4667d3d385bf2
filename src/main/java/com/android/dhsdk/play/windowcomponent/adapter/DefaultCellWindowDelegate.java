/*
 * Creates, binds and recycles CellWindow views for the play-window list, and decides when each
 * cell's video is shown, kept or hidden as the list scrolls. onCreateViewHolder sizes each cell to
 * 16:9 from the current mode and the parent's size, then registers the holder as a mode-change
 * listener so it can resize later. Attach and detach drive show and hide. When the global config
 * allows playing while invisible, a detached playing cell only stops drawing, and a delayed
 * Handler message hides it after the configured timeout; re-attach or recycle removes that message
 * first. A cache keyed by position slot hides an older playing holder when a newer one takes the
 * same slot, and pending show runnables are tracked per holder so recycling can cancel them.
 */
package com.android.dhsdk.play.windowcomponent.adapter;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.utils.CommonUtils;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 *
 * * @description 默认生成的cellwindow 代理方法. 包含那个创建时,数据绑定时的默认操作
 */
public class DefaultCellWindowDelegate extends AbsCellWindowDelegate {

    /**
     * Maps a slot (adapter position modulo MAX_CACHE_CELL_COUNT) to the holder last attached
     * there, so two holders whose positions share a slot cannot both keep a stream through
     * adjustPlayCell.
     */
    ConcurrentHashMap<Integer, RecyclerView.ViewHolder> ViewHolderMapCache = new ConcurrentHashMap<>();
    /**
     * Slot count for that cache. adjustPlayCell resets it on every call: 20 when the span count is
     * 4, otherwise 16.
     */
    private int MAX_CACHE_CELL_COUNT = 16;

    /**
     * Show runnables posted from onBindViewHolder that have not been cleared yet, keyed by holder
     * so recycle can cancel them and attach can drop them.
     */
    ConcurrentHashMap<CellWindowViewHolder, ShowCellWindowRunnable> runnableConcurrentHashMap = new ConcurrentHashMap<CellWindowViewHolder, ShowCellWindowRunnable>();

    @Override
    protected boolean isForViewType(List<PlayerWindowInfo> dataList, int index) {
        // Accepts every index except index 0 when a header layout is set, and index
        // dataList.size() when a footer layout is set; e.g. with a header, a footer and 3 items,
        // indices 1 and 2 are accepted while 0 and 3 are not.
        return (!(resource.getPlayWindowHeader() != 0 && index == 0) && (resource.getPlayWindowFooter() == 0 || index != dataList.size()));
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Besides building the cell, this stores parent in the base class for later mode-change
        // callbacks.
        CellWindow cellWindow = generateCellWindow(parent);
        // 垂直列表 横屏 全屏播放, 小屏模式根据宽度调整高度 16:9
        if (playWindowMode.getMode() == 0) {
            // Mode 0 keeps the full width and takes its height from the parent's width with
            // integer division, e.g. width 1080 gives 1080*9/16 = 607 px.
            cellWindow.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, parent.getWidth() * 9 / 16));
        // 垂直列表, 竖屏 设备横屏显示时,动态调整宽度
        } else if (playWindowMode.getMode() == 1) {
            // Mode 1 keeps the full height and scales the width up from it, e.g. height 540 gives
            // 540*16/9 = 960 px.
            cellWindow.setLayoutParams(new FrameLayout.LayoutParams(parent.getHeight() * 16 / 9, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (playWindowMode.getMode() == 2) {
            if (parent instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                if (layoutManager != null) {
                    // Mode 2 grid: take off the padding and one 8 dp gap per pair of adjacent
                    // columns, split the rest evenly, then use a 16:9 height; e.g. measured width
                    // 1080, no padding, 2 spans and a 24 px gap gives (1080 - 24) / 2 = 528 and a
                    // height of 528*9/16 = 297. It reads measured sizes, so the parent must
                    // already have been measured.
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    int itemSpace = CommonUtils.dip2px(context, 8.0F) * (spanCount - 1);
                    int cellWidth = (parent.getMeasuredWidth() -
                            parent.getPaddingLeft() -
                            parent.getPaddingRight() - itemSpace) / spanCount;
                    cellWindow.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cellWidth * 9 / 16));
                }
            }
        } else if (playWindowMode.getMode() == 3) {
            if (parent instanceof RecyclerView) {
                RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                    // Mode 3 grid does the same split along the height with 2 dp gaps, then a 16:9
                    // width; e.g. measured height 600, no padding, 2 spans and a 6 px gap gives
                    // (600 - 6) / 2 = 297 and a width of 297*16/9 = 528.
                    int itemSpace = CommonUtils.dip2px(context, 2.0F) * (spanCount - 1);
                    int cellHeight = (parent.getMeasuredHeight() -
                            parent.getPaddingTop() -
                            parent.getPaddingBottom() - itemSpace) / spanCount;
                    cellWindow.setLayoutParams(new FrameLayout.LayoutParams(cellHeight * 16 / 9, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            }
        }
        if (windowEvent != null) {
            // Lets the host set up the new cell before it is wrapped in a holder.
            windowEvent.onCellWindowCreated(cellWindow);
        }
        CellWindowViewHolder mCellWindowViewHolder = new CellWindowViewHolder(cellWindow);
        // One listener is added per created holder, so each cell is resized by its own
        // onPlayWindowModeChange when the mode switches.
        onPlayWindowModeChangeListeners.add(mCellWindowViewHolder);
        DHPlayerLog.debug("onCreateViewHolder holder=" + mCellWindowViewHolder);
        return mCellWindowViewHolder;
    }

    @Override
    protected void onBindViewHolder(final List<PlayerWindowInfo> windowInfos, final int position, final RecyclerView.ViewHolder holder, final List<Object> payloads) {
        super.onBindViewHolder(windowInfos, position, holder, payloads);
        DHPlayerLog.debug("onBindViewHolder position=" + position + " holder=" + holder);
        if (holder instanceof CellWindowViewHolder) {
            CellWindowViewHolder cellWindowViewHolder = (CellWindowViewHolder) holder;
            PlayerWindowInfo windowInfo = windowInfos.get(position);
            // The cell gets its info first, so the bound callback below already sees the new data.
            cellWindowViewHolder.cellWindow.bindPlayerInfo(windowInfo);
            if (windowEvent != null) {
                // Both branches fire onCellWindowBound. A non-empty payload means a partial
                // refresh, and a visible cell then has its attach logic run again through a
                // runnable posted to the view's queue. Nothing is scheduled when windowEvent is
                // null.
                if (!payloads.isEmpty()) {
                    windowEvent.onCellWindowBound(cellWindowViewHolder.cellWindow, windowInfos.get(position));
                    // 回调可见状态
                    if (cellWindowViewHolder.cellWindow.getVisibility() == View.VISIBLE) {
                        ShowCellWindowRunnable showCellWindowRunnable = new ShowCellWindowRunnable(cellWindowViewHolder);
                        // Stored so that a recycle happening before the runnable runs can remove
                        // it from the view's queue.
                        runnableConcurrentHashMap.put(cellWindowViewHolder, showCellWindowRunnable);
                        cellWindowViewHolder.cellWindow.post(showCellWindowRunnable);
                    }
                } else {
                    windowEvent.onCellWindowBound(cellWindowViewHolder.cellWindow, windowInfos.get(position));
                }
            }
        }
    }

    /**
     * Runs onViewAttachedToWindow again for one holder, so a visible cell that gets a payload bind
     * goes through the same show logic as a fresh attach.
     */
    private class ShowCellWindowRunnable implements Runnable {
        private final CellWindowViewHolder cellWindowViewHolder;

        public ShowCellWindowRunnable(CellWindowViewHolder mCellWindowViewHolder) {
            this.cellWindowViewHolder = mCellWindowViewHolder;
        }

        @Override
        public void run() {
            if (cellWindowViewHolder != null) {
                onViewAttachedToWindow(cellWindowViewHolder);
            }
        }
    }

    @Override
    protected void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs after super; getAdapterPosition can be NO_POSITION here, so pending messages are
        // matched by holder instead of by position.
        DHPlayerLog.debug("onViewRecycled position=" + holder.getAdapterPosition() + " holder=" + holder);
        if (playGlobalConfigGet.isPlayWhenInvisible() && holder instanceof CellWindowViewHolder) {
            // Cancels a pending delayed hide for this holder before the stream is stopped now.
            mHandler.removeCallbacksAndMessages(holder);
            CellWindowViewHolder mCellWindowViewHolder = (CellWindowViewHolder) holder;
            if (mCellWindowViewHolder.cellWindow.isStreamPlayed()) {
                mCellWindowViewHolder.hideCellWindow();
            }
        }
        // Runs for every cell holder whatever the config: it cancels a pending show replay,
        // unbinds the data and reports the unbind.
        if (holder instanceof CellWindowViewHolder) {
            ShowCellWindowRunnable showCellWindowRunnable = runnableConcurrentHashMap.get(holder);
            // The map entry is removed together with the posted runnable, so a recycled holder is
            // not kept as a key.
            if (showCellWindowRunnable != null && ((CellWindowViewHolder) holder).cellWindow != null) {
                ((CellWindowViewHolder) holder).cellWindow.removeCallbacks(showCellWindowRunnable);
                runnableConcurrentHashMap.remove(holder);
            }
            CellWindowViewHolder mCellWindowViewHolder = (CellWindowViewHolder) holder;
            mCellWindowViewHolder.cellWindow.unbind();
            if (windowEvent != null) {
                windowEvent.onCellWindowUnbound(mCellWindowViewHolder.cellWindow);
            }
        }
    }

    @Override
    protected void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        DHPlayerLog.debug("onViewAttachedToWindow position=" + holder.getAdapterPosition() + " holder=" + holder);
        if (holder instanceof CellWindowViewHolder) {
            // 播放中缓存窗格不能重新显示遮罩蒙层
            if (playGlobalConfigGet.isPlayWhenInvisible() && ((CellWindowViewHolder) holder).isStreamPlayed()) {
                if (windowEvent != null) {
                    windowEvent.onCellWindowShowBG(((CellWindowViewHolder) holder).cellWindow);
                }
            } else {
                if (windowEvent != null) {
                    windowEvent.onCellWindowAttachedToWindow(((CellWindowViewHolder) holder).cellWindow);
                }
            }
            // 显示
            CellWindowViewHolder mCellWindowViewHolder = (CellWindowViewHolder) holder;
            // 设置当前窗格为可绘制UI状态
            mCellWindowViewHolder.cellWindow.onViewAttachToWindow();
            // With play-when-invisible on, a returning cell that still streams cancels its delayed
            // hide message and only resumes drawing the player, so the stream is not restarted. A
            // cell that is not streaming is shown fresh.
            if (playGlobalConfigGet.isPlayWhenInvisible()) {
                if (!mCellWindowViewHolder.isStreamPlayed()) {
                    mCellWindowViewHolder.showCellWindow();
                } else {
                    mHandler.removeCallbacksAndMessages(holder);
                    mCellWindowViewHolder.showPlayerView();
                }
                // 调整触发播放视频的窗格, 默认4屏切换16组, 9屏切换16组, 16屏切换20组
                adjustPlayCell(holder);
            } else {
                // With the option off, every attach shows the cell again, because detach hides it
                // in that mode.
                mCellWindowViewHolder.showCellWindow();
            }
            ShowCellWindowRunnable showCellWindowRunnable = runnableConcurrentHashMap.get(holder);
            // Once attach logic has run, a pending replay for this holder adds nothing, so its map
            // entry is dropped.
            if (showCellWindowRunnable != null) {
                runnableConcurrentHashMap.remove(holder);
            }
        }
    }

    @Override
    protected void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        DHPlayerLog.debug("onViewDetachedFromWindow position=" + holder.getAdapterPosition() + " holder=" + holder);
        if (holder instanceof CellWindowViewHolder) {
            // 隐藏
            CellWindowViewHolder mCellWindowViewHolder = (CellWindowViewHolder) holder;
            mCellWindowViewHolder.cellWindow.onViewDetachToWindow();
            if (playGlobalConfigGet.isPlayWhenInvisible()) {
                // A playing cell marked keep-play stops drawing but keeps its stream. The message
                // carries the holder as obj and the adapter position as what, and hides the cell
                // after getPlayWhenInvisibleTimeout unless re-attach or recycle removes it first.
                if (mCellWindowViewHolder.isStreamPlayed() && mCellWindowViewHolder.isKeepPlay()) {
                    mCellWindowViewHolder.stopShowPlayerView();
                    // 间隔一段时间后销毁视频事件
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(holder.getAdapterPosition(), holder), playGlobalConfigGet.getPlayWhenInvisibleTimeout());
                } else {
                    // 判断时候是 关键帧播放超时离开可视区域, 如果视频超过设置的时间不在可视区域, 停止播放
                    if (mCellWindowViewHolder.isStreamPlayed() && !mCellWindowViewHolder.isKeepPlay()) {
                        // A playing cell without keep-play is hidden right away, so any earlier
                        // delayed hide for it is cancelled.
                        mHandler.removeCallbacksAndMessages(holder);
                    }
                    mCellWindowViewHolder.hideCellWindow();
                }
            } else {
                mCellWindowViewHolder.hideCellWindow();
            }
            if (windowEvent != null) {
                windowEvent.onCellWindowDetachedFromWindow(mCellWindowViewHolder.cellWindow);
            }
        }
    }

    /**
     * 调整播放窗格位置, 默认4屏切换16组, 9屏切换16组, 16屏切换20组
     *
     * @param holder
     */
    private void adjustPlayCell(RecyclerView.ViewHolder holder) {
        // Example: with span count 9 there are 16 slots, so positions 3 and 19 share slot 3.
        // Attaching 19 hides 3's stream if it still plays, drops 3's pending hide and takes the
        // slot.
        MAX_CACHE_CELL_COUNT = playWindowMode.getSpanCount() == 4 ? 20 : 16;
        int key = holder.getAdapterPosition() % MAX_CACHE_CELL_COUNT;
        RecyclerView.ViewHolder oldCell = ViewHolderMapCache.get(key);

        // The same holder attaching again to its own slot is left untouched and keeps playing.
        if (oldCell != null && !oldCell.equals(holder)) {
            // The cast holds because adjustPlayCell is only called from the CellWindowViewHolder
            // branch of onViewAttachedToWindow, so only such holders enter the cache.
            CellWindowViewHolder oldCellViewHolder = (DefaultCellWindowDelegate.CellWindowViewHolder) oldCell;
            if (oldCellViewHolder.isStreamPlayed()) {
                oldCellViewHolder.hideCellWindow();
                mHandler.removeCallbacksAndMessages(oldCell);
            }
            ViewHolderMapCache.remove(key);
        }
        ViewHolderMapCache.put(key, holder);
    }

    /**
     * Posts to the thread that creates the delegate; the delayed message carries its holder and
     * hides that holder's stream if it is still playing.
     */
    private final Handler mHandler = new Handler() {
        public void handleMessage(Message message) {
            // message.what is not read; the holder in obj decides which cell to hide. The cast
            // matches what detach sends, and a cell that has already stopped streaming is left as
            // it is.
            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) message.obj;

            if (holder != null) {
                CellWindowViewHolder cellWindowViewHolder = (CellWindowViewHolder) holder;
                if (cellWindowViewHolder.isStreamPlayed()) {
                    cellWindowViewHolder.hideCellWindow();
                }
            }
        }
    };

    /**
     * Wraps one CellWindow and tracks scroll and attach state, so a cell that was skipped while
     * the list scrolled is shown once scrolling settles. It also resizes its cell when the
     * play-window mode changes.
     */
    public static class CellWindowViewHolder extends RecyclerView.ViewHolder implements OnPlayWindowModeChangeListener {
        public CellWindow cellWindow;
        private final MyRecyclerViewScrollChangeListener scrollChangeListener = new MyRecyclerViewScrollChangeListener();
        /**
         * isScrolling follows the parent's scroll state, isShown records that the scroll listener
         * has already shown the cell since the last attach, and isAttached follows the view's
         * window attachment.
         */
        private boolean isScrolling = false;
        private boolean isShown = false;
        private boolean isAttached = false;

        public CellWindowViewHolder(View itemView) {
            super(itemView);
            this.cellWindow = (CellWindow) itemView;
            // The scroll listener is added on attach and removed on detach, so only attached cells
            // react to scrolling. Detach also clears isShown so the next settle can show the cell
            // again.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (itemView.getParent() instanceof RecyclerView) {
                        ((RecyclerView) itemView.getParent()).addOnScrollListener(scrollChangeListener);
                    }
                    isAttached = true;
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (itemView.getParent() instanceof RecyclerView) {
                        ((RecyclerView) itemView.getParent()).removeOnScrollListener(scrollChangeListener);
                    }
                    isAttached = false;
                    isShown = false;
                }
            });
        }

        @Override
        public void onPlayWindowModeChange(ViewGroup parent, PlayWindowMode playWindowMode, PlayWindowMode oldMode) {
            // 竖屏列表横屏播放宽高比会重新计算
            if (playWindowMode.getMode() == 0) {
                // Mode 0 takes the parent's horizontal padding off, e.g. measured width 1080 with
                // 16 px padding on each side gives 1048*9/16 = 589 px.
                ViewGroup.LayoutParams lp = cellWindow.getLayoutParams();
                DHPlayerLog.debug("onPlayWindowModeChange LINEAR width="+parent.getMeasuredWidth());
                int itemWidth = parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
                if (lp != null) {
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = itemWidth * 9 / 16;
                }
                cellWindow.setLayoutParams(lp);
            } else if (playWindowMode.getMode() == 1) {
                ViewGroup.LayoutParams lp = cellWindow.getLayoutParams();
                DHPlayerLog.debug("onPlayWindowModeChange LINEAR_HORIZONTAL height="+parent.getMeasuredHeight());
                if (lp != null) {
                    // e.g. measured height 540 gives a width of 960 px with full height.
                    lp.width = parent.getMeasuredHeight() * 16 / 9;
                    lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                cellWindow.setLayoutParams(lp);
            } else if (playWindowMode.getMode() == 2) {
                // Modes 2 and 3 repeat the grid sizing from onCreateViewHolder with the current
                // span count, but only when the parent is a RecyclerView with a GridLayoutManager;
                // otherwise the layout params stay as they were.
                ViewGroup.LayoutParams lp = cellWindow.getLayoutParams();
                if (parent instanceof RecyclerView) {
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                        int itemSpace = CommonUtils.dip2px(parent.getContext(), 8.0F) * (spanCount - 1);
                        int cellWidth = (parent.getMeasuredWidth() - parent.getPaddingLeft() - parent.getPaddingRight() - itemSpace) / spanCount;
                        if (lp != null) {
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.height = cellWidth * 9 / 16;
                        }
                        cellWindow.setLayoutParams(lp);
                    }
                }
            } else if (playWindowMode.getMode() == 3) {
                ViewGroup.LayoutParams lp = cellWindow.getLayoutParams();
                if (parent instanceof RecyclerView) {
                    RecyclerView.LayoutManager layoutManager = ((RecyclerView) parent).getLayoutManager();
                    if (layoutManager instanceof GridLayoutManager) {
                        int spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
                        int itemSpace = CommonUtils.dip2px(parent.getContext(), 2.0F) * (spanCount - 1);
                        int cellHeight = (parent.getMeasuredHeight() - parent.getPaddingTop() - parent.getPaddingBottom() - itemSpace) / spanCount;
                        if (lp != null) {
                            lp.width = cellHeight * 16 / 9;
                            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        }
                        cellWindow.setLayoutParams(lp);
                    }
                }

            }
        }

        public void showCellWindow() {
            // While the parent scrolls, a cell that is not GONE is not shown here; the scroll
            // listener shows it once scrolling settles. A GONE cell is shown even while the list
            // is scrolling.
            if (cellWindow != null && (cellWindow.getVisibility() == View.GONE || !isScrolling)) {
                cellWindow.showCellWindow();
            }
        }

        public void hideCellWindow() {
            if (cellWindow != null) {
                cellWindow.hideCellWindow(true, false);
            }
        }

        public boolean isStreamPlayed() {
            // Without a cell this reports not streaming, so callers take their hide or show-fresh
            // paths.
            if (cellWindow != null) {
                return cellWindow.isStreamPlayed();
            }
            return false;
        }

        public void showPlayerView() {
            if (cellWindow != null) {
                cellWindow.showPlayerView(true);
            }
        }

        public void stopShowPlayerView() {
            if (cellWindow != null) {
                cellWindow.stopShowPlayerView(true);
            }
        }

        public boolean isKeepPlay() {
            // Without a cell this reports true; detach checks isStreamPlayed first, which is then
            // false.
            if (cellWindow != null) {
                return cellWindow.isKeepPlay();
            }
            return true;
        }

        //recyclerView默认OnFling效果onScrollStateChanged事件SCROLL_STATE_IDLE会回调多次
        class MyRecyclerViewScrollChangeListener extends RecyclerView.OnScrollListener {
            /**
             * oldState starts at -1, so the first IDLE report counts as a change.
             */
            int oldState = -1;
            int dx = 0;
            int dy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Repeated IDLE reports with no state in between are ignored through oldState. The
                // cell is shown at most once per attach, through isShown, and only if the last
                // onScrolled delta was non-zero.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                if (newState == RecyclerView.SCROLL_STATE_IDLE && newState != oldState) {
                    if (isAttached && !isShown && cellWindow != null) {
                        if (dx != 0 || dy != 0) {//忽略不在canScroll事件内的OnFling机制的回调
                            cellWindow.showCellWindow();
                            isShown = true;
                        }
                    }
                }
                oldState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx1, int dy1) {
                super.onScrolled(recyclerView, dx1, dy1);
                // Only the latest delta is kept; zero on both axes means the list did not really
                // move.
                dx = dx1;
                dy = dy1;
            }
        }
    }
}
