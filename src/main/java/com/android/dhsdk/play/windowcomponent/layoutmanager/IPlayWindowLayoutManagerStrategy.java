/*
 * Defines the layout strategy that a play window uses to build its RecyclerView layout manager. It
 * also maximizes and restores cells, changes the split count, moves between pages, and lists the
 * windows on a page.
 */
package com.android.dhsdk.play.windowcomponent.layoutmanager;

import androidx.recyclerview.widget.RecyclerView;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.WindowAnimAttrs;
import com.android.dhsdk.play.windowcomponent.PlayerWindowInfo;
import com.android.dhsdk.play.windowcomponent.entity.PlayWindowMode;
import com.android.dhsdk.play.windowcomponent.window.CellWindow;

import java.util.List;

public interface IPlayWindowLayoutManagerStrategy {
    /**
     * 创建布局管理器
     */
    RecyclerView.LayoutManager createLayoutManager(PlayWindowMode playWindowMode);

    /**
     * 最大化窗口
     */
    void maximizeWindow(int maimHandle);

    /**
     * 恢复窗口
     */
    void resumeWindow(int maimHandle);

    /**
     * 窗口是否最大化
     */
    boolean isWindowMax(int maimHandle);

    /**
     * 设置分屏模式
     *
     * @param targetWinCount 屏幕数目
     */
    boolean setSplitMode(int maimHandle, int targetWinCount);

    /**
     * 切换到窗口所在的页面
     */
    void switchToPage(int winIndex, int switchPageType);

    /**
     * Moves to the page before or after the selected window's page; at either end it returns and
     * the current page stays.
     */
    void previousPage();

    void nextPage();

    int getPageCount();

    int getCurrentPage();

    boolean isWindowMaximized();

    void changeCellWindowMode(
            int winIndex, PlayerWindowInfo playerWindowInfo,
            CellWindowMode cellWindowMode,
            boolean isAnim, WindowAnimAttrs windowAnimAttrs);

    /**
     * Scale for one cell compared with the full play window.
     */
    float getCellWindowScale();

    int getSplitNumber();

    List<CellWindow> getCellWindowInCurrentPage();

    List<PlayerWindowInfo> getPlayerWindowInfoListInCurrentPage();

    /**
     * Returns the window infos shown on the given page.
     */
    List<PlayerWindowInfo> getWindowInfoListByPage(int page);

    void setScrollHorizontalEnable(boolean scrollEnable);

    boolean getScrollHorizontalEnable();

    void setScrollVerticalEnable(boolean scrollEnable);
}
