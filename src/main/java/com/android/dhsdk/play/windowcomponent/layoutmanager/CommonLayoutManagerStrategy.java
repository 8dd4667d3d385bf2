/*
 * Builds the RecyclerView layout manager for a play window from its mode and reports which cells
 * and window entries are currently on screen. Modes 0 and 1 produce a vertical or horizontal list,
 * and modes 2 and 3 produce a vertical or horizontal grid whose span lookup stretches header and
 * footer rows across the full width. The visible-item queries read the first and last visible
 * positions from the play window's current layout manager. They turn that range into cell windows
 * through the recycler view's view holders, or into window info through the play window. The
 * paging, split, maximize, scroll and cell-mode members return fixed values or have empty bodies.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.adapter.DefaultCellWindowDelegate;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.DHPlayerRecyclerView;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindowResource;

import java.util.ArrayList;
import java.util.List;

public class CommonLayoutManagerStrategy implements IPlayWindowLayoutManagerStrategy {
    private final PlayWindow playWindow;
    private final PlayWindowResource playWindowResource;
    private final DHPlayerRecyclerView recyclerView;

    public CommonLayoutManagerStrategy(PlayWindow playWindow, PlayWindowResource playWindowResource,
                                       DHPlayerRecyclerView recyclerView) {
        this.playWindow = playWindow;
        this.playWindowResource = playWindowResource;
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager(PlayWindowMode playWindowMode) {
        // Mode 0 gives a vertical list and mode 1 a horizontal one; any mode outside 0 to 3, such
        // as 4, falls through to the null return.
        if (playWindowMode.getMode() == 0
                || playWindowMode.getMode() == 1) {
            DHPlayerLinearLayoutManager layoutManager =
                    new DHPlayerLinearLayoutManager(playWindow.getContext());
            layoutManager.setOrientation(playWindowMode.getMode() == 0 ?
                    LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            return layoutManager;
        } else if (playWindowMode.getMode() == 2
                || playWindowMode.getMode() == 3) {
            // A span count of 0 falls back to DEFAULT_SPAN_COUNT, so mode 2 with span count 0
            // gives a vertical grid two cells across.
            int spanCount = playWindowMode.getSpanCount();
            DHPlayerGridLayoutManager layoutManager = new DHPlayerGridLayoutManager(playWindow.getContext(),
                    spanCount == 0 ? DHPlayerGridLayoutManager.DEFAULT_SPAN_COUNT : spanCount);
            layoutManager.setOrientation(playWindowMode.getMode() == 2 ?
                    LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // When a header resource is set, adapter position 0 is the header, and it
                    // fills a whole row instead of one span.
                    if (playWindowResource.getPlayWindowHeader() != 0 && position == 0) {
                        return layoutManager.getSpanCount();
                    }

                    // The footer comes right after the last window. With 4 windows and a header
                    // its position is 4 + 1 = 5, and without a header it is 4. It also takes the
                    // full span count.
                    if (playWindowResource.getPlayWindowFooter() != 0 &&
                            position == (playWindow.getPlayerWindowInfoList().size() +
                                    (playWindowResource.getPlayWindowHeader() != 0 ? 1 : 0))) {
                        return layoutManager.getSpanCount();
                    }
                    // Each window cell occupies exactly one span.
                    return 1;
                }
            });
            return layoutManager;
        }
        return null;
    }

    @Override
    public List<CellWindow> getCellWindowInCurrentPage() {
        // Returns null when the play window, its layout manager or the recycler view is missing,
        // or when the manager is not a LinearLayoutManager. GridLayoutManager extends
        // LinearLayoutManager, so both list and grid managers pass the check.
        if (playWindow != null && playWindow.getPlayerLayoutManager() != null && recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = playWindow.getPlayerLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                // These are visible rather than completely visible positions, so cells that are
                // only partly on screen are included.
                int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPos = linearLayoutManager.findLastVisibleItemPosition();

                List<CellWindow> cellWindowList = new ArrayList<>();
                for (int i = firstPos; i <= lastPos; i++) {
                    // Holders that are not cell holders, such as header or footer rows, or holders
                    // with no cell window, are skipped. The result can therefore be shorter than
                    // the visible range.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(i);
                    if (viewHolder instanceof DefaultCellWindowDelegate.CellWindowViewHolder) {
                        DefaultCellWindowDelegate.CellWindowViewHolder cellWindowViewHolder =
                                (DefaultCellWindowDelegate.CellWindowViewHolder) viewHolder;
                        if (cellWindowViewHolder.cellWindow != null) {
                            cellWindowList.add(cellWindowViewHolder.cellWindow);
                        }
                    }
                }
                return cellWindowList;
            }
        }
        return null;
    }

    @Override
    public List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage() {
        if (playWindow != null && playWindow.getPlayerLayoutManager() != null) {
            RecyclerView.LayoutManager layoutManager = playWindow.getPlayerLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                int lastPos = linearLayoutManager.findLastVisibleItemPosition();
                // The raw adapter range, which can include header and footer positions, is handed
                // to the play window to pick the matching window info entries.
                return playWindow.getPlayerWindowInfoList(firstPos, lastPos);
            }
        }
        return null;
    }

    @Override
    public float getCellWindowScale() {
        // Cells are never scaled by this strategy; the factor is fixed at 1.
        return 1f;
    }

    @Override
    public List<PlayerWindowInfo> getWindowInfoListByPage(int page) {
        // This strategy has no page-based lookup and always returns null.
        return null;
    }

    @Override
    public boolean setSplitMode(int splitNumber, int page) {
        // Split requests are always refused with false.
        return false;
    }

    @Override
    public int getSplitNumber() {
        return 0;
    }

    @Override
    public int getCurrentPage() {
        // -1 is returned as the current page.
        return -1;
    }

    @Override
    public void previousPage() {

    }

    @Override
    public void nextPage() {

    }

    @Override
    public void switchToPage(int target, int direction) {

    }

    @Override
    public void maximizeWindow(int windowPosition) {

    }

    @Override
    public boolean isWindowMax(int windowPosition) {
        return false;
    }

    @Override
    public void resumeWindow(int windowPosition) {

    }

    @Override
    public int getPageCount() {
        return 0;
    }

    @Override
    public void setScrollHorizontalEnable(boolean enable) {

    }

    @Override
    public boolean getScrollHorizontalEnable() {
        return false;
    }

    @Override
    public void setScrollVerticalEnable(boolean enable) {

    }

    @Override
    public boolean isWindowMaximized() {
        return false;
    }

    @Override
    public void changeCellWindowMode(int windowPosition, PlayerWindowInfo playerWindowInfo,
                                     CellWindowMode cellWindowMode, boolean fromUser,
                                     WindowAnimAttrs windowAnimAttrs) {

    }
}
