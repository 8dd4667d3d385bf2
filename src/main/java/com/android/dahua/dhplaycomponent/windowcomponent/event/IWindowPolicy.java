package com.android.dahua.dhplaycomponent.windowcomponent.event;

import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dhsdk.play.windowcomponent.window.PlayWindow;

/**
 * 窗口的移动策略,窗口的交换策略等
 *
 */
public interface IWindowPolicy {

    /**
     * 初始化策略
     *
     * @param playWin 当前播放器窗口组
     */
    public void initWindowPolicy(PlayWindow playWin);

    /**
     * @return 页面数量是否按最后使用的窗口计算
     */
    public boolean isPageCountWithLastUse();

    /**
     * Sets fling to change page enable. 滑动切换窗口组
     *
     * @param flingToChangePageEnable the fling to change page enable
     */
    public void setFlingToChangePageEnable(boolean flingToChangePageEnable);

    /**
     * @return 获取是否可以滑动切换窗口组
     */
    public boolean isFlingToChangePageEnable();

    /**
     * @return the remove all reset
     */
    public boolean isRemoveAllReset();

    /**
     * @return 交换窗口时是否显示颜色
     */
    public boolean isShowSwapWindowColor();


    /**
     * Sets window swap enable.
     *
     * @param windowSwapEnable the window swap enable
     */
    public void setWindowSwapEnable(boolean windowSwapEnable);

    /**
     * Is window swap enable boolean.
     *
     * @return the boolean
     */
    public boolean isWindowSwapEnable();

    /**
     * 工具栏是否在窗口上面
     *
     * @return true/false
     */
    public boolean isToolbarOnTop();

    /**
     * Is window swap event happen boolean.
     *
     * @param start the start
     * @param end   the end
     * @return true/false 是否可以交换窗口
     */
    public boolean isWindowSwapEventHappen(CellWindow start, CellWindow end);

    /**
     * 创建窗口移动策略
     */
    public IWindowMove createMoveWindowPolicy();

    /**
     * 是否支持窗口翻页动画
     *
     * @return 是否支持
     */
    boolean isSupportWindowPageAnimate();

}
