/*
 * Places items in pages of rows × columns. Each page is one content width wide, and the pages lie
 * side by side, scrolled by one horizontal pixel offset, offsetX. Item p sits on page p /
 * (rows·columns), in the row and column given by its index within that page. Layout and every
 * scroll step call fill, which binds only the pages the viewport touches. When scrolling goes
 * idle, the nearest page is reached by a smooth scroll through the attached RecyclerView, and only
 * then is it reported as selected. The page count and the selection go to the listener only when
 * they change.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns, pages side by side horizontally; a swipe settles on
 * the nearest page. The listener hears the page count, the page selected and swipes past the first
 * or last page.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {
    /**
     * rows and columns are clamped to at least 1 in both the constructor and setRowsAndColumns, so
     * getOnePageSize is never 0 and no division by it can divide by zero.
     */
    private int rows;
    private int columns;
    /**
     * Pixels scrolled from the left edge of page 0; page k starts at k × page width.
     */
    private int offsetX = 0;
    /**
     * The page width of the last layout. When the width changes, offsetX is rebuilt from the
     * current page.
     */
    private int laidOutPageWidth = 0;
    // -1 until the first layout, which then reports page 0 as selected
    private int currentPagerIndex = -1;
    private int pagerCount = 0;
    private boolean scrollHorizontalEnable = true;
    private boolean scrollVerticalEnable = false;
    private boolean handlingSlidingConflictsEnabled = true;
    private PagerChangedListener pagerChangedListener;
    /**
     * Held only between attach and detach. Snapping on idle needs it, and while it is null the
     * page is set without moving.
     */
    private RecyclerView recyclerView;

    public PagerGridLayoutManager(int rows, int columns) {
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
    }

    public void setPagerChangedListener(PagerChangedListener pagerChangedListener) {
        this.pagerChangedListener = pagerChangedListener;
    }

    public void setHandlingSlidingConflictsEnabled(boolean enabled) {
        this.handlingSlidingConflictsEnabled = enabled;
    }

    /**
     * Changes the grid and keeps the page that holds the first item of the current page.
     */
    public void setRowsAndColumns(int rows, int columns) {
        // Worked example: a 2×2 grid on page 3 gives firstPosition 12. Switching to 3×3 gives 12 /
        // 9 = page 1, so offsetX becomes one page width. The new page is reported by the layout
        // this requests.
        int firstPosition = Math.max(0, currentPagerIndex) * getOnePageSize();
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        offsetX = firstPosition / getOnePageSize() * getPageWidth();
        requestLayout();
    }

    public void setScrollHorizontalEnable(boolean enable) {
        this.scrollHorizontalEnable = enable;
    }

    public boolean getScrollHorizontalEnable() {
        return scrollHorizontalEnable;
    }

    public void setScrollVerticalEnable(boolean enable) {
        this.scrollVerticalEnable = enable;
    }

    private int getOnePageSize() {
        return rows * columns;
    }

    private int getPageWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int getPageHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        recyclerView = null;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, all views are recycled, the offset returns to 0 and a count of 0 is
        // reported. currentPagerIndex is left unchanged.
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            offsetX = 0;
            setPagerCount(0);
            return;
        }
        // No predictive layout is done; only the real pass places children.
        if (state.isPreLayout()) {
            return;
        }
        // Ceiling division: 10 items on a 2×2 grid give (10 + 3) / 4 = 3 pages.
        int count = (state.getItemCount() + getOnePageSize() - 1) / getOnePageSize();
        if (getPageWidth() != laidOutPageWidth) {
            // a page chosen before the width was known (or before it changed) stays chosen
            laidOutPageWidth = getPageWidth();
            offsetX = Math.max(0, currentPagerIndex) * laidOutPageWidth;
        }
        // The offset is clamped to the start of the last page, so a shrunken item count cannot
        // leave the viewport past the end. For example, 3 pages of width 1000 give a maximum of
        // 2000.
        offsetX = Math.max(0, Math.min(offsetX, (count - 1) * getPageWidth()));
        setPagerCount(count);
        fill(recycler, state);
        // With zero width no page can be derived, so the selection is first reported once the view
        // has a width.
        if (getPageWidth() > 0) {
            // Worked example: offset 1600 with width 1000 rounds to page 2.
            setPagerIndex(Math.round(offsetX * 1f / getPageWidth()));
        }
    }

    /**
     * Lays out the items of the pages the viewport touches and recycles the rest.
     */
    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached view is scrapped and laid out again from scratch. Scrapped views that are
        // not reused are recycled at the end.
        detachAndScrapAttachedViews(recycler);
        int pageWidth = getPageWidth();
        int pageHeight = getPageHeight();
        if (pageWidth <= 0 || pageHeight <= 0) {
            return;
        }
        // Integer division leaves any remainder unused at the right and bottom: 1000 / 3 gives
        // cells of 333, with 1 pixel spare.
        int cellWidth = pageWidth / columns;
        int cellHeight = pageHeight / rows;
        int firstPage = offsetX / pageWidth;
        // Worked example: with width 1000, offset 1500 touches pages 1 and 2. Offset 2000 gives
        // firstPage 2 and lastPage (2000 + 999) / 1000 = 2, so only page 2 is filled.
        int lastPage = (offsetX + pageWidth - 1) / pageWidth;
        int start = firstPage * getOnePageSize();
        // The end is capped by the item count, so the last page may be only partly filled.
        int end = Math.min(state.getItemCount(), (lastPage + 1) * getOnePageSize());
        for (int position = start; position < end; position++) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            child.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            int page = position / getOnePageSize();
            int indexInPage = position % getOnePageSize();
            // Worked example: on a 2×2 grid with width 1000, position 5 is on page 1 at index 1,
            // column 1, so left = padding + 1000 + 500 − offsetX.
            int left = getPaddingLeft() + page * pageWidth + (indexInPage % columns) * cellWidth - offsetX;
            int top = getPaddingTop() + (indexInPage / columns) * cellHeight;
            layoutDecorated(child, left, top, left + cellWidth, top + cellHeight);
        }
        // The scrap list is copied before recycling, because recycling a view takes it out of that
        // list during the loop.
        for (RecyclerView.ViewHolder holder : new java.util.ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return scrollHorizontalEnable;
    }

    @Override
    public boolean canScrollVertically() {
        return scrollVerticalEnable;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With 0 pages the maximum offset stays 0 rather than minus one page width.
        int maxOffset = Math.max(0, (pagerCount - 1) * getPageWidth());
        int target = Math.max(0, Math.min(maxOffset, offsetX + dx));
        // Fires on every scroll call that is clamped to no movement with a non-zero dx, not just
        // once per gesture. The direction is -1 for dx < 0 and 1 otherwise.
        if (target == offsetX && dx != 0 && pagerChangedListener != null) {
            pagerChangedListener.onPageBoundaryReached(dx < 0 ? -1 : 1, currentPagerIndex);
        }
        // Returning less than dx tells RecyclerView that the edge stopped the scroll.
        int consumed = target - offsetX;
        offsetX = target;
        fill(recycler, state);
        return consumed;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != RecyclerView.SCROLL_STATE_IDLE || getPageWidth() <= 0) {
            return;
        }
        // Worked example: offset 1400 with width 1000 gives page 1 and dx −400, so a smooth scroll
        // starts. When that scroll goes idle, dx is 0 and page 1 is reported.
        int page = Math.round(offsetX * 1f / getPageWidth());
        int dx = page * getPageWidth() - offsetX;
        if (dx != 0 && recyclerView != null) {
            recyclerView.smoothScrollBy(dx, 0);
        } else {
            setPagerIndex(page);
        }
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside the adapter's item count are ignored.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        int page = position / getOnePageSize();
        // Jumps with no animation, and the listener hears the new page before the requested layout
        // runs.
        offsetX = page * getPageWidth();
        setPagerIndex(page);
        requestLayout();
    }

    private void setPagerCount(int count) {
        // Reporting only on change keeps repeated layouts from repeating the callback.
        if (count != pagerCount) {
            pagerCount = count;
            if (pagerChangedListener != null) {
                pagerChangedListener.onPagerCountChanged(count);
            }
        }
    }

    private void setPagerIndex(int index) {
        if (index != currentPagerIndex) {
            // the first page reported has no earlier page: it is its own previous one
            int pre = currentPagerIndex < 0 ? index : currentPagerIndex;
            currentPagerIndex = index;
            if (pagerChangedListener != null) {
                pagerChangedListener.onPagerIndexSelected(pre, index);
            }
        }
    }

    public interface PagerChangedListener {
        void onPagerCountChanged(int pagerCount);

        void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex);

        /**
         * @param direction -1 past the first page, 1 past the last
         */
        void onPageBoundaryReached(int direction, int pageIndex);
    }
}
