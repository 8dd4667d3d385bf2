/*
 * Describes a play window layout: a mode code from five int constants, a per-row span count and a
 * window count. Callers get instances from the static factories, and each factory returns a new
 * object with that mode's defaults. Setters make instances mutable, so a fresh object per call
 * keeps one caller's changes from reaching another.
 */
package com.android.dhsdk.play.windowcomponent.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PlayWindowMode {

    public static final int LINEAR = 0;
    public static final int LINEAR_HORIZONTAL = 1;
    public static final int GRID = 2;
    public static final int GRID_HORIZONTAL = 3;
    public static final int GRID_PAGE = 4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {}

    // 列表模式（垂直滚动） 一行一栏
    public static PlayWindowMode LINEAR() {
        return new PlayWindowMode(LINEAR);
    }

    // 列表模式（水平滚动） 一行一栏
    public static PlayWindowMode LINEAR_HORIZONTAL() {
        return new PlayWindowMode(LINEAR_HORIZONTAL);
    }

    // 宫格模式  默认一行两列
    public static PlayWindowMode GRID() {
        // GRID and GRID_HORIZONTAL set spanCount 2 and winCount 0; GRID_PAGE below instead sets
        // spanCount 0 and winCount 4.
        return new PlayWindowMode(GRID, 2, 0);
    }

    // 宫格模式（水平滚动） 默认两列
    public static PlayWindowMode GRID_HORIZONTAL() {
        return new PlayWindowMode(GRID_HORIZONTAL, 2, 0);
    }

    // 宫格分页模式  默认一页四个窗口
    public static PlayWindowMode GRID_PAGE() {
        return new PlayWindowMode(GRID_PAGE, 0, 4);
    }


    private PlayWindowMode() {
    }

    /**
     * Used by the LINEAR factories; spanCount and winCount stay at the int default 0.
     */
    private PlayWindowMode(@Mode int mode) {
        this.mode = mode;
    }

    /**
     * The third argument is stored in winCount.
     */
    private PlayWindowMode(@Mode int mode, int spanCount, int airSpanCount) {
        this.mode = mode;
        this.spanCount = spanCount;
        this.winCount = airSpanCount;
    }


    // 每一行的子窗口数量
    private int spanCount;
    // 窗口数量
    private int winCount;
    // 模式类型
    private int mode;

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public int getWinCount() {
        return winCount;
    }

    public void setWinCount(int winCount) {
        this.winCount = winCount;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Stores any int as given, with no check against the five constants.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "PlayWindowMode{" +
                "spanCount=" + spanCount +
                ", winCount=" + winCount +
                ", mode=" + mode +
                '}';
    }
}
