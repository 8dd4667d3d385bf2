/*
 * Four constants naming which image is shown at a play window's centre.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

/**
 * 播放窗口中心ImageView类型
 *
 */
public enum CenterViewType {
        ALL,
        REFRESH,
        OPEN,
        HELP
}
