package com.galtedex.core.ui.refresh;

/**
 * Loading indicator driven by a refresh layout.
 */
public interface IRefreshLoadingView {
    /**
     * 开始播放动画
     */
    void start();

    /**
     * 停止播放动画
     */
    void stop();

    /**
     * 更新进度
     *
     * @param progress 百分比0-1f
     */
    void setProgress(float progress);
}
