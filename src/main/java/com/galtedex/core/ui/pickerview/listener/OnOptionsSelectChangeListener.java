/*
 * Option-change callback; the four-index form is an empty default, so implementers need only the
 * three-index one.
 */
package com.galtedex.core.ui.pickerview.listener;

/**
 * Desc:滑动选择option时的回调监听
 */
public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int option2, int options3);

    default void onOptionsSelectChanged(int options1, int option2, int options3, int option4) {
    }
}
