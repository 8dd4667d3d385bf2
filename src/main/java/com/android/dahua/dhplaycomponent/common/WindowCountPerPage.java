/*
 * Page layouts for the player; getValue returns the number of windows, for example NINE gives 9.
 */
package com.android.dahua.dhplaycomponent.common;

/*
 * Desc : 用于描述 PlayerManager 能处理的窗口总数 即一页显示的窗口数量
 */
public enum WindowCountPerPage {

    ONE(1),
    FOUR(4),
    NINE(9),
    SIXTEEN(16);


    private int value;
    WindowCountPerPage(int count) {
        value = count;
    }

    public int getValue() {
        return value;
    }

}
