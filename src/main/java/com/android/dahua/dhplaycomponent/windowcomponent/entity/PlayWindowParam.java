/*
 * Holds two switches, both off by default, that say whether a play window needs its delete layout
 * and its indicator layout.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * window配置参数
 *
 */
public class PlayWindowParam {

    /**
     * 是否需要delete_view布局
     */
    private boolean mNeedDeleteLayout = false;

    /**
     * 是否需要indicator_view
     */
    private boolean mNeedIndicatorLayout = false;

    /**
     * @return 默认配置
     */
    public static PlayWindowParam getDefaultParam() {
        // Returns a fresh instance on every call with both flags false, so changing one caller's
        // param does not affect another's.
        return new PlayWindowParam();
    }

    public boolean isNeedIndicatorLayout() {
        return mNeedIndicatorLayout;
    }

    public void setNeedIndicatorLayout(boolean needIndicatorLayout) {
        this.mNeedIndicatorLayout = needIndicatorLayout;
    }

    public boolean isNeedDeleteLayout() {
        return mNeedDeleteLayout;
    }

    public void setNeedDeleteLayout(boolean needDeleteLayout) {
        this.mNeedDeleteLayout = needDeleteLayout;
    }

}
