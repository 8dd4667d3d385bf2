/*
 * Public mutable holder of a cell's size and drag point, which starts at -1.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.entity;

public class CellWindowModeState{

    public float dragX = -1;

    public float dragY = -1;

    public int cellWidth;
    public int cellHeight;
}
