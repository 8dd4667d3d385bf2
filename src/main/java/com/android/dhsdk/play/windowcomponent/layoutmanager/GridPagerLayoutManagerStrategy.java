/*
 * Lays out the player's cell windows in a paged grid, either sqrt(n) by sqrt(n) cells per page or
 * one cell per page when maximized. It builds a PagerGridLayoutManager, and its page listener
 * records the current and previous page and forwards page changes to the IWindowEvent. Maximize,
 * restore and split changes all run through switchToPage, which stores the switch type so the next
 * page-selected callback can report it. Paging, page counts and per-page queries all read the
 * shared maximizeWindow flag and winCountPerPage.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.common.logger.DHPlayerLog;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.event.IWindowEvent;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GridPagerLayoutManagerStrategy implements IPlayWindowLayoutManagerStrategy {
    private final PlayWindow playWindow;
    private final IWindowEvent windowEvent;
    private final RecyclerView recyclerView;
    private PagerGridLayoutManager layoutManager;
    /**
     * Window count per grid page; page math below divides by it and takes its square root, so it
     * is kept non-zero wherever a zero count is replaced by 4.
     */
    private int winCountPerPage = 1;
    private int prePage = 0;
    private int prePosInPage = 0;
    private int currentPage = 0;
    private int posInPage = 0;
    private boolean maximizeWindow = false;
    /**
     * Switch type stored by switchToPage and reported with the next page-selected callback; after
     * that callback it goes back to 0.
     */
    private int currentSwitchPageType = 0;

    public GridPagerLayoutManagerStrategy(
            PlayWindow playWindow, PlayWindowMode playWindowMode, IWindowEvent windowEvent, RecyclerView recyclerView) {
        this.playWindow = playWindow;
        this.windowEvent = windowEvent;
        this.recyclerView = recyclerView;
        // With a null mode the count stays 1; a mode whose count is 0 is treated as a 4-window
        // grid.
        if (playWindowMode != null) {
            this.winCountPerPage = playWindowMode.getWinCount() == 0 ? 4 : playWindowMode.getWinCount();
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(PlayWindowMode playWindowMode) {
        winCountPerPage = playWindowMode.getWinCount() == 0 ? 4 : playWindowMode.getWinCount();
        // Rows and columns are the integer square root, e.g. 9 windows gives a 3x3 grid and 4
        // gives 2x2.
        int sqrt = (int) Math.sqrt(winCountPerPage);
        // A single-window split starts in the maximized state, so paging moves one window at a
        // time.
        if (winCountPerPage == 1) {
            maximizeWindow = true;
        }
        layoutManager = new PagerGridLayoutManager(sqrt, sqrt);
        layoutManager.setPagerChangedListener(new PagerGridLayoutManager.PagerChangedListener() {
            @Override
            public void onPagerCountChanged(int pagerCount) {

                DHPlayerLog.debug("onPagerCountChanged" +
                        "-pagerCount:" + pagerCount);
            }

            @Override
            public void onPagerIndexSelected(int prePagerIndex, int currentPagerIndex) {
                DHPlayerLog.debug("onPagerIndexSelected" +
                        "-prePagerIndex " + prePagerIndex + ",currentPagerIndex:" + currentPagerIndex);
                // Both pages are stored before the event is sent so onPageChange reports the new
                // pair; the type is then reset so later swipes report 0.
                currentPage = currentPagerIndex;
                prePage = prePagerIndex;
                sendPageChangeEvent(currentSwitchPageType);
                currentSwitchPageType = 0;
            }

            @Override
            public void onPageBoundaryReached(int direction, int pageIndex) {
                if (windowEvent != null) {
                    // A negative direction is reported as true.
                    windowEvent.onNoMorePage(direction < 0);
                }
            }
        });
        layoutManager.setHandlingSlidingConflictsEnabled(false);
        return layoutManager;
    }

    @Override
    public void maximizeWindow(int maimHandle) {
        // With one window per page the grid is already a single cell, so nothing changes.
        if (winCountPerPage == 1) {
            return;
        }
        // If already maximized, only scrolls to the window; otherwise sets the flag and shrinks
        // the grid to one cell.
        if (this.maximizeWindow) {
            switchToPage(maimHandle, 0);
        } else {
            this.maximizeWindow = true;
            switchToPage(maimHandle, 1);
        }
    }

    @Override
    public void resumeWindow(int mainHandle) {
        if (winCountPerPage == 1) {
            return;
        }
        // If not maximized, only scrolls to the window; otherwise clears the flag and rebuilds the
        // full grid.
        if (!this.maximizeWindow) {
            switchToPage(mainHandle, 0);
        } else {
            maximizeWindow = false;
            switchToPage(mainHandle, 2);
        }
    }

    @Override
    public boolean isWindowMax(int mainHandle) {
        // True only for the selected window, and only while the layout is maximized.
        return maximizeWindow && mainHandle == playWindow.getSelectedWindowIndex();
    }

    @Override
    public boolean setSplitMode(int selectedVideoWindowHandleIndex, int targetWinCount) {
        // The old count is kept so onSplitNumber can report both the old and the new split.
        int tempWinCountPerPage = winCountPerPage;
        winCountPerPage = targetWinCount;
        // Picks a switch type: 0 when a one-window target is already maximized, 1 to shrink to a
        // single cell, 2 to rebuild a multi-window grid.
        if (targetWinCount == 1) {
            if (maximizeWindow) {
                playWindow.switchToPage(playWindow.getSelectedWindowIndex(), 0);
            } else {
                playWindow.switchToPage(playWindow.getSelectedWindowIndex(), 1);
            }
        } else {
            playWindow.switchToPage(playWindow.getSelectedWindowIndex(), 2);
        }
        if (windowEvent != null) {
            windowEvent.onSplitNumber(winCountPerPage, currentPage, tempWinCountPerPage, prePage);
            PlayWindowMode playWindowMode = PlayWindowMode.GRID_PAGE();
            playWindowMode.setWinCount(targetWinCount);
            windowEvent.onPlayWindowModeChange(playWindowMode, (DHPlayerRecyclerView) recyclerView);
        }
        return true;
    }

    // switchPageType: 0 = scroll only, 1 = maximize to a single cell, 2 = restore the grid
    @Override
    public void switchToPage(int winIndex, int switchPageType) {
        int windowPositionByHandle = playWindow.getWindowPositionByIndex(winIndex);
        // Stored before the layout change so the page-selected callback that follows carries this
        // type.
        currentSwitchPageType = switchPageType;
        if (switchPageType == 0) {
            playWindow.scrollToPosition(windowPositionByHandle);
        } else if (switchPageType == 1) {
            if (layoutManager != null) {
                maximizeWindow = true;
                layoutManager.setRowsAndColumns(1, 1);
            }
        } else if (switchPageType == 2) {
            if (layoutManager != null) {
                maximizeWindow = false;
                layoutManager.setRowsAndColumns((int) Math.sqrt(winCountPerPage), (int) Math.sqrt(winCountPerPage));
            }
        }
        // After resizing the grid, scrolls back to the window so it stays visible; a position of
        // -1 is skipped.
        if (switchPageType == 1 || switchPageType == 2) {
            if (layoutManager != null && windowPositionByHandle > -1) {
                layoutManager.scrollToPosition(windowPositionByHandle);
            }
        }

    }

    @Override
    public void previousPage() {
        int posByHandle = getSelectedWindowPosition();
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
        if (posByHandle > -1) {
            if (maximizeWindow) {
                posByHandle = posByHandle - 1;
            } else {
                // Moves to the first window of the previous page, e.g. position 5 with 4 per page
                // gives 5 - 4 - 1 = 0; a negative result means no earlier page.
                posByHandle = posByHandle - winCountPerPage - posByHandle % winCountPerPage;
            }
            if (posByHandle < 0 || posByHandle >= playerWindowInfoList.size()) {
                return;
            }
            switchToPage(playerWindowInfoList.get(posByHandle).getWinIndex(), 0);
        } else if (!playerWindowInfoList.isEmpty()) {
            switchToPage(playerWindowInfoList.get(0).getWinIndex(), 0);
        }
    }

    @Override
    public void nextPage() {
        int posByHandle = getSelectedWindowPosition();
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();

        if (posByHandle > -1) {
            if (maximizeWindow) {
                posByHandle = posByHandle + 1;
            } else {
                // Moves to the first window of the next page, e.g. position 5 with 4 per page
                // gives 5 + 4 - 1 = 8.
                posByHandle = posByHandle + winCountPerPage - posByHandle % winCountPerPage;
            }
            if (posByHandle >= playerWindowInfoList.size()) {
                return;
            }
            switchToPage(playerWindowInfoList.get(posByHandle).getWinIndex(), 0);
        } else if (!playerWindowInfoList.isEmpty()) {
            switchToPage(playerWindowInfoList.get(0).getWinIndex(), 0);
        }
    }

    @Override
    public int getPageCount() {
        int pageCount = 0;
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
        if (playerWindowInfoList != null) {
            if (maximizeWindow) {
                pageCount = playerWindowInfoList.size();
            } else {
                // Ceiling division, e.g. 10 windows at 4 per page gives (10 + 3) / 4 = 3 pages;
                // when maximized each window is its own page.
                pageCount = (playerWindowInfoList.size() + winCountPerPage - 1) / winCountPerPage;
            }
        }
        return pageCount;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public boolean isWindowMaximized() {
        return maximizeWindow;
    }

    @Override
    public void changeCellWindowMode(
            int mainHandle, PlayerWindowInfo playerWindowInfo,
            CellWindowMode cellWindowMode,
            boolean isAnim, WindowAnimAttrs windowAnimAttrs) {
        CellWindow cellWindowByHandle = playWindow.getCellWindowByWinIndex(mainHandle);
        // Builds a height animator first if the attributes lack one, so changeMode below receives
        // it.
        createWindowAnim(windowAnimAttrs);
        int targetWidth;
        int targetHeight;
        // Top-bottom mode first maximizes the window, then targets the full window size or the
        // animation target.
        if (CellWindowMode.TopBottom == cellWindowMode) {
            if (!maximizeWindow) {
                if (winCountPerPage != 1) {
                    maximizeWindow(mainHandle);
                }
            }
            targetWidth = windowAnimAttrs == null ? playWindow.getWidth() : windowAnimAttrs.getTargetWidth();
            targetHeight = windowAnimAttrs == null ? playWindow.getHeight() : windowAnimAttrs.getTargetHeight();
        } else {
            // Other modes split the target by the grid side, e.g. split 4 and target width 800
            // gives 400 per cell; split 1 is used while maximized.
            int tempSplitNumber = (int) Math.sqrt(maximizeWindow ? 1 : playWindow.getSplitNumber());
            targetWidth = windowAnimAttrs == null ? playWindow.getWidth()
                    : windowAnimAttrs.getTargetWidth() / tempSplitNumber;
            targetHeight = windowAnimAttrs == null ? playWindow.getHeight()
                    : windowAnimAttrs.getTargetHeight() / tempSplitNumber;
        }
        if (cellWindowByHandle != null) {
            cellWindowByHandle.changeMode(
                    cellWindowMode, isAnim, windowAnimAttrs != null ? windowAnimAttrs.getAnimator() : null,
                    targetWidth, targetHeight);
        }
    }

    @Override
    public float getCellWindowScale() {
        if (maximizeWindow || winCountPerPage == 1) {
            return 1f;
        }
        // Each cell is scaled by one over the grid side, e.g. 9 windows gives 1/3.
        return 1f / (float) Math.sqrt(winCountPerPage);
    }

    @Override
    public int getSplitNumber() {
        return winCountPerPage;
    }

    @Override
    public List<CellWindow> getCellWindowInCurrentPage() {
        if (recyclerView != null) {
            List<CellWindow> cellWindowList = new ArrayList<>();
            int childCount = recyclerView.getChildCount();
            if (maximizeWindow) {
                // Takes the attached child view whose adapter position is the selected window's
                // list position.
                int currentPageIndex = getSelectedWindowPosition();
                for (int index = 0; index < childCount; index++) {
                    View child = recyclerView.getChildAt(index);
                    if (currentPageIndex > -1 && recyclerView.getChildAdapterPosition(child) == currentPageIndex
                            && child instanceof CellWindow) {
                        cellWindowList.add((CellWindow) child);
                    }
                }
            } else {
                // Takes the attached child views whose adapter positions fall in the current page's
                // range.
                for (int index = 0; index < childCount; index++) {
                    View child = recyclerView.getChildAt(index);
                    int position = recyclerView.getChildAdapterPosition(child);
                    // Page 2 with 4 per page keeps positions 8 to 11.
                    if (position >= currentPage * winCountPerPage && position < (currentPage + 1) * winCountPerPage
                            && child instanceof CellWindow) {
                        cellWindowList.add((CellWindow) child);
                    }
                }
            }
            return cellWindowList;
        }
        // Null, not an empty list, when there is no RecyclerView.
        return null;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        return getWindowInfoListByPage(currentPage);
    }

    @Override
    public List<PlayerWindowInfo> getWindowInfoListByPage(int page) {
        List<PlayerWindowInfo> playerWindowInfoList = playWindow.getPlayerWindowInfoList();
        if (maximizeWindow) {
            // In maximized mode the page number is the window's list position; an out-of-range
            // page returns null.
            if (page < playerWindowInfoList.size()) {
                return Collections.singletonList(playerWindowInfoList.get(page));
            }
        } else {
            int startIndex = page * winCountPerPage;
            // Returns a view backed by the window list; subList throws if page * winCountPerPage
            // exceeds the list size.
            return playerWindowInfoList.subList(startIndex, Math.min(startIndex + winCountPerPage, playerWindowInfoList.size()));
        }
        return null;
    }

    @Override
    public void setScrollHorizontalEnable(boolean scrollEnable) {
        DHPlayerLog.debug("GridPagerLayoutManagerStrategy setScrollHorizontalEnable = " + scrollEnable);
        // Needs createLayoutManager to have run first, since layoutManager is only set there.
        layoutManager.setScrollHorizontalEnable(scrollEnable);

    }

    @Override
    public boolean getScrollHorizontalEnable() {
        return layoutManager.getScrollHorizontalEnable();
    }

    @Override
    public void setScrollVerticalEnable(boolean scrollEnable) {
        DHPlayerLog.debug("GridPagerLayoutManagerStrategy setScrollVerticalEnable = " + scrollEnable);
        layoutManager.setScrollVerticalEnable(scrollEnable);
    }

    private void createWindowAnim(WindowAnimAttrs windowAnimAttrs) {
        // Builds an animator only when attributes are given without one; existing animators are
        // left unchanged.
        if (windowAnimAttrs != null && windowAnimAttrs.getAnimator() == null) {
            final int deltaHeight;
            final int startHeight;
            ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 100);
            ViewGroup.LayoutParams layoutParams = playWindow.getLayoutParams();
            // A MATCH_PARENT height is swapped for the measured height so the start value is in
            // pixels.
            int initialHeight = layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT ? playWindow.getHeight() : layoutParams.height;
            deltaHeight = windowAnimAttrs.getTargetHeight() - initialHeight;
            startHeight = initialHeight;
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float fraction = animation.getAnimatedFraction();
                    // Moves the height in a straight line from start to target, e.g. start 600,
                    // target 1000 and fraction 0.5 give 800.
                    layoutParams.height = (int) (startHeight + deltaHeight * fraction);
                    playWindow.setLayoutParams(layoutParams);
                }
            });

            windowAnimAttrs.setAnimator(valueAnimator);
        }
    }

    private void sendPageChangeEvent(int type) {
        if (windowEvent != null) {
            windowEvent.onPageChange(currentPage, prePage, type);
        }
    }

    private int getSelectedWindowPosition() {
        // Callers treat a result of -1 or less as no selected window.
        return playWindow.getWindowPositionByIndex(playWindow.getSelectedWindowIndex());
    }
}
