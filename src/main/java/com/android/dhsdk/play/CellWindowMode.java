/*
 * Lists the four layouts a cell window can take; onCellWindowModeChanged receives the old and new
 * value.
 */
package com.android.dhsdk.play;

public enum CellWindowMode {
    /**
     * 正常
     */
    Normal,
    /**
     * 画中画
     */
    PicInPic,

    /**
     * 反画中画
     */
    ReversePicInPic,

    /**
     * 上下分屏
     */
    TopBottom;
}
