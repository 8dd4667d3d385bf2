/*
 * Names the display modes a cell window can switch between, including the picture-in-picture
 * variants.
 */
package com.android.dahua.dhplaycomponent;

public enum CellWindowMode {

    /**
     * 正常模式
     */
    Normal,
    /**
     * 单通道画中画
     */
    PicInPic,
    /**
     * 当前使用主画面，将画中画与主画面对换，主画面变为画中画
     */
    ReversePicInPic,

    /**
     * 鱼眼模式的上下分屏模式
     */
    TopBottom,
}
