package com.android.dhsdk.play;

import com.android.dahua.dhplaycomponent.windowcomponent.window.DragView;

/**
 * Layout and styling hooks for play windows; InnerCustomSupport supplies the default values.
 */
public interface ICustomSupport {
    /**
     * 画中画镜头窗口边距
     *
     * @return
     */
    int[] picInPicMargin();

    /**
     * 获取画中画窗口比例
     *
     * @return
     */
    float picInPicScale();

    /**
     * 画中画是否可拖拽
     * @return
     */
    boolean isPicWindowCanDrag();

    /**
     * 画中画镜头吸附模式
     *
     * @return
     */
    DragView.AttachDirect picWindowAttachDirect();

    /**
     * 窗口边框颜色
     *
     * @return
     */
    int childBorderColor();

    /**
     * 窗口边框宽度
     *
     * @return
     */
    int childBorderWidth();

    /**
     * 单个窗口宽高比
     *
     * @return
     */
    float cellWindowRatio();

    /**
     * 窗口四角是否需要裁切
     *
     * @return
     */
    boolean childCornerNeed();

    /**
     * 内部VIewScale
     *
     * @return
     */
    float childInnerViewScale();
}
