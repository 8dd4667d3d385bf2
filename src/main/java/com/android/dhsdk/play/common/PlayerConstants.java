/*
 * Default window limits for the player: at most one window, and one window per page.
 */
package com.android.dhsdk.play.common;

/**
 * 播放相关常量
 */

public class PlayerConstants {
    public static final int COUNT_MAX_WIN_DEFAULT   = 1;                             // 最大可分几屏
    public static final int COUNT_WIN_PER_PAGE_DEFAULT   = 1;                        // 每页默认显示几个页
}
