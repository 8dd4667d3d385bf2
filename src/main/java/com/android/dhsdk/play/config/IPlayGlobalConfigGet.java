/*
 * Read-only view of the player's global settings. PlayGlobalConfig implements this together with
 * IPlayGlobalConfigSet, so code handed only this type can read the settings but not change them.
 * The values come from fields in that class, each with its own default.
 */
package com.android.dhsdk.play.config;

import com.android.dhsdk.play.CellWindowMode;
import com.android.dhsdk.play.ICustomSupport;
import com.android.dhsdk.play.windowcomponent.WindowGestureManager;

public interface IPlayGlobalConfigGet {
    boolean isFreezeMode();

    boolean isShowLoadingView();

    boolean isRetainEmpty();

    boolean isEmptyCellWindowSelectable();

    boolean isShowLastFrameStopPlay();

    boolean isWindowSwapEnable();

    boolean isVideoFitXYEnable();

    boolean isFlingToChangePageEnable();

    /**
     * PlayGlobalConfig returns 0 here until setRequestTimeOut is called, and it stores any int
     * without a range check.
     */
    int getRequestTimeOut();

    /**
     * Defaults to CellWindowMode.PicInPic in PlayGlobalConfig.
     */
    CellWindowMode getDefaultCellWindowMode();

    ICustomSupport getCustomSupport();

    /**
     * Returns null in PlayGlobalConfig until a manager has been set.
     */
    WindowGestureManager getWindowGestureListener();

    /**
     * 是否在删除布局的时候，自动调整布局
     * @return 结果
     */
    boolean isAutoAdjustLayoutWhenRemoveWindow();

    /**
     * 是否展示默认的选中边框
     * @return 结果
     */
    boolean isShowDefaultSelectedBorder();

    /**
     * 是否展示默认的初始化标识
     * @return 结果
     */
    boolean isShowDefaultInitLayout();

    /**
     * This is the config's own flag. PlayGlobalConfig.setLogEnable only stores it and does not
     * call DHPlayerLog.setLogEnable, so it can differ from DHPlayerLog.isLogEnable.
     */
    boolean isLogEnable();

    /**
     * Unlike its neighbours this getter has no "is" prefix. It defaults to false in
     * PlayGlobalConfig.
     */
    boolean cancelSelectedWindowEnable();

    /**
     * 是否展示底部指示器
     * @return result
     */
    boolean isNeedIndicator();

    /**
     * 是否需要删除布局
     * @return 结果
     */
    boolean isNeedDeleteLayout();

    /**
     * 是否展示默认的播放失败标示
     * @return 结果
     */
    boolean isShowDefaultPlayFailedLayout();

    /**
     * 是否允许截图
     * @return 结果
     */
    boolean isScreenShotEnable();

    /**
     * app在后台的时候是否需要在后台播放预览流，默认不播放
     * @return 是否后台播放视频
     */
    boolean isPlayWhenInvisible();

    /**
     * 最多同时播放多少个后台流？
     * @return 后台流的最大数量
     */
    int getPlayWhenInvisibleCount();

    /**
     * app在后台的时候播放预览流，超过多少毫秒没播放就主动停掉
     * @return 毫秒数
     */
    long getPlayWhenInvisibleTimeout();

    /**
     * 横屏的时候是否是小窗口模式?，默认否
     * @return 是
     */
    boolean isPipModeWhenLandscapeScreen();

    boolean isPipModeWhenWindowResume();

    /**
     * Defaults to 0 in PlayGlobalConfig, and the setter stores the value unchecked.
     */
    int getMaxWindowCountLimit();
    boolean isAddCustomViewWhenShow();

}
